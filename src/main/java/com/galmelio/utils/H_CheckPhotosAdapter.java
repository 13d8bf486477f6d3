/*
 * Pager adapter that creates one zoomable PhotoDraweeView per image URI, loads it through a Fresco
 * controller and adds it to the container. Once Fresco delivers the final image, the view is
 * resized to the image's width and height. A tap on the photo finishes the hosting activity.
 * destroyItem removes pages from the container, and a view matches a page object only when both
 * are the same instance.
 */
package com.galmelio.utils;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galmelio.photodraweeview.OnPhotoTapListener;
import com.galmelio.photodraweeview.PhotoDraweeView;

import java.util.List;

public class H_CheckPhotosAdapter extends PagerAdapter {

	private List<String> imglist;

	private Activity mContext;

	public H_CheckPhotosAdapter(Activity context, List<String> imglist) {
		this.imglist = imglist;
		mContext = context;

	}

	@Override
	public int getCount() {
		return imglist.size();
	}

	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		final PhotoDraweeView deawView = new PhotoDraweeView(mContext);

		final PipelineDraweeControllerBuilder controller = Fresco
				.newDraweeControllerBuilder();

		controller.setUri(Uri.parse(imglist.get(position)));
		controller.setOldController(deawView.getController());
		controller.setControllerListener(new BaseControllerListener<ImageInfo>() {

			@Override
			public void onFinalImageSet(String id, ImageInfo imageInfo,
					Animatable animatable) {
				super.onFinalImageSet(id, imageInfo, animatable);
				// The callback is guarded against null image info; in that case the view keeps its
				// current size.
				if (imageInfo != null) {
					deawView.update(imageInfo.getWidth(), imageInfo.getHeight());
				}
			}

		});

		deawView.setController(controller.build());

		container.addView(deawView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		deawView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				mContext.finish();
			}
		});
		return deawView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view returned by instantiateItem, so it can be removed directly.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

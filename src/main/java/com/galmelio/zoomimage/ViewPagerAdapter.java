/*
 * Supplies a ViewPager with one zoomable PhotoDraweeView page per image in the list, loading each
 * image's address through a Fresco controller. When the final image arrives, the view is resized
 * to that image's pixel width and height. Tapping a photo asks the ZoomTutorial to run its close
 * animation. Pages are added to the container when created and removed when destroyed, and the
 * view itself is the page key.
 */
package com.galmelio.zoomimage;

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
import com.galmelio.entity.ProductBaseInfoImage;
import com.galmelio.photodraweeview.OnPhotoTapListener;
import com.galmelio.photodraweeview.PhotoDraweeView;

import java.util.List;

/**
 *
 * 这里用到了fresco  com.facebook.drawee
 * <p/>
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Positions index straight into this list and its size is the page count, so it must be
     * non-null and unchanged while shown.
     */
    private List<ProductBaseInfoImage> imglist;
    private Activity mContext;
    private ZoomTutorial mZoomTutorial;

    public ViewPagerAdapter(Activity m, List<ProductBaseInfoImage> ilist, ZoomTutorial zoomTutorial) {
        imglist = ilist;
        mContext = m;
        mZoomTutorial = zoomTutorial;
    }


    @Override
    public int getCount() {
        return imglist.size();

    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {// 这个方法用来实例化页卡
        final PhotoDraweeView deawView = new PhotoDraweeView(mContext);
        ProductBaseInfoImage imgpro;
        imgpro = imglist.get(position);
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(Uri.parse(imgpro.getPicAddress()));
        // The view is new, so this passes whatever controller a fresh PhotoDraweeView starts with.
        controller.setOldController(deawView.getController());// 复用旧的控制器
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // With no image info there are no dimensions to apply, so the view keeps its
                // current size.
                if (imageInfo == null) {
                    return;
                }
                // 重新设置图片大小
                deawView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        deawView.setController(controller.build());

        // MATCH_PARENT in both directions makes each page fill the pager.
        container.addView(deawView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        deawView.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                mZoomTutorial.closeZoomAnim1();
            }
        });
        return deawView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison matches a
        // page to its view.
        return view == object;
    }

}

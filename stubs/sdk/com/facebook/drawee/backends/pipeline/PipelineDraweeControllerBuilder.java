// Stand-in for Fresco (com.facebook.drawee / imagepipeline): the Fresco builds served with this API need
// Android internals that the host SDK lacks, so this small version shows local images only and keeps the URI.
package com.facebook.drawee.backends.pipeline;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.FileNotFoundException;

public class PipelineDraweeControllerBuilder {

	private static int sNextId;

	private Uri mUri;
	private ControllerListener<? super ImageInfo> mListener;

	public PipelineDraweeControllerBuilder setUri(Uri uri) {
		mUri = uri;
		return this;
	}

	// Only a hint to reuse the old controller's resources; nothing to reuse here.
	public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
		return this;
	}

	public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
		mListener = listener;
		return this;
	}

	public DraweeController build() {
		return new Controller(String.valueOf(sNextId++), mUri, mListener);
	}

	/**
	 * Shows the URI on the view it is attached to, then tells the listener on the main thread:
	 * onFinalImageSet with the image size when a local image was shown, onFailure otherwise
	 * (remote images are not fetched).
	 */
	private static class Controller implements DraweeController {
		private final String mId;
		private final Uri mUri;
		private final ControllerListener<? super ImageInfo> mListener;

		Controller(String id, Uri uri, ControllerListener<? super ImageInfo> listener) {
			mId = id;
			mUri = uri;
			mListener = listener;
		}

		@Override
		public void onAttach(SimpleDraweeView view) {
			view.setImageURI(mUri);
			if (mListener == null) {
				return;
			}
			final Drawable drawable = view.getDrawable();
			String scheme = mUri == null ? null : mUri.getScheme();
			final boolean shown = drawable != null && !"http".equals(scheme) && !"https".equals(scheme);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (shown) {
						mListener.onFinalImageSet(mId, new ImageInfo() {
							@Override
							public int getWidth() {
								return drawable.getIntrinsicWidth();
							}

							@Override
							public int getHeight() {
								return drawable.getIntrinsicHeight();
							}
						}, (Animatable) null);
					} else {
						mListener.onFailure(mId, new FileNotFoundException("image not shown: " + mUri));
					}
				}
			});
		}
	}
}

package com.galmelio.listener;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Splash advert listener: once the advert image is shown, the skip button appears over it, the
 * plain start view is hidden and the one-second countdown starts. If the image fails, the
 * countdown starts all the same, so the start screen still moves on.
 */
public class ControllerListener1 extends BaseControllerListener<ImageInfo> {
	private Handler timer_handler;
	private Runnable runnable;
	private View dingshi_layout;
	private View startView;

	public ControllerListener1(Handler timer_handler, Runnable runnable, View dingshi_layout, Context context, View startView) {
		this.timer_handler = timer_handler;
		this.runnable = runnable;
		this.dingshi_layout = dingshi_layout;
		this.startView = startView;
	}

	@Override
	public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
		super.onFinalImageSet(id, imageInfo, animatable);
		if (dingshi_layout != null) {
			dingshi_layout.setVisibility(View.VISIBLE);
		}
		if (startView != null) {
			startView.setVisibility(View.GONE);
		}
		startTimer();
	}

	@Override
	public void onFailure(String id, Throwable throwable) {
		super.onFailure(id, throwable);
		startTimer();
	}

	private void startTimer() {
		// The activity clears timer_handler when it is destroyed.
		if (timer_handler != null) {
			timer_handler.post(runnable);
		}
	}
}

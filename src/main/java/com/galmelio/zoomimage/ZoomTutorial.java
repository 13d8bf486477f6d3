package com.galmelio.zoomimage;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * Opens the full-screen picture pager of a product with a zoom from the middle of the screen,
 * and closes it the same way back.
 */
public class ZoomTutorial {
	private static final long DURATION = 300;
	private View mExpandedView;

	/**
	 * @param container the screen's root layout, over which the pager is shown
	 * @param expandedView the full-screen pager
	 */
	public ZoomTutorial(RelativeLayout container, View expandedView) {
		mExpandedView = expandedView;
	}

	/** Shows the pager, growing from the middle of the screen. */
	public void zoomImageFromThumb(View expandedView) {
		mExpandedView = expandedView;
		mExpandedView.clearAnimation();
		mExpandedView.setVisibility(View.VISIBLE);
		mExpandedView.startAnimation(zoom(0.1f, 1f, 0f, 1f));
	}

	/** Shrinks the pager back and hides it. */
	public void closeZoomAnim1() {
		if (mExpandedView == null || mExpandedView.getVisibility() != View.VISIBLE) {
			return;
		}
		Animation anim = zoom(1f, 0.1f, 1f, 0f);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mExpandedView.setVisibility(View.GONE);
			}
		});
		mExpandedView.startAnimation(anim);
	}

	private Animation zoom(float fromScale, float toScale, float fromAlpha, float toAlpha) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		set.setDuration(DURATION);
		return set;
	}
}

/*
 * Shows three full-screen guide images in a ViewPager and opens StartActivity when the user taps
 * the third image or swipes left on it. onPageSelected records the visible page in current_page,
 * and the touch listener reads it so it acts only on the last page. All other touches fall through
 * to the pager's own scrolling.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.StartActivity;
import com.galmelio.adapter.StartViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager vp;
	private StartViewPagerAdapter vpAdapter;
	private List<View> views;
	/**
	 * Start and latest x of a drag on the last page; 0 means no position has been recorded yet.
	 */
	private float mPosX = 0, mCurPosX = 0;
	private int currentIndex;
	private static final int[] pics = { R.drawable.start_img_1, R.drawable.start_img_2, R.drawable.start_img_3 };
	private int current_page = 0;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.black, "#ff000000");
		setContentView(R.layout.activity_splash_layout);
	}

	@Override
	protected void findViewWithId() {
		views = new ArrayList<View>();
		// 初始化引导图片列表
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(mParams);
			iv.setImageResource(pics[i]);
			views.add(iv);
			// Only the last image, index 2, is tappable.
			if (i == 2) {
				iv.setOnClickListener(click1);
			}
		}
		vp = (ViewPager) findViewById(R.id.splash_viewpage);
		// 初始化Adapter
		vpAdapter = new StartViewPagerAdapter(views);
		vp.setAdapter(vpAdapter);
		// 绑定回调
		vp.setOnPageChangeListener(this);
		// Returns false except when leaving the screen, so the pager still handles its normal
		// swipes.
		vp.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;
				if (current_page == 2) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_MOVE:
						// The start x is taken from the first MOVE event rather than from DOWN.
						if (mPosX == 0) {
							mPosX = event.getX();
						} else {
							mCurPosX = event.getX();
						}
						break;
					case MotionEvent.ACTION_UP:
						// Example: start 300 and latest 250 is a 50 px drag to the left, over 25,
						// so the screen is left; start 300 and latest 290 falls through to a
						// reset.
						if (mPosX - mCurPosX > 0 && (Math.abs(mCurPosX - mPosX) > 25)) {
							// 向左滑动
							startActivity(new Intent(SplashActivity.this, StartActivity.class));
							finish();
							result = true;
						} else {

							// Resets both positions so the next drag is measured from scratch.
							mPosX = 0;
							mCurPosX = 0;
						}

						break;
					}
				}
				return result;
			}
		});
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Expects the view's tag to be an Integer page index.
			int position = (Integer) v.getTag();
			setCurView(position);
		}

	};
	View.OnClickListener click1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(SplashActivity.this, StartActivity.class));
			finish();
		}

	};

	@Override
	protected void processLogic() {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		current_page = position;
	}

	private void setCurView(int position) {
		// Positions outside the three images are ignored.
		if (position < 0 || position >= pics.length) {
			return;
		}
		vp.setCurrentItem(position);
	}

}

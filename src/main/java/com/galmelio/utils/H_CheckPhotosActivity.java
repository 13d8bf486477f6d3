/*
 * Full-screen image viewer that pages through a list of image paths passed in the launching
 * intent. It starts at a given index and shows the current page number next to the total.
 * BaseActivity is expected to call loadViewLayout, findViewWithId and processLogic in that order.
 * The first reads the extras, the second needs them to fill the counters, and the third attaches
 * the pager adapter. A click on the back view finishes the activity.
 */
package com.galmelio.utils;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.view.HackyViewPager;

import java.util.ArrayList;

public class H_CheckPhotosActivity extends BaseActivity {

	public static final String IMAGE_PATH_LIST_FLAG = "IMAGE_PATH_LIST";
	public static final String IMAGE_POSITION_FLAG = "IMAGE_POSITION";

	private HackyViewPager mViewPager;
	private TextView mCurrent;
	private TextView mTotal;

	private ImageView mBack;
	private TextView mTitle;

	// 当前页
	private int position;
	private ArrayList<String> imagePathList;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_checkphotos);

		Intent intent = getIntent();
		// Callers are expected to pass both extras: the list's size is read in findViewWithId, and
		// the position becomes the starting page.
		position = intent.getIntExtra(IMAGE_POSITION_FLAG, -1);
		imagePathList = intent.getStringArrayListExtra(IMAGE_PATH_LIST_FLAG);

		if (imagePathList != null && imagePathList.size() != 0
				&& position == -1) {
		}

	}

	@Override
	protected void findViewWithId() {
		mViewPager = (HackyViewPager) findViewById(R.id.hvp_checkphotos_scroll);
		mCurrent = (TextView) findViewById(R.id.tv_left_current);
		mTotal = (TextView) findViewById(R.id.tv_right_total);

		mBack = (ImageView) findViewById(R.id.h_title_back);
		mTitle = (TextView) findViewById(R.id.h_title_middle_tv);

		mBack.setOnClickListener(this);

		mTitle.setText("查看图片");
		mTotal.setText(imagePathList.size() + "");
		// The counters are one-based, so a starting position of 2 shows "3".
		mCurrent.setText((position + 1) + "");
	}

	@Override
	protected void processLogic() {
		// 初始化adapter
		H_CheckPhotosAdapter adapter = new H_CheckPhotosAdapter(this,
				imagePathList);
		mViewPager.setAdapter(adapter);
		// Opens on the requested page; from then on the page-change listener keeps mCurrent in
		// step.
		mViewPager.setCurrentItem(position);
		mViewPager.setOnPageChangeListener(new MyViewPagerPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any click that reaches this handler finishes the activity; only the back view registers
		// it.
		finish();
	}

	class MyViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

		// 选中新的页面时回调
		@Override
		public void onPageSelected(int position) {
			// Pager positions are zero-based but are shown one-based.
			mCurrent.setText((position + 1) + "");
		}

		// 当前页已经滑过百分之多少
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		// 当前页滑动状态发生改变
		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

}

/*
 * Builds a looping image carousel inside a given FrameLayout: a square AutoScrollViewPager whose
 * adapter reports an endless page count and maps each page to an image URL by position modulo the
 * list size, with a row of dot indicators laid over its bottom-right corner. The constructor
 * creates the dots first, then the pager, and adds both to the container. PosterPageChange keeps
 * the focused dot in step with the selected page. A touch listener pauses auto-scroll while a
 * finger is down, and tapping an image moves a separate detail pager to the same list index and
 * runs the zoom animation. startScroll, stopScroll and isActivated forward to the pager.
 */
package com.galmelio.view.autoscroll;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.AutoScrollViewPager;
import com.galmelio.view.HackyViewPager;
import com.galmelio.zoomimage.ZoomTutorial;

import java.util.LinkedList;
import java.util.List;

/**
 * 定制首页图文后的自动交换控制器
 */
public class AutoScrollViewControl2 {
	/**
	 * Public and created in the constructor; startScroll, stopScroll and isActivated still
	 * null-check it before use.
	 */
	public AutoScrollViewPager mPosterPager;
	/** 广告栏图片集合 */
	private List<String> posterImage;
	/** 页码小圆点集合 */
	private List<ImageView> points = null;
	/**
	 * Last selected raw pager position, not a list index; initPoint reads it while it is still 0
	 * to pick the focused dot.
	 */
	private int index = 0;
	// 一共的页面数量
	private int count = 3;
	/**
	 * Auto-scroll delay handed to setInterval.
	 */
	private int interval = 4000;//毫秒为单位
	private FrameLayout content_layout;
	private ZoomTutorial mZoomTutorial;
	private HackyViewPager detail_view;
	/**显示页码的下标layout*/
	private LinearLayout point_layout;
	private BaseActivity activity;
	//初始化
	public AutoScrollViewControl2(BaseActivity activity,List<String>top_list,FrameLayout content_layout,ZoomTutorial mZoomTutorial,HackyViewPager detail_view){
		this.activity=activity;
		posterImage=top_list;
		this.content_layout=content_layout;
		this.mZoomTutorial=mZoomTutorial;
		this.detail_view=detail_view;
		// top_list must be non-empty: count is the modulus for every page position and the number
		// of dots, so an empty list would divide by zero on the first page.
		count=top_list.size();
		// The order matters: initImageVIew adds point_layout to the container, so the dots must be
		// built first.
		initPoint();
		initImageVIew();
	}
	
	/**初始化轮播图片布局*/
	private void initImageVIew() {
		mPosterPager = new AutoScrollViewPager(activity);
		// The height equals the screen width, so the carousel is a square spanning the screen.
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommontUtils.getScreenWidth(activity));
		mPosterPager.setLayoutParams(params);
		content_layout.addView(mPosterPager);
		PosterPagerAdapter p = new PosterPagerAdapter();
		// The adapter is set before the starting item. With three images the pager opens at
		// position 1500, and 1500 % 3 = 0 matches the dot initPoint already focused, because the
		// page listener is attached only afterwards.
		mPosterPager.setAdapter(p);
		// 从较大的位置开始，以便向两个方向循环滑动
		mPosterPager.setCurrentItem(count * 500);
		// 设置切换时间
		mPosterPager.setInterval(interval);
		// 添加滑动监听
		mPosterPager.setOnPageChangeListener(new PosterPageChange());
		mPosterPager.setSlideBorderMode(1);
		// Auto-scroll pauses on a press and restarts for action codes 1 and 2; returning false
		// lets the pager still handle the touch as a swipe.
		mPosterPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosterPager.stopAutoScroll();
					break;
				case 1:

					mPosterPager.startAutoScroll();
					break;
				case 2:

					mPosterPager.startAutoScroll();
					break;
				default:
					break;
				}
				return false;
			}
		});
		// Added after the pager so that, in the FrameLayout, the dots draw over the images.
		content_layout.addView(point_layout);
	}

	/**初始化轮播图片标签下标*/
	private void initPoint() {
		// linearLayout设置布局参数
		point_layout = new LinearLayout(activity);
		FrameLayout.LayoutParams point_params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		point_params.gravity=Gravity.BOTTOM|Gravity.RIGHT;
		point_params.rightMargin=5;
		point_layout.setLayoutParams(point_params);
		points = new LinkedList<ImageView>();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(8, 15, 8, 15);

		// 设置小圆点
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(activity);
			// index is still 0 here, so the first dot starts focused.
			if (i == index % count) {
				point.setBackgroundResource(R.drawable.dot_focus);
			} else {
				point.setBackgroundResource(R.drawable.dot_blur);
			}
			point.setLayoutParams(lp);
			points.add(point);
			point_layout.addView(point);
		}
	}
	
	/**
	 * 轮播图片ViewPager 的适配器
	 * 
	 */
	class PosterPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A huge count makes the carousel endless; instantiateItem folds each position back
			// into the list with % count.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Resources resource = activity.getResources();
			SimpleDraweeView draweeView;
			draweeView = new SimpleDraweeView(activity);
			GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resource);
			GenericDraweeHierarchy hierarchy = builder.build();
		     //设置实际的图片是以什么比例展示
			hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
		     //设置第一次加载时候默认的图片
			hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
			draweeView.setHierarchy(hierarchy);
			// With three images, position 1501 loads image 1; the click listener below also
			// receives this list index, not the raw position.
			draweeView.setImageURI(Uri.parse(posterImage.get(position % count)));
			((ViewPager) container).addView(draweeView);
			draweeView.setTag(posterImage.get(position % count));
			draweeView.setOnClickListener(new PosterClickListener(position%count));
			return draweeView;
		}

		/**
		 * The cast in destroyItem holds because instantiateItem only creates SimpleDraweeViews,
		 * which are ImageView subclasses.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
	
	/**
	 * 装配图片ViewPager 的监听
	 * 
	 */
	private class PosterPageChange implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Only the dot at position % count is focused and all others are blurred; for example,
			// position 1502 with three images focuses dot 2.
			index = position;
			// 设置小圆点
			for (int i = 0; i < count; i++) {
				if (i == position % count) {
					points.get(i).setBackgroundResource(R.drawable.dot_focus);
				} else {
					points.get(i).setBackgroundResource(R.drawable.dot_blur);
				}
			}
		}

	}
	
	/**
	 * 开始轮播
	 */
	public void startScroll()
	{
		if(mPosterPager!=null)
		{
			mPosterPager.startAutoScroll();
		}
	}
	
	/**
	 * 设置停了轮播
	 */
	public void stopScroll()
	{
		if(mPosterPager!=null)
		{
			mPosterPager.stopAutoScroll();
		}
	}
	
	/**
	 * 判断图片是否被激活
	 */
	public boolean isActivated()
	{
		if(mPosterPager!=null)
		{
			// Reports the pager view's activated state; the null check covers the public field
			// being set to null.
			return mPosterPager.isActivated();
		}
		return false;
	}
	

	/**
	 * 点击对应的onClick监听
	 * 
	 */
	class PosterClickListener implements View.OnClickListener {
		private int position;

		public PosterClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Moves the detail pager to the tapped image's list index before zooming from the
			// thumbnail.
			detail_view.setCurrentItem(position);
			mZoomTutorial.zoomImageFromThumb(detail_view);
		}

	}

}

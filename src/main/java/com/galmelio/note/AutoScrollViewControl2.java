/*
 * Shows a looping carousel of note images inside the given FrameLayout, with a row of dot
 * indicators and clickable label overlays. The constructor records the image list, builds one dot
 * per image in initPoint, then creates the pager in initImageVIew. initPoint must run first,
 * because initImageVIew adds point_layout after the pager and reads it. The adapter reports a
 * practically endless page count and maps every page to an image by position modulo count. A
 * page-change listener moves the highlighted dot, and callers drive automatic scrolling through
 * startScroll and stopScroll.
 */
package com.galmelio.note;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.AutoScrollViewPager;

import java.util.LinkedList;
import java.util.List;

/**
 * 笔记详情自动滚动控件
 *
 */
public class AutoScrollViewControl2 {
	private Activity activity;
	public AutoScrollViewPager mPosterPager;
	private List<String> posterImage;
	private FrameLayout content_layout;

	private LinearLayout point_layout;

	/**
	 * Its initial value is always replaced in the constructor by the number of images.
	 */
	private int count = 3;
	/**
	 * Raw pager position of the selected page, not reduced modulo count.
	 */
	private int index = 0;
	/**
	 * Handed to the pager's setInterval as its auto-scroll interval.
	 */
	private int interval = 4000;

	private List<ImageView> points = null;
	
	private List<NotesLabelInfoEntity> lablel_list;
	private String AppShopId;

	public AutoScrollViewControl2(Activity activity, List<String> top_list,
			FrameLayout content_layout, List<NotesLabelInfoEntity> lablel_list, String AppShopId) {
		this.activity = activity;
		this.posterImage = top_list;
		this.content_layout = content_layout;
		this.AppShopId = AppShopId;

		// The image list must be non-empty: every modulo by count in this class would throw
		// ArithmeticException on zero.
		this.count = top_list.size();
		initPoint();
		initImageVIew();
		this.lablel_list = lablel_list;
	}

	private void initImageVIew() {
		mPosterPager = new AutoScrollViewPager(this.activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mPosterPager.setLayoutParams(params);
		content_layout.addView(mPosterPager);

		PosterPagerAdapter adapter = new PosterPagerAdapter();
		mPosterPager.setAdapter(adapter);
		// Starting far from position 0 lets the user swipe backward for a long way. With 3 images
		// the start item is 1500, and 1500 % 3 = 0, so the first image shows, matching the dot
		// that initPoint focused.
		mPosterPager.setCurrentItem(count * 500);
		mPosterPager.setInterval(interval);
		mPosterPager.setOnPageChangeListener(new PosterPageChange());
		// 循环滑动
		mPosterPager
				.setSlideBorderMode(1);
		// Returning false leaves the touch unconsumed, so the pager's own swipe handling still
		// receives it.
		mPosterPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				default:
					break;
				}
				
				return false;
			}
		});
		// Added after the pager so the dots draw on top of the images.
		content_layout.addView(point_layout);
	}

	private void initPoint() {
		point_layout = new LinearLayout(this.activity);
		FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Pins the dot row to the bottom-right corner of content_layout.
		point_params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		point_params.rightMargin = 5;
		point_layout.setLayoutParams(point_params);

		points = new LinkedList<ImageView>();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(8, 15, 8, 15);
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(this.activity);
			// index is still 0 here, so the first dot starts focused.
			if (i == (index % count)) {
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
	 * Shared by the three label layouts of each page; the label entity arrives as the view tag set
	 * in instantiateItem. Type 1 opens the goods detail screen with the bound value as productId,
	 * stamping this control's shop id first. Type 2 opens the shop screen with the bound value
	 * under "AppshopId". Any other type, or a view without a tag, does nothing.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NotesLabelInfoEntity entity = (NotesLabelInfoEntity) v.getTag();
			if (entity != null) {
				entity.setAppShopId(AutoScrollViewControl2.this.AppShopId);
				switch (entity.getLabelType()) {
				case 1:
					Intent intent = new Intent();
					intent.setClass(activity, GoodsDetailActivity.class);
					intent.putExtra("productId", entity.getBoundValue());
					intent.putExtra("AppShopId", entity.getAppShopId());
					activity.startActivity(intent);
					break;
				case 2:
					Intent intent1 = new Intent();
					intent1.setClass(activity, WeidianGoodsActivity.class);
					intent1.putExtra("AppshopId", entity.getBoundValue());
					activity.startActivity(intent1);
					break;
				default:
					break;
				}
			}
		}
	};


	/**
	 * 自动滚动
	 */
	public void startScroll() {
		if (mPosterPager != null) {
			mPosterPager.startAutoScroll();
		}
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		if (mPosterPager != null) {
			mPosterPager.stopAutoScroll();
		}
	}
	
	/**
	 * Returns false when no pager has been created yet.
	 */
	public boolean isActivated() {
		if (mPosterPager != null) {
			return mPosterPager.isActivated();
		}
		return false;
	}

	/**
	 * 海报翻页事件
	 */
	private class PosterPageChange implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int postion) {
			// Reduces the position modulo count to pick the dot. For example, with 3 images,
			// position 1501 focuses dot 1 and blurs dots 0 and 2.
			AutoScrollViewControl2.this.index = postion;
			for (int i = 0; i < count; i++) {
				if (i == (postion % count)) {
					points.get(i)
							.setBackgroundResource(R.drawable.dot_focus);
				} else {
					points.get(i)
							.setBackgroundResource(R.drawable.dot_blur);
				}
			}
		}

	}

	// 图片集合适配器
	class PosterPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A practically endless count is what lets the carousel wrap. The real image is chosen
			// by position % count in instantiateItem.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent, then added to the container below. The view itself is
			// returned as the page key, which is why isViewFromObject compares by identity and
			// destroyItem removes the object as a view.
			View view = LayoutInflater.from(activity).inflate(
					R.layout.z_notedetail_img_layout, null);
			SimpleDraweeView imageView = (SimpleDraweeView) view
					.findViewById(R.id.notedetail_imageview);
			CommontUtils.setImageUri1(
					posterImage.get(position % count), imageView);
			
			RelativeLayout rl_1_layout = (RelativeLayout) view
					.findViewById(R.id.rl_1_layout);
			RelativeLayout rl_2_layout = (RelativeLayout) view
					.findViewById(R.id.rl_2_layout);
			RelativeLayout rl_3_layout = (RelativeLayout) view
					.findViewById(R.id.rl_3_layout);
			
			TextView notedetail_tv1 = (TextView) view
					.findViewById(R.id.notedetail_tv1);
			TextView notedetail_tv2 = (TextView) view
					.findViewById(R.id.notedetail_tv2);
			TextView notedetail_tv3 = (TextView) view
					.findViewById(R.id.notedetail_tv3);
			
			rl_1_layout.setOnClickListener(click);
			rl_2_layout.setOnClickListener(click);
			rl_3_layout.setOnClickListener(click);
			
			// Labels appear only on pages that map to the first image; every other page hides all
			// three layouts. One, two or three labels fill that many layouts in order. A label
			// list longer than three matches no branch, so the layouts keep their inflated
			// visibility and get no tags.
			int mPosition = position % count;
			if (mPosition == 0) {
				if(CommontUtils.checkList(lablel_list)){
					if(lablel_list.size() == 1){
						rl_1_layout.setVisibility(View.VISIBLE);
						rl_2_layout.setVisibility(View.GONE);
						rl_3_layout.setVisibility(View.GONE);
						notedetail_tv1.setText(lablel_list.get(0).getLabelName());
						rl_1_layout.setTag(lablel_list.get(0));
					}else if(lablel_list.size() == 2){
						rl_1_layout.setVisibility(View.VISIBLE);
						rl_2_layout.setVisibility(View.VISIBLE);
						rl_3_layout.setVisibility(View.GONE);
						notedetail_tv1.setText(lablel_list.get(0).getLabelName());
						notedetail_tv2.setText(lablel_list.get(1).getLabelName());
						rl_1_layout.setTag(lablel_list.get(0));
						rl_2_layout.setTag(lablel_list.get(1));
						
					}else if(lablel_list.size() == 3){
						rl_1_layout.setVisibility(View.VISIBLE);
						rl_2_layout.setVisibility(View.VISIBLE);
						rl_3_layout.setVisibility(View.VISIBLE);
						notedetail_tv1.setText(lablel_list.get(0).getLabelName());
						notedetail_tv2.setText(lablel_list.get(1).getLabelName());
						notedetail_tv3.setText(lablel_list.get(2).getLabelName());
						rl_1_layout.setTag(lablel_list.get(0));
						rl_2_layout.setTag(lablel_list.get(1));
						rl_3_layout.setTag(lablel_list.get(2));
					}
				}else{
					rl_1_layout.setVisibility(View.GONE);
					rl_2_layout.setVisibility(View.GONE);
					rl_3_layout.setVisibility(View.GONE);
				}
			}else{
				rl_1_layout.setVisibility(View.GONE);
				rl_2_layout.setVisibility(View.GONE);
				rl_3_layout.setVisibility(View.GONE);
			}
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}

}

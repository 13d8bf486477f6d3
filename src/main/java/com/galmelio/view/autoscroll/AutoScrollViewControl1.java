/*
 * Builds the same endless auto-scrolling poster banner as AutoScrollViewControl, but from
 * SubjectEntity1 items, sized from the first item's own width and height. Indicator dots appear
 * only when that height is at least 100. The constructor reads the first item's height, builds the
 * dot row, then builds the pager and adds the dot row above it. If the first item reports a zero
 * width or height, no pager is built and nothing is added to the layout; startScroll, stopScroll
 * and isActivated then fall back to their null checks. Positions wrap onto the list with % count
 * throughout.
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
import com.galmelio.entity.SubjectEntity1;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 自动轮播海报，高度按第一张图片的宽高计算
 */
public class AutoScrollViewControl1 {
    /**
     * 海报展示界面
     */
    public AutoScrollViewPager mPosterPager;
    
    private BaseActivity activity;
    private List<SubjectEntity1> top_list;
    private List<String> posterImage;
    private FrameLayout content_layout;
    /**
     * Copied from the first item in the constructor; initPoint and onPageSelected both test it
     * against 100, so points exists exactly when that test passes.
     */
    int height = 0;
    private int count = 3;
    private int index = 0;
    private int interval = 4000;
    private LinearLayout point_layout;
    private List<ImageView> points = null;
    /**
     * One listener is shared by every page; each page view carries its SubjectEntity1 as its tag.
     */
    private TopSubjectClickListen2 click;
    
    public AutoScrollViewControl1(BaseActivity activity,List<SubjectEntity1> top_list,FrameLayout view){
    	this.activity = activity;
    	this.top_list = top_list;
    	this.content_layout = view;
    	this.count = top_list.size();
    	click = new TopSubjectClickListen2(activity);
    	// top_list must hold at least one item: get(0) supplies the height here, and count is the
    	// modulus for every page position.
    	height = top_list.get(0).getHeight();
    	// initPoint runs after height is set, because it decides from height whether to create
    	// dots.
    	initPoint();
    	initImageVIew();
    }
    
    /**
     * 初始化海报ViewPager
     */
    private void initImageVIew() {
    	posterImage = new ArrayList<String>();
    	for(int i = 0;i<top_list.size();i++){
    		//图片的路径从SubjectEntity1中获取
    		posterImage.add(top_list.get(i).getImgUrl());
    	}
    	// Zero width or height leaves mPosterPager null and skips adding both the pager and
    	// point_layout, so nothing appears in content_layout.
    	int mHeight = top_list.get(0).getHeight();
    	int mWidth = top_list.get(0).getWidth();
    	if(mHeight == 0 || mWidth == 0){
    		return;
    	}
    	
        //设置ViewPgaer初始属性，添加页面Adapter
        mPosterPager = new AutoScrollViewPager(this.activity);
        // CommontUtils.getRealHeight derives the banner height from the first image's width and
        // height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                CommontUtils.getRealHeight(activity,mWidth,mHeight));
        mPosterPager.setLayoutParams(params);
        content_layout.addView(mPosterPager);
        PosterPagerAdapter adapter = new PosterPagerAdapter();
        mPosterPager.setAdapter(adapter);
        // Starting at count*500 lets the pager also be swiped backward; with count 2 it starts at
        // 1000, and 1000 % 2 = 0 shows the first poster.
        mPosterPager.setCurrentItem(count*500);
        mPosterPager.setInterval(interval);
        mPosterPager.setOnPageChangeListener(new PosterPageChange());
        mPosterPager.setSlideBorderMode(1);
        
        // DOWN pauses auto scrolling and MOVE or UP restart it; returning false leaves the swipe
        // to the ViewPager.
        mPosterPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mPosterPager.stopAutoScroll();
					break;
				case MotionEvent.ACTION_UP:
					mPosterPager.startAutoScroll();
					break;
				case MotionEvent.ACTION_MOVE:
					mPosterPager.startAutoScroll();
					break;
				default:
					break;
				}
				return false;
			}

		});
        
        // Added after the pager so the dots sit on top of it; when height is under 100, this row
        // has no children.
        content_layout.addView(point_layout);
    }
    
    /**
     * 初始化指示点，图片高度不足100时不显示
     */
    private void initPoint() {
    	point_layout = new LinearLayout(activity);
        FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		point_params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		point_params.rightMargin = 5;
		point_layout.setLayoutParams(point_params);
		
		// Below 100, points stays null and the row stays empty; onPageSelected repeats the same
		// test before reading points.
		if(height >= 100){
			points = new LinkedList<ImageView>();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(8, 15, 8, 15);
			
			for (int i = 0; i < count; i++) {
				ImageView point = new ImageView(activity);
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
    }    
    
    /**
     * 开始海报自动轮播
     */
    public void startScroll(){
    	if (mPosterPager != null) {
            mPosterPager.startAutoScroll();
        }
    }
    
    /**
     * 停止海报自动轮播
     */
    public void stopScroll(){
    	if (mPosterPager != null) {
            mPosterPager.stopAutoScroll();
        }
    }
    
    /**
     * 得到自动轮播状态
     * @return true：开始；false：停止
     */
    public boolean isActivated(){
    	// Reports false when no pager was built, e.g. after a zero image size; otherwise delegates
    	// to the pager.
    	return mPosterPager != null ? mPosterPager.isActivated() : false ;
    }
    
    /**
     * 海报切换监听
     */
    private class PosterPageChange implements ViewPager.OnPageChangeListener {

        /**
         * 页面滚动事件
         *
         * @param position             当前页面位置
         * @param positionOffset       滚动偏移量
         * @param positionOffsetPixels 滚动偏移像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 页面选择事件
         *
         * @param position 当前页面位置
         */
        @Override
        public void onPageSelected(int position) {
        	
        	// Uses the same height test as initPoint, so points is read only when it was built;
        	// index is not updated otherwise.
        	if(height >= 100){
        		index = position;
        		for (int i = 0; i < count; i++) {
        			// e.g. position 1003 with 4 posters gives 1003 % 4 = 3 and focuses the last
        			// dot.
        			if (i == position % count) {
        				points.get(i).setBackgroundResource(R.drawable.dot_focus);
        			} else {
        				points.get(i).setBackgroundResource(R.drawable.dot_blur);
        			}
        		}
        	}
        	
        }

        /**
         * 当页面滚动状态变化的时候回调的方法
         *
         * @param state 当前页面滚动的状态
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
    
    /**
     * 海报ViewPager适配器
     */
    class PosterPagerAdapter extends PagerAdapter {

        /**
         * 获取展示的页面个数
         *
         * @return int 展示的页面个数
         */
        @Override
        public int getCount() {	
            // Gives an effectively endless page count; instantiateItem wraps each position with %
            // count.
            return Integer.MAX_VALUE;
        }

        /**
         * 初始化某个位置上展示的View
         *
         * @param container ViewGroup ViewPager
         * @param position  int 页面的位置
         * @return Object
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
        	// Each page gets its own hierarchy: FIT_XY stretches the image to the banner, and the
        	// placeholder shows while the image loads.
        	Resources resource = activity.getResources();
        	SimpleDraweeView draweeView = new SimpleDraweeView(activity);
        	GenericDraweeHierarchyBuilder builder = 
        			new GenericDraweeHierarchyBuilder(resource);
        	GenericDraweeHierarchy hierarchy = builder.build();
        	hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        	hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
        	draweeView.setHierarchy(hierarchy);
        	
            draweeView.setImageURI(Uri.parse(posterImage.get(position % count)));
            container.addView(draweeView);
            // The shared click listener receives this SubjectEntity1 through the clicked view's
            // tag.
            draweeView.setTag(top_list.get(position % count));
            draweeView.setOnClickListener(click);
            return draweeView;
            
        }

        /**
         * 移除某个位置的View
         *
         * @param container ViewGroup ViewPager
         * @param position  int 页面的位置
         * @param object    Object 视图
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast accepts the SimpleDraweeView, an ImageView subclass, that instantiateItem
            // returned.
            container.removeView((ImageView) object);
        }

        /**
         * 判定页面是否需要生成一个新的View
         *
         * @param view   View
         * @param object Object
         * @return boolean 是否需要生成
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, since instantiateItem returns the view it added.
            return view == object;
        }
    }
    
    
}

/*
 * Rebuilds the home page's custom section from a list of channel modules, laying out each by its
 * module type inside the head view's home_middle_dingzhi_layout. Type 1 adds a carousel controller
 * and type 2 stacks single images. Type 3 puts a row of images whose widths share the screen width
 * in proportion, and types 4 and 5 place one tall image beside two stacked ones. Sizes are scaled
 * from the items' own widths and heights against the screen width, so proportions follow the data,
 * and the images share one click listener with their SubjectEntity1 as tag. The layout is built in
 * the constructor, and getAutoscroll_control1 then returns the carousel controller.
 */
package com.galmelio.view.autoscroll;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppChannelSetInfo;
import com.galmelio.entity.SubjectEntity1;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * 定制首页的布局，通过判断不同的类型进行布局，暂定5种类型
 *		 1轮播  
 *		 2单图
 *		 3横向
 *		 4左上右下
 *		 5右上左下
 */

public class HomeDingzhiLayout {
	/**首页头部的view*/
	private View head_view;
	
	private BaseActivity activity;
	/**数据绑定List*/
	private List<AppChannelSetInfo>list;
	/**
	 * Replaced by each carousel module built in init; otherwise it keeps the caller's value.
	 */
	private AutoScrollViewControl1 autoscroll_control1;
	Resources resource;
	/**布局组件ID*/
	private final int id1=8987921,id2=8987922,id3=8987931,id4=8987932;
	public HomeDingzhiLayout(BaseActivity activity,View head_view,List<AppChannelSetInfo>list,AutoScrollViewControl1 autoscroll_control1){
		this.autoscroll_control1=autoscroll_control1;
		this.list=list;
		this.head_view=head_view;
		this.activity=activity;
		resource=activity.getResources();
		// Builds everything at once, so head_view must already contain home_middle_dingzhi_layout.
		init();
	}
	/**The carousel controller started last, or the one passed in (null from Homepage_fragment) when no carousel was built.*/
	public AutoScrollViewControl1 getAutoscroll_control1() {
		return autoscroll_control1;
	}
	/**初始化数据布局*/
	private void init() {
		LinearLayout dingzhi_layout=(LinearLayout) head_view.findViewById(R.id.home_middle_dingzhi_layout);
		// Clearing first makes a repeated build on the same head view replace the old modules
		// instead of appending to them.
		dingzhi_layout.removeAllViews();
		// The screen width is the reference for every width and height computed below.
		int cWidth=CommontUtils.getScreenWidth(activity);
//		判断类型，设置布局
		TopSubjectClickListen2 topSubjectClickListen2=new TopSubjectClickListen2(activity);
		for(int i=0;i<list.size();i++){
			AppChannelSetInfo info=list.get(i);
			// A null module, or one whose item list fails checkList, hits the else branch and ends
			// the loop, so later modules are not built.
			if(info!=null&&CommontUtils.checkList(info.getAppModuleListInfoSList())){
				switch (info.getModuleType()) {
					case 1:
//						轮播
						List<SubjectEntity1> list_lunbo=info.getAppModuleListInfoSList();
						if(CommontUtils.checkList(list_lunbo)){
							LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							FrameLayout content_layout=new FrameLayout(activity);
							dingzhi_layout.addView(content_layout,params1);
							// The caller reads the controller back with getAutoscroll_control1, to
							// stop and start it; each further carousel replaces the previous one here.
							autoscroll_control1=new AutoScrollViewControl1(activity, list_lunbo, content_layout);
							autoscroll_control1.startScroll();
							break;
						}
						// Inside the switch, return ends init and skips all later modules, while
						// break only leaves the switch and the loop goes on.
						return;
//					单图
					case 2:
						List<SubjectEntity1> list_dantu=info.getAppModuleListInfoSList();
						if(CommontUtils.checkList(list_dantu)){
							// The height comes from CommontUtils.getRealHeight on the first item's
							// width and height, and every image in this module shares it, whatever
							// its own size.
							LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,CommontUtils.getRealHeight(activity, list_dantu.get(0).getWidth(), list_dantu.get(0).getHeight()));
							params2.leftMargin=1;
							params2.rightMargin=1;
							params2.topMargin=1;
							params2.bottomMargin=1;
							for(int j=0;j<list_dantu.size();j++){
								SimpleDraweeView draweeView;
								draweeView = new SimpleDraweeView(activity);
								GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resource);
								GenericDraweeHierarchy hierarchy = builder.build();
							     //设置实际的图片是以什么比例展示
								hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							     //设置第一次加载时候默认的图片
								hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
								draweeView.setHierarchy(hierarchy);
								CommontUtils.setImageUri1(list_dantu.get(j).getImgUrl(), draweeView);
								dingzhi_layout.addView(draweeView,params2);
//								添加点击事件
								draweeView.setTag(list_dantu.get(j));
								draweeView.setOnClickListener(topSubjectClickListen2);
							}
							break;
						}
						return;
//						横向
					case 3:
						List<SubjectEntity1> list_hengxiang=info.getAppModuleListInfoSList();
						if(CommontUtils.checkList(list_hengxiang)){
							LinearLayout hengxiang_layout=new LinearLayout(activity);
							hengxiang_layout.setOrientation(LinearLayout.HORIZONTAL);
							LinearLayout.LayoutParams hengxiang_params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							// The sum of the item widths is the denominator for all the scaling
							// below, so it must not be zero.
							int xWidth=0;
							for(int j=0;j<list_hengxiang.size();j++){
								xWidth+=list_hengxiang.get(j).getWidth();
							}
							for(int j=0;j<list_hengxiang.size();j++){
								int yHeight=list_hengxiang.get(j).getHeight();
								int yWidth=list_hengxiang.get(j).getWidth();
								// Each image gets its share of the screen width, and its height is
								// scaled by the same factor. For example, on a 1080 screen, widths
								// 200 and 400 give xWidth 600, so the first image is 1080*200/600
								// = 360 wide and a height of 300 becomes 540; integer division
								// truncates.
								LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(cWidth*yWidth/xWidth,cWidth*yHeight/xWidth);
								params.leftMargin=1;
								params.rightMargin=1;
								params.topMargin=1;
								params.bottomMargin=1;
								SimpleDraweeView draweeView;
								draweeView = new SimpleDraweeView(activity);
								GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resource);
								GenericDraweeHierarchy hierarchy = builder.build();
							     //设置实际的图片是以什么比例展示
								hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							     //设置第一次加载时候默认的图片
								hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
								draweeView.setHierarchy(hierarchy);
								CommontUtils.setImageUri1(list_hengxiang.get(j).getImgUrl(), draweeView);
								hengxiang_layout.addView(draweeView,params);
//								添加点击事件
								draweeView.setTag(list_hengxiang.get(j));
								draweeView.setOnClickListener(topSubjectClickListen2);
							}
							dingzhi_layout.addView(hengxiang_layout,hengxiang_params);
						}else{
							return;
						}
						break;
//						左上右下
					case 4:
						RelativeLayout zuopin_layout=new RelativeLayout(activity);
						List<SubjectEntity1> list_zuopin=info.getAppModuleListInfoSList();
						// At least three items are required, and only the first three are used.
						if(CommontUtils.checkList(list_zuopin)&&list_zuopin.size()>=3){
							SubjectEntity1 entity1=list_zuopin.get(0);
							SubjectEntity1 entity2=list_zuopin.get(1);
							SubjectEntity1 entity3=list_zuopin.get(2);
//							图片1的布局
							int mWidth=entity1.getWidth()+entity2.getWidth();
							RelativeLayout.LayoutParams image1_params=new RelativeLayout.LayoutParams(entity1.getWidth()*cWidth/mWidth, entity1.getHeight()*cWidth/mWidth);
							image1_params.leftMargin=2;
							image1_params.rightMargin=1;
							image1_params.bottomMargin=1;
							image1_params.topMargin=2;
							image1_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							SimpleDraweeView draweeView;
							draweeView = new SimpleDraweeView(activity);
							GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resource);
							GenericDraweeHierarchy hierarchy = builder.build();
							hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
							draweeView.setHierarchy(hierarchy);
							draweeView.setId(id1);
							CommontUtils.setImageUri1(entity1.getImgUrl(), draweeView);
							draweeView.setTag(entity1);
							draweeView.setOnClickListener(topSubjectClickListen2);
							zuopin_layout.addView(draweeView,image1_params);
							
							
//							图片2的布局
							int image1_h=entity1.getHeight()*cWidth/mWidth;
							// The right column's two images split the left image's height in the
							// ratio of entity2's and entity3's heights, and both take entity2's
							// width so they line up. For example, a 1080 screen with items
							// 600x800, 400x300 and 400x500 gives mWidth 1000, a 648x864 left
							// image, 432x324 top right and 432x540 bottom right, and 324 + 540 =
							// 864.
							RelativeLayout.LayoutParams image2_params=new RelativeLayout.LayoutParams(entity2.getWidth()*cWidth/mWidth, entity2.getHeight()*image1_h/(entity2.getHeight()+entity3.getHeight()));
							image2_params.leftMargin=1;
							image2_params.rightMargin=2;
							image2_params.bottomMargin=1;
							image2_params.topMargin=2;
							image2_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							image2_params.addRule(RelativeLayout.RIGHT_OF, id1);
							SimpleDraweeView draweeView2;
							draweeView2 = new SimpleDraweeView(activity);
							GenericDraweeHierarchyBuilder builder2 = new GenericDraweeHierarchyBuilder(resource);
							GenericDraweeHierarchy hierarchy2 = builder2.build();
							hierarchy2.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							hierarchy2.setPlaceholderImage(R.drawable.image_place_holder);
							draweeView2.setHierarchy(hierarchy2);
							draweeView2.setId(id2);
							CommontUtils.setImageUri1(entity2.getImgUrl(), draweeView2);
							draweeView2.setTag(entity2);
							draweeView2.setOnClickListener(topSubjectClickListen2);
							zuopin_layout.addView(draweeView2,image2_params);
							
//							图片3的布局
							RelativeLayout.LayoutParams image3_params=new RelativeLayout.LayoutParams(entity2.getWidth()*cWidth/mWidth, entity3.getHeight()*image1_h/(entity2.getHeight()+entity3.getHeight()));
							image3_params.leftMargin=1;
							image3_params.rightMargin=2;
							image3_params.bottomMargin=1;
							image3_params.topMargin=1;
							image3_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							image3_params.addRule(RelativeLayout.BELOW, id2);
							image3_params.addRule(RelativeLayout.ALIGN_LEFT, id2);
							SimpleDraweeView draweeView3;
							draweeView3 = new SimpleDraweeView(activity);
							GenericDraweeHierarchyBuilder builder3 = new GenericDraweeHierarchyBuilder(resource);
							GenericDraweeHierarchy hierarchy3 = builder3.build();
							hierarchy3.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							hierarchy3.setPlaceholderImage(R.drawable.image_place_holder);
							draweeView3.setHierarchy(hierarchy3);
							CommontUtils.setImageUri1(entity3.getImgUrl(), draweeView3);
							draweeView3.setTag(entity3);
							draweeView3.setOnClickListener(topSubjectClickListen2);
							zuopin_layout.addView(draweeView3,image3_params);	
							
							// The container is as tall as the left image, which equals the right
							// column's summed heights up to rounding.
							LinearLayout.LayoutParams zuopin_params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, entity1.getHeight()*cWidth/mWidth);
							dingzhi_layout.addView(zuopin_layout,zuopin_params);
						}else{
							// Unlike the other types, a list that is too short here only skips
							// this module, and the loop continues.
							break;
						}
						break;
//						右上左下
					case 5:
						RelativeLayout youpin_layout=new RelativeLayout(activity);
						List<SubjectEntity1> list_youpin=info.getAppModuleListInfoSList();
						if(CommontUtils.checkList(list_youpin)&&list_youpin.size()>=3){
							SubjectEntity1 entity_1=list_youpin.get(0);
							SubjectEntity1 entity_2=list_youpin.get(1);
							SubjectEntity1 entity_3=list_youpin.get(2);
//							图片1的布局
							int eWidth=entity_1.getWidth()+entity_3.getWidth();
							// image3_h is computed first because both left-column heights are
							// fractions of it. For example, a 1080 screen with entity_1 400x300,
							// entity_2 any width by 500 and entity_3 600x800 gives eWidth 1000, a
							// 648x864 right image, 432x324 top left and 432x540 bottom left.
							int image3_h=entity_3.getHeight()*cWidth/eWidth;
							RelativeLayout.LayoutParams image_1_params=new RelativeLayout.LayoutParams(entity_1.getWidth()*cWidth/eWidth, entity_1.getHeight()*image3_h/(entity_1.getHeight()+entity_2.getHeight()));
							image_1_params.leftMargin=2;
							image_1_params.rightMargin=1;
							image_1_params.bottomMargin=1;
							image_1_params.topMargin=1;
							image_1_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							image_1_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							SimpleDraweeView draweeView4;
							draweeView4 = new SimpleDraweeView(activity);
							GenericDraweeHierarchyBuilder builder4 = new GenericDraweeHierarchyBuilder(resource);
							GenericDraweeHierarchy hierarchy4 = builder4.build();
							hierarchy4.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							hierarchy4.setPlaceholderImage(R.drawable.image_place_holder);
							draweeView4.setHierarchy(hierarchy4);
							// id3 lets the lower-left image place itself below this one and align
							// to its left edge.
							draweeView4.setId(id3);
							draweeView4.setLayoutParams(image_1_params);
							CommontUtils.setImageUri1(entity_1.getImgUrl(), draweeView4);
							draweeView4.setTag(entity_1);
							draweeView4.setOnClickListener(topSubjectClickListen2);
							youpin_layout.addView(draweeView4,image_1_params);
							
//							图片3的布局
							RelativeLayout.LayoutParams image_3_params=new RelativeLayout.LayoutParams(entity_3.getWidth()*cWidth/eWidth, entity_3.getHeight()*cWidth/eWidth);
							image_3_params.leftMargin=1;
							image_3_params.rightMargin=2;
							image_3_params.bottomMargin=2;
							image_3_params.topMargin=1;
							image_3_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							image_1_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							image_3_params.addRule(RelativeLayout.RIGHT_OF, id1);
							SimpleDraweeView draweeView5;
							draweeView5 = new SimpleDraweeView(activity);
							GenericDraweeHierarchyBuilder builder5 = new GenericDraweeHierarchyBuilder(resource);
							GenericDraweeHierarchy hierarchy5 = builder5.build();
							hierarchy5.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							hierarchy5.setPlaceholderImage(R.drawable.image_place_holder);
							draweeView5.setHierarchy(hierarchy5);
							draweeView5.setId(id4);
							draweeView5.setLayoutParams(image_3_params);
							CommontUtils.setImageUri1(entity_3.getImgUrl(), draweeView5);
							draweeView5.setTag(entity_3);
							draweeView5.setOnClickListener(topSubjectClickListen2);
							youpin_layout.addView(draweeView5,image_3_params);
							
//							图片2的布局
							RelativeLayout.LayoutParams image_2_params=new RelativeLayout.LayoutParams(entity_1.getWidth()*cWidth/eWidth, entity_2.getHeight()*image3_h/(entity_1.getHeight()+entity_2.getHeight()));
							image_2_params.leftMargin=2;
							image_2_params.rightMargin=1;
							image_2_params.bottomMargin=2;
							image_2_params.topMargin=1;
							// The image sits under the top-left image and is left-aligned with it.
							// It uses entity_1's width so the column lines up, and entity_2's own
							// width is not used.
							image_2_params.addRule(RelativeLayout.BELOW, id3);
							image_2_params.addRule(RelativeLayout.ALIGN_LEFT, id3);
							SimpleDraweeView draweeView6;
							draweeView6 = new SimpleDraweeView(activity);
							GenericDraweeHierarchyBuilder builder6 = new GenericDraweeHierarchyBuilder(resource);
							GenericDraweeHierarchy hierarchy6 = builder6.build();
							hierarchy6.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
							hierarchy6.setPlaceholderImage(R.drawable.image_place_holder);
							draweeView6.setHierarchy(hierarchy6);
							draweeView6.setLayoutParams(image_2_params);
							CommontUtils.setImageUri1(entity_2.getImgUrl(), draweeView6);
							draweeView6.setTag(entity_2);
							draweeView6.setOnClickListener(topSubjectClickListen2);
							youpin_layout.addView(draweeView6,image_2_params);	
							
							// The container height is the height of the tall right image.
							LinearLayout.LayoutParams youpin_params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, entity_3.getHeight()*cWidth/eWidth);
							dingzhi_layout.addView(youpin_layout,youpin_params);
						}else{
							return;
						}
						break;
				}
			}else{
				break;
			}
		}
	}
}

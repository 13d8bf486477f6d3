/*
 * Shows a category's products under four sort tabs (sales, good reviews, newest, price), with a
 * cursor image that slides under the tab headers. A header click moves the pager, animates the
 * cursor and calls getDataByKeyWord. That method builds a request from the maintype and
 * producttype Intent extras and runs it through getDataFromServer. Results reach callBack1, which
 * fills the shared MyConstant.list (cleared on page 1, appended otherwise) and sends a broadcast
 * whose action is chosen from search_type. The click handler, the request builder and the callback
 * all share search_type, so a response is routed by the sort type that is current when it arrives.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.Product;
import com.galmelio.fragment.SearchGoods_fragment1;
import com.galmelio.fragment.SearchGoods_fragment2;
import com.galmelio.fragment.SearchGoods_fragment3;
import com.galmelio.fragment.SearchGoods_fragment4;
import com.galmelio.parseentity.ProductListByKeyWordParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetProductListByKeyWordParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.CustomViewPager;
import com.galmelio.webservice.GetProductListByTypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 某分类下的商品列表
 */
public class SortGoodsDetailActivity extends BaseActivity {
	private TextView title;
	private CustomViewPager viewPager; // 页面容器
	private ArrayList<Fragment> fragments; // Tab页面列表
	private ImageView cursor;// 动画图片
	private ImageView price_img;
	/**
	 * Header view ids in tab order; a header's index in this list is the tab index given to its
	 * MyOnClickListener and the pager page it selects.
	 */
	private List<Integer> rlIdList;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	/**
	 * Distance between adjacent cursor positions; two and three are its multiples, giving the x
	 * offsets of tabs 2 and 3 from tab 0.
	 */
	private int one;// 单个水平动画位移
	private int two;
	private int three;
	/**
	 * Sort key sent to the server; callBack1 also reads it to pick the broadcast action.
	 */
	private String search_type = "SaleNum";
	private int direct = 0;// 价格排序方向，0 或 128
	private int requestSeq = 0;// 最近一次请求的序号
	private String maintype;
	private String producttype;
	private String producttypeName;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_sortgoodsdetail_layout);

		Intent intent = getIntent();
		maintype = intent.getStringExtra("maintype");
		producttype = intent.getStringExtra("producttype");
		producttypeName = intent.getStringExtra("producttypeName");
	}

	@Override
	protected void findViewWithId() {
		title = (TextView) findViewById(R.id.sortgoodsdetail_title);
		// Concatenating with "" shows the text "null" if the extra was absent.
		title.setText("" + producttypeName);
		findViewById(R.id.sortgoodsdetail_back).setOnClickListener(new MyClickListen());
		init_include();
	}

	private void init_include() {
		viewPager = (CustomViewPager) findViewById(R.id.goods_show_viewpage);
		// The fragments list must be filled before the adapter is set, because getItem and
		// getCount read it.
		initFragment();
		viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);

		price_img = (ImageView) findViewById(R.id.goods_show_price_img);
		// Must run before any header click, since the click handler uses cursor, one, two and
		// three.
		InitImageView();
		initRelativeLayout();
		// Loads page 1 of the sales sort, matching currIndex 0 and the first pager page.
		getDataByKeyWord(search_type,0,1);
	}

	private void initRelativeLayout() {
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.goods_show_sales);
		rlIdList.add(R.id.goods_show_goodreputation);
		rlIdList.add(R.id.goods_show_newest);
		rlIdList.add(R.id.goods_show_price);

		// Each header gets its own listener holding its position: 0 sales, 1 good reviews, 2
		// newest, 3 price.
		for (int i = 0; i < rlIdList.size(); i++) {
			findViewById(rlIdList.get(i)).setOnClickListener(//
					new MyOnClickListener(i));
		}
	}

	private void initFragment() {
		// The order here sets the pager's page order and must match rlIdList, because a click
		// selects the pager item equal to the header index.
		fragments = new ArrayList<Fragment>();
		Fragment searchFragment1 = SearchGoods_fragment1.getInstance();
		fragments.add(searchFragment1);

		Fragment searchFragment2 = SearchGoods_fragment2.getInstance();
		fragments.add(searchFragment2);

		Fragment searchFragment3 = SearchGoods_fragment3.getInstance();
		fragments.add(searchFragment3);

		Fragment searchFragment4 = SearchGoods_fragment4.getInstance();
		fragments.add(searchFragment4);
	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Serves pages from the prebuilt fragments list, so the page count is that list's size, four
	 * after initFragment.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * 初始化动画
	 */
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.goods_show_cursor);
		// The drawable is decoded only to measure its width.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.goods_search_trangle).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centers the cursor within a quarter of the screen. For example, screenW 1080 and bmpW 30
		// give offset (270 - 30) / 2 = 120, one = 270, two = 540 and three = 810.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		one = offset * 2 + bmpW;// 单个水平动画位移
		two = one * 2;
		three = one * 3;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which pins the cursor to the parent's top.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		// The left margin is the cursor's resting place under tab 0; every TranslateAnimation is
		// measured from this spot, so tab k sits at k * one.
		lp.setMargins(offset, 0, 0, 0);
		cursor.setLayoutParams(lp);
	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			// The pager switches even when the click then returns early for the tab already
			// selected.
			viewPager.setCurrentItem(index);
			Animation animation = null;
			switch (index) {
			case 0:
				if (currIndex == 0) {
					return;
				}
				search_type = "SaleNum";
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, 0, 0, 0);
				}
				currIndex = index;
				// fillAfter keeps the cursor at its end position, because the view's layout
				// position itself never changes.
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
				getDataByKeyWord(search_type, 0, 1);
				break;
			case 1:
				if (currIndex == 1) {
					return;
				}
				search_type = "EvaPer";
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, one, 0, 0);
				}
				currIndex = index;
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
				getDataByKeyWord(search_type, 0, 1);
				break;
			case 2:
				if (currIndex == 2) {
					return;
				}
				search_type = "PublishDate";
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, two, 0, 0);
				}
				currIndex = index;
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
				getDataByKeyWord(search_type, 0, 1);
				break;
			// The price header has no early return. Arriving from another tab always starts with
			// direct 128 and the price1 icon, while clicking it again while selected flips direct
			// between 0 and 128 and swaps the icon.
			case 3:
				search_type = "OutPrice";
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, three, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
				} else if (currIndex == 3) {
					if (direct == 0) {
						direct = 128;
						price_img.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						price_img.setImageResource(R.drawable.goods_search_price);
					}
					getDataByKeyWord(search_type, direct, 1);
					// This break leaves the switch, skipping the animation and currIndex update
					// below, since the cursor already sits under price.
					break;
				}
				currIndex = index;
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
				// Example: a first price click from sales animates from 0 to three, sets direct to
				// 128 and requests page 1 with 128.
				direct = 128;
				price_img.setImageResource(R.drawable.goods_search_price1);
				getDataByKeyWord(search_type, direct, 1);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * keyword搜索 
	 * @param type 搜索类型  EvaPer:好评;SaleNum:销量;PublishDate:最新;OutPrice:价格
	 * @param direct  排序方向，非0时按128传递
	 * @param currPage 当前页
	 */
	public  void getDataByKeyWord(String type, int direct,int currPage){
		// The page is stored before the request so that callBack1 can decide whether to clear or
		// append.
		setCurrPage(currPage);
		if(type != null && !type.equals("")){
			search_type = type;
		}else{
			search_type = "SaleNum";
		}
		// Any nonzero value becomes 128, e.g. 1 becomes 128. This assigns the parameter, which
		// shadows the field direct; the field is not changed here.
		if(direct != 0){
			direct = 128;
		}else{
			direct = 0;
		}
		// Page size is 20; a null maintype or producttype is sent as the text "null" through the
		// string concatenation.
		GetProductListByTypeData dataGetProductListByType = new GetProductListByTypeData(""+maintype, ""+producttype,
				currPage, 20, ""+search_type, direct);
		// Only the response to the most recent request is handled.
		final int seq = ++requestSeq;
		BaseHandler baseHandlerGetProductListByType = new BaseHandler(getApplicationContext(),
				new DataCallBack<ProductListByKeyWordParseEntity>() {
					@Override
					public void processData(ProductListByKeyWordParseEntity paramObject) {
						// Example: clicking sales and then price gives seq 1 and 2; if the
						// response to 1 arrives last, 1 != requestSeq 2 and it is dropped.
						if (seq == requestSeq) {
							callBack1.processData(paramObject);
						}
					}
				});
		GetProductListByKeyWordParseTask taskGetProductListByType = new GetProductListByKeyWordParseTask(
				context, dataGetProductListByType, baseHandlerGetProductListByType);
		BaseTaskService[] btask = { taskGetProductListByType };
		getDataFromServer(btask);
	}
	/**
	 * Handles a product-list response. On success it records pageCount, updates MyConstant.list
	 * and broadcasts "ok" or "none"; on failure it only shows the server message.
	 */
	DataCallBack<ProductListByKeyWordParseEntity> callBack1 = new DataCallBack<ProductListByKeyWordParseEntity>() {

		@Override
		public void processData(ProductListByKeyWordParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The page count is converted through its string form to an int.
				pageCount = Integer.parseInt(paramObject.getPageCount() + "");
				ArrayList<Product> list = paramObject.getProductList();
				Intent intent = null;
				// The action is chosen from search_type at the time the response arrives.
				if(search_type.equals("SaleNum")){
					intent = new Intent("com.galmelio.sousuoshangpin1");
				}else if(search_type.equals("EvaPer")){
					intent = new Intent("com.galmelio.sousuoshangpin2");
				}else if(search_type.equals("PublishDate")){
					intent = new Intent("com.galmelio.sousuoshangpin3");
				}else if(search_type.equals("OutPrice")){
					intent = new Intent("com.galmelio.sousuoshangpin4");
				}
				// A null or empty list leaves the shared list untouched and broadcasts "none".
				if(list != null && list.size() != 0){
					// 第一页先清空已有数据
					if (getCurrPage() == 1) {
						MyConstant.list.clear();
						MyConstant.list.addAll(list);
					}
					else{
						MyConstant.list.addAll(list);
					}
					intent.putExtra("search_ok", "ok");
					sendBroadcast(intent);
				}else{
					intent.putExtra("search_ok", "none");
					sendBroadcast(intent);
				}
			} else {
				// The dialog appears only when the message passes checkString.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(SortGoodsDetailActivity.this, paramObject.getMsg());
				}
			}
		}
	};
	private class MyClickListen implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sortgoodsdetail_back:
				finish();
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Total pages from the last successful response; null until one arrives.
	 */
	public Integer pageCount;
	public Integer getPageCount() {
		return pageCount;
	}
	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}
	/**
	 * Page of the most recent request; starts at 1 and is set by getDataByKeyWord.
	 */
	public int currPage = 1;
	
	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

}

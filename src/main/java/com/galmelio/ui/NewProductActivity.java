/*
 * Shows new products in four tabs, one fragment per tab in a view pager, sorted by sales, rating,
 * publish date or price. Tapping a tab header moves the pager, slides a cursor image under the
 * headers and calls getDataByKeyWord, which requests one page of 20 items through the base
 * activity's task runner. Each request gets a sequence number, and only the reply to the newest
 * one reaches callBack1. callBack1 fills the shared MyConstant.list and broadcasts an action
 * chosen by the sort type, with a search_ok extra of "ok" or "none". search_type, currIndex,
 * direct and currPage are shared by the click handler, the request method and the callback.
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
import com.galmelio.webservice.GetNewProductList;

import java.util.ArrayList;
import java.util.List;

public class NewProductActivity  extends BaseActivity{
	private CustomViewPager viewPager;
	
	private TextView title;

	private ImageView cursor, price_img;// 动画图片
	/**
	 * Left margin that centers the cursor under the first quarter of the screen; computed in
	 * InitImageView.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Index of the tab the cursor sits under, 0 to 3; it is the start point of the next cursor
	 * animation.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	/**
	 * X distances from tab 0 to tabs 1, 2 and 3; they stay zero until InitImageView runs.
	 */
	private int one, two, three;// 动画图片偏移量
	/**
	 * Position in this list is the tab index passed to MyOnClickListener and must match the
	 * fragment order.
	 */
	private List<Integer> rlIdList; // RelativeLayout组件Id List
	private ArrayList<Fragment> fragments;

	/**
	 * One of "SaleNum", "EvaPer", "PublishDate" or "OutPrice"; it picks both the request's sort
	 * key and the broadcast action.
	 */
	private String search_type = "SaleNum";// 搜索类型
	/**
	 * Price sort direction, 0 or 128, flipped by clicking the price tab while it is already
	 * active.
	 */
	private int direct = 0;
	/**
	 * Incremented for each request; a reply whose captured number no longer matches is dropped, so
	 * an older reply cannot overwrite the list after a quick tab switch.
	 */
	private int requestSeq = 0;// 最新请求序号

	BaseActivity.DataCallBack<ProductListByKeyWordParseEntity> callBack1 = new DataCallBack<ProductListByKeyWordParseEntity>() {

		@Override
		public void processData(ProductListByKeyWordParseEntity paramObject) {
			if (paramObject.isResult()) {
				// getPageCount is turned into a string and parsed, so it must print as a plain
				// integer.
				pageCount = Integer.parseInt(paramObject.getPageCount() + "");
				ArrayList<Product> list = paramObject.getProductList();
				Intent intent = null;
				// The broadcast action follows search_type at reply time, so each sort type gets
				// its own action.
				if (search_type.equals("SaleNum"))
					intent = new Intent("com.galmelio.sousuoshangpin1");
				else if (search_type.equals("EvaPer"))
					intent = new Intent("com.galmelio.sousuoshangpin2");
				else if (search_type.equals("PublishDate"))
					intent = new Intent("com.galmelio.sousuoshangpin3");
				else if (search_type.equals("OutPrice"))
					intent = new Intent("com.galmelio.sousuoshangpin4");
				// An empty page leaves MyConstant.list as it was and only reports "none".
				if (list == null || list.size() == 0) {
					intent.putExtra("search_ok", "none");
					sendBroadcast(intent);
				} else {
					// Page 1 replaces the shared list and later pages append, e.g. a second page
					// of 20 grows it from 20 to 40 items.
					if (getCurrPage() == 1) {// 初次请求
						MyConstant.list.clear();
						MyConstant.list.addAll(list);
					} else
						MyConstant.list.addAll(list);

					intent.putExtra("search_ok", "ok");
					sendBroadcast(intent);
				}

			} else {
				// On failure a dialog is shown only if the server message passes checkString.
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(NewProductActivity.this,
							paramObject.getMsg());
			}

		}
	};

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_sortgoodsdetail_layout);
	}

	@Override
	protected void findViewWithId() {
		title = (TextView)findViewById(R.id.sortgoodsdetail_title);
		title.setText("新品列表");
		findViewById(R.id.sortgoodsdetail_back).setOnClickListener(new MyClickListen());
		// Sets up the pager, cursor and tab headers, then fires the first request.
		init_include();
	}

	private void init_include() {
		viewPager = (CustomViewPager) findViewById(R.id.goods_show_viewpage);
		initFragment();

		viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		price_img = (ImageView) findViewById(R.id.goods_show_price_img);
		// Must run before any tab click, because the click animations use one, two and three.
		InitImageView();
		initRelativeLayout();

		// Initial load: sales order, direction 0, page 1.
		getDataByKeyWord(search_type,0,1);
	}

	private void initRelativeLayout() {
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.goods_show_sales);
		rlIdList.add(R.id.goods_show_goodreputation);
		rlIdList.add(R.id.goods_show_newest);
		rlIdList.add(R.id.goods_show_price);
		for (int i = 0; i < rlIdList.size(); i++) {
			findViewById(rlIdList.get(i)).setOnClickListener(
					new MyOnClickListener(i));
		}
	}

	/**
	 * Insertion order fixes tab indexes 0 to 3 and matches the sort types used in
	 * MyOnClickListener.
	 */
	private void initFragment(){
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

	/**
	 * Nothing here; the first request is already sent from init_include.
	 */
	@Override
	protected void processLogic() {
}

	/**
	 * 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据
	 */
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.goods_show_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.goods_search_trangle).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Integer math, e.g. screen 1080 and bitmap 40: offset = (270 - 40) / 2 = 115, one = 230 +
		// 40 = 270 (a quarter screen), two = 540, three = 810.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		one = offset * 2 + bmpW;// 移动一页的偏移量,比如1->2,或者2->3
		two = one * 2;// 移动两页的偏移量,比如1直接跳3

		three = one * 3;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, pinning the cursor to the parent's top.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		// Places the cursor under tab 0; every TranslateAnimation is measured from this resting
		// spot.
		lp.setMargins(offset, 0, 0, 0);
		cursor.setLayoutParams(lp);
	}

	/**
	 * Serves the fragment instances built in initFragment by position.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {

			return fragments.get(arg0);
		}

		@Override
		public int getCount() {

			return fragments.size();
		}
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// The pager moves even when the tapped tab is already current.
			viewPager.setCurrentItem(index);
			Animation animation = null;
			// Tabs 0 to 2 act only when switching tabs: they set the sort key, request page 1 with
			// direction 0, and animate from the old tab's x to the new one, e.g. from tab 2 to tab
			// 0 the cursor goes from two to 0.
			switch (index) {
			case 0:
				if (currIndex != 0) {
					search_type = "SaleNum";
					getDataByKeyWord(search_type,0,1);
					if (currIndex == 1) {
						animation = new TranslateAnimation(one, 0, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, 0, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, 0, 0, 0);
					}
					currIndex = index;
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(300);
					cursor.startAnimation(animation);
				}
				break;
			case 1:
				if (currIndex != 1) {
					search_type = "EvaPer";
					getDataByKeyWord(search_type,0,1);
					if (currIndex == 0) {
						animation = new TranslateAnimation(0, one, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, one, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, one, 0, 0);
					}
					currIndex = index;
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(300);
					cursor.startAnimation(animation);
				}
				break;
			case 2:
				if (currIndex != 2) {
					search_type = "PublishDate";
					getDataByKeyWord(search_type,0,1);
					if (currIndex == 0) {
						animation = new TranslateAnimation(0, two, 0, 0);
					} else if (currIndex == 1) {
						animation = new TranslateAnimation(one, two, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, two, 0, 0);
					}
					currIndex = index;
					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(300);
					cursor.startAnimation(animation);
				}
				break;

			// The price tab has no same-tab guard: entering it always sets direction 128 and the
			// alternate icon, and tapping it again while active flips direction and icon with no
			// animation.
			case 3:
				search_type = "OutPrice";
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, three, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
				} else if (currIndex == 2){
					animation = new TranslateAnimation(two, three, 0, 0);
				} else if (currIndex == 3) {
					// 再次点击价格时切换排序方向
					if(direct == 0){
						direct = 128;
						price_img.setImageResource(R.drawable.goods_search_price1);
					}else{
						direct = 0;
						price_img.setImageResource(R.drawable.goods_search_price);
					}
					getDataByKeyWord(search_type,direct,1);
					// Leaves the switch early, so currIndex and the cursor stay put; the reload
					// was already sent.
					break;
				}
				currIndex = index;
				animation.setFillAfter(true);// True:图片停在动画结束位置
				animation.setDuration(300);
				cursor.startAnimation(animation);
				// Direction is reset to 128 on every entry to the price tab, whatever it was when
				// the tab was left.
				direct = 128; 
				price_img.setImageResource(R.drawable.goods_search_price1);
				getDataByKeyWord(search_type,direct,1);
				break;
			}
		}
	}

	/**
	 * Records the page, maps a null or empty type to "SaleNum", and sends one request of 20 items.
	 * The direct parameter shadows the field: any nonzero value becomes 128 (e.g. 5 becomes 128),
	 * and the field is not changed here.
	 */
	public void getDataByKeyWord(String type,int direct,int currPage){
		setCurrPage(currPage);
		if(type == null || type.equals(""))
			type = "SaleNum";
		search_type = type;
		if(direct != 0)
			direct = 128;
		GetNewProductList productListRequest = new GetNewProductList(currPage,20,type,direct);
		// The final local captures this request's number for the comparison in the reply handler.
		final int seq = ++requestSeq;
		BaseHandler baseHandlerGetProductListByType = new BaseHandler(
				getApplicationContext(), new DataCallBack<ProductListByKeyWordParseEntity>() {

					@Override
					public void processData(ProductListByKeyWordParseEntity paramObject) {
						// Only the latest request's response is applied.
						if (seq == requestSeq)
							callBack1.processData(paramObject);
					}
				});
		GetProductListByKeyWordParseTask taskGetProductListByType = new GetProductListByKeyWordParseTask(
				context, productListRequest, baseHandlerGetProductListByType);
		@SuppressWarnings("rawtypes")
		BaseTaskService[] btask = { taskGetProductListByType };
		getDataFromServer(btask);
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

	/**
	 * pageCount stays null until the first successful reply; currPage is set by every request and
	 * read by callBack1 to choose replace or append.
	 */
	public Integer pageCount = null;
	public int currPage = 1;

	private class MyClickListen implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.sortgoodsdetail_back:
					finish();
					break;
			}
		}
	}
}

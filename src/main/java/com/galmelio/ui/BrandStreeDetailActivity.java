/*
 * Shows a brand's products under four sort tabs (sales, rating, newest, price), each backed by one
 * fragment in a CustomViewPager. A tab tap moves the cursor image with a TranslateAnimation
 * between precomputed offsets and calls getDataByKeyWord with that tab's sort key. Replies pass
 * through a per-request wrapper that drops any reply whose sort key no longer equals search_type.
 * Accepted replies go to callBack1, which fills the shared MyConstant.list and sends a broadcast
 * whose action is picked by search_type. search_type, currIndex and direct are the shared state
 * that ties the click handler, the request and the callback together.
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
import com.galmelio.HomePageActivity;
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
import com.galmelio.webservice.GetProductListByAppShopId;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌商品搜索详情界面类
 */
public class BrandStreeDetailActivity extends BaseActivity {
	/**
	 * viewpage
	 */
	private CustomViewPager viewPager;
	/**
	 * RelativeLayout的id集合
	 */
	private List<Integer> rlIdList;
	/**
	 * 页面的集合
	 */
	private ArrayList<Fragment> fragments;
	/**
	 * 标题
	 */
	private TextView title;

	/**
	 * 动画图片
	 */
	private ImageView cursor;
	/** 动画图片偏移量 **/
	private int offset = 0;
	/** 当前页卡编号 **/
	private int currIndex = 0;
	/** 单个水平动画位移 **/
	private int one;
	/** 两个水平动画位移 **/
	private int two;
	/** 三个水平动画位移 **/
	private int three;
	/** 价格图片 **/
	private ImageView price_img;
	/** InitImageView位图宽度 **/
	private int bmpW;
	/**
	 * Current sort key: "SaleNum", "EvaPer", "PublishDate" or "OutPrice". callBack1 reads it to
	 * choose the broadcast action.
	 */
	private String search_type = "SaleNum";
	/**
	 * Price sort direction, kept at 0 or 128; repeated taps on the price tab flip it.
	 */
	private int direct = 0;

	/**
	 * 供应商id
	 */
	private String SupplyUserId = null;
	/**
	 * 主类型
	 */
	private String mainType = null;
	/**
	 * 商家编号
	 */
	private String ShopNo = null;
	/**
	 * 标题名称
	 */
	private String title_name = null;
	private String BrandName = null;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_sortgoodsdetail_layout);
		// Any extra that is absent leaves its field null; BrandShowActivity puts only
		// SupplyUserId, mainType and BrandName.
		Intent intent = getIntent();
		title_name = intent.getStringExtra("title_name");
		SupplyUserId = intent.getStringExtra("SupplyUserId");
		ShopNo = intent.getStringExtra("ShopNo");
		mainType = intent.getStringExtra("mainType");
		BrandName = intent.getStringExtra("BrandName");
		// The dialog is shown only when a non-empty jpush_message extra came with the intent.
		if (CommontUtils.checkString(getIntent().getStringExtra("jpush_message"))) {
			showDialog();
		}
	}

	@Override
	protected void findViewWithId() {
		title = (TextView) findViewById(R.id.sortgoodsdetail_title);
		// Falls back to a fixed title when no title_name extra was given.
		if (CommontUtils.checkString(title_name)) {
			title.setText(title_name);
		} else {
			title.setText("品牌详情");
		}
		findViewById(R.id.sortgoodsdetail_back)
				.setOnClickListener(new MyClickListen());
		init_include();
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * 初始化页头
	 */
	private void init_include() {
		viewPager = (CustomViewPager) findViewById(R.id.goods_show_viewpage);
		initFragment();
		// The adapter reads the fragments list, so initFragment must run before setAdapter.
		viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		price_img = (ImageView) findViewById(R.id.goods_show_price_img);
		// Must run before any tab can be tapped, because onClick animates cursor using one, two
		// and three.
		InitImageView();
		initRelativeLayout();
		// 默认的tab数据获取
		getDataByKeyWord(search_type, 0, 1);
	}

	/**
	 * 初始化RelativeLayout
	 */
	private void initRelativeLayout() {
		// Insertion order fixes the tab index: 0 sales, 1 rating, 2 newest, 3 price. This matches
		// the switch cases in MyOnClickListener, the fragment order and the broadcast suffixes 1
		// to 4.
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.goods_show_sales);
		rlIdList.add(R.id.goods_show_goodreputation);
		rlIdList.add(R.id.goods_show_newest);
		rlIdList.add(R.id.goods_show_price);
		for (int index = 0; index < rlIdList.size(); index++) {
			// 为控件增加监听
			findViewById(rlIdList.get(index)).setOnClickListener(
					new MyOnClickListener(index));
		}
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragment() {
		// List position must equal the tab index, since tapping tab N shows page N.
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
	 * ViewPage适配器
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
	 * 页卡点击监听类
	 * 
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Tab index fixed at creation from the position in rlIdList.
		 */
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			// 设置view的当前页面
			viewPager.setCurrentItem(index);
			// Within each case the inner branches cover every other value currIndex can hold (0 to
			// 3), so animation is set before it is used.
			Animation animation = null;
			switch (index) {
			case 0:
				// Re-tapping the tab already selected does nothing for tabs 0 to 2.
				if (currIndex != 0) {
					if (currIndex == 1) {
						// Animations run relative to the cursor's laid-out spot under tab 0, so
						// from and to are absolute tab offsets. For example, going from tab 1 to
						// tab 0 slides from one back to 0.
						animation = new TranslateAnimation(one, 0, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, 0, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, 0, 0, 0);
					}
					// 设置搜索类型
					search_type = "SaleNum";
					getDataByKeyWord(search_type, 0, 1);
					currIndex = index;
					// Fill-after keeps the cursor at its end offset, since its layout position
					// never moves.
					animation.setFillAfter(true);
					animation.setDuration(300);
					cursor.startAnimation(animation);
				}
				break;
			case 1:
				if (currIndex != 1) {
					if (currIndex == 0) {
						animation = new TranslateAnimation(0, one, 0, 0);
					} else if (currIndex == 2) {
						animation = new TranslateAnimation(two, one, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, one, 0, 0);
					}
					// 设置搜索类型
					search_type = "EvaPer";
					getDataByKeyWord(search_type, 0, 1);
					currIndex = index;
					animation.setFillAfter(true);
					animation.setDuration(300);
					cursor.startAnimation(animation);
				}
				break;
			case 2:
				if (currIndex != 2) {
					if (currIndex == 0) {
						animation = new TranslateAnimation(0, two, 0, 0);
					} else if (currIndex == 1) {
						animation = new TranslateAnimation(one, two, 0, 0);
					} else if (currIndex == 3) {
						animation = new TranslateAnimation(three, two, 0, 0);
					}
					// 设置搜索类型
					search_type = "PublishDate";
					getDataByKeyWord(search_type, 0, 1);
					currIndex = index;
					animation.setFillAfter(true);
					animation.setDuration(300);
					cursor.startAnimation(animation);
				}
				break;
			case 3:
				// 设置搜索类型
				search_type = "OutPrice";
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, three, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
				} else if (currIndex == 3) {
					// Re-tapping price flips direction 0→128 (goods_search_price1 image) or 128→0
					// (goods_search_price), reloads page 1, and the break skips the animation.
					if (direct == 0) {
						direct = 128;
						price_img.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						price_img.setImageResource(R.drawable.goods_search_price);
					}
					getDataByKeyWord(search_type, direct, 1);
					break;
				}
				currIndex = index;
				animation.setFillAfter(true);
				animation.setDuration(300);
				cursor.startAnimation(animation);
				// Arriving at price from another tab always starts at 128 with the
				// goods_search_price1 image, whatever the direction was before.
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
	 * 点击监听类
	 */
	private class MyClickListen implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sortgoodsdetail_back:
				// When MyConstant.isFromPublish is set, back opens HomePageActivity and clears the
				// flag; otherwise the screen just closes.
				if (MyConstant.isFromPublish) {
					Intent intent = new Intent(BrandStreeDetailActivity.this,
							HomePageActivity.class);
					startActivity(intent);
					MyConstant.isFromPublish = false;
				} else {
					finish();
				}
				break;
			default:
				break;
			}
		}
	}
	

	/**
	 * 初始化动画图片
	 */
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.goods_show_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.goods_search_trangle).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor inside a quarter-width tab. With screenW 1080 and bmpW 40: 1080/4 =
		// 270, (270−40)/2 = 115, so one = 115*2+40 = 270, two = 540, three = 810, one tab width
		// per step.
		offset = (screenW / 4 - bmpW) / 2; // 计算偏移量
		one = offset * 2 + bmpW;// 单个水平动画位移
		two = one * 2;// 两个水平动画位移
		three = one * 3;// 3个水平动画位移
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// The left margin places the cursor under tab 0; the animation offsets are added on top of
		// this spot.
		lp.setMargins(offset, 0, 0, 0);
		cursor.setLayoutParams(lp);
	}

	/**
	 * 获取网络数据
	 * 
	 * @param type
	 *            类型
	 * @param d
	 *            正倒序
	 * @param currPage
	 *            当前页数
	 */
	public void getDataByKeyWord(String type, int d, int currPage) {
		// Stored before the request so callBack1 can tell page 1 (replace) from later pages
		// (append).
		setCurrPage(currPage);// 设置当前页
		// A null or empty type falls back to the sales sort.
		if (type == null || type.equals("")) {
			type = "SaleNum";
		}
		search_type = type;
		// Any non-zero direction becomes 128, so only 0 or 128 ever reaches the request.
		if (d != 0) {
			d = 128;
		}
		GetProductListByAppShopId maintype = new GetProductListByAppShopId(
				SupplyUserId, ShopNo, null, mainType, null, BrandName, null,
				currPage, 20, search_type, d);
		// Captured at send time so the wrapper can compare it with search_type at reply time; it
		// must be final to be used inside the anonymous class.
		final String requestType = search_type;
		BaseHandler baseHandlerGetProductListByType = new BaseHandler(
				getApplicationContext(), new DataCallBack<ProductListByKeyWordParseEntity>() {

					@Override
					public void processData(ProductListByKeyWordParseEntity entity) {
						// Replies for a tab that is no longer selected are dropped.
						if (requestType.equals(search_type)) {
							callBack1.processData(entity);
						}
					}
				});
		GetProductListByKeyWordParseTask taskGetProductListByType = new GetProductListByKeyWordParseTask(
				context, maintype, baseHandlerGetProductListByType);
		BaseTaskService[] btask = { taskGetProductListByType };
		getDataFromServer(btask);
	}

	/**
	 * 接口回调
	 */
	DataCallBack<ProductListByKeyWordParseEntity> callBack1 = new DataCallBack<ProductListByKeyWordParseEntity>() {

		@Override
		public void processData(ProductListByKeyWordParseEntity entity) {
			if (entity.isResult()) {
				// Converts whatever getPageCount returns through its string form; a value that
				// isn't a plain integer string makes parseInt throw.
				pageCount = Integer.parseInt(entity.getPageCount() + "");
				ArrayList<Product> list = entity.getProductList();
				Intent intent = null;
				// The action suffix 1 to 4 matches the tab order. An unmatched key would leave
				// intent null.
				if (search_type.equals("SaleNum")) {
					intent = new Intent("com.galmelio.sousuoshangpin1");
				} else if (search_type.equals("EvaPer")) {
					intent = new Intent("com.galmelio.sousuoshangpin2");
				} else if (search_type.equals("PublishDate")) {
					intent = new Intent("com.galmelio.sousuoshangpin3");
				} else if (search_type.equals("OutPrice")) {
					intent = new Intent("com.galmelio.sousuoshangpin4");
				}
				if (list != null && list.size() != 0) {
					// Page 1 replaces the shared MyConstant.list and later pages append to it; the
					// broadcast extra "search_ok" says "ok".
					if (getCurrPage() == 1) {
						MyConstant.list.clear();
						MyConstant.list.addAll(list);
					} else {
						MyConstant.list.addAll(list);
					}
					intent.putExtra("search_ok", "ok");
					sendBroadcast(intent);
				} else {
					// An empty or null page leaves MyConstant.list untouched and reports "none".
					intent.putExtra("search_ok", "none");
					sendBroadcast(intent);
				}
			} else {
				// On failure a dialog appears only when the message passes checkString.
				if (CommontUtils.checkString(entity.getMsg())) {
					CommonUtil.showInfoDialog(BrandStreeDetailActivity.this,
							entity.getMsg());
				}
			}
		}
	};

	// 放一个总页数属性,一个当前页属性
	public Integer pageCount = null;
	/**
	 * Page number of the latest request, overwritten by getDataByKeyWord on every call.
	 */
	public int currPage = 1;

	/**
	 * Stays null until the first successful reply sets it.
	 */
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
}

/*
 * Shows product search results under four sort tabs (sales, rating, newest, price), each backed by
 * one fragment in a swipe-disabled pager with a sliding cursor image. Results come either from a
 * keyword search or, when the launching intent sets from_tag to 1, from a product category. Every
 * tab click, filter change, Enter press and the first load goes through getDataByKeyWord, which
 * starts a server task. The reply is written into the shared static MyConstant.list, and a
 * broadcast whose action depends on the current sort tells the fragments to redraw.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.CustomViewPager;
import com.galmelio.webservice.GetProductListByKeyWordData;
import com.galmelio.webservice.GetProductListByTypeData;
import com.galmelio.webservice.IGetServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果界面
 */
public class Search_After_Activity extends BaseActivity {
	/**
	 * Preferences store used only to persist the search history when a new keyword is entered.
	 */
	private SharedPreferences sp;
	/**
	 * 0 means keyword search and 1 means category browsing; it comes from the intent and is reset
	 * to 0 when a keyword is entered.
	 */
	private int from_tag = 0;
	/**
	 * These three category values are read from the intent only when from_tag is 1, and are used
	 * only in category mode.
	 */
	private String maintype;
	private String producttype;
	private String producttypeName;
	private ImageView price_img;
	/**
	 * Back and the search field both close the screen. The select button opens
	 * SearchSelectActivity with the current filters, using request code 0 so onActivityResult can
	 * recognise its reply.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.goods_search_edittext:
			case R.id.goods_search_after_back:
				finish();
				break;
			case R.id.goods_show_select:
				intent = new Intent(context, SearchSelectActivity.class);
				intent.putExtra("brandName", brandName);
				intent.putExtra("priceArea", priceArea);
				intent.putExtra("strType", strType);
				Log.i("duan7", "3333333    brandName: " + brandName + "  priceArea: " + priceArea + "strType: "
						+ strType);
				startActivityForResult(intent, 0);
				break;
			}
		}
	};
	// 切换按钮的ImageView
	private ImageView cursor;
	// ViewPager
	private CustomViewPager viewPager;
	/**
	 * List order is the tab index: 0 sales, 1 rating, 2 newest, 3 price, matching rlIdList and the
	 * four broadcast actions.
	 */
	private ArrayList<Fragment> fragments;
	private TextView select_text;
	// ImageView偏移量
	private int offset = 0;
	// 当前ImageView位置
	private int currIndex = 0;
	// 图标宽度
	private int bmpW;
	// 各选项卡的起始位置
	private int one;
	/**
	 * one, two and three are the left edges of tabs 1 to 3, in multiples of a quarter of the
	 * screen width, set in InitImageView.
	 */
	private int two;
	private int three;

	/**
	 * Holds one of four server sort keys; it also selects which broadcast action callBack1 sends.
	 */
	private String search_type = "SaleNum";
	private int requestSeq = 0;// 最近一次请求的序号

	/**
	 * Price sort direction, either 0 or 0x80; only the price tab changes it.
	 */
	private int direct = 0;

	/**
	 * Filters returned by the select screen; "" means no filter, and they are sent only with
	 * keyword searches.
	 */
	private String strType = "";
	private String brandName = "";
	private String priceArea = "";
	/**
	 * Each tab gets one instance holding its index. It switches the page, animates the cursor from
	 * the currIndex slot to its own, sets the sort key and reloads page 1.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// The page switch runs even when a branch below returns early without fetching.
			viewPager.setCurrentItem(index);
			Animation animation = null;
			switch (index) {
			case 0:// 销量
				// Example: moving from tab 2 to tab 0 slides the cursor from two to 0. Clicking
				// tab 0 while it is current returns without a new request.
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, 0, 0, 0);
				} else {
					return;
				}
				search_type = "SaleNum";
				getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
				// currIndex is updated after the fetch starts, so the branches above always see
				// the previous tab.
				currIndex = index;
				break;
			case 1:// 好评
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, one, 0, 0);
				} else {
					return;
				}
				search_type = "EvaPer";
				getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
				currIndex = index;
				break;
			case 2:// 新品
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, two, 0, 0);
				} else {
					return;
				}
				search_type = "PublishDate";
				getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
				currIndex = index;
				break;
			case 3:// 价格
				// Set before the branches, so a repeat click on the price tab also keeps this sort
				// key.
				search_type = "OutPrice";
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, three, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
				} else if (currIndex == 3) {
					// 再次点击价格时切换升降序
					if (direct == 0) {
						// 0x80 pairs with image goods_search_price1 and 0 with goods_search_price,
						// so the icon shows the direction being requested.
						direct = 0x80;
						price_img.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						price_img.setImageResource(R.drawable.goods_search_price);
					}
					getDataByKeyWord(MyConstant.search_keywords, search_type, direct, 1);

					// Returns before the animation code because the cursor already sits at the
					// price slot.
					return;
				} else {
					return;
				}
				currIndex = index;
				// Arriving at the price tab from any other tab always starts with direction 0x80.
				direct = 0x80;
				price_img.setImageResource(R.drawable.goods_search_price1);
				getDataByKeyWord(MyConstant.search_keywords, search_type, direct, 1);
				break;
			default:
				return;
			}
			// Every path that reaches here has assigned an animation. Fill-after keeps the cursor
			// drawn at the end slot, because the animation does not change its layout position.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}
	}

	/**
	 * Tab view ids in index order; the loop index becomes each listener's index.
	 */
	private List<Integer> rlIdList;
	private TextView edittext;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.z_searchafter_layout);

		// Loads the preferences and, for category mode, the category extras before any request is
		// built.
		sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());

		Intent t = getIntent();
		from_tag = t.getIntExtra("from_tag", 0);
		if (from_tag == 1) {
			maintype = t.getStringExtra("maintype");
			producttype = t.getStringExtra("producttype");
			producttypeName = t.getStringExtra("producttypeName");
		}
	}

	/**
	 * initTitle must run first because getDataByKeyWord uses select_text and edittext.
	 * initFragment must run before the adapter reads the list. A limit of 4 keeps all four pages
	 * from being destroyed when off screen.
	 */
	@Override
	protected void findViewWithId() {
		initTitle();

		search_type = "SaleNum";

		viewPager = (CustomViewPager) findViewById(R.id.goods_show_viewpage);
		initFragment();
		viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(4);

		price_img = (ImageView) findViewById(R.id.goods_show_price_img);

		// 初始化ImageView
		InitImageView();

		initRelativeLayout();
	}

	// 初始化标题栏
	private void initTitle() {
		findViewById(R.id.goods_search_after_back).setOnClickListener(click);
		select_text = (TextView) findViewById(R.id.goods_show_select);
		select_text.setOnClickListener(click);

		edittext = (TextView) findViewById(R.id.goods_search_edittext);
		edittext.setOnClickListener(click);
	}

	private void initFragment() {
		fragments = new ArrayList<Fragment>();
		Fragment search_frag1 = SearchGoods_fragment1.getInstance();
		fragments.add(search_frag1);
		Fragment search_frag2 = SearchGoods_fragment2.getInstance();
		fragments.add(search_frag2);
		Fragment search_frag3 = SearchGoods_fragment3.getInstance();
		fragments.add(search_frag3);
		Fragment search_frag4 = SearchGoods_fragment4.getInstance();
		fragments.add(search_frag4);
	}

	// 切换按钮的监听点击事件
	private void initRelativeLayout() {
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.goods_show_sales);
		rlIdList.add(R.id.goods_show_goodreputation);
		rlIdList.add(R.id.goods_show_newest);
		rlIdList.add(R.id.goods_show_price);
		for (int i = 0; i < rlIdList.size(); i++) {
			findViewById(rlIdList.get(i)).setOnClickListener(new MyOnClickListener(i));
		}
	}

	// 初始化ImageView
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.goods_show_cursor);
		// Width in pixels of the cursor triangle, used to centre it under a tab.
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.goods_search_trangle).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Example: screen width 1080 and bitmap width 40 give one 270, offset (270-40)/2 = 115,
		// two 540 and three 810, using integer division.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		one = screenW / 4;
		two = one * 2;
		three = one * 3;

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which pins the cursor to the parent's top; its left margin is
		// the centring offset.
		param.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		param.setMargins(offset, 0, 0, 0);
		cursor.setLayoutParams(param);

	}

	/**
	 * Serves the fragments list by position, so the page count is the list size of four.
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

	@Override
	protected void processLogic() {
		// The first load uses the sales sort, direction 0 and page 1.
		getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
	}

	/**
	 * Stores the page first so callBack1 can tell page 1 from later pages. In keyword mode a null
	 * keyword sends nothing and "refresh" means the stored keyword; category mode ignores the
	 * keyword. Page size is 20, and any nonzero direction becomes 0x80, for example 5 becomes
	 * 0x80.
	 */
	public void getDataByKeyWord(String keyword, String type, int direct, int currpage) {
		setCurrPage(currpage);
		if (from_tag == 0) {
			if (keyword == null) {
				return;
			}
			if (keyword.equals("refresh")) {
				keyword = MyConstant.search_keywords;
			}
		}
		if (type == null) {
			type = "SaleNum";
		}

		if (direct != 0) {
			direct = 0x80;
		}

		// Keyword mode shows the filter button and passes the filters; category mode hides it,
		// drops its listener and sends only the category values.
		IGetServiceData service = null;
		if (from_tag == 0) {
			select_text.setVisibility(View.VISIBLE);
			select_text.setVisibility(View.VISIBLE);
			select_text.setOnClickListener(click);
			service = new GetProductListByKeyWordData(keyword, strType, brandName, priceArea, currpage, 20, type,
					direct);
			edittext.setText(MyConstant.search_keywords);
		} else {
			select_text.setVisibility(View.GONE);
			select_text.setOnClickListener(null);
			service = new GetProductListByTypeData("" + maintype, "" + producttype, currpage, 20, type, direct);
			edittext.setText(producttypeName);
		}
		// Only the response to the most recent request is handled.
		final int seq = ++requestSeq;
		BaseHandler baseHandlerGetProductListByKeyWord = new BaseHandler(this,
				new DataCallBack<ProductListByKeyWordParseEntity>() {
					@Override
					public void processData(ProductListByKeyWordParseEntity paramObject) {
						if (seq == requestSeq) {
							callBack1.processData(paramObject);
						}
					}
				});
		GetProductListByKeyWordParseTask taskGetProductListByKeyWord = new GetProductListByKeyWordParseTask(this,
				service, baseHandlerGetProductListByKeyWord);
		// The task runs through the base activity's getDataFromServer, and the reply is delivered
		// through baseHandlerGetProductListByKeyWord.
		BaseTaskService[] btask = { taskGetProductListByKeyWord };
		getDataFromServer(btask);
	}

	/**
	 * On success it records the page count and picks a broadcast action from search_type. A
	 * non-empty product list is merged into MyConstant.list and "ok" is sent; otherwise the list
	 * is left as is and "none" is sent. On failure a dialog shows the server message, if there is
	 * one.
	 */
	DataCallBack<ProductListByKeyWordParseEntity> callBack1 = new DataCallBack<ProductListByKeyWordParseEntity>() {

		@Override
		public void processData(ProductListByKeyWordParseEntity paramObject) {
			if (paramObject.isResult()) {
				pageCount = Integer.parseInt(paramObject.getPageCount() + "");
				ArrayList<Product> templist = paramObject.getProductList();
				Intent intent = null;
				// Only the latest request's reply gets here, so search_type is the sort it asked
				// for.
				if (search_type.equals("SaleNum")) {
					intent = new Intent("com.galmelio.sousuoshangpin1");
				} else if (search_type.equals("EvaPer")) {
					intent = new Intent("com.galmelio.sousuoshangpin2");
				} else if (search_type.equals("PublishDate")) {
					intent = new Intent("com.galmelio.sousuoshangpin3");
				} else if (search_type.equals("OutPrice")) {
					intent = new Intent("com.galmelio.sousuoshangpin4");
				}
				if (CommontUtils.checkList(templist)) {

					// Page 1 replaces the shared list and later pages append to it, for example 20
					// items and then 40 after page 2.
					if (getCurrPage() == 1) {
						MyConstant.list.clear();
					}

					MyConstant.list.addAll(templist);
					intent.putExtra("search_ok", "ok");
					Search_After_Activity.this.sendBroadcast(intent);
				} else {

					intent.putExtra("search_ok", "none");
					Search_After_Activity.this.sendBroadcast(intent);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(Search_After_Activity.this, paramObject.getMsg());
			}
		}
	};
	/**
	 * Stays null until the first successful reply.
	 */
	private Integer pageCount = null;
	/**
	 * 当前page
	 */
	public int currPage = 1;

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Filters are applied only for request 0 with result code 0 and non-null data. A missing
		// extra clears that filter to "". The list then reloads from page 1, keeping the direction only on the price tab.
		if (requestCode == 0 && resultCode == 0 && data != null) {
			if (data.getStringExtra("brandName") != null) {
				brandName = data.getStringExtra("brandName");
			} else {
				brandName = "";
			}
			if (data.getStringExtra("priceArea") != null) {
				priceArea = data.getStringExtra("priceArea");
			} else {
				priceArea = "";
			}
			if (data.getStringExtra("strType") != null) {
				strType = data.getStringExtra("strType");
			} else {
				strType = "";
			}
			getDataByKeyWord(MyConstant.search_keywords, search_type, "OutPrice".equals(search_type) ? direct : 0, 1);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key code 66 is Enter. Any action except ACTION_UP triggers the search, so one press
		// normally fires once, on the key-down.
		if (event.getKeyCode() == 66) {
			if (event.getAction() != KeyEvent.ACTION_UP) {
				String text = edittext.getText().toString().trim();

				if (edittext.getText() != null && !text.equals("")) {
					CommontUtils.hideSoftInput(Search_After_Activity.this, Search_After_Activity.this.edittext);
					MyConstant.search_keywords = text;
					// Entering a keyword switches category browsing back to keyword mode, which
					// brings back the filter button.
					from_tag = 0;
					getDataByKeyWord(text, search_type, 0, 1);

					// A keyword is added to the history only if it is not already there, and the
					// whole list is then saved to the preferences.
					if (!MyConstant.search_history.contains(text)) {
						MyConstant.search_history.add(text);
						CommontUtils.setArrayList2SP(sp, MyConstant.search_history);
					}
				} else {
					Toast.makeText(this, "请输入关键字！", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// The event is always passed on, whether or not a search started.
		return super.dispatchKeyEvent(event);

	}
}

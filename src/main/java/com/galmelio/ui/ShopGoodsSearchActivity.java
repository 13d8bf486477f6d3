/*
 * Searches the products of one shop, whose id arrives in the "H_APP_SHOP_ID" extra, by keyword, by
 * one of four sort tabs and by an optional category picked in ShopGoodsCategoryActivity. Every
 * search goes through getDataByKeyWord, which requests one page of 20 items with the current
 * keyword, category fields, search_type and direction. A successful reply reaches callBack1, which
 * hands the items to SetList2Search and sends broadcast_intent with "search_ok" set to "ok" or
 * "none". The tab listener, the search overlay, onResume and onActivityResult all share currIndex,
 * search_type, direct and currPage, and each of them can start a new request.
 */
package com.galmelio.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.ShopProductInfoEntity;
import com.galmelio.fragment.ShopSearchGoodsFragment;
import com.galmelio.parseentity.GetProductListByAppShopIdV2ParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetProductListByAppShopId2Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetProductListByAppShopId2Service;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索商品界面 包含编辑输入框 title
 * 
 */
public class ShopGoodsSearchActivity extends BaseActivity {
	/**
	 * Shows the keyboard when the search overlay opens and hides it on search, back or a
	 * background tap.
	 */
	private InputMethodManager imm;
	/** 编辑框弹出界面 */
	private LinearLayout ll_shopgoods_search;
	/** 背景布局 */
	private LinearLayout ll_background;
	/** 编辑框 */
	private EditText shopgoods_search_edittext;
	/** 清除编辑框 */
	private ImageView clear_edit;
	/** 返回按钮 */
	private ImageView shopgoods_search_back;
	/** 搜索按钮 */
	private TextView shopgoods_search;

	private ImageView cursor;// 动画图片
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	/**
	 * Positions of the tab cursor in pixels; InitAnimation sets one to a quarter of the screen
	 * width, and two and three to its multiples.
	 */
	private int one, two, three;// 单个动画偏移量
	/**
	 * A view's position in this list becomes its tab index, so the order must stay aligned with
	 * the currIndex cases in MyOnClickListener and onResume.
	 */
	private List<Integer> rlIdList;

	private String appShopId;
	/**
	 * Extra key under which appShopId is passed to the category screen.
	 */
	public static String h_appShopId_search = "h_appShopId_search";
	private LinearLayout shopgoods_category;

	/**
	 * Category filters taken from the category screen's result and sent with every request; they
	 * stay null until a category is chosen.
	 */
	private String mMainType;
	private String mProductType;
	private String mUserProductType;

	/**
	 * Only a result carrying this request code and ShopGoodsCategoryActivity.mResultCode updates
	 * the category filters.
	 */
	public int mRequestCode = 8887;

	/**
	 * One intent is reused for every broadcast, so each putExtra of "search_ok" overwrites the
	 * value sent before.
	 */
	private Intent broadcast_intent = new Intent("com.weblife2688.sousuoshangpin5");

	/** 搜索图标点击后消失，加号，标题栏跟着消失 */
	private RelativeLayout rl_search;
	private TextView tv_hint;
	/** 价格升序降序的时候切换的图片 */
	private ImageView price_img;
	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.black, "#ff000000");
		setContentView(R.layout.h_activity_shop_goods_search);
		appShopId = getIntent().getStringExtra("H_APP_SHOP_ID");
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void findViewWithId() {
		price_img = (ImageView)findViewById(R.id.search_after_price_img);
		init_title();// 顶部导航
		InitAnimation();// 动画设置
		initRelativeLayout();
		initSearchLayout();// 编辑框弹出
		showFragment(ShopSearchGoodsFragment.getInstance());
	}

	@Override
	protected void processLogic() {
		// First load: page 1 with whatever sort and direction are current.
		getDataByKeyWord(search_type, getDirect(), 1);
	}

	/**
	 * 编辑框布局
	 */
	private void initSearchLayout() {
		ll_shopgoods_search = (LinearLayout) findViewById(R.id.ll_shopgoods_search);
		ll_background = (LinearLayout) findViewById(R.id.ll_background);
		shopgoods_search_edittext = (EditText) findViewById(R.id.shopgoods_search_edittext);
		clear_edit = (ImageView) findViewById(R.id.shopgoods_search_delete_edit);
		shopgoods_search_back = (ImageView) findViewById(R.id.shopgoods_search_back);
		shopgoods_search = (TextView) findViewById(R.id.shopgoods_search);
		ll_background.setOnClickListener(click1);
		clear_edit.setOnClickListener(click1);
		shopgoods_search_back.setOnClickListener(click1);
		shopgoods_search.setOnClickListener(click1);
		// processLogic and the listeners read this field, so it has to be bound before any search
		// runs.
		shopgoods_search_edittext
				.setOnEditorActionListener(new MyOnEditorActionListener());
	}

	/**
	 * 键盘中的搜索键
	 */
	class MyOnEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			// Only the keyboard's search action is consumed; any other action returns false and
			// keeps its default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				imm.hideSoftInputFromWindow(
						shopgoods_search_edittext.getWindowToken(), 0);
				getDataByKeyWord(search_type, getDirect(), 1);
				handled = true;
			}
			return handled;
		}

	}

	View.OnClickListener click1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shopgoods_search_after_back:
				finish();
				break;
			case R.id.rl_search:
				// Opens the search overlay with an empty field and forces the keyboard up.
				ll_shopgoods_search.setVisibility(View.VISIBLE);
				shopgoods_search_edittext.requestFocus();
				shopgoods_search_edittext.setText("");
				imm.showSoftInput(shopgoods_search_edittext,
						InputMethodManager.SHOW_FORCED);
				break;
			case R.id.shopgoods_category:
				Intent intent = new Intent(ShopGoodsSearchActivity.this,
						ShopGoodsCategoryActivity.class);
				intent.putExtra(h_appShopId_search, appShopId);
				startActivityForResult(intent, mRequestCode);
				break;
			case R.id.shopgoods_search_back:
				// 隐藏键盘
				imm.hideSoftInputFromWindow(
						shopgoods_search_edittext.getWindowToken(), 0);
				ll_shopgoods_search.setVisibility(View.GONE);
				break;
			case R.id.shopgoods_search_delete_edit:
				shopgoods_search_edittext.setText("");
				break;
			case R.id.shopgoods_search:
				getDataByKeyWord(search_type, getDirect(), 1);
				break;
			// Tapping the background behaves like the overlay's back arrow: the keyboard is hidden
			// and the overlay closes.
			case R.id.ll_background:
				imm.hideSoftInputFromWindow(
						shopgoods_search_edittext.getWindowToken(), 0); // 隐藏键盘
				ll_shopgoods_search.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 加载fragment
	 */
	protected void showFragment(Fragment fragment) {

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction trans = manager.beginTransaction();
		// The fragment is added rather than replaced, so each call puts another fragment into the
		// container.
		trans.add(R.id.shop_fragment_content, fragment);
		trans.commitAllowingStateLoss();
	}

	/**
	 * 头部标题
	 */
	private void init_title() {
		findViewById(R.id.shopgoods_search_after_back).setOnClickListener(
				click1);
		shopgoods_category = (LinearLayout) findViewById(R.id.shopgoods_category);
		tv_hint = (TextView) findViewById(R.id.tv_hint);
		shopgoods_category.setOnClickListener(click1);
		rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		rl_search.setOnClickListener(click1);
	}

	/**
	 * 排序动画设置
	 */
	private void InitAnimation() {
		cursor = (ImageView) findViewById(R.id.shop_search_trangle);
		Bitmap BytMap = BitmapFactory.decodeResource(getResources(),
				R.drawable.goods_search_trangle);
		int bmpW = BytMap.getWidth();// 动画图片宽度
		int screenW = CommontUtils.getScreenWidth(this);// 获取手机屏幕宽度
		// Centres the triangle inside the first quarter; e.g. with screenW 1080 and bmpW 40, one =
		// 270, offset = (270 - 40) / 2 = 115, two = 540, three = 810.
		offset = ((screenW / 4) - bmpW) / 2;// 计算偏移量
		one = screenW / 4;
		two = one * 2;
		three = one * 3;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// The left margin puts the cursor under the first tab; the translations in
		// MyOnClickListener are measured from this spot.
		params.setMargins(offset, 0, 0, 0);
		cursor.setLayoutParams(params);
	}

	private void initRelativeLayout() {
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.shop_search_xiaoliang);// 销量
		rlIdList.add(R.id.shop_search_haoping);// 好评率
		rlIdList.add(R.id.shop_search_shijian);// 时间
		rlIdList.add(R.id.shop_search_jiage);// 价格

		for (int i = 0; i < rlIdList.size(); i++) {
			// Each listener keeps the tab index it was created with.
			findViewById(rlIdList.get(i)).setOnClickListener(
					new MyOnClickListener(i));
		}

	}

	/**
	 * 排序点击响应事件
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {

			// For tabs 0 to 2, the inner else breaks out of the switch when the tapped tab is
			// already current, so no request and no animation happen.
			Animation animation = null;
			switch (index) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);// 平移动画
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, 0, 0, 0);
				} else {
					break;
				}
				setSearch_type("SaleNum");
				// When CommontUtils.checkList accepts the list held for this sort, only the
				// broadcast is sent; otherwise page 1 is requested.
				if (CommontUtils.checkList(MyConstant.list1)) {
					broadcast_intent.putExtra("search_ok",
							"ok");
					sendBroadcast(broadcast_intent);
				} else{
					getDataByKeyWord(search_type, getDirect(), 1);
				}
				// currIndex changes only after the start position of the animation has been chosen
				// from its old value.
				currIndex = index;// 记录当前编号
				// Without fill-after, the cursor would jump back to the first tab when the
				// animation ends.
				animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
				animation.setDuration(300);// 动画持续时间为0.3秒
				cursor.startAnimation(animation);// 是用ImageView来显示动画的
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, one, 0, 0);// 平移动画
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, one, 0, 0);
				} else {
					break;
				}
				setSearch_type("EvaPer");
				if (CommontUtils.checkList(MyConstant.list2)) {
					broadcast_intent.putExtra("search_ok",
							"ok");
					sendBroadcast(broadcast_intent);
				} else{
					getDataByKeyWord(search_type, getDirect(), 1);
				}
				currIndex = index;
				animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
				animation.setDuration(300);// 动画持续时间为0.3秒
				cursor.startAnimation(animation);// 是用ImageView来显示动画的
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, two, 0, 0);// 平移动画
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, two, 0, 0);
				} else {
					break;
				}
				setSearch_type("PublishDate");
				if (CommontUtils.checkList(MyConstant.list3) ) {
					broadcast_intent.putExtra("search_ok",
							"ok");
					sendBroadcast(broadcast_intent);
				} else {
					getDataByKeyWord(search_type, getDirect(), 1);
				}
				currIndex = index;
				animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
				animation.setDuration(300);// 动画持续时间为0.3秒
				cursor.startAnimation(animation);// 是用ImageView来显示动画的
				break;
			case 3:
				// search_type becomes "OutPrice" even on a repeat tap, before the branch that
				// toggles the direction.
				setSearch_type("OutPrice");
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, three, 0, 0);// 平移动画
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
				} else if (currIndex == 3) {
						// 再次点击价格时切换升序降序
						if (direct == 0) {
							direct = 128;
							price_img.setImageResource(R.drawable.goods_search_price1);
							// This branch tests list5 with size() instead of checkList, unlike the
							// other branches.
							if (MyConstant.list5.size() !=0) {
								broadcast_intent.putExtra("search_ok","ok");
								sendBroadcast(broadcast_intent);
							}else{
								getDataByKeyWord(search_type, direct, 1);
							}
						} else if (direct != 0) {
							direct = 0;
							price_img
							.setImageResource(R.drawable.goods_search_price);
							if (CommontUtils.checkList(MyConstant.list4)) {
								broadcast_intent.putExtra("search_ok",
										"ok");
								sendBroadcast(broadcast_intent);
							} else {
								getDataByKeyWord(search_type, direct, 1);
							}
						}
						break;
				}
				currIndex = index;
				animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
				animation.setDuration(300);// 动画持续时间为0.3秒
				cursor.startAnimation(animation);// 是用ImageView来显示动画的
				// Arriving at the price tab from any other tab always starts with direct 128 and
				// the goods_search_price1 icon.
				direct = 128;
				price_img
						.setImageResource(R.drawable.goods_search_price1);
				if (CommontUtils.checkList(MyConstant.list5)) {
					broadcast_intent.putExtra("search_ok",
							"ok");
					sendBroadcast(broadcast_intent);
				} else {
					getDataByKeyWord(search_type, direct, 1);
				}
				break;
			}
		}
	}

	/**
	 * Stays null until the first successful reply sets it from entity.getPageCount().
	 */
	private Integer pageCount = null;
	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Set at the start of each request, so callBack1 sees the page of the most recent request, not
	 * necessarily the page of the reply it is handling.
	 */
	public int currPage = 1;

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}
	
	 /**
	  * 根据搜索分类，搜索规则，当前页码，查询数据
	  * @param type  搜索分类
	  * @param direct   搜索规则
	  * @param currPage  当前请求的页码
	  */
	public void getDataByKeyWord(String type, int direct , int currPage) {
		// The keyword is trimmed, and an empty keyword is still sent.
		String keyWord = shopgoods_search_edittext.getText().toString().trim();
		setCurrPage(currPage);
		// A null sort falls back to "SaleNum", and any nonzero direction becomes 128; e.g. direct
		// 1 is sent as 128.
		if(type == null){
			type = "SaleNum";
		}
		if(direct != 0){
			direct = 128;
		}
		// The page size is fixed at 20.
		GetProductListByAppShopId2Service dataProductListByKeyWord = new GetProductListByAppShopId2Service(appShopId, keyWord, mMainType, mProductType, mUserProductType, currPage, 20, type, direct);
		// A reply is dropped when the user has moved to another sort or price order meanwhile.
		final String t = type;
		// The direction is compared only as zero or nonzero: a reply is forwarded when its sort
		// equals search_type at reply time and both directions are on the same side of zero.
		final int d = direct;
		BaseHandler handler = new BaseHandler(this, new DataCallBack<GetProductListByAppShopIdV2ParseEntity>() {
			@Override
			public void processData(GetProductListByAppShopIdV2ParseEntity entity) {
				if (t.equals(search_type) && (d != 0) == (getDirect() != 0)) {
					callBack1.processData(entity);
				}
			}
		});
		GetProductListByAppShopId2Task task = new GetProductListByAppShopId2Task(this, dataProductListByKeyWord, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<GetProductListByAppShopIdV2ParseEntity> callBack1 = new DataCallBack<GetProductListByAppShopIdV2ParseEntity>() {
		@Override
		public void processData(GetProductListByAppShopIdV2ParseEntity entity) {
			// On failure, a dialog is shown only when CommontUtils.checkString accepts the
			// message, and the list is left untouched.
			if (!entity.isResult()) {
				if(CommontUtils.checkString(entity.getMsg())){
				CommonUtil.showInfoDialog(context, entity.getMsg());
				}
				return;
			}
			// A success closes the overlay and shows the keyword in the title, or the default hint
			// when the keyword is empty.
			ll_shopgoods_search.setVisibility(View.GONE);
			String keyWord = shopgoods_search_edittext.getText().toString().trim();
			if("".equals(keyWord))
			tv_hint.setText("搜索店铺内商品");
			else
			tv_hint.setText(keyWord);
			setPageCount(Integer.parseInt(entity.getPageCount() + ""));
			ArrayList<ShopProductInfoEntity> list = (ArrayList<ShopProductInfoEntity>) entity
					.getProductList();
			if (CommontUtils.checkList(list)) {
				// Page 1 clears the list with mode 1 before appending with mode 2; later pages
				// only append.
				if(getCurrPage() == 1){
					SetList2Search(1, direct, null); // 清空
				}
				SetList2Search(2, direct, list);
				broadcast_intent.putExtra("search_ok", "ok");
				sendBroadcast(broadcast_intent);
			} else {
				// A reply without items reports "none" and keeps the current list.
				broadcast_intent.putExtra("search_ok",
						"none");
				sendBroadcast(broadcast_intent);
			}
		}

	};
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds search_type from the selected tab; a currIndex outside 0 to 3 leaves it as it
		// was.
		switch (currIndex) {
		case 0:
			search_type = "SaleNum";
			break;
		case 1:
			search_type = "EvaPer";
			break;
		case 2:
			search_type = "PublishDate";
			break;
		case 3:
			search_type = "OutPrice";
			break;
		default:
			break;
		}
		SetList2Search(0, direct, null);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == mRequestCode && resultCode == ShopGoodsCategoryActivity.mResultCode){
			mMainType = data.getStringExtra(ShopGoodsCategoryActivity.mMainType);
			mProductType = data.getStringExtra(ShopGoodsCategoryActivity.mProductType);
			mUserProductType = data.getStringExtra(ShopGoodsCategoryActivity.mUserProductType);
			// 清空编辑框
			shopgoods_search_edittext.setText("");
			getDataByKeyWord(search_type, direct, 1);
		}
	}

}

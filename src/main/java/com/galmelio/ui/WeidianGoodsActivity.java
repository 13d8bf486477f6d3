/*
 * Shows one shop's home page: a list whose header holds the shop's details and a grid of its
 * products, a title bar that fades from clear to solid as the list scrolls, and a bottom bar with
 * a follow toggle and a category popup. The shop id comes from the "AppshopId" extra, and every
 * request is built from it. processLogic and a header pull both send three requests: shop info,
 * one page of products and the category list. Their DataCallBack handlers fill the views created
 * in findViewWithId and init_headview, and set shared fields (ry_id, ry_name, ry_url, isfouced,
 * pageCount, poplist, getTypeList). Clicks and the back key then act on those fields.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.SearchGoods_GridViewAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AppShopModel;
import com.galmelio.entity.Product;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.entity.WeShopGoodType;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppShopInfoParseEntity;
import com.galmelio.parseentity.GetNewProductListParseEntity;
import com.galmelio.parseentity.WeShopGoodTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopInfoParseTask;
import com.galmelio.task.GetAppShopProductTypeTask;
import com.galmelio.task.GetNewProductListParseTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyGridView;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.view.PullToRefreshView.OnFooterRefreshListener;
import com.galmelio.view.PullToRefreshView.OnHeaderRefreshListener;
import com.galmelio.webservice.GetAppShopInfoService;
import com.galmelio.webservice.GetAppShopProductTypeData;
import com.galmelio.webservice.GetProductListByAppShopId1;
import com.galmelio.webservice.OperateFocusService;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 微店主页
 */
public class WeidianGoodsActivity extends BaseActivity {
	/**
	 * Key of the extra that carries the shop id to ShopGoodsSearchActivity when the search box is
	 * tapped.
	 */
	public static final String H_APP_SHOP_ID = "H_APP_SHOP_ID";
	ImageView title_back, title_right_iv;
	RelativeLayout rl_search_shop;
	RelativeLayout title_content_layout;
	private PullToRefreshView refresh;
	private ListView listview;// listview刷新
	/**
	 * Read from the "AppshopId" intent extra. setFocus also parses it as an int.
	 */
	private String AppshopId;
	private MyGridView gridview;
	private SearchGoods_GridViewAdapter grid_adapter;
	/**
	 * The grid adapter is given this same list instance, so callback2 only appends to it and calls
	 * notifyDataSetChanged to redraw the grid.
	 */
	private ArrayList<Product> product_list;// 热商品数据集
	private TextView gonggao, mendian_name, fuwu_time, youhui, phone_text,
			juli_text;
	private RelativeLayout fuwu_time_layout, gonggao_layout, shuoming_layout;
	private View layout_gray1, top_line2;
	private LinearLayout youhui_layout, phone_layout;
	TextView guanzhu_text;
	ImageView guanzhu_img;
	private SimpleDraweeView touxiang_img, imgBg;// 店铺头像 ,头像背景
	private RelativeLayout lnhead;
	View bottom_line;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.black, "#ff000000");
		setContentView(R.layout.z_weidiangoods_layout);
		// finish() only schedules the close, so this method still returns and the later setup
		// steps run.
		AppshopId = getIntent().getStringExtra("AppshopId");
		if (!CommontUtils.checkString(AppshopId)) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initBottom();
		refresh = (PullToRefreshView) findViewById(R.id.weidiangoods_refresh);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		// A header pull starts again from page 1 and sends the same three requests as
		// processLogic.
		refresh.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				currPage = 1;
				getAppshopInfo();
				getData();
				getType();
				// Called right after the requests are sent, not from their callbacks.
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {

				// A new page is fetched only while it stays within pageCount, which callback2 sets
				// from the server. For example, with currPage 3 and pageCount 3, 4 > 3, so only
				// the last-data toast shows. Before the first response pageCount is 0, so a footer
				// pull always lands in the else branch.
				if ((currPage + 1) <= pageCount) {
					currPage = currPage + 1;
					getData();
					Toast.makeText(WeidianGoodsActivity.this, "刷新成功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							WeidianGoodsActivity.this,
							"已经是最后一条数据了！",
							Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();

			}
		});
		listview = (ListView) findViewById(R.id.weidiangoods_listview);
		// The header is inflated without a parent and added as a list header, so the shop info and
		// product grid scroll together with the list.
		View headView = LayoutInflater.from(WeidianGoodsActivity.this).inflate(
				R.layout.z_weidiangoods_head_layout, null);
		init_headview(headView);
		listview.addHeaderView(headView);
		listview.setAdapter(new GoodsDetail_listadapter(this));
		listview.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

				// listview 字段在弹出分类后会指向弹窗列表，这里使用正在滚动的列表
				if (arg0.getChildAt(0) != null && arg1 == 0) {
					int y = arg0.getChildAt(0).getTop();
					// The fade covers the first 570 - 60 = 510 px of scroll, and half of that
					// offset gives a value from 0 to 255. For example, top -200 gives
					// setSearchBg(100). Past 510 px the bar goes fully opaque, shows its bottom
					// line and switches to dark icons.
					if (-y <= (570 - 60)) {
						bottom_line.setVisibility(View.GONE);
						setSearchBg(-y / 2);
						title_back
								.setImageResource(R.drawable.title_back_white);
						title_right_iv.setImageResource(R.drawable.icon_message);
					} else {
						bottom_line.setVisibility(View.VISIBLE);
						setSearchBg(255);
						title_back.setImageResource(R.drawable.activity_title_back);
						title_right_iv.setImageResource(R.drawable.mymessage2);
					}

				}
			}

		});

	}

	/**
	 * Starts the title bar in its see-through style (white back icon, hidden bottom line), which
	 * matches what onScroll sets at scroll position 0. All three title controls share click1.
	 */
	private void initTitle() {
		bottom_line = findViewById(R.id.bottom_line);
		bottom_line.setVisibility(View.GONE);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setImageResource(R.drawable.title_back_white);
		title_back.setOnClickListener(click1);
		rl_search_shop = (RelativeLayout) findViewById(R.id.rl_search_shop);
		title_content_layout = (RelativeLayout) findViewById(R.id.title_content_layout);
		rl_search_shop.setVisibility(View.VISIBLE);
		rl_search_shop.setOnClickListener(click1);
		title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setVisibility(View.VISIBLE);
		title_right_iv.setImageResource(R.drawable.icon_message);
		title_right_iv.setOnClickListener(click1);

	}

	/**
	 * The follow and category areas of the bottom bar both go to click1. guanzhu_text and
	 * guanzhu_img are updated later by callback3 and operateFocusCallBack.
	 */
	private void initBottom() {
		guanzhu_text = (TextView) findViewById(R.id.weidiangoods_bottom_guanzhu_text);
		findViewById(R.id.weidiangoods_bottom_guanzhu_layout).setOnClickListener(click1);
		findViewById(R.id.weidiangoods_bottom_fenlei_layout).setOnClickListener(click1);
		guanzhu_img = (ImageView) findViewById(R.id.weidiangoods_bottom_guanzhu_img);
	}

	/**
	 * 店铺简介加商品部分
	 */
	private void init_headview(View v) {
		gridview = (MyGridView) v
				.findViewById(R.id.weidiangoods_rexiaoshangpin_gridView);
		product_list = new ArrayList<Product>();
		grid_adapter = new SearchGoods_GridViewAdapter(this, product_list);
		gridview.setAdapter(grid_adapter);
		gridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The grid's adapter returns the Product at the tapped position. Its id is passed
				// as "productId" to the detail screen.
				Product productObject = (Product) arg0.getItemAtPosition(arg2);
				Intent intent = new Intent(WeidianGoodsActivity.this,
						GoodsDetailActivity.class);
				intent.putExtra("productId",
						productObject.getProductId());
				startActivity(intent);
			}
		});
		gonggao = (TextView) v.findViewById(R.id.weidiangoods_gonggao);
		mendian_name = (TextView) v.findViewById(R.id.weidiangoods_name);
		fuwu_time = (TextView) v.findViewById(R.id.weidiangoods_fuwushijian);
		fuwu_time_layout = (RelativeLayout) v
				.findViewById(R.id.weidiangoods_fuwushijian_layout);
		youhui = (TextView) v.findViewById(R.id.weidiangoods_youhui);
		touxiang_img = (SimpleDraweeView) v
				.findViewById(R.id.weidiangoods_touxiang);
		imgBg = (SimpleDraweeView) v.findViewById(R.id.weidiangoods_bg);
		lnhead = (RelativeLayout) v
				.findViewById(R.id.weidiangoods_personal_layout);
		LayoutParams params = lnhead.getLayoutParams();
		// The header block is a 16:9 area of the screen width plus 53 dp, and the background image
		// gets only the 16:9 part. For example, a 1080 px wide screen gives a 607 px image with 53
		// dp left below it.
		params.height = (CommontUtils.getScreenWidth(this) * 9 / 16)
				+ CommontUtils.dip2px(context, 53);
		lnhead.setLayoutParams(params);
		LayoutParams para = imgBg.getLayoutParams();
		para.height = CommontUtils.getScreenWidth(this) * 9 / 16;
		imgBg.setLayoutParams(para);
		gonggao_layout = (RelativeLayout) v
				.findViewById(R.id.weidiangoods_jindianyouli_layout);
		layout_gray1 = v.findViewById(R.id.weidiangoods_layout_gray1);
		youhui_layout = (LinearLayout) v
				.findViewById(R.id.weidiangoods_youhuizhengce);
		phone_text = (TextView) v.findViewById(R.id.weidiangoods_phone);
		juli_text = (TextView) v.findViewById(R.id.weidiangoods_juli);
		// Hidden until callback3 supplies a distance.
		juli_text.setVisibility(View.GONE);
		phone_layout = (LinearLayout) v
				.findViewById(R.id.weidiangoods_phone_layout);
		shuoming_layout = (RelativeLayout) v
				.findViewById(R.id.weidiangoods_shuoming_layout);
		top_line2 = v.findViewById(R.id.top_line2);
	}

	@Override
	protected void processLogic() {
		getAppshopInfo();
		getData();
		getType();

	}

	/**
	 * 筛选弹窗
	 * */
	private PopupWindow popupwindow;

	/**
	 * Builds a new popup on each call and points the listview field at the popup's list. The
	 * category click then attaches its item listener through that field.
	 */
	private void initmPopupWindowView() {

		// 获取自定义布局文件的视图
		View customView = getLayoutInflater().inflate(
				R.layout.item_find_aroundshop_popview, null, false);
		// 创建PopupWindow实例,宽度和高度
		popupwindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		popupwindow.setOutsideTouchable(true);
		// 必须要让popWindow设置一个背景，不然点击外部的地方popWindow不会消失。
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		customView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch on the popup's root view dismisses the popup and clears the field.
				// Returning false leaves the event unconsumed.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		// 自定义布局中listview的初始化
		listview = (ListView) customView.findViewById(R.id.find_lv_popview);
		// With more than 9 categories, the list height is capped at the screen width. Otherwise
		// the layout's own height is kept.
		if (poplist.size() > 9) {
			LayoutParams params = listview.getLayoutParams();
			params.height = CommontUtils.getScreenWidth(this);
			listview.setLayoutParams(params);
		}

		listview.setAdapter(adapPop);

	}

	private popAdapter adapPop = new popAdapter();
	/**
	 * Category names, filled by typeCallback in the order the server returns them. popAdapter
	 * reads this list directly.
	 */
	private List<String> poplist = new ArrayList<String>();

	private class popAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return poplist.size();
		}

		@Override
		public Object getItem(int position) {
			return poplist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder reuse: a row is inflated only when no recycled view is given, and
			// its TextView is cached in the tag.
			viewHolder holder;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = getLayoutInflater().inflate(
						R.layout.item_find_aroundshop_pop, null);
				holder.pop = (TextView) convertView
						.findViewById(R.id.find_pop_distance);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			holder.pop.setText(poplist.get(position));
			return convertView;
		}

	}

	private class viewHolder {
		private TextView pop;
	}

	OnClickListener click1 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 标题栏系列
			case R.id.title_right_iv:// 客服消息
				// Works only after callback3 has set ry_id. The shop's id, name and logo are
				// stored in shared preferences via setUserList2Sp before the private RongIM chat
				// opens.
				if (CommontUtils.checkString(ry_id)) {
					SharedPreferences sp = CommonUtil
							.LocalSharedPreferences(BaseApplication
									.getInstance());
					RL_UserInfo entity = new RL_UserInfo();
					entity.setId(ry_id);
					entity.setName(ry_name);
					entity.setImgURL(ry_url);
					CommontUtils.setUserList2Sp(sp, entity);
					RongIM.getInstance().startPrivateChat(context, ry_id,
							ry_name);
				}

				break;
			case R.id.title_back:
				// When MyConstant.isFromPublish is set, the home page opens and the flag is
				// cleared instead of finishing. onKeyDown does the same for the back key.
				if (MyConstant.isFromPublish) {
					Intent intent = new Intent(WeidianGoodsActivity.this,
							HomePageActivity.class);
					startActivity(intent);
					MyConstant.isFromPublish = false;
				} else
					finish();
				break;
			case R.id.rl_search_shop:
				Intent intent = new Intent(WeidianGoodsActivity.this,
						ShopGoodsSearchActivity.class);
				intent.putExtra(H_APP_SHOP_ID, AppshopId);
				startActivity(intent);
				break;
			// 操作区
			case R.id.weidiangoods_bottom_guanzhu_layout:// 关注
				// Sends 0 to unfollow when the shop is followed and 1 to follow otherwise.
				// isfouced changes only after the server confirms, in operateFocusCallBack.
				if (isfouced) {
					setFocus(0);
				} else {
					setFocus(1);
				}
				break;
			case R.id.weidiangoods_bottom_fenlei_layout:// 分类
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();// 关闭
				} else {
					// The popup is built only when typeCallback has put at least one category name
					// in poplist.
					if (CommontUtils.checkList(poplist)) {
						initmPopupWindowView();
						popupwindow.showAtLocation(v, Gravity.TOP, 0, 0);
						listview.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// The tapped position arg2 is looked up in getTypeList's type
								// list, which typeCallback copies name by name into poplist. The
								// chosen entry's type fields and name go to
								// GetGoodsByTypeActivity, and the popup is then closed.
								Intent i = new Intent(context,
										GetGoodsByTypeActivity.class);
								i.putExtra("AppShopId",
										getTypeList.getAppShopId());
								i.putExtra(
										"MainType",
										getTypeList.getProductTypeList()
												.get(arg2).getMainType());
								i.putExtra(
										"ProductType",
										getTypeList.getProductTypeList()
												.get(arg2).getProductType());
								i.putExtra(
										"UserProductType",
										getTypeList.getProductTypeList()
												.get(arg2).getUserProductType());
								i.putExtra(
										"ProductTypeName",
										getTypeList.getProductTypeList()
												.get(arg2).getProductTypeName());
								startActivity(i);
								popupwindow.dismiss();
							}

						});
					} else {
						Toast.makeText(WeidianGoodsActivity.this, "暂无分类！",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				break;
			}
		}

	};
	/**
	 * 数据加载
	 * */
	private int currPage = 1, pageCount = 0;

	/**
	 * Requests page currPage with 20 items, sorted by "PublishDate", with the five filter strings
	 * left empty. The result goes to callback2.
	 */
	public void getData() {
		GetProductListByAppShopId1 getlist = new GetProductListByAppShopId1(
				AppshopId, "", "", "", "", "", currPage, 20, "PublishDate", 0);
		BaseHandler baseHandler = new BaseHandler(this, callback2);
		GetNewProductListParseTask task = new GetNewProductListParseTask(this,
				getlist, baseHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<GetNewProductListParseEntity> callback2 = new DataCallBack<GetNewProductListParseEntity>() {

		@Override
		public void processData(GetNewProductListParseEntity paramObject) {
			// On success, pageCount is updated and a non-empty page is appended to the grid's
			// list. On failure, a dialog shows only when the server message passes checkString.
			if (paramObject.isResult() == true) {
				pageCount = paramObject.getPageCount();
				List<Product> list = paramObject.getProductList();
				if (CommontUtils.checkList(list)) {
					product_list.addAll(list);
					grid_adapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(WeidianGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	private String ry_id, ry_name, ry_url;
	private boolean isfouced = false;

	/**
	 * Loads the shop's profile. callback3 fills the header and sets the chat and follow state from
	 * it.
	 */
	public void getAppshopInfo() {
		GetAppShopInfoService getinfo = new GetAppShopInfoService(AppshopId);
		BaseHandler handler = new BaseHandler(this, callback3);
		GetAppShopInfoParseTask task = new GetAppShopInfoParseTask(this,
				getinfo, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<GetAppShopInfoParseEntity> callback3 = new DataCallBack<GetAppShopInfoParseEntity>() {

		@Override
		public void processData(GetAppShopInfoParseEntity paramObject) {
			if (paramObject.isResult() == true) {
				AppShopModel entity = paramObject.getAppShopModel();
				if (CommontUtils.checkString("" + entity.getAppShopId())) {
					// The chat id is the shop id with a "B" prefix. The message button uses it as
					// the RongIM target.
					ry_id = "B" + entity.getAppShopId();
				}
				if (CommontUtils.checkString(entity.getAppShopName())) {
					ry_name = entity.getAppShopName();
				}
				if (CommontUtils.checkString(entity.getImgLogoUrl())) {
					ry_url = entity.getImgLogoUrl();
				}
				mendian_name.setText(entity.getAppShopName());
				guanzhu_text.setText("关注" + entity.getFocusNum());
				// IsFocus 1 means the user already follows the shop, and the filled icon is shown.
				if (entity.getIsFocus() == 1) {
					isfouced = true;
					guanzhu_img.setImageResource(R.drawable.weidiangoods_guanzhu);
				} else {
					isfouced = false;
					guanzhu_img.setImageResource(R.drawable.weidiangoods_guanzhu1);
				}
				if (CommontUtils.checkString(entity.getShopNotice())) {
					gonggao.setText(entity.getShopNotice());
					gonggao_layout.setVisibility(View.VISIBLE);
					layout_gray1.setVisibility(View.VISIBLE);
				} else {
					gonggao_layout.setVisibility(View.GONE);
					layout_gray1.setVisibility(View.GONE);
				}

				if (CommontUtils.checkString(entity.getSTimeStart())
						&& CommontUtils.checkString(entity.getSTimeEnd())) {

					fuwu_time.setText(entity.getSTimeStart() + "-"
							+ entity.getSTimeEnd());
					fuwu_time_layout.setVisibility(View.VISIBLE);

				} else {
					fuwu_time.setText("");
					fuwu_time_layout.setVisibility(View.GONE);

				}
				// A positive value is shown as an order threshold, for example 99.0 gives
				// "本店满99.0免邮费". A value of 0 means free shipping on everything, and -1 hides the
				// row.
				double FreeShipping = entity.getFreeShipping();
				if (FreeShipping > 0) {
					youhui_layout.setVisibility(View.VISIBLE);
					youhui.setText("本店满" + entity.getFreeShipping() + "免邮费");
				} else if (FreeShipping == 0) {
					youhui_layout.setVisibility(View.VISIBLE);
					youhui.setText("本店全场免运费");
				} else if (FreeShipping == -1) {
					youhui_layout.setVisibility(View.GONE);
				}

				CommontUtils.setImageUri(entity.getImgLogoUrl(),
						touxiang_img, "shop");
				CommontUtils.setImageUri(entity.getImgDoorUrl(), imgBg,
						"head");
				if (CommontUtils.checkString(entity.getServicePhone())) {
					phone_layout.setVisibility(View.VISIBLE);
					phone_text.setText(entity.getServicePhone());
				} else {
					phone_layout.setVisibility(View.GONE);
				}
				if (CommontUtils.checkString(entity.getDistance())) {
					juli_text.setVisibility(View.VISIBLE);
					juli_text.setText(entity.getDistance());
				} else {
					juli_text.setVisibility(View.GONE);
				}
				// Same condition that decides whether the service-time row is shown above.
				boolean is_time_visible = false;
				if (CommontUtils.checkString(entity.getSTimeStart())
						&& CommontUtils.checkString(entity.getSTimeEnd())) {
					is_time_visible = true;
				}
				// The whole info section and its top line are hidden only when the joined phone
				// and distance text fails checkString, there is no service time and FreeShipping
				// is negative.
				if (!CommontUtils.checkString(entity.getServicePhone()
						+ entity.getDistance()) && !is_time_visible
						&& !(FreeShipping >= 0)) {
					shuoming_layout.setVisibility(View.GONE);
					top_line2.setVisibility(View.GONE);
				} else {
					shuoming_layout.setVisibility(View.VISIBLE);
					top_line2.setVisibility(View.VISIBLE);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(WeidianGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}

	};

	/**
	 * 设置关注
	 * */
	public void setFocus(int focus) {
		// Both ids must parse as ints: the viewed shop's id and the app's own shop id from
		// BaseApplication. If either parse throws, the method returns without sending a request.
		if (CommontUtils.checkString(AppshopId)) {
			int shopid;
			int AppShopId;
			try {
				shopid = Integer.parseInt(AppshopId);

			} catch (Exception e) {
				return;
			}
			try {
				AppShopId = Integer.valueOf(BaseApplication.getInstance()
						.GetAppShopId());
			} catch (Exception e) {
				return;
			}
			OperateFocusService operateFocusService = new OperateFocusService(
					shopid, AppShopId, focus);
			BaseHandler operateFocusHandle = new BaseHandler(this,
					operateFocusCallBack);
			OperateFocusParseTask operateFocusTask = new OperateFocusParseTask(
					this, operateFocusService, operateFocusHandle);
			BaseTaskService[] btask = { operateFocusTask };
			getDataFromServer1(btask);

		}
	}

	DataCallBack<BaseDataResponse> operateFocusCallBack = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult() == true) {
				// On success, the local follow flag and icon flip. The shop info is then fetched
				// again, which refreshes the follower count and sets isfouced from the server's
				// IsFocus.
				if (isfouced) {
					isfouced = false;
					guanzhu_img
							.setImageResource(R.drawable.weidiangoods_guanzhu1);
				} else {
					isfouced = true;
					guanzhu_img
							.setImageResource(R.drawable.weidiangoods_guanzhu);
				}
				getAppshopInfo();
				Toast.makeText(WeidianGoodsActivity.this, paramObject.getMsg(),
						Toast.LENGTH_SHORT).show();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(WeidianGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	private WeShopGoodTypeParseEntity getTypeList;

	private void getType() {
		GetAppShopProductTypeData typeData = new GetAppShopProductTypeData(
				AppshopId);
		BaseHandler hand = new BaseHandler(this, typeCallback);
		GetAppShopProductTypeTask typeTask = new GetAppShopProductTypeTask(this,
				typeData, hand);
		BaseTaskService[] btask = { typeTask };
		getDataFromServer1(btask);
	}

	DataCallBack<WeShopGoodTypeParseEntity> typeCallback = new DataCallBack<WeShopGoodTypeParseEntity>() {

		@Override
		public void processData(WeShopGoodTypeParseEntity paramObject) {
			if (paramObject.isResult() == true) {
				// Kept so the category popup's item click can read the type fields behind each
				// name.
				getTypeList = paramObject;
				List<WeShopGoodType> list = paramObject.getProductTypeList();
				if (CommontUtils.checkList(list)) {
					poplist.clear();
					// poplist is replaced only when the new list is non-empty.
					for (int i = 0; i < list.size(); i++) {
						poplist.add(list.get(i).getProductTypeName());
					}
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(WeidianGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back press event, not key repeats. When MyConstant.isFromPublish
		// is set, the home page opens, the flag is cleared and the key is consumed. Otherwise the
		// default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (MyConstant.isFromPublish) {
				Intent intent = new Intent(WeidianGoodsActivity.this,
						HomePageActivity.class);
				startActivity(intent);
				MyConstant.isFromPublish = false;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置搜索框及标题栏背景色及其透明度
	 * 
	 * @param y
	 *            y值
	 * */
	private void setSearchBg(int y) {
		// Builds two drawables: gd, the rounded search box with a border, and gd1, the title bar
		// background. Each color string is "#", the alpha as hex, then the RGB part.
		if (rl_search_shop != null) {
			int roundRadius = 12; // 圆角半径
			int strokeWidth = 1;

			GradientDrawable gd = new GradientDrawable();// 创建drawable
			GradientDrawable gd1 = new GradientDrawable();// 创建drawable
			gd.setCornerRadius(roundRadius);

			// For y from 0 to 105, the search box alpha is y + 150, which runs from 150 to 255 and
			// always has two hex digits. For example, y = 100 gives "fa". Above 105 the box is
			// opaque.
			if (y <= 254) {
				if (y <= 105) {
					int strokeColor = Color.parseColor("#" + Integer.toHexString(y + 150) + "aaaaaa");// 边框颜色
					int fillColor = Color.parseColor("#" + Integer.toHexString(y + 150) + "f6f6f6");// 内部填充颜色
					gd.setColor(fillColor);
					gd.setStroke(strokeWidth, strokeColor);
				} else {
					int strokeColor = Color.parseColor("#" + Integer.toHexString(255) + "aaaaaa");// 边框颜色
					int fillColor = Color.parseColor("#" + Integer.toHexString(255) + "f6f6f6");// 内部填充颜色
					gd.setColor(fillColor);
					gd.setStroke(strokeWidth, strokeColor);
				}

				// The title bar alpha is y itself. Below 16, toHexString gives one digit, so a "0"
				// is added in front. For example, y = 10 gives "#0affffff".
				if (y < 16) {
					int fillColor = Color
							.parseColor("#0" + Integer.toHexString(y)
									+ "ffffff");
					gd1.setColor(fillColor);
				} else {
					int fillColor = Color.parseColor("#"
							+ Integer.toHexString(y) + "ffffff");
					gd1.setColor(fillColor);
				}

			} else {
				// For y of 255 or more, the search box and the title bar are both fully opaque.
				int strokeColor = Color.parseColor("#" + Integer.toHexString(255) + "aaaaaa");// 边框颜色
				int fillColor = Color.parseColor("#" + Integer.toHexString(255) + "f6f6f6");// 内部填充颜色
				gd.setColor(fillColor);
				gd.setStroke(strokeWidth, strokeColor);
				int fillColor1 = Color.parseColor("#" + Integer.toHexString(255)
						+ "ffffff");
				gd1.setColor(fillColor1);
			}
			rl_search_shop.setBackgroundDrawable(gd);
			title_content_layout.setBackgroundDrawable(gd1);
		}
	}

}

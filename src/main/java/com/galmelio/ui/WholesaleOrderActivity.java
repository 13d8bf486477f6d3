/*
 * Shows a paged list of shop orders, either wholesale or retail depending on
 * MyConstant.wholesal_retail, under a row of state tabs built from the server reply. Every fetch
 * goes through getOrderListData, whose reply reaches callBack1. That callback rebuilds the tabs,
 * replaces or appends rows in Data1, and ends the pull-to-refresh animations. Row taps come back
 * through click1, which opens the detail or payment screen, asks to cancel an order, or opens a
 * bottom popup for picking a next state. Cancel and state-change replies both go to callBack2,
 * which reloads the list on success.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.Dingdan_Popwindow_adapter;
import com.galmelio.adapter.Wholesale_listadapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.ShopWholeOrder;
import com.galmelio.entity.ToState;
import com.galmelio.entity.WholeSaleOrderState;
import com.galmelio.entity.WholesaleClick;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.ShopWholeOrderListParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppUIdShopWholeOrderListParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView1;
import com.galmelio.webservice.AppShopOrderCancel1;
import com.galmelio.webservice.AppShopOrderListTurn1;
import com.galmelio.webservice.GetAppUIdShopWholeOrderList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Wholesale_listadapter.Callback3 so that taps on the adapter's row views are passed
 * back to click1.
 */
public class WholesaleOrderActivity extends BaseActivity implements Wholesale_listadapter.Callback3 {

	private RelativeLayout top_title, content_layout;
	private TextView top_text;
	private LinearLayout linearLayout;
	private Wholesale_listadapter adapter;
	private ListView listview;
	/**
	 * This list is handed to the adapter, so it is the list the ListView shows; every change to it
	 * in callBack1 is followed by notifyDataSetChanged.
	 */
	private List<ShopWholeOrder> Data1;
	private PullToRefreshView1 refresh;
	private RelativeLayout no_detail;

	View.OnClickListener myclick = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.wholesale_back:
				finish();
			default:
				break;
			}

		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_wholesale_layout);

		// The tab lists in MyConstant are reached through the class, so they outlive this screen;
		// clearing here keeps earlier text views out of the recolor loop in myclick1.
		MyConstant.top_list1.clear();
	}

	@Override
	protected void findViewWithId() {
		content_layout = (RelativeLayout) findViewById(R.id.content_layout);

		init_top();

		no_detail = (RelativeLayout) findViewById(R.id.activity_wholesale_nodetail_layout);
		// The empty-state view stays hidden until a successful reply arrives with no orders.
		no_detail.setVisibility(View.GONE);

		linearLayout = (LinearLayout) findViewById(R.id.wholesale_top_layout);
		findViewById(R.id.wholesale_back).setOnClickListener(myclick);
		listview = (ListView) findViewById(R.id.activity_wholesale_list_layout);

		Data1 = new ArrayList<ShopWholeOrder>();
		adapter = new Wholesale_listadapter(WholesaleOrderActivity.this, Data1,
				this);
		listview.setAdapter(adapter);

		refresh = (PullToRefreshView1) findViewById(R.id.activity_wholesale_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView1.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView1 view) {

				// Pulling down restarts at page 1, so callBack1 replaces Data1 instead of
				// appending to it.
				currPage = 1;
				getOrderListData();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView1.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView1 view) {
				// A pageCount of 0 means the page count is not known yet, for example right after
				// a tab switch, so paging forward is skipped. Example: with pageCount 3 and
				// currPage 3, currPage becomes 4, which is over the limit, so it goes back to 3
				// and only the toast is shown.
				if (pageCount != null && pageCount != 0) {
					currPage++;
					if (currPage <= pageCount) {

						getOrderListData();
					} else {
						currPage--;
						Toast.makeText(WholesaleOrderActivity.this,
								"已经是最后一页了!", Toast.LENGTH_SHORT).show();
						refresh.onFooterRefreshComplete();
					}
				} else {
					refresh.onFooterRefreshComplete();
				}

			}
		});

	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads page 1 whenever the screen returns, for example after the detail or payment
		// screen closes, so order states stay current.
		currPage = 1;
		getOrderListData();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The three lists hold views of this activity, so they are emptied here to drop those
		// references when it is destroyed.
		MyConstant.top_list1.clear();
		MyConstant.top_list2.clear();
		MyConstant.top_list3.clear();
	}

	private void init_top() {

		top_title = (RelativeLayout) findViewById(R.id.wholesale_title);

		top_text = (TextView) findViewById(R.id.wholesale_title_text);

		// A flag of 0 selects the wholesale title and color, and any other value selects retail;
		// getOrderListData branches on the same flag to choose Order_Present.
		if (MyConstant.wholesal_retail == 0) {
			top_title.setBackgroundColor(0xffca151b);
			top_text.setText("批发订单");
		} else {
			top_title.setBackgroundColor(0Xff000000);
			top_text.setText("零售订单");
		}

	}

	/**
	 * The 1-based page sent with each list request; callBack1 treats page 1 as replace and any
	 * higher page as append.
	 */
	int currPage = 1;

	int Order_Present;

	/**
	 * The index of the highlighted tab. It starts at 0, so the first tab is highlighted when the
	 * tabs are first built, and it survives tab rebuilds.
	 */
	private int before_click = 0;

	private TextView pop_quxiao, pop_queding;
	private Dingdan_Popwindow_adapter pop_adapter;
	private List<ToState> dataToState;
	private ListView pop_list;

	View.OnClickListener myclick1 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			WholesaleClick click_tag = (WholesaleClick) v.getTag();

			// Tapping the tab that is already selected does nothing. Otherwise the state filter
			// changes and paging restarts, and pageCount is set to 0 so footer paging stays
			// blocked until the new reply sets the real count.
			if (before_click != click_tag.getClick_num()) {
				Order_Main_StateId = click_tag.getState_id();
				before_click = click_tag.getClick_num();
				currPage = 1;
				pageCount = 0;
				getOrderListData();

				// Recolors by position. This depends on the three lists being index-aligned, which
				// they are when callBack1 fills them: one entry per state, in reply order.
				for (int i = 0; i < MyConstant.top_list1.size(); i++) {
					if (i == click_tag.getClick_num()) {
						MyConstant.top_list1.get(i).setTextColor(0xffc51a1b);
						MyConstant.top_list2.get(i).setTextColor(0xffc51a1b);
						MyConstant.top_list3.get(i)
								.setBackgroundColor(0xffffffff);
					} else {
						MyConstant.top_list1.get(i).setTextColor(0xff000000);
						MyConstant.top_list2.get(i).setTextColor(0xff000000);
						MyConstant.top_list3.get(i)
								.setBackgroundColor(0xffededed);
					}
				}

			}
		}
	};
	/**
	 * The state filter sent with each list request. It is 0 until a tab is tapped, then it holds
	 * that tab's state id.
	 */
	int Order_Main_StateId = 0;

	/**
	 * Stays null until the first successful reply; the footer listener treats both null and 0 as
	 * an unknown page count.
	 */
	private Integer pageCount = null;

	DataCallBack<ShopWholeOrderListParseEntity> callBack1 = new DataCallBack<ShopWholeOrderListParseEntity>() {

		@Override
		public void processData(ShopWholeOrderListParseEntity paramObject) {
			if (paramObject.isResult()) {

				// The value is parsed from its string form, so its text must be a plain integer or
				// parseInt throws.
				pageCount = Integer.parseInt(paramObject.getPageCount() + "");
				List<WholeSaleOrderState> list2 = paramObject.getStateDate();
				// The tab row is rebuilt only when the reply carries states; otherwise the
				// existing tabs and lists stay as they are.
				if (CommontUtils.checkList(list2)) {
					MyConstant.top_list1.clear();
					MyConstant.top_list2.clear();
					MyConstant.top_list3.clear();
					// One params object is shared by every tab. Each tab gets the same width from
					// CommontUtils.setMainMiddleSize and fills the row's height.
					LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(
							CommontUtils.setMainMiddleSize(WholesaleOrderActivity.this),
							LinearLayout.LayoutParams.MATCH_PARENT);
					par.gravity = Gravity.CENTER_VERTICAL;
					par.topMargin = 5;

					LinearLayout.LayoutParams textpar = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					textpar.gravity = Gravity.CENTER_HORIZONTAL;

					linearLayout.removeAllViews();
					for (int i = 0; i < list2.size(); i++) {
						WholeSaleOrderState bean = list2.get(i);

						LinearLayout tem_ll = new LinearLayout(
								WholesaleOrderActivity.this);
						tem_ll.setOrientation(LinearLayout.VERTICAL);

						MyConstant.top_list3.add(tem_ll);

						TextView text1 = new TextView(tem_ll.getContext());
						text1.setText(bean.getmNum() + "");
						text1.setTextSize(18);
						MyConstant.top_list1.add(text1);
						tem_ll.addView(text1, textpar);

						TextView text2 = new TextView(tem_ll.getContext());
						text2.setText(bean.getmStateName() + "");
						text2.setPadding(0, 0, 0, 5);
						MyConstant.top_list2.add(text2);
						// Because before_click is kept across rebuilds, the same position stays
						// highlighted after a reload. If the new reply has fewer states than that
						// index, no tab is highlighted.
						if (i == before_click) {
							text1.setTextColor(0xffc51a1b);
							text2.setTextColor(0xffc51a1b);
							tem_ll.setBackgroundColor(0xffffffff);
						} else {
							text1.setTextColor(0xff000000);
							text2.setTextColor(0xff000000);
							tem_ll.setBackgroundColor(0xffededed);
						}
						tem_ll.addView(text2, textpar);

						// The tag carries the tab's position and state id, and myclick1 reads both
						// when this tab is tapped.
						WholesaleClick click_tag = new WholesaleClick();
						click_tag.setClick_num(i);
						click_tag.setState_id(bean.getmStateId());
						tem_ll.setTag(click_tag);
						tem_ll.setOnClickListener(myclick1);

						linearLayout.addView(tem_ll, par);
					}

				}

				List<ShopWholeOrder> list1 = paramObject.getData();
				if (CommontUtils.checkList(list1)) {
					no_detail.setVisibility(View.GONE);

					// Page 1 replaces the rows. Page 2 appends its orders after the page 1 rows
					// and shows the success toast.
					if (currPage == 1) {
						Data1.clear();
					}

					Data1.addAll(list1);

					adapter.notifyDataSetChanged();

					if (currPage > 1) {
						Toast.makeText(WholesaleOrderActivity.this, "刷新成功！",
								Toast.LENGTH_SHORT).show();
					}
				} else {

					// A reply with no orders clears every row, even when paging past page 1, and
					// shows the empty-state view.
					Data1.clear();
					adapter.notifyDataSetChanged();

					no_detail.setVisibility(View.VISIBLE);
				}

				// Both animations are ended because the reply does not record whether a header or
				// a footer pull started it.
				refresh.onHeaderRefreshComplete();
				refresh.onFooterRefreshComplete();

			} else {
				refresh.onHeaderRefreshComplete();
				refresh.onFooterRefreshComplete();
				// The error dialog appears only when CommontUtils.checkString accepts the message.
				if (CommontUtils.checkString(paramObject.getMsg())) {

					CommonUtil.showInfoDialog(WholesaleOrderActivity.this,
							paramObject.getMsg());
				}
			}

		}

	};

	/**** 获取订单列表 ***/

	public void getOrderListData() {
		if (MyConstant.wholesal_retail == 0) {
			Order_Present = 15;
		} else {
			Order_Present = 17;
		}

		String ShopNo = getStringFromPreference("ShopNo");
		int U_GroupClass = 11;

		// The request uses currPage and Order_Main_StateId as they are at call time, so callers
		// set those fields first, as the refresh listeners and myclick1 do.
		GetAppUIdShopWholeOrderList orderlist = new GetAppUIdShopWholeOrderList(
				20, currPage, ShopNo,
				U_GroupClass, Order_Present, Order_Main_StateId,
				0, 376,
				376);

		// The BaseHandler passes the parsed reply to callBack1.
		BaseHandler handler = new BaseHandler(this, callBack1);
		final GetAppUIdShopWholeOrderListParseTask task = new GetAppUIdShopWholeOrderListParseTask(
				this, orderlist, handler);
		final BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {

				Toast.makeText(WholesaleOrderActivity.this,
						paramObject.getMsg(), Toast.LENGTH_SHORT).show();

				// Reloads with the current page and tab, so the changed order's new state appears.
				getOrderListData();

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {

					CommonUtil.showInfoDialog(WholesaleOrderActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * showDeleteDialog supplies Oper, passing the shop number from BaseApplication.
	 */
	public void deleteOrder(String OrderListId, String Oper) {

		AppShopOrderCancel1 cancelwebservice = new AppShopOrderCancel1(
				OrderListId, Oper);

		BaseHandler handler1 = new BaseHandler(this, callBack2);

		AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(
				this, cancelwebservice, handler1);

		final BaseTaskService[] btask = new BaseTaskService[] { updatePassWordTask };
		getDataFromServer(btask);

	}

	private ShopWholeOrder pop_order;

	@Override
	public void click1(View v) {
		// Every view handled here carries its order under the tag key
		// R.id.wholesale_listitem_content, whichever view was tapped.
		ShopWholeOrder order = (ShopWholeOrder) v
				.getTag(R.id.wholesale_listitem_content);
		switch (v.getId()) {
		case R.id.wholesale_listitem_content: {

			Intent intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("OrderListId", order.getOrderListId() + "");
			intent.putExtra("U_Id", order.getUserId() + "");
			startActivity(intent);
		}
			break;
		case R.id.wholesale_listitem_delete:
			showDeleteDialog(order.getOrderListId());
			break;
		case R.id.wholesale_listitem_chuli_layout: {
			// pop_order keeps the order for Chuli. Resetting the tag to -1 makes the confirm
			// button refuse until a state row is picked.
			pop_order = order;
			MyConstant.dingdan_popwindow_tag = -1;
			// The popup is built once and reused. Its constructor creates dataToState and
			// pop_adapter, so it has to exist before those are cleared and refreshed below.
			if (popwindow == null) {
				popwindow = new PublishGoodsPopWindow(this);
			}
			dataToState.clear();
			if (CommontUtils.checkList(pop_order.getDataToState())) {
				dataToState.addAll(pop_order.getDataToState());
			}
			pop_adapter.notifyDataSetChanged();

			// Dims the activity window while the popup is open; poponDismissListener sets the
			// alpha back to 1 on dismiss.
			backgroundAlpha(0.7f);
			popwindow.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		}
			break;
		case R.id.go_pay: {
			Intent intent_pay = new Intent(this, OrderCommitActivity.class);
			intent_pay.putExtra("OrderId", order.getOrderListId());
			intent_pay.putExtra("PayMoney", order.getTradeAmount() + "");
			intent_pay.putExtra("WebSite", "android2688webshop_repay");
			startActivity(intent_pay);
		}
			break;

		default:
			break;
		}

	}

	public void showDeleteDialog(final String OrderListId) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// "否" only closes the dialog; "是" sends the cancel request for this order.
		builder.setTitle("是否取消订单？").setNegativeButton("否", null);
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				deleteOrder(OrderListId, BaseApplication.getInstance()
						.GetShopNo());

			}
		});

		builder.show();
	}

	private PublishGoodsPopWindow popwindow;
	private EditText pop_edit;

	/**
	 * Its constructor assigns the activity's pop_edit, pop_queding, pop_list, dataToState and
	 * pop_adapter fields, so those stay null until the first popup is created.
	 */
	class PublishGoodsPopWindow extends PopupWindow {
		private View mMenuView;

		PublishGoodsPopWindow(Activity context) {
			super(context);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(
					R.layout.z_dingdan_popwindow_layout, null);
			// 设置输入框
			pop_edit = (EditText) mMenuView
					.findViewById(R.id.dingdan_pop_edit);

			// 确定按钮
			pop_queding = (TextView) mMenuView
					.findViewById(R.id.dingdan_pop_queding);
			pop_queding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tag of -1 means no state row has been picked. Chuli indexes dataToState
					// with this tag, so it runs only after a row click has set it.
					if (MyConstant.dingdan_popwindow_tag == -1) {
						Toast.makeText(WholesaleOrderActivity.this, "请选择处理状态！",
								Toast.LENGTH_SHORT).show();
					} else {
						Chuli();
						popwindow.dismiss();
					}
				}
			});

			// 状态listview
			MyConstant.dingdan_popwindow_tag = -1;
			pop_list = (ListView) mMenuView
					.findViewById(R.id.dingdan_pop_listview);
			dataToState = new ArrayList<ToState>();
			pop_adapter = new Dingdan_Popwindow_adapter(
					WholesaleOrderActivity.this, dataToState);
			pop_list.setAdapter(pop_adapter);
			pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Stores the picked position in the shared tag, then redraws the adapter after
					// the change.
					MyConstant.dingdan_popwindow_tag = position;
					pop_adapter.notifyDataSetChanged();

				}
			});

			// 取消按钮
			pop_quxiao = (TextView) mMenuView
					.findViewById(R.id.dingdan_pop_quxiao);
			pop_quxiao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

			// 设置弹出窗体的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimBottom);

			// The constructor dims the window as well, and click1 dims it again before each
			// showing.
			backgroundAlpha(0.7f);

			this.setOnDismissListener(new poponDismissListener());

		}
	}

	// 设置背景透明度
	@Override
	public void backgroundAlpha(float bgAlpha) {

		// Changes the alpha of the whole activity window: 0.7f dims it behind the popup and 1f
		// restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();

		lp.alpha = bgAlpha;

		getWindow().setAttributes(lp);

	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Sends a state change for pop_order from its current state id to the picked ToState, along
	 * with the trimmed text of pop_edit. The request runs through AppShopOrderCancelTask and
	 * replies to callBack2, so a success reloads the list just as a cancel does.
	 */
	public void Chuli() {

		AppShopOrderListTurn1 getListTurn = new AppShopOrderListTurn1(pop_order
				.getOrderListId(),
				getStringFromPreference("ShopNo"),
				pop_order.getStateId(), dataToState
						.get(MyConstant.dingdan_popwindow_tag).getToState(),
				pop_edit.getText().toString().trim());

		BaseHandler handler1 = new BaseHandler(this, callBack2);

		AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(
				this, getListTurn, handler1);

		final BaseTaskService[] btask = new BaseTaskService[] { updatePassWordTask };
		getDataFromServer(btask);

	}

}

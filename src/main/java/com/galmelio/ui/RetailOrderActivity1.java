/*
 * Shows a shop's orders as a paged list, filtered by a row of state tabs built from the server
 * response, and lets the user cancel, pay for, track or move each order to another state.
 * onResume, the pull-to-refresh listeners and a tab tap set PageNo, and sometimes
 * Order_Main_StateId, then call GetData, which hands callBack1 to the request. callBack1 rebuilds
 * the tabs on page 1 and replaces or appends rows in Data, which the adapter shares. The adapter
 * calls click1 with a tagged view; cancel and state changes go through a confirm dialog to
 * DelOrder or Chuli. Both report to callBack2, which on success reloads page 1 with the first tab.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.MyOrderListAdapter1;
import com.galmelio.entity.OrderList1Entity;
import com.galmelio.entity.OrderStateEntity;
import com.galmelio.entity.OrderTopClickEntity;
import com.galmelio.entity.StateEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.OrderList1ParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppLifeOrderListParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopOrderCancelV2;
import com.galmelio.webservice.AppShopOrderListTurnV2;
import com.galmelio.webservice.GetAppUIdShopWholeOrderListV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售订单
 */
public class RetailOrderActivity1 extends BaseActivity implements
		MyOrderListAdapter1.CallBack1 {

	private RelativeLayout no_detail; // 无数据显示布局
	private RelativeLayout content_layout; // 有数据显示布局
	private ListView listview; // 订单列表
	private LinearLayout linearLayout; // 订单状态页面
	private PullToRefreshView refresh; // 刷新加载更多
	/**
	 * Set from every successful list response. Until the first one arrives it is 0, so a footer
	 * pull moves PageNo from 1 to 2, fails 2 <= 0, moves it back to 1 and shows the last-page
	 * toast.
	 */
	private int pageCount; // 页数统计

	private List<TextView> tv_list; // 订单状态文字集合
	private List<OrderList1Entity> Data; // 订单集合
	private MyOrderListAdapter1 adapter; // 订单适配器

	View.OnClickListener myclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wholesale_back:
				// 返回首页
				startActivity(new Intent(RetailOrderActivity1.this,
						HomePageActivity.class));
				finish();
				break;
			}
		}
	};

	// 请求的页数
	int PageNo = 1;
	// 请求状态
	int Order_Main_StateId = 0;
	// 点击获取数据的位置
	private int click_number = 0;

	/**
	 * Handles each order-list response. On failure, a dialog appears only when checkString accepts
	 * the message.
	 */
	BaseActivity.DataCallBack<OrderList1ParseEntity> callBack1 = new BaseActivity.DataCallBack<OrderList1ParseEntity>() {

		@Override
		public void processData(OrderList1ParseEntity data) {

			if (data.isResult()) {
				pageCount = data.getPageCount();
				// 获取订单状态集合
				List<OrderStateEntity> stateList = data.getStateData();
				// 判断是否为空
				if (CommontUtils.checkList(stateList)) {
					// 只有当第一次加载的时候才需要添加值
					if (PageNo == 1) {
						// Tabs are rebuilt only for page 1 with a non-empty state list. A page-1
						// response with no states keeps the old tabs and tv_list.
						linearLayout.removeAllViews();
						tv_list = new ArrayList<TextView>();
						// 设置文字
						LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(
								CommontUtils.getScreenWidth(RetailOrderActivity1.this) / 4,
								LinearLayout.LayoutParams.MATCH_PARENT);
						// Each tab is a quarter of the screen wide; on a 1080px screen that is
						// 270px per tab.
						pars.gravity = Gravity.CENTER_VERTICAL;
						for (int i = 0, len = stateList.size(); i < len; i++) {
							OrderStateEntity entity = stateList.get(i);
							// The tag carries the tab index and state id, so click2 can get both
							// from the tapped view.
							OrderTopClickEntity state_entity = new OrderTopClickEntity();
							state_entity.setClick_num(i);
							state_entity.setState_id(entity.getMstateId());

							TextView textView = new TextView(
									linearLayout.getContext());
							textView.setGravity(Gravity.CENTER);
							textView.setText(entity.getMstateName() + "("
									+ entity.getMnum() + ")");
							textView.setTag(state_entity);
							textView.setOnClickListener(click2);
							// After a rebuild, the tab whose index equals click_number is
							// highlighted again, so the selection survives a reload.
							if (i == click_number) {
								textView.setTextColor(0xffc52a1a);
							}
							tv_list.add(textView);
							linearLayout.addView(textView, pars);
						}
					}
				}
				// 添加订单列表值
				List<OrderList1Entity> orderList = data.getData();
				// Page 1 replaces Data and later pages append to it. For example, a response for
				// page 2 adds its rows below page 1.
				if (CommontUtils.checkList(orderList)) {
					no_detail.setVisibility(View.GONE);
					if (PageNo == 1) {
						Data.clear();
					}
					Data.addAll(orderList);
					// 提示刷新成功
					if (PageNo > 1)
						Toast.makeText(RetailOrderActivity1.this, "刷新成功！",
								Toast.LENGTH_SHORT).show();
				} else {
					// 没有数据
					if (PageNo == 1) {
						// Only an empty page 1 shows the no-data layout and clears the list. An
						// empty later page leaves Data and no_detail unchanged.
						no_detail.setVisibility(View.VISIBLE);
						Data.clear();
					}
				}
				// Runs on every successful response, so rows added to the shared Data list appear
				// even when nothing else changed.
				adapter.notifyDataSetChanged();
				if (PageNo == 1) {
					// A fresh page 1 scrolls back to the first row.
					listview.setSelection(0);
				}
			} else if (CommontUtils.checkString(data.getMsg())) {
				CommonUtil.showInfoDialog(context, data.getMsg());
			}
		}
	};

	// 订单状态点击
	View.OnClickListener click2 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// tv_list stays unset until a response with states has been shown, so taps are ignored
			// unless checkList accepts it.
			if (CommontUtils.checkList(tv_list)) {
				OrderTopClickEntity state_entity = (OrderTopClickEntity) v
						.getTag();
				// click_number and PageNo are updated before the comparison, but a reload happens
				// only when the tapped state id differs from the current one.
				click_number = state_entity.getClick_num();
				PageNo = 1;
				if (Order_Main_StateId != state_entity.getState_id()) {
					Order_Main_StateId = state_entity.getState_id();
					// 修改文字颜色
					for (int i = 0, len = tv_list.size(); i < len; i++) {
						// The selected tab is red and every other tab is grey.
						if (i == click_number) {
							tv_list.get(i).setTextColor(0xffc52a1a);
						} else {
							tv_list.get(i).setTextColor(0xff333333);
						}
					}
					// 获取订单数据
					GetData();
				}
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_retail_layout);
		// The shop id read here is sent with every cancel and state-change request.
		AppShopId = getStringFromPreference("AppShopId");
	}

	@Override
	protected void findViewWithId() {
		// 无订单时显示的View
		no_detail = (RelativeLayout) findViewById(R.id.activity_wholesale_nodetail_layout);
		// Hidden until a response for page 1 comes back empty.
		no_detail.setVisibility(View.GONE);
		// 订单列表View
		content_layout = (RelativeLayout) findViewById(R.id.content_layout);
		// 订单顶部订单状态View
		linearLayout = (LinearLayout) findViewById(R.id.wholesale_top_layout);
		findViewById(R.id.wholesale_back).setOnClickListener(myclick);

		// 设置标题
		TextView wholesale_title_text = (TextView) findViewById(R.id.wholesale_title_text);
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		// A missing or blank title extra falls back to the wholesale-orders title.
		if (apiDisplayName == null || apiDisplayName.trim().length() == 0) {
			wholesale_title_text.setText("批发订单");
		} else {
			wholesale_title_text.setText(apiDisplayName);
		}

		listview = (ListView) findViewById(R.id.activity_wholesale_list_layout);
		// 订单列表
		Data = new ArrayList<OrderList1Entity>();
		// The adapter holds the same Data list that callBack1 fills, so notifyDataSetChanged is
		// enough to refresh its rows.
		adapter = new MyOrderListAdapter1(this,this,Data);
		listview.setAdapter(adapter);

		refresh = (PullToRefreshView) findViewById(R.id.activity_wholesale_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A header pull always restarts at page 1 of the current state. Completion is
				// signalled right after the request is issued.
				PageNo = 1;
				GetData();
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// For example, with pageCount 3 and PageNo 3, PageNo becomes 4, fails the check,
				// returns to 3 and the toast shows.
				PageNo++;
				if (PageNo <= pageCount) {
					GetData();
				} else {
					PageNo--;
					Toast.makeText(RetailOrderActivity1.this, "已经是最后一条数据了！",
							Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});

	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 of the current state every time the screen returns to the foreground,
		// for example after payment or tracking.
		PageNo = 1;
		GetData();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the first key-up of a back press is handled; it opens the home page instead of just
		// closing this screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			// 返回首页
			startActivity(new Intent(this, HomePageActivity.class));
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	// 弹出是否取消订单
	public void showDeleteDialog(final String SendOrderId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The negative button has no listener, so it only dismisses the dialog.
		builder.setTitle("是否取消订单？").setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DelOrder(SendOrderId);
			}
		});
		builder.show();
	}

	// 店铺ID
	String AppShopId = "";

	// 批发订单处理
	public void showChuliDialog(final String orderid, final int fromState,
			final int ToState, String ToStateName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否处理到" + ToStateName + "？").setNegativeButton(
				"取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 订单处理
				Chuli(orderid, fromState, ToState);

			}
		});
		builder.show();
	}

	/**
	 * 获取订单数据
	 */
	private void GetData() {
		// Clears any earlier no-data view before each request; callBack1 shows it again if page 1
		// comes back empty.
		no_detail.setVisibility(View.GONE);
		// The request captures PageNo and Order_Main_StateId as they are at call time.
		GetAppUIdShopWholeOrderListV2 orderlist = new GetAppUIdShopWholeOrderListV2(
				PageNo, Order_Main_StateId);
		BaseActivity.BaseHandler mHandler = new BaseActivity.BaseHandler(this,
				callBack1);
		GetAppLifeOrderListParseTask task = new GetAppLifeOrderListParseTask(
				this, orderlist, mHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	public int getPageNo() {
		return PageNo;
	}

	public void setPageNo(int pageNo) {
		PageNo = pageNo;
	}

	@Override
	public void click1(View v) {
		// 取消订单/支付/查看物流/订单处理
		StateEntity entity = (StateEntity) v.getTag();
		// Actions are chosen by exact match on the button text; any other text is treated as a
		// state change.
		if (entity.getToStateName().equals("取消订单")) {
			// 取消订单
			showDeleteDialog(entity.getSendOrderId());
		} else if (entity.getToStateName().equals("去支付")) {
			// 用户订单支付
			double RecieveMoney = entity.getRecieveMoney();
			// Payment opens only for a non-zero amount and an order id that checkString accepts;
			// otherwise the tap does nothing. The amount is sent as text, so 12.5 becomes "12.5".
			if (RecieveMoney != 0 && CommontUtils.checkString(entity.getSendOrderId())) {
				Intent intent2 = new Intent(this, OrderCommitActivity.class);
				intent2.putExtra("PayMoney", RecieveMoney + "");
				intent2.putExtra("OrderId", entity.getSendOrderId());
				intent2.putExtra("WebSite", "android2688webshop_repay");
				intent2.putExtra("title_name", "订单支付");
				startActivity(intent2);
			}
		} else if (entity.getToStateName().equals("查看物流")) {
			// 查看物流信息
			Intent intent3 = new Intent(this, OrderTrackActivity.class);
			intent3.putExtra("SendOrderId", entity.getSendOrderId());
			startActivity(intent3);
		} else {
			// 批发订单处理
			// 获得当前状态
			int fromState = (Integer) v.getTag(R.drawable.dingdan_red_bg);
			// 订单ID
			String orderid = (String) v
					.getTag(R.drawable.shopping_jiesuan_background);
			showChuliDialog(orderid, fromState, entity.getToState(),
					entity.getToStateName());
		}
	}

	// 取消订单/处理订单的结果回调
	BaseActivity.DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// On success the message is shown as a toast, then the list reloads from scratch.
			if (paramObject.isResult()) {
				Toast.makeText(RetailOrderActivity1.this, paramObject.getMsg(),
						Toast.LENGTH_SHORT).show();
				// 重新获取订单列表
				PageNo = 1;
				// Resetting the state id and click_number makes the reload ask for state 0 and
				// highlight the first tab once page 1 rebuilds the tabs.
				Order_Main_StateId = 0;
				click_number = 0;
				GetData();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}

		}
	};

	private void DelOrder(String SendOrderId) {
		// The cancel request sends the order id together with the shop id read in loadViewLayout.
		AppShopOrderCancelV2 cancel = new AppShopOrderCancelV2(SendOrderId,
				AppShopId);
		BaseHandler mHandler = new BaseHandler(this, callBack2);
		AppShopOrderCancelTask task = new AppShopOrderCancelTask(this, cancel,
				mHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	// 处理顺序
	public void Chuli(String OrderListId, int fromState, int ToState) {
		// A state change uses the same task type and callBack2 as a cancel, so both report back
		// through the same success and failure handling.
		AppShopOrderListTurnV2 getListTurn = new AppShopOrderListTurnV2(
				OrderListId, AppShopId, fromState, ToState, "");
		BaseHandler handler1 = new BaseHandler(this, callBack2);
		AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(
				this, getListTurn, handler1);
		BaseTaskService[] btask = { updatePassWordTask };
		getDataFromServer(btask);
	}
}

/*
 * Shows a paged list of the current shop's orders, filtered by state tabs that the server sends,
 * and lets the user cancel, pay for, track or move an order to another state. A load starts from
 * onResume, a pull gesture or a tab tap: each sets PageNo (and the tab sets Order_Main_StateId),
 * then calls GetData. GetData queues a request whose result reaches callBack1, which rebuilds the
 * tabs on page 1 and replaces or extends Data, the list behind the adapter. The adapter reports
 * row button taps to click1; cancel and state changes go through a confirm dialog to DelOrder or
 * Chuli. Both report to callBack2, which on success resets to the first tab and page and reloads.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.galmelio.adapter.MyOrderListAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.OrderList1Entity;
import com.galmelio.entity.OrderStateEntity;
import com.galmelio.entity.OrderTopClickEntity;
import com.galmelio.entity.StateEntity;
import com.galmelio.entity.ToState;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.OrderList1ParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppLifeOrderListParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopOrderCancel;
import com.galmelio.webservice.AppShopOrderListTurn;
import com.galmelio.webservice.GetAppLifeOrderList;

import java.util.ArrayList;
import java.util.List;

/**
 * The same instance is handed to MyOrderListAdapter as both context and CallBack1, so row button
 * taps come back to click1.
 */
public class RetailOrderActivity extends BaseActivity implements MyOrderListAdapter.CallBack1 {
	private ListView listview;
	/**
	 * Created once in findViewWithId and only cleared or appended in place afterwards, so the
	 * adapter keeps showing the same list object.
	 */
	private List<OrderList1Entity> Data;
	private MyOrderListAdapter adapter;
	/**
	 * Sent with every list, cancel and state-change request; GetData sends nothing while it fails
	 * CommontUtils.checkString.
	 */
	String U_Id;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_retail_layout);
		AppShopId = getStringFromPreference("AppShopId");
	}
	@Override
	protected void findViewWithId() {
		TextView name = (TextView) findViewById(R.id.wholesale_title_text);
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		if (apiDisplayName != null && apiDisplayName.trim().length() > 0) {
			name.setText(apiDisplayName);
		}
		no_detail = (RelativeLayout) findViewById(R.id.activity_wholesale_nodetail_layout);
		no_detail.setVisibility(View.GONE);//没有订单的时候，显示
		content_layout = (RelativeLayout) findViewById(R.id.content_layout);
		linearLayout = (LinearLayout) findViewById(R.id.wholesale_top_layout);
		findViewById(R.id.wholesale_back).setOnClickListener(myclick);
		listview=(ListView)findViewById(R.id.activity_wholesale_list_layout);
		Data=new ArrayList<OrderList1Entity>();
		adapter=new MyOrderListAdapter(this,this,Data);
		listview.setAdapter(adapter);
		refresh=(PullToRefreshView) findViewById(R.id.activity_wholesale_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Pulling the header restarts at page 1. GetData only queues the request, so the
				// header is marked complete before the response arrives.
				PageNo=1;
				GetData();
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Advances the page but refuses to pass pageCount from the last response: with
				// pageCount 3 and PageNo 3, PageNo becomes 4, is stepped back to 3, and only the
				// toast shows. Before any response pageCount is 0, so every footer pull is
				// refused.
				PageNo++;
				if(PageNo > pageCount){
					PageNo--;
					Toast.makeText(RetailOrderActivity.this, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}else{
					GetData();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		// The shop type defaults to "1" when unset; only "0" selects the supply user id, and any
		// other value selects the shop number.
		if(getStringFromPreference("AppShopType","1").equals("0")){  //是供货商店铺
			U_Id = getStringFromPreference("SupplyUserId");
		}else{   //是零售商店铺
			U_Id = getStringFromPreference("ShopNo");
		}
	}
	
	@Override
	protected void processLogic() {}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to this screen, from page 1 with the current filter.
		PageNo = 1;
		GetData();
		
	}
	/**
	 * 取消订单
	 * @param SendOrderId
	 */
	public void showDeleteDialog(final String SendOrderId) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);						
		builder.setTitle("是否取消订单？").setNegativeButton("取消",null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DelOrder(SendOrderId);
			}
		});
		builder.show();
	}
	/**
	 * 处理订单
	 * @param orderid
	 * @param fromState
	 * @param ToState
	 * @param ToStateName
	 */
	public void showChuliDialog(final String orderid, final int fromState, final int ToState, String ToStateName) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);						
		builder.setTitle("是否处理到"+ToStateName+"？").setNegativeButton("取消",null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Chuli(orderid, fromState, ToState);
			}
		});
		builder.show();
	}
	/**
	 * Asks for page PageNo, 20 rows, filtered by Order_Main_StateId; the response is delivered to
	 * callBack1 through BaseHandler.
	 */
	private void GetData(){
		if(CommontUtils.checkString(U_Id)){ //如果U_Id有效
			GetAppLifeOrderList orderlist = new GetAppLifeOrderList(
					20, PageNo, U_Id, Order_Main_StateId,11);
			BaseHandler mHandler = new BaseHandler(this, callBack1);
			GetAppLifeOrderListParseTask task = new GetAppLifeOrderListParseTask(
					this, orderlist, mHandler);

			BaseTaskService[] btask = { task };
			getDataFromServer(btask);
		}
	}
	public int getPageNo() {
		return PageNo;
	}
	public void setPageNo(int pageNo) {
		this.PageNo = pageNo;
	}
	@Override
	public void click1(View v) {
		StateEntity entity = (StateEntity)v.getTag();
		if(entity.getToStateName().equals("取消订单")){ //判断是否是取消订单
			showDeleteDialog(entity.getSendOrderId());
		}else if(entity.getToStateName().equals("去支付")){ //判断是否是支付订单
			// A zero amount or an invalid order id makes the tap do nothing. Otherwise the amount
			// is passed as text, e.g. 12.5 becomes "12.5".
			final double RecieveMoney= entity.getRecieveMoney();
			if(RecieveMoney == 0 
					|| !CommontUtils.checkString(entity.getSendOrderId())){
				return;
			}
			//进入支付页面
			Intent payIntent = new Intent(this,OrderCommitActivity.class);
			payIntent.putExtra("PayMoney", RecieveMoney+"");
			payIntent.putExtra("OrderId", entity.getSendOrderId());
			payIntent.putExtra("WebSite", "android2688webshop_repay");
			payIntent.putExtra("title_name", "订单支付");
			startActivity(payIntent);
		}else if(entity.getToStateName().equals("查看物流")){//去物流页面
			Intent trackIntent=new Intent(this,OrderTrackActivity.class);
			trackIntent.putExtra("SendOrderId", entity.getSendOrderId());
			startActivity(trackIntent);
		}else{
			//处理订单
			int fromState = (Integer) v.getTag(R.drawable.dingdan_red_bg);
			String orderid = (String) v.getTag(R.drawable.shopping_jiesuan_background);
			showChuliDialog(orderid, fromState, entity.getToState(), entity.getToStateName());
		}
		
	}
	/**
	 * 取消订单
	 */
	private void DelOrder(String SendOrderId){
		AppShopOrderCancel cancel = new AppShopOrderCancel(SendOrderId,U_Id);
		BaseHandler mHandler = new BaseHandler(this, callBack2);
		AppShopOrderCancelTask task = new AppShopOrderCancelTask(this, cancel, mHandler);

		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
	
	/**
	 * On success, shows the server message and resets to page 1, state filter 0 and tab index 0
	 * before reloading. Because the reload is page 1, callBack1 rebuilds the tabs with index 0
	 * highlighted. On failure, a dialog appears only when the message is non-empty.
	 */
	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {//成功
				Toast.makeText(RetailOrderActivity.this, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				PageNo = 1;
				Order_Main_StateId = 0;
				click_number = 0;
				GetData();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
					return;
				}
			}
		}
	};
	
	
	/**
	 * 订单状态改变
	 * @param OrderListId
	 * @param fromState
	 * @param ToState
	 */
	public void Chuli(String OrderListId, int fromState, int ToState){
		// The state change is sent with AppShopOrderCancelTask and reported to callBack2, so its
		// outcome is handled exactly like a cancellation.
		AppShopOrderListTurn getListTurn = new AppShopOrderListTurn(OrderListId, U_Id, fromState, ToState);
		BaseHandler handler1 = new BaseHandler(this, callBack2);
		AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(
				this, getListTurn, handler1);

		BaseTaskService[] btask = { updatePassWordTask};
		getDataFromServer(btask);
	}
	
	
	
	/**
	 * Only the back button is routed here; it closes the activity.
	 */
	View.OnClickListener myclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.wholesale_back:
				finish();
				break;
			default:
				break;
			}
		}
	};
	
	
	
	
	 /**
	  * PageNo is 1-based; Order_Main_StateId 0 is the starting filter and is restored after each
	  * successful cancel or state change.
	  */
	 int  PageNo = 1;
	 int  Order_Main_StateId = 0;
	
	private PullToRefreshView refresh;
	/**
	 * Total pages from the latest successful list response; it bounds footer paging.
	 */
	private  int  pageCount;
	private RelativeLayout no_detail ; //无试图
	private LinearLayout linearLayout;
	private RelativeLayout content_layout;
	private List<TextView> tv_list; //topbutton
	/**
	 * Index into tv_list of the highlighted tab; it matches the click_num stored in each tab's
	 * OrderTopClickEntity.
	 */
	private int click_number = 0;  //默认是0，全部

	DataCallBack<OrderList1ParseEntity> callBack1 = new DataCallBack<OrderList1ParseEntity>() {

		@Override
		public void processData(OrderList1ParseEntity paramObject) {
			// A failed response with an empty message changes nothing on screen.
			if (paramObject.isResult()) {
				
				pageCount=paramObject.getPageCount();
				

				List<OrderStateEntity> stateList=paramObject.getStateData();
				// Tabs are rebuilt only for page-1 responses with a non-empty state list, so
				// loading later pages leaves them as they are. Each tab is a quarter of the screen
				// width (1080 px gives 270 px) and is labelled name(count).
				if(CommontUtils.checkList(stateList) && PageNo == 1){
					//解析button状态
					linearLayout.removeAllViews();
					tv_list = new ArrayList<TextView>();
					LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(CommontUtils.getScreenWidth(RetailOrderActivity.this) / 4, LinearLayout.LayoutParams.WRAP_CONTENT); 
					pars.gravity = Gravity.CENTER_VERTICAL;
					for (int i = 0; i < stateList.size(); i++) {
						OrderStateEntity entity=stateList.get(i);
						OrderTopClickEntity state_entity = new OrderTopClickEntity();
						state_entity.setClick_num(i);
						state_entity.setState_id(entity.getMstateId());
						TextView textView=new TextView(linearLayout.getContext());
						textView.setGravity(Gravity.CENTER);
						textView.setText(entity.getMstateName()+"("+entity.getMnum()+")");
						textView.setTag(state_entity);
						textView.setOnClickListener(click2);
						// Only the tab at click_number gets the highlight colour, so the selection
						// survives the rebuild.
						if(i == click_number){ 
							textView.setTextColor(0xFF33B332);
						}
						tv_list.add(textView);
						linearLayout.addView(textView, pars);
					}
				}
				List<OrderList1Entity> list=paramObject.getData();
				// A non-empty page 1 replaces Data and later pages are appended. An empty response
				// shows no_detail and clears Data whatever the page number.
				if(CommontUtils.checkList(list)){
					no_detail.setVisibility(View.GONE);
					if(PageNo==1){
						Data.clear();
					}
					Data.addAll(list);
					// The success toast appears only when a page after the first is appended.
					if(PageNo > 1){
						Toast.makeText(RetailOrderActivity.this, "刷新成功！", Toast.LENGTH_SHORT).show();
					}
				}else{ //没有订单详情数据
					no_detail.setVisibility(View.VISIBLE);
					Data.clear();
				}
				adapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
					return;
				}
			}
		}
	};
	/**
	 * Ignores taps until tabs exist. It stores the tab's index and state id, restarts at page 1,
	 * recolours every tab so only the chosen one is highlighted, then reloads.
	 */
	View.OnClickListener click2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(CommontUtils.checkList(tv_list)){
				OrderTopClickEntity state_entity = (OrderTopClickEntity)v.getTag();
				click_number = state_entity.getClick_num();
				Order_Main_StateId = state_entity.getState_id();
				PageNo = 1;

				for(int i = 0; i < tv_list.size(); i++){
					if(i == click_number){
						tv_list.get(i).setTextColor(0xFF33B332);
					}else{
						tv_list.get(i).setTextColor(0xFF333333);
					}
				}
				
				GetData();
			}
		}
	};
	
	private String AppShopId;
	
	
	private PublishGoodsPopWindow popwindow;
	private Dingdan_Popwindow_adapter pop_adapter;
	private EditText pop_edit;
	private OrderList1Entity pop_order;
	/**
	 * A bottom popup with a reason field, a list of target states, and confirm and cancel buttons.
	 * It assigns the outer fields pop_edit, pop_adapter and dataToState. The chosen row is kept in
	 * the static MyConstant.dingdan_popwindow_tag, which is reset to -1 on construction. Confirm
	 * refuses while it is still -1 and otherwise only dismisses. Building the popup dims the
	 * window to 0.7, and poponDismissListener restores it.
	 */
	class PublishGoodsPopWindow extends PopupWindow {
		private View mMenuView;
		private TextView pop_queding;
		private ListView pop_list;
		private TextView pop_quxiao;

		@SuppressWarnings("deprecation")
		PublishGoodsPopWindow(Activity context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.z_dingdan_popwindow_layout, null);
			pop_edit = (EditText) mMenuView.findViewById(R.id.dingdan_pop_edit); //取消原因
			//确定
			pop_queding = (TextView) mMenuView.findViewById(R.id.dingdan_pop_queding);
			pop_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(MyConstant.dingdan_popwindow_tag == -1){
						Toast.makeText(RetailOrderActivity.this, "请选择处理状态！", Toast.LENGTH_SHORT).show();
						return;
					}
					popwindow.dismiss();
					return;
				}
			});
			MyConstant.dingdan_popwindow_tag = -1; //初始化
			
			 pop_list= (ListView) mMenuView.findViewById(R.id.dingdan_pop_listview);
			 dataToState= new ArrayList<ToState>();
			 pop_adapter=new Dingdan_Popwindow_adapter(RetailOrderActivity.this, dataToState);
			 pop_list.setAdapter(pop_adapter);
			 pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Stores the tapped row's position as the shared selection, then redraws the
					// list.
					MyConstant.dingdan_popwindow_tag = arg2;
					pop_adapter.notifyDataSetChanged();
				}
			});
			
			pop_quxiao = (TextView) mMenuView.findViewById(R.id.dingdan_pop_quxiao);
			pop_quxiao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			this.setContentView(mMenuView);
			this.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
			this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setAnimationStyle(R.style.AnimBottom);
			backgroundAlpha(0.7f);
			this.setOnDismissListener(new poponDismissListener());
		}
	}
	/**
	 * Restores full window opacity whenever the popup closes, whether by confirm, cancel or losing
	 * focus.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	@Override
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Starts empty when PublishGoodsPopWindow is built and is the same list instance that
	 * pop_adapter displays.
	 */
	private List<ToState> dataToState; //可以处理的状态
	
}

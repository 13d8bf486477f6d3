/*
 * Shows a paged list of SMS send records with a row of status tabs above it, and one server call
 * fills both. Each reload builds a GetAppShopSmsRecordService from the shared PageNo and StateId
 * and runs it through getDataFromServer. recordCallBack then rebuilds the tabs and either replaces
 * or extends list_data, which the adapter reads directly. Tab clicks, pull-down, pull-up, onResume
 * and a successful cancel all set PageNo (and, for tabs, StateId) before calling getListData, so
 * those fields must be set first. Row buttons come back through sms_click and lead either to the
 * payment screen or to a cancel confirmation that posts a CancelOpIdService request.
 */
package com.galmelio.client.sms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.DataToStateEntity;
import com.galmelio.entity.Result_Msg;
import com.galmelio.entity.SmsRecordEntity;
import com.galmelio.entity.WholeSaleOrderState1;
import com.galmelio.parseentity.GetAppShopSmsRecordParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopSmsRecordTask;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.view.PullToRefreshView.OnFooterRefreshListener;
import com.galmelio.view.PullToRefreshView.OnHeaderRefreshListener;
import com.galmelio.webservice.CancelOpIdService;
import com.galmelio.webservice.GetAppShopSmsRecordService;

import java.util.ArrayList;
import java.util.List;

public class SmsTaskListActivity extends BaseActivity implements
		OnClickListener,SmsClickInterFace {
	private TextView nodata_tv;// 没有数据的提示
	private ListView main_listview;// listview 主视图
	private PullToRefreshView refresh_view; // 刷新加载控件
	private RelativeLayout add_client_layout,message_sale_layout;//添加客户布局 短信营销布局
	private SmsTaskListAdapter main_adapter;// 短信主页列表数据适配器
	private List<SmsRecordEntity> list_data;// listview 数据
	private LinearLayout top_layout;// 顶部状态栏布局
	/**
	 * Index of the highlighted tab. addTopLayout compares it with each tab's index, and
	 * top_clicklisten uses it to ignore taps on the tab already selected.
	 */
	int top_click = 0;// 当前选中的顶部栏位置
	
	/**
	 * Replaced on every successful list response. addTopLayout writes each entry's position into
	 * it, so the entity tagged on a tab view maps back to that tab's index.
	 */
	List<WholeSaleOrderState1> StateDate = new ArrayList<WholeSaleOrderState1>();//顶部状态类
	
	OnClickListener top_clicklisten = new OnClickListener() {//顶部栏监听

		public void onClick(View v) {
			WholeSaleOrderState1 state_entity=(WholeSaleOrderState1) v.getTag();
			// Tapping the current tab does nothing. A different tab switches the status filter and
			// restarts at page 1, so the response replaces the list instead of appending to it.
			if (state_entity.getPosition() != top_click) {
				top_click = state_entity.getPosition();
				StateId=state_entity.getMstateId();
				PageNo = 1;
				getListData();
			}
		}
	};
	private int PageNo=1;//页码
	/**
	 * Status filter sent with each request. It starts at 1 and afterwards comes from the state id
	 * of the tapped tab.
	 */
	private int StateId=1;
	/**
	 * Total pages from the last successful response. It is 0 until one arrives, so a pull-up
	 * before then only shows the last-data toast.
	 */
	private int pageCount=0;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_smstasklist_layout);

	}

	@Override
	protected void findViewWithId() {
		initTitle();// 标题栏
		initView();// 布局
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("短信任务明细");
	}

	private void initView() {
		nodata_tv = (TextView) findViewById(R.id.nodata_tv);
		main_listview = (ListView) findViewById(R.id.main_listview);
		top_layout = (LinearLayout) findViewById(R.id.top_layout);
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		refresh_view.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			//下拉第一页从新加载数据
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				PageNo = 1;
				getListData();
				// Completion is signalled as soon as the request is queued, not when its response
				// arrives.
				refresh_view.onHeaderRefreshComplete();
			}
		});
		refresh_view.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			//加载更多
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with pageCount 3 and PageNo 3, the check 4 <= 3 fails, so no request is
				// sent and the toast appears. With PageNo 2 it loads page 3.
				if (PageNo+1<=pageCount) {
					PageNo++;
					getListData();
				}else {
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refresh_view.onFooterRefreshComplete();
			}
		});
		add_client_layout=(RelativeLayout) findViewById(R.id.add_client_layout);
		message_sale_layout=(RelativeLayout) findViewById(R.id.message_sale_layout);
		add_client_layout.setOnClickListener(this);
		message_sale_layout.setOnClickListener(this);
		list_data = new ArrayList<SmsRecordEntity>();
		// The adapter holds this same list object, so the callbacks must change list_data in place
		// (clear/addAll) and then call notifyDataSetChanged, never reassign it.
		main_adapter = new SmsTaskListAdapter(this, list_data, this);
		main_listview.setAdapter(main_adapter);
		//详情
		main_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// A non-null record opens the detail screen with its SmsSendRecordId; a null item
				// opens nothing.
				SmsRecordEntity entity=(SmsRecordEntity) adapterView.getItemAtPosition(position);
				if (entity!=null) {
					Intent intent=new Intent(context,SmsSendStateDetailAvtivity.class);
					intent.putExtra("SmsSendRecordId", entity.getSmsSendRecordId());
					startActivity(intent);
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
		// The list is reloaded from page 1 whenever the activity becomes visible again, including
		// on return from the screens it opens.
		PageNo=1;
		getListData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.add_client_layout://添加客户
			Intent intent1=new Intent(context,MessageEditActivity.class);
			startActivity(intent1);
			break;
		case R.id.message_sale_layout://短信营销
			Intent intent=new Intent(context,SmsContentTemplateListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 添加顶部栏
	 */
	private void addTopLayout() {
		// Each tab gets a fixed quarter of the screen width, however many states arrive.
		LayoutParams params = new LayoutParams(CommontUtils.getScreenWidth(this) / 4,
				LayoutParams.MATCH_PARENT);
		// Old tab views are removed first because this runs again after every successful response.
		top_layout.removeAllViews();
		for (int i = 0; i < StateDate.size(); i++) {
			View v = LayoutInflater.from(context).inflate(
					R.layout.z_topstate_item_layout, null);
			RelativeLayout top_content = (RelativeLayout) v
					.findViewById(R.id.top_content);
			TextView top_num = (TextView) v.findViewById(R.id.top_num);
			TextView top_state = (TextView) v.findViewById(R.id.top_state);
			WholeSaleOrderState1 state_entity=StateDate.get(i);
			state_entity.setPosition(i);
			top_num.setText("" + state_entity.getMnum());
			top_state.setText(state_entity.getMstateName());
			// The tab at top_click is styled differently from the rest, so the styling follows the
			// selection on every rebuild.
			if (top_click==i) {
				top_content.setBackgroundColor(Color.WHITE);
				top_num.setTextColor(0xffc51a1b);
				top_state.setTextColor(0xffc51a1b);
			}else {
				top_content.setBackgroundColor(0xfff5f5f5);
				top_num.setTextColor(Color.BLACK);
				top_state.setTextColor(Color.BLACK);
			}
			// The tag carries the state entity, whose position and state id top_clicklisten reads.
			v.setTag(state_entity);
			v.setOnClickListener(top_clicklisten);
			top_layout.addView(v, params);
		}
	}
	/**
	 * 点击事件回调
	 */
	@Override
	public void sms_click(View v) {
		// The adapter routes both the delete icon and the bottom buttons here, and they differ by
		// tag. The delete icon carries the record id as a String; the buttons carry a
		// DataToStateEntity.
		if (v.getId()==R.id.delete_img) {
			String orderid=(String) v.getTag();
			if (CommontUtils.checkString(orderid)) {
				showDeleteDialog(orderid);
			}
		}else {
			DataToStateEntity entity=(DataToStateEntity) v.getTag();
			if (entity!=null) {
				// Only the "去支付" action is handled. It passes the repay id and amount to
				// OrderCommitActivity, and taps on any other action label do nothing.
				if (entity.getToStateName().equals("去支付")) {
					Intent intent=new Intent(context,OrderCommitActivity.class);
					intent.putExtra("OrderId", entity.getRePayId());
					intent.putExtra("PayMoney", entity.getPaymoney());
					intent.putExtra("WebSite", "android2688webshop_sms");
					startActivity(intent);
				}
			}
		}
		
	}
	
	/**
	 * 请求网络获取列表数据
	 */
	private void getListData() {
		// 获取短信任务状态
		GetAppShopSmsRecordService service = new GetAppShopSmsRecordService(
				PageNo,StateId);
		// PageNo and StateId are read when the service is built above, so callers update them
		// before calling. recordCallBack receives the parsed response.
		BaseHandler handler = new BaseHandler(this,
				recordCallBack);
		GetAppShopSmsRecordTask task = new GetAppShopSmsRecordTask(this,
				service, handler);
		BaseTaskService[] tasks = { task };
		getDataFromServer(tasks);

	}
	// 添加状态列表回调
	DataCallBack<GetAppShopSmsRecordParseEntity> recordCallBack = new DataCallBack<GetAppShopSmsRecordParseEntity>() {
		@Override
		public void processData(GetAppShopSmsRecordParseEntity parseEntity) {
			if (parseEntity.isResult()) {
				// pageCount is refreshed on every success, so the pull-up check uses the latest
				// total.
				pageCount=parseEntity.getPageCount();
				StateDate.clear();
				if (CommontUtils.checkList(parseEntity.getStateDate())) {
					StateDate.addAll(parseEntity.getStateDate());
					addTopLayout();// 添加顶部状态栏
				}
				if (CommontUtils.checkList(parseEntity.getData())) {
					nodata_tv.setVisibility(View.GONE);
					// Page 1 replaces the list and later pages append. Example: a page-2 response
					// of 10 records grows a 10-item list to 20.
					if (PageNo == 1) {// 刷新第一页时候重置数据
						list_data.clear();
					}
					list_data.addAll(parseEntity.getData());
				} else if (PageNo == 1) {
					// An empty first page clears the whole list and shows the no-data text; an
					// empty later page keeps it.
					list_data.clear();
					nodata_tv.setVisibility(View.VISIBLE);
				}
				main_adapter.notifyDataSetChanged();
			} else {
				// On failure a dialog appears only if the server sent a non-empty message;
				// otherwise nothing is shown.
				if (CommontUtils.checkString(parseEntity.getMsg())) {
					CommonUtil.showInfoDialog(context, parseEntity.getMsg());
				}
			}
		}
	};

	/**
	 * Sends the cancel request for one record. resultCallBack handles the reply.
	 */
	public void delete(String OrderId,int OpId,String Oper){
		CancelOpIdService service=new CancelOpIdService(OrderId, OpId, Oper);
		BaseHandler handler=new BaseHandler(this, resultCallBack);
		Result_Msg_Task task=new Result_Msg_Task(this, service, handler);
		BaseTaskService[] baseTaskServices={task};
		getDataFromServer(baseTaskServices);
	}
	DataCallBack<Result_Msg> resultCallBack=new DataCallBack<Result_Msg>() {
		
		@Override
		public void processData(Result_Msg paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
				}
				// After a successful cancel the list is reloaded from page 1, so the record's new
				// state replaces the old rows.
				PageNo=1;
				getListData();
			}else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * 是否取消订单
	 */
	public void showDeleteDialog(final String OrderListId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("是否取消订单？").setNegativeButton("否", null);
		builder.setPositiveButton("是", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The record id taken from the delete icon's tag is sent with OpId 427 and the
				// shop id read from preferences under "AppShopId".
				delete(OrderListId,427, getStringFromPreference("AppShopId"));
			}
		});
		builder.show();
	}

}

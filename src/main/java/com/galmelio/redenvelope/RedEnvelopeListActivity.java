/*
 * Shows a paged list of red envelope records for the shop whose number is stored under the
 * "ShopNo" preference, filtered by a row of state tabs built from the same server response. Every
 * list fetch goes through GetBonusAdvertRecord, which wraps a service, a handler and a task for
 * getDataFromServer; callBack1 then replaces or extends list_data depending on PageNo and rebuilds
 * the tabs. Tab clicks, pull-down refresh, onResume and a successful delete all reset PageNo to 1,
 * while pull-up advances it only while pages remain. Item buttons open a confirm dialog that
 * deletes or pays; the clicked record is kept in click_entity, which callBack3 reads when the pay
 * result arrives.
 */
package com.galmelio.redenvelope;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.advert.AdvertPayActivity;
import com.galmelio.entity.AdvertRedEnvelopEntity;
import com.galmelio.entity.ReadEncelopStateEntity;
import com.galmelio.entity.ReadEnvelopEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetBonusAdvertRecordParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetBonusAdvertRecordParseTask;
import com.galmelio.task.UpdateNameAndIDCardTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopBonusDelRecordJsonService;
import com.galmelio.webservice.AppShopBonusPayJsonService;
import com.galmelio.webservice.GetBonusAdvertRecordService;

import java.util.ArrayList;
import java.util.List;

//红包列表
public class RedEnvelopeListActivity extends BaseActivity implements
		View.OnClickListener, ReadEnvelopListItemClick {

	private PullToRefreshView refresh;// 下拉刷新，上拉加载更多
	private List<AdvertRedEnvelopEntity> list_data;
	private RedEncelopeListAdapter main_adapter;
	private LinearLayout top_linear;
	private TextView no_data;
	/** 选中的状态，为了每次刷新的时候背景记住选择状态 顶部条目下标 */
	public static int top_select_tag = 0;
	/**
	 * Total page count from the last successful list response; it stays 0 until then, so pull-up
	 * loads nothing before the first reply.
	 */
	private int pageCount;
	/** 点击的条目 */
	private ReadEnvelopEntity click_entity;

	/** 头部点击事件 */
	View.OnClickListener top_click = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The tag was set in addTopLayout and carries both the state id and the tab index;
			// restarting at page 1 makes callBack1 clear the list instead of appending to it.
			ReadEncelopStateEntity entity = (ReadEncelopStateEntity) arg0
					.getTag();
			Order_Main_StateId = entity.getMstateId();
			PageNo = 1;
			top_select_tag = entity.getTop_select_tag();
			GetBonusAdvertRecord();
		}
	};

	/** 当前选中的状态ID */
	private int Order_Main_StateId = 0;

	/** 加载第一页 */
	private int PageNo = 1;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_advertlist_layout);
		// Resets the shared tab index so a previous screen's selection is not carried over.
		top_select_tag = 0;
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		String apiDisplayName = getIntent().getStringExtra(
				"APIDisplayName");
		// A missing or blank "APIDisplayName" extra falls back to the default title.
		if (apiDisplayName == null || apiDisplayName.trim().length() == 0) {
			title_middle_tv.setText("红包");
		} else {
			title_middle_tv.setText(apiDisplayName);
		}
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setOnClickListener(this);
		title_right_tv.setText("添加");
	}

	private void initView() {
		refresh = (PullToRefreshView) findViewById(R.id.advert_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				PageNo = 1;
				GetBonusAdvertRecord();
				// Completion is signalled right after the request is issued, not from callBack1.
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// With PageNo 2 and pageCount 3 the next page, 3, is requested; at PageNo 3 only
				// the toast is shown and PageNo stays 3.
				if (PageNo + 1 <= pageCount) {
					PageNo++;
					GetBonusAdvertRecord();
				} else {
					Toast.makeText(context, "已经还剩最后一条了！",
							Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		top_linear = (LinearLayout) findViewById(R.id.advert_horizon_ll);
		no_data = (TextView) findViewById(R.id.advert_no_data);
		list_data = new ArrayList<AdvertRedEnvelopEntity>();
		ListView main_list = (ListView) findViewById(R.id.advert_list);
		main_adapter = new RedEncelopeListAdapter(this, list_data, this);
		main_list.setAdapter(main_adapter);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 whenever the screen returns to the foreground, for example after adding a
		// record or leaving the pay screen, so the list reflects those changes.
		PageNo = 1;
		GetBonusAdvertRecord();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			Intent intent = new Intent(context, AddRedEnvelopeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 给各个下标按钮赋值并加入布局 */
	private void addTopLayout(List<ReadEncelopStateEntity> nodeList) {
		// Returns quietly if called before initView has found the tab bar.
		if (top_linear == null) {
			return;
		}
		if (CommontUtils.checkList(nodeList)) {
			top_linear.setVisibility(View.VISIBLE);
			top_linear.removeAllViews();
			// Each tab gets a quarter of the screen width, so more than four tabs extend past the
			// screen edge.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommontUtils.getScreenWidth(this) / 4,
					LinearLayout.LayoutParams.MATCH_PARENT);
			for (int i = 0; i < nodeList.size(); i++) {
				// 遍历分类的集合 , 将分类放入按钮当中
				ReadEncelopStateEntity entity = nodeList.get(i);
				// The index is stored in the entity so top_click can copy it into top_select_tag
				// and the next rebuild highlights the same tab.
				entity.setTop_select_tag(i);
				TextView tv = new TextView(top_linear.getContext());
				tv.setText(entity.getMstateName() + "("
						+ entity.getMnum() + ")");
				tv.setTag(entity);
				tv.setGravity(Gravity.CENTER);
				if (i == top_select_tag) {// 选中状态
					tv.setTextColor(0xffe63232);
					tv.setBackgroundColor(0xfff5f5f5);
				} else {
					tv.setTextColor(0xff333333);
					tv.setBackgroundColor(0xffffffff);
				}
				tv.setOnClickListener(top_click);
				top_linear.addView(tv, params);
				// 布局中放置分类导航文本框

			}
		} else {
			top_linear.setVisibility(View.GONE);
		}
	}

	/** 获取广告列表 */
	private void GetBonusAdvertRecord() {
		// The shop number, current page and selected state id are the request parameters.
		GetBonusAdvertRecordService appShopFocusListService = new GetBonusAdvertRecordService(
				getStringFromPreference("ShopNo"), PageNo,
				Order_Main_StateId);
		BaseHandler appShopFocusListHandle = new BaseHandler(this, callBack1);
		GetBonusAdvertRecordParseTask appShopFocusListTask = new GetBonusAdvertRecordParseTask(
				this, appShopFocusListService, appShopFocusListHandle);
		BaseTaskService[] btask = { appShopFocusListTask };
		getDataFromServer(btask);
	}

	DataCallBack<GetBonusAdvertRecordParseEntity> callBack1 = new DataCallBack<GetBonusAdvertRecordParseEntity>() {

		@Override
		public void processData(GetBonusAdvertRecordParseEntity paramObject) {
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();
				// Page 1 replaces the list; later pages append, so page 2's records follow page
				// 1's.
				if (PageNo == 1) {
					list_data.clear();
				}
				list_data.addAll(paramObject.getData());
				// The empty-data hint depends on the merged list, so it shows only when no page
				// has produced any record.
				if (CommontUtils.checkList(list_data)) {
					no_data.setVisibility(View.GONE);
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				// Tabs are rebuilt on every successful response so their counts stay current; an
				// empty state list hides the bar.
				addTopLayout(paramObject.getStateData());
				main_adapter.notifyDataSetChanged();
			} else {
				// On failure the list is left as it was, and a dialog appears only if the server
				// sent a non-empty message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * 点击事件 <br>
	 * 1、删除
	 * <br>
	 * 2、支付
	 * <br>
	 * 3、查看红包
	 */
	@Override
	public void item_click(View v) {
		// Kept in a field rather than a local because callBack3 reads it after the pay request
		// returns.
		click_entity = (ReadEnvelopEntity) v.getTag();
		if (click_entity != null) {
			switch (v.getId()) {
			case R.id.red_item_shanchu:// 删除
				// The type argument selects the action in the dialog: 0 deletes, 1 pays.
				showDelDialog(0, "删除红包?", click_entity);
				break;
			case R.id.red_item_tianjia:// 支付
				showDelDialog(1, "去支付红包金额?", click_entity);
				break;
			case R.id.red_item_content:// 查看红包
				Intent intent = new Intent(context, RedBagAddActivity.class);
				intent.putExtra("BonusTaskId",
						click_entity.getBonusTaskId());
				intent.putExtra("IsFirst", false);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	private void showDelDialog(final int type, String msg,
			final ReadEnvelopEntity entity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Cancel has no listener, so it only closes the dialog and sends no request.
		builder.setTitle(msg).setView(null).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				if (type == 0){
					// The shop id is turned into a string by concatenating it with an empty string
					// before being sent.
					AppShopBonusDelRecordJson("" + entity.getAppShopId(), entity.getBonusTaskId());
				}else{
					AppShopBonusPayJson("" + entity.getAppShopId(), entity.getBonusTaskId());
				}
			}

		});
		builder.show();
	}
	
	/** 删除任务红包 */
	private void AppShopBonusDelRecordJson(String AppShopId,String BonusTaskId) {
		AppShopBonusDelRecordJsonService service = new AppShopBonusDelRecordJsonService(
				AppShopId,BonusTaskId);
		BaseHandler handle = new BaseHandler(this, callBack2);
		// The delete service is run through UpdateNameAndIDCardTask, and its result is delivered
		// to callBack2.
		UpdateNameAndIDCardTask task = new UpdateNameAndIDCardTask(this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
	
	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "成功！",
							Toast.LENGTH_SHORT).show();
				}
				// After a successful delete the first page is fetched again so the removed record
				// disappears and the tab counts update.
				PageNo = 1;
				GetBonusAdvertRecord();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	
	/** 支付任务红包 */
	private void AppShopBonusPayJson(String AppShopId,String BonusTaskId) {
		AppShopBonusPayJsonService service = new AppShopBonusPayJsonService(
				AppShopId,BonusTaskId);
		BaseHandler handle = new BaseHandler(this, callBack3);
		// Same task type as delete; the result is delivered to callBack3, which opens the pay
		// screen.
		UpdateNameAndIDCardTask task = new UpdateNameAndIDCardTask(this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
	
	DataCallBack<BaseDataResponse> callBack3 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				// The pay screen opens only after the server accepts the pay request, and it reads
				// click_entity, which holds the item most recently clicked.
				Intent intent = new Intent(context, AdvertPayActivity.class);
				intent.putExtra("OrderId", click_entity.getOrderId());
				// The amount is passed as a string built from the record's trade amount.
				intent.putExtra("PayMoney", "" + click_entity.getTradeAmount());
				intent.putExtra("WebSite", "android2688webshop_bonus");
				startActivity(intent);
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
}

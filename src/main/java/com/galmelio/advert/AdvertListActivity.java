/*
 * Shows a shop's adverts as a paged list, filtered by a row of state tabs that each carry a count.
 * getTopData fetches the per-state counts, and callback1 turns them into tab views through
 * addTopLayout. getData fetches one page for the current state_id and current_page, and callback2
 * either replaces or extends productList. Tab clicks, pull-down, pull-up, onResume and a
 * successful delete or process all set current_page before calling getData. Clicking a button on
 * an item opens a confirm dialog that deletes the advert, opens payment, or moves the advert to
 * another state; deleting and moving both report back to shanchu_callback.
 */
package com.galmelio.advert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AdvertGoodsEntity;
import com.galmelio.entity.ExchangeNoteEntity;
import com.galmelio.parseentity.AdvertGoodsParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.BusinessNodeCountParseEntity;
import com.galmelio.task.AdvertGoodsTask;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.BusinessNodeCountTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AdvertListByStateShopPageService;
import com.galmelio.webservice.AdvertProcessService;
import com.galmelio.webservice.BusinessNodeCountService;
import com.galmelio.webservice.ShopDeleteAdvertService;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告管理-->广告列表
 * 
 */
public class AdvertListActivity extends BaseActivity implements View.OnClickListener,
		AdvertGoodsListAdapter.AdvertOnClick {
	private LinearLayout top_linear;
	private PullToRefreshView refresh;
	/**
	 * Static, so every instance shares it. loadViewLayout resets it to 1 so that a new screen
	 * starts on the first state, and chuli sends it as the advert's current state.
	 */
	public static int state_id = 1;// 广告的种类
	/**
	 * Index of the highlighted tab, compared with the index that addTopLayout stores in each tab
	 * entity.
	 */
	public static int top_select_tag = 0;// 顶部哪个节点被选中
	/**
	 * Last tab data received, kept so that callback2 can redraw the tabs after every list
	 * response.
	 */
	private List<ExchangeNoteEntity> nodeList;
	// 商品列表
	private AdvertGoodsListAdapter main_adapter;
	private int current_page = 1; // 当前页
	/**
	 * Set from each successful list response; the footer refresh refuses to load pages beyond it.
	 */
	private int page_count = 0; // 总页数
	private List<AdvertGoodsEntity> productList;
	private TextView no_data;

	DataCallBack<BusinessNodeCountParseEntity> callback1 = new DataCallBack<BusinessNodeCountParseEntity>() {

		@Override
		public void processData(BusinessNodeCountParseEntity paramObject) {
			// 获取广告各个节点的条数
			if (paramObject.isResult()) {
				// An empty or missing node list leaves the previous tabs as they are. Otherwise
				// nodeList is replaced with a fresh copy and the tabs are rebuilt.
				if (CommontUtils.checkList(paramObject.getNodeList())) {
					nodeList = new ArrayList<ExchangeNoteEntity>();
					nodeList.addAll(paramObject.getNodeList());
					addTopLayout(nodeList);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(AdvertListActivity.this, paramObject.getMsg());
				}
			}

		}

	};
	DataCallBack<AdvertGoodsParseEntity> callback2 = new DataCallBack<AdvertGoodsParseEntity>() {

		@Override
		public void processData(AdvertGoodsParseEntity paramObject) {
			// Redraws the tabs before handling the list, so the highlight moves to the newly
			// stored top_select_tag after a tab click.
			if (CommontUtils.checkList(nodeList)) {
				addTopLayout(nodeList);
			}
			// 广告task
			if (paramObject.isResult()) {
				page_count = paramObject.getPageCount();
				List<AdvertGoodsEntity> list = paramObject.getAdvertList();
				if (CommontUtils.checkList(list)) {
					// Page 1 replaces the list and later pages append to it; for example, with
					// page_count 3, pulling up from page 1 adds page 2's items after the first
					// page's items.
					if (current_page == 1) {
						productList.clear();
					}
					no_data.setVisibility(View.GONE);
					productList.addAll(list);
					main_adapter.notifyDataSetChanged();
				} else if (current_page == 1) {
					// An empty first page clears the list and shows no_data; an empty later page
					// keeps it.
					productList.clear();
					no_data.setVisibility(View.VISIBLE);
					main_adapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(AdvertListActivity.this, paramObject.getMsg());
				}
			}
		}

	};
	/** 顶部button被点击时 */
	View.OnClickListener top_click = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The tag is the entity that addTopLayout attached to this tab. Clicking the tab that
			// is already selected does nothing.
			ExchangeNoteEntity entity = (ExchangeNoteEntity) arg0.getTag();
			if (top_select_tag != entity.getTop_select_tag()) {
				state_id = entity.getStateId();
				top_select_tag = entity.getTop_select_tag();
				// A new state starts again from its first page.
				current_page = 1;
				getData();
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_advertlist_layout);
		state_id = 1;
		top_select_tag = 0;
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	/** 初始化标题 */
	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("广告列表");
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setOnClickListener(this);
		title_right_tv.setText("添加");
	}

	private void initView() {
		// 下拉刷新
		refresh = (PullToRefreshView) findViewById(R.id.advert_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				current_page = 1;
				getTopData();
				getData();
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// For example, with current_page 3 and page_count 3, the value becomes 4, which is
				// greater than 3, so it is stepped back to 3 and the toast is shown. While
				// page_count is still 0, every pull-up is refused.
				current_page++;
				if (current_page <= page_count) {
					getTopData();
					getData();
				} else {
					current_page--;
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		// 横向滚动条
		top_linear = (LinearLayout) findViewById(R.id.advert_horizon_ll);
		// 错误信息
		no_data = (TextView) findViewById(R.id.advert_no_data);
		// 主体
		ListView main_list = (ListView) findViewById(R.id.advert_list);
		productList = new ArrayList<AdvertGoodsEntity>();
		main_adapter = new AdvertGoodsListAdapter(AdvertListActivity.this, productList, this);
		main_list.setAdapter(main_adapter);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			AdvertListActivity.this.finish();
			break;
		case R.id.title_right_tv:
			this.startActivity(new Intent(AdvertListActivity.this, AdTaskAddActivity.class));
			break;
		}
	}

	/** 获取顶部数据 */
	private void getTopData() {
		// 385 is the same business number that the confirm dialog passes to chuli.
		BusinessNodeCountService service1 = new BusinessNodeCountService(385);
		// 获取广告各个节点条数的task
		BaseHandler handler1 = new BaseHandler(this, callback1);
		BusinessNodeCountTask task1 = new BusinessNodeCountTask(this, service1, handler1);
		BaseTaskService[] btask = { task1 };
		getDataFromServer(btask);
	}

	/** 获取主要数据 */
	private void getData() {
		AdvertListByStateShopPageService service = new AdvertListByStateShopPageService(state_id, current_page);
		BaseHandler handler = new BaseHandler(this, callback2);
		AdvertGoodsTask task2 = new AdvertGoodsTask(this, service, handler);
		BaseTaskService[] btask = { task2 };
		getDataFromServer(btask);
	}

	/**
	 * 添加节点显示
	 * 
	 * @param nodeList
	 *            所有节点
	 */
	private void addTopLayout(List<ExchangeNoteEntity> nodeList) {
		if (top_linear != null) {
			top_linear.removeAllViews();
			// Each tab is a quarter of the screen width and fills the row's height, so more than
			// four tabs together are wider than the screen.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommontUtils.getScreenWidth(AdvertListActivity.this) / 4, LinearLayout.LayoutParams.MATCH_PARENT);
			for (int i = 0; i < nodeList.size(); i++) {
				ExchangeNoteEntity entity = nodeList.get(i);
				// Stores the position so that top_click can compare it with top_select_tag.
				entity.setTop_select_tag(i);
				TextView tv = new TextView(top_linear.getContext());
				tv.setText(entity.getStateName() + "(" + entity.getRecordCount() + ")");
				tv.setTag(entity);
				tv.setGravity(Gravity.CENTER);
				// Only the tab at top_select_tag gets the highlight colours; all other tabs get
				// the plain ones.
				if (i == top_select_tag) {
					tv.setTextColor(0xffe63232);
					tv.setBackgroundColor(0xfff5f5f5);
				} else {
					tv.setTextColor(0xff333333);
					tv.setBackgroundColor(0xffffffff);
				}
				tv.setOnClickListener(top_click);
				top_linear.addView(tv, params);
			}
		}
	}

	@Override
	public void advert_click(View v) {
		// The delete button's tag is the advert task id as an Integer. Every other button's tag is
		// an ExchangeNoteEntity that names the target state. The id is wrapped in a new entity's
		// productSetId so that showDeleteDialog receives one type.
		if (v.getId() == R.id.advert_item_shanchu) {
			int advertTaskId = (Integer) v.getTag();
			ExchangeNoteEntity entity = new ExchangeNoteEntity();
			entity.setProductSetId(advertTaskId);
			showDeleteDialog("确认删除？", true, entity);
		} else {
			ExchangeNoteEntity entity = (ExchangeNoteEntity) v.getTag();
			// A target state named "去支付" means payment instead of a state change.
			if (entity.getStateName().equals("去支付")) {
				showDeleteDialog("去支付广告佣金？", false, entity);
			} else {
				showDeleteDialog("处理到" + entity.getStateName() + "节点?", false, entity);
			}
		}

	}

	/**
	 * Shared by DeleteAdvert and chuli. A failure shows its message in a dialog only when the
	 * message is non-empty.
	 */
	DataCallBack<BaseDataResponse> shanchu_callback = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// 广告删除
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					// Reloads the first page of the current state and the tab counts, because the
					// change moves the advert between states.
					Toast.makeText(context, "成功！", Toast.LENGTH_SHORT).show();
					current_page = 1;
					getData();
					getTopData();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(AdvertListActivity.this, paramObject.getMsg());
				}
			}

		}

	};

	private void DeleteAdvert(int advertTaskId) {
		ShopDeleteAdvertService service = new ShopDeleteAdvertService(advertTaskId);
		BaseHandler handler = new BaseHandler(this, shanchu_callback);
		AppShopOrderCancelTask task2 = new AppShopOrderCancelTask(this, service, handler);
		BaseTaskService[] btask = { task2 };
		getDataFromServer(btask);
	}

	/**
	 * 流程处理
	 * 
	 * @param bussinessNo
	 *            1 交易码
	 * @param taskId
	 *            2 任务单号
	 * @param fromStateId
	 *            3 原有状态ID
	 * @param toStateId
	 *            4 要处理的状态
	 * @param appShopId
	 *            5 店铺ID
	 * @param remark
	 *            6 备注
	 */
	private void chuli(int bussinessNo, int taskId, int fromStateId, int toStateId, String appShopId, String remark) {
		// The advert's current state is taken as the open tab's state_id.
		AdvertProcessService service = new AdvertProcessService(bussinessNo, taskId, fromStateId, toStateId, appShopId,
				remark);
		BaseHandler handler = new BaseHandler(this, shanchu_callback);
		AppShopOrderCancelTask task2 = new AppShopOrderCancelTask(this, service, handler);
		BaseTaskService[] btask = { task2 };
		getDataFromServer(btask);
	}

	/**
	 * 弹出框
	 * 
	 * @param title
	 *            标题
	 * @param isdelete
	 *            是否删除
	 * @param entity
	 */
	public void showDeleteDialog(String title, final boolean isdelete, final ExchangeNoteEntity entity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(AdvertListActivity.this);

		final EditText edit = new EditText(this);
		// The remark field is shown only for a state change. For delete and payment the EditText
		// is created but never shown, and its text is used only in the state-change branch.
		if (!isdelete && !entity.getStateName().equals("去支付")) {
			edit.setHint("备注");
			edit.setGravity(Gravity.LEFT);
			builder.setView(edit);
		}
		builder.setTitle(title).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (isdelete) {
					DeleteAdvert(entity.getProductSetId());
				} else {
					if (entity.getStateName().equals("去支付")) {
						Intent intent1 = new Intent(AdvertListActivity.this, AdvertPayActivity.class);
						// The payment screen receives the order id and the advert profit as the
						// amount to pay.
						intent1.putExtra("OrderId", entity.getOrderId());
						intent1.putExtra("PayMoney", entity.getAdvertProfit());
						startActivity(intent1);
					} else {
						// The shop id is read from the preference "AppShopId", and the remark is
						// whatever the user typed in the dialog.
						chuli(385, entity.getProductSetId(), state_id,
								entity.getStateId(), getStringFromPreference("AppShopId"), edit.getText().toString());
					}
				}

			}
		});
		builder.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads tabs and list whenever the screen returns, e.g. after adding or paying, starting
		// again from page 1.
		current_page = 1;
		getTopData();
		getData();
	}

}

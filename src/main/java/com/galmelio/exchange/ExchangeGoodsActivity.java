/*
 * Shows a shop's exchange products as a paged list, filtered by state tabs whose labels carry
 * per-state record counts. Each resume or header pull resets to page 1 and sends two requests:
 * callback1 rebuilds the tab row from the counts, and callback2 fills or extends the product list.
 * Choosing a tab sets the static state_id and top_select_tag and reloads page 1. Delete and
 * state-change buttons on list items open a confirmation dialog; its request answers through
 * chuli_callback, which on success reloads page 1 and the counts.
 */
package com.galmelio.exchange;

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
import com.galmelio.entity.ExchangeGoodsEntity;
import com.galmelio.entity.ExchangeNoteEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.BusinessNodeCountParseEntity;
import com.galmelio.parseentity.ExchangeGoodsParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.BusinessNodeCountTask;
import com.galmelio.task.ExchangeGoodsTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AdvertProcessService;
import com.galmelio.webservice.AdvertProductListByStateShopPageService;
import com.galmelio.webservice.BusinessNodeCountService;
import com.galmelio.webservice.ShopDeleteAdvertProductService;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商品
 */

public class ExchangeGoodsActivity extends BaseActivity implements
		View.OnClickListener, ExchangeGoodsListAdapter.ExchangeOnClick {
	private PullToRefreshView refresh;
	private LinearLayout top_linear;
	private List<ExchangeGoodsEntity> productList;
	private List<ExchangeNoteEntity> nodeList;
	private TextView no_data;
	private ExchangeGoodsListAdapter main_adapter;
	/**
	 * One-based page of the product list; a footer pull raises it and a failed or out-of-range
	 * load lowers it again.
	 */
	private int current_page = 1;
	/**
	 * Total pages from the latest product response; it stays 0 until the first response, so a
	 * footer pull before then always rolls back and shows the last-page toast.
	 */
	private int page_count = 0;
	/**
	 * Static, so these values outlive the activity instance; loadViewLayout resets them so a new
	 * screen starts on tab 0 with state 1.
	 */
	public static int state_id = 1;
	public static int top_select_tag = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_exchangegoods_layout);
		state_id=1;
		top_select_tag=0;
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();

	}

	private void initTitle() {

		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("兑换商品");
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("添加");
		title_right_tv.setOnClickListener(this);

	}

	private void initView() {
		refresh = (PullToRefreshView) findViewById(R.id.exchange_refresh);

		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Starting again at page 1 makes callback2 replace the list instead of appending
				// to it.
				current_page = 1;
				getTopData();
				getData();
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// For example, with page_count 3 and current_page 3 this gives 4, which is above
				// 3, so the else branch puts it back to 3 and shows the toast.
				current_page++;
				if(current_page<=page_count) {
					getTopData();
					getData();
				} else {
					current_page--;
					Toast.makeText(context, "已经是最后一条数据了!", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		top_linear = (LinearLayout) findViewById(R.id.exchange_horizon_ll);
		no_data = (TextView) findViewById(R.id.exchange_no_data);
		ListView exchange_list = (ListView) findViewById(R.id.exchange_list);
		productList = new ArrayList<ExchangeGoodsEntity>();
		main_adapter = new ExchangeGoodsListAdapter(this, productList, this);
		exchange_list.setAdapter(main_adapter);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume, including a return from ExchangeGoodsDetailActivity, reloads the first page
		// and the tab counts.
		current_page = 1;
		getTopData();
		getData();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			Intent it=new Intent(this,ExchangeGoodsDetailActivity.class);
			startActivity(it);
			break;
		}
	}

	DataCallBack<BusinessNodeCountParseEntity> callback1 = new DataCallBack<BusinessNodeCountParseEntity>() {
		@Override
		public void processData(BusinessNodeCountParseEntity paramObject) {
			// Tabs are rebuilt only on a successful, non-empty result; otherwise the old tab row
			// stays as it is.
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getNodeList())) {
					// A fresh copy is kept in a field so callback2 can redraw the tabs later
					// without a new count request.
					nodeList = new ArrayList<ExchangeNoteEntity>();
					nodeList.addAll(paramObject.getNodeList());
					addTopLayout(nodeList);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(ExchangeGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	
	private void getTopData() {
		BusinessNodeCountService businessNodeCountService = new BusinessNodeCountService(
				386);
		BaseHandler handler = new BaseHandler(this, callback1);
		BusinessNodeCountTask task1 = new BusinessNodeCountTask(this,
				businessNodeCountService, handler);
		BaseTaskService[] btask = new BaseTaskService[] { task1 };
		getDataFromServer(btask);
	}

	DataCallBack<ExchangeGoodsParseEntity> callback2 = new DataCallBack<ExchangeGoodsParseEntity>() {
		@Override
		public void processData(ExchangeGoodsParseEntity paramObject) {
			// page_count is taken from the response before its result flag is checked, so a failed
			// response also sets it.
			page_count=paramObject.getPageCount();
			// Redrawing the tabs here moves the highlight to the new top_select_tag after a tab
			// click, because top_click itself does not redraw the tabs.
			if (CommontUtils.checkList(nodeList)) {
				addTopLayout(nodeList);
			}
			if (paramObject.isResult()) {
				List<ExchangeGoodsEntity> list = paramObject
						.getProductList();
				if (CommontUtils.checkList(list)) {
					no_data.setVisibility(View.GONE);
					// Page 1 replaces the rows; any later page is appended to the rows already
					// shown.
					if (current_page == 1) {
						productList.clear();
					}
					productList.addAll(list);
					main_adapter.notifyDataSetChanged();
				} else if (current_page == 1) {
					// An empty first page shows the no-data text and empties the list.
					no_data.setVisibility(View.VISIBLE);
					productList.clear();
					main_adapter.notifyDataSetChanged();
				}

			} else {
				// A failed load undoes the footer increment, so the next pull asks for the same
				// page again.
				if (current_page > 1) {
					current_page--;
				}
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(ExchangeGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	
	private void getData() {
		AdvertProductListByStateShopPageService service = new AdvertProductListByStateShopPageService(
				state_id, current_page);
		BaseHandler handler = new BaseHandler(this, callback2);
		ExchangeGoodsTask task2 = new ExchangeGoodsTask(this, service, handler);
		BaseTaskService[] btask = new BaseTaskService[] { task2 };
		getDataFromServer(btask);
	}
	View.OnClickListener top_click=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			ExchangeNoteEntity entity = (ExchangeNoteEntity) arg0.getTag();
			// A click on the tab that is already selected does nothing; any other tab switches the
			// state filter and loads its first page.
			if (top_select_tag != entity.getTop_select_tag()) {
				state_id = entity.getStateId();
				top_select_tag = entity.getTop_select_tag();
				current_page = 1;
				getData();
			}
		}
	};
	/**
	 * Each tab is a quarter of the screen wide. Its list index is stored in the entity as
	 * top_select_tag, so top_click can compare it with the static field. The tab whose index
	 * equals top_select_tag gets the highlighted colours.
	 */
	private void addTopLayout(List<ExchangeNoteEntity> nodeList) {
		top_linear.removeAllViews();
		ExchangeNoteEntity entity;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				CommontUtils.getScreenWidth(this) / 4, LinearLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < nodeList.size(); i++) {
			entity = nodeList.get(i);
			entity.setTop_select_tag(i);
			TextView tv = new TextView(top_linear.getContext());
			tv.setText(entity.getStateName() + "(" + entity.getRecordCount()
					+ ")");
			tv.setTag(entity);
			tv.setGravity(Gravity.CENTER);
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

	@Override
	public void exchange_click(View v) {
		if (v.getId() == R.id.exchange_listitem_shanchu) {
			// The delete button's tag holds the Integer product set id; it is wrapped in an entity
			// only to pass it through showDeleteDialog. On other item views the tag is an
			// ExchangeNoteEntity that names the target state.
			int id = (Integer) v.getTag();
			ExchangeNoteEntity entity=new ExchangeNoteEntity();
			entity.setProductSetId(id);
			showDeleteDialog("确认删除？", true, entity);
		} else {
			ExchangeNoteEntity entity = (ExchangeNoteEntity) v.getTag();
			showDeleteDialog("处理到" + entity.getStateName() + "节点？", false, entity);
		}
	}

	DataCallBack<BaseDataResponse> chuli_callback = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			// On success with a non-empty message only that message is toasted; with an empty
			// message the screen shows the success toast and reloads page 1 and the counts.
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "成功！", Toast.LENGTH_SHORT).show();
					current_page=1;
					getData();
					getTopData();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(ExchangeGoodsActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Moves a product from one state to another, sending a remark and the shop id; the reply goes
	 * to chuli_callback.
	 */
	private void chuli(int bussinessNo, int taskId, int fromstateId,
			int tostateId, String appShopId, String remark) {
		AdvertProcessService advertProcessService = new AdvertProcessService(
				bussinessNo, taskId, fromstateId, tostateId, appShopId, remark);
		BaseHandler handler = new BaseHandler(this, chuli_callback);
		AppShopOrderCancelTask task2 = new AppShopOrderCancelTask(this,
				advertProcessService, handler);
		BaseTaskService[] btask = new BaseTaskService[] { task2 };
		getDataFromServer(btask);
	}

	/**
	 * Deletion shares chuli_callback, so a successful delete reloads the same way as a state
	 * change.
	 */
	private void DeleteProduct(int productSetId) {
		ShopDeleteAdvertProductService shopDeleteAdvertProductService = new ShopDeleteAdvertProductService(
				productSetId);

		BaseHandler handler = new BaseHandler(this, chuli_callback);
		AppShopOrderCancelTask task2 = new AppShopOrderCancelTask(this,
				shopDeleteAdvertProductService, handler);
		BaseTaskService[] btask = new BaseTaskService[] { task2 };
		getDataFromServer(btask);
	}

	/**
	 * The remark field is added to the dialog only for a state change. On confirm, a delete sends
	 * the product set id; a state change sends the current state_id as the source, the entity's
	 * state as the target, AppShopId from preferences and the remark text. Cancel closes the
	 * dialog and sends nothing.
	 */
	public void showDeleteDialog(String title, final boolean isdelete,
			final ExchangeNoteEntity entity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText edit = new EditText(this);
		if (!isdelete) {
			edit.setHint("备注");
			edit.setGravity(Gravity.LEFT);
			builder.setView(edit);
		}
		builder.setTitle(title).setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (isdelete) {
					DeleteProduct(entity.getProductSetId());
				} else {
					chuli(386, entity.getProductSetId(), state_id,
							entity.getStateId(), getStringFromPreference("AppShopId"),
							edit.getText().toString());
				}
			}
		});
		builder.show();
	}
}

/*
 * Shows a paged list of sample package orders filtered by an order state chosen from a row of
 * tabs. Every reload goes through getListData, which requests the current StateId and PageNo;
 * callback1 then rebuilds the tabs and either replaces or extends list_data, which the adapter
 * shares. onResume, a pull-down refresh, a tab change, and any successful delete or state change
 * all reset PageNo to 1 before reloading. Only a pull-up refresh advances PageNo. The action
 * button on a list item leads to payment, to a delete dialog or to a state-change dialog.
 * Confirming delete or state change sends a request whose reply callBack2 handles.
 */
package com.galmelio.sample;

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
import com.galmelio.entity.OrderStateEntity;
import com.galmelio.entity.SamplePackageProductEntity;
import com.galmelio.entity.StateEntity;
import com.galmelio.parseentity.GetShopActivityParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetShopActivityTask;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.DelShopActivityRecordService;
import com.galmelio.webservice.GetShopActivityService;
import com.galmelio.webservice.TurnSamplePackageService;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample package order list.
 */
public class SamplePackageListActivity extends BaseActivity implements
		View.OnClickListener, SampleClickInterface {

	private ListView list_view;
	private List<SamplePackageProductEntity> list_data;
	private SampleListAdapter main_adapter;
	private TextView no_data;
	private PullToRefreshView refresh_view;
	private LinearLayout horizon_linear;

	// Selected order state id
	private int StateId = 1;
	// Current page number
	private int PageNo = 1;
	// Total number of pages
	private int pagecount = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_samplepackagelist_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText(getIntent().getStringExtra("APIDisplayName"));

		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("\u6dfb\u52a0");
		title_right_tv.setOnClickListener(this);

	}

	private void initView() {

		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		refresh_view
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Page 1 makes callback1 clear the old rows. The refresh animation is
						// ended right after the request is started, not when the reply arrives.
						PageNo = 1;
						getListData();
						refresh_view.onHeaderRefreshComplete();
					}
				});
		refresh_view
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Only loads a page that exists. For example, PageNo 2 with pagecount 3
						// loads page 3, while PageNo 3 shows the toast and keeps the list.
						if ((PageNo + 1) <= pagecount) {
							PageNo++;
							getListData();
						} else {
							Toast.makeText(context, "\u65e0\u66f4\u591a\u6570\u636e\uff01",
									Toast.LENGTH_SHORT).show();
						}

						refresh_view.onFooterRefreshComplete();
					}
				});

		list_view = (ListView) findViewById(R.id.list_view);
		list_data = new ArrayList<SamplePackageProductEntity>();
		// The adapter holds this same list instance. The callbacks change it in place and then
		// notify the adapter, so list_data must never be reassigned.
		main_adapter = new SampleListAdapter(this, this, list_data);
		list_view.setAdapter(main_adapter);

		no_data = (TextView) findViewById(R.id.no_data);
		// Stays hidden until a successful reply carries an empty record list.
		no_data.setVisibility(View.GONE);

		horizon_linear = (LinearLayout) findViewById(R.id.horizon_linear);

	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from the first page every time the activity returns to the foreground, for
		// example after the search or payment screens.
		PageNo = 1;
		getListData();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			Intent intent = new Intent(context, SamplePackageSearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the action button of a list item: pay, delete or move the order
	 * to the next state.
	 * 
	 * @param v
	 */
	@Override
	public void my_click(View v) {
		// A null tag does nothing. A tag of any type other than StateEntity throws
		// ClassCastException.
		StateEntity entity = (StateEntity) v.getTag();
		if (entity != null) {
			// For the payment label the method opens OrderCommitActivity with the money turned
			// into a string. It returns early so the delete and state-change branches are skipped.
			if (entity.getToStateName().equals("\u652f\u4ed8")) {
				Intent intent = new Intent(context, OrderCommitActivity.class);
				intent.putExtra("OrderId", entity.getSendOrderId());
				intent.putExtra("PayMoney", "" + entity.getRecieveMoney());
				intent.putExtra("WebSite", "android2688webshop_repay");
				startActivity(intent);
				return;
			}

			if (entity.getToStateName().equals("\u5220\u9664")) {
				// SendOrderId goes into the SupplyActivityId parameter of the delete request. Any
				// label other than the two fixed ones opens the state-change dialog with the
				// numeric ToState passed as a string.
				showDeleteDialog(entity.getSendOrderId(), entity.getShopActivityOrderid() );
			} else {
				showTurnDialog(entity.getToStateName(),
						entity.getToState() + "", entity.getShopActivityOrderid());
			}
		}
	}

	/**
	 * Builds the state tab bar from the returned states.
	 */
	private void setTopHorizon(List<OrderStateEntity> _StateData) {

		// Clears the old tabs so that repeated replies do not add duplicates.
		horizon_linear.removeAllViews();
		// Each tab is one third of the screen wide. Three states fill the width exactly, and four
		// make the row 4/3 of the screen.
		android.widget.LinearLayout.LayoutParams pars = new android.widget.LinearLayout.LayoutParams(
				(CommontUtils.getScreenWidth(this) / 3),
				LinearLayout.LayoutParams.MATCH_PARENT);
		pars.gravity = Gravity.CENTER_VERTICAL;

		for (int i = 0; i < _StateData.size(); i++) {
			OrderStateEntity entity = _StateData.get(i);
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(entity.getMstateName() + "(" + entity.getMnum() + ")");

			// Highlights the tab whose id equals the current StateId. The entity set as the tab's
			// tag is what top_click reads.
			if (entity.getMstateId() == StateId) {
				tv.setBackgroundColor(0xFFF5F5F5);
				tv.setTextColor(0xFFE73536);
			} else {
				tv.setBackgroundColor(0xFFFFFFFF);
				tv.setTextColor(0xFF000000);
			}
			tv.setOnClickListener(top_click);
			tv.setTag(entity);
			horizon_linear.addView(tv, pars);
		}

	}

	View.OnClickListener top_click = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			OrderStateEntity entity = (OrderStateEntity) arg0.getTag();
			// Clicking the tab that is already selected does nothing. The highlight moves only
			// when the reply rebuilds the tabs.
			if (entity != null && entity.getMstateId() != StateId) {
				StateId = entity.getMstateId();
				PageNo = 1;
				getListData();
			}
		}
	};

	// Loads the order list for the current state and page
	private void getListData() {
		if (StateId <= 0) {
			StateId = 1;
		}

		GetShopActivityService service = new GetShopActivityService(StateId, PageNo);
		BaseHandler handler = new BaseHandler(this, callback1);
		GetShopActivityTask task = new GetShopActivityTask(this, service,
				handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	// Callback of the list request
	DataCallBack<GetShopActivityParseEntity> callback1 = new DataCallBack<GetShopActivityParseEntity>() {
		@Override
		public void processData(GetShopActivityParseEntity paramObject) {
			// pagecount is updated on every successful reply. The tabs are rebuilt only when the
			// state list is non-empty, otherwise the previous tabs stay.
			if (paramObject.isResult()) {
				pagecount = paramObject.getPageCount();
				if (CommontUtils.checkList(paramObject.getStateData())) {
					setTopHorizon(paramObject.getStateData());
				}

				if (CommontUtils.checkList(paramObject.getShopActivityOrderRecordList())) {
					no_data.setVisibility(View.GONE);
					// Page 1 replaces the rows and later pages append. So page 2's records follow
					// page 1's.
					if (PageNo == 1) {
						list_data.clear();
					}
					list_data.addAll(paramObject.getShopActivityOrderRecordList());
				} else {
					// An empty record list clears every row, even on a page after the first, and
					// shows the no-data view.
					list_data.clear();
					no_data.setVisibility(View.VISIBLE);
				}

				main_adapter.notifyDataSetChanged();

			} else {
				// On failure the list stays as it was. A dialog is shown only when the message is
				// non-empty.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}

			}
		}
	};

	// Callback of the delete and state change requests
	DataCallBack<ProductQuantityParseEntity> callBack2 = new DataCallBack<ProductQuantityParseEntity>() {
		@Override
		public void processData(ProductQuantityParseEntity paramObject) {
			if (paramObject.isResult()) {

				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				// After a delete or state change succeeds, the current state reloads from page 1
				// so that the rows and tab counts reflect the change.
				PageNo = 1;
				getListData();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}

			}
		}
	};

	// Deletes an order record
	private void DelShopActivityRecord(String SupplyActivityId, String ShopActivityOrderId) {

		DelShopActivityRecordService service = new DelShopActivityRecordService(
				SupplyActivityId, ShopActivityOrderId);
		// Both mutating requests report through callBack2, so they share the same success handling
		// and reload.
		BaseHandler handler = new BaseHandler(this, callBack2);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(this,
				service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	// Moves an order to the given state
	private void chuli(String ToStateId, String ShopActivityOrderId) {

		// Sends the order id, the target state and the current StateId as the from-state, in that
		// order.
		TurnSamplePackageService service = new TurnSamplePackageService(ShopActivityOrderId,
				ToStateId, StateId + "");
		BaseHandler handler = new BaseHandler(this, callBack2);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(this,
				service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * Asks for confirmation before deleting an order.
	 */
	public void showDeleteDialog(final String SupplyActivityId, final String ShopActivityOrderId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u662f\u5426\u5220\u9664\u8ba2\u5355\uff1f");
		// A null listener on the negative button just dismisses the dialog without sending a
		// request.
		builder.setNegativeButton("\u53d6\u6d88", null);
		builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The request is sent only after the user confirms.
				DelShopActivityRecord(SupplyActivityId, ShopActivityOrderId);
			}
		});
		builder.show();
	}

	/**
	 * Asks for confirmation before moving an order to the next state.
	 * 
	 * @param state_name
	 *            name of the next order state
	 */
	public void showTurnDialog(String state_name, final String ToStateId, final String ShopActivityOrderId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u662f\u5426\u5904\u7406\u5230" + state_name + "\uff1f");
		builder.setNegativeButton("\u53d6\u6d88", null);
		builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				chuli(ToStateId, ShopActivityOrderId);
			}
		});
		builder.show();
	}

}

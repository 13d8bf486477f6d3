/*
 * Lists shop receipt records fetched page by page from a server, filtered by the selected state
 * tab and a typed keyword, and lets the user refresh, page, search, delete a record or open the
 * screen for adding one. Every fetch goes through getData, which reads the current keyword and the
 * shared stateId, and every reply lands in callback. The flags isLoadMore and showToast are set by
 * whichever trigger started the fetch, and tell the callback whether to append or replace rows and
 * whether to show a toast. Tab switches, search, resume, header pulls and successful deletes all
 * restart at page 1, and only footer pulls advance mPageIndex.
 */
package com.galmelio.client.gathering;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GatheringReceiptsListAdapter;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.entity.DataEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.StateDateEntity;
import com.galmelio.parseentity.GetAppShopReceiptRecordParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopReceiptRecordTask;
import com.galmelio.task.JustResultAndMsgTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.view.H_TopSwitchBar;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.CancelOpIdService;
import com.galmelio.webservice.GetAppShopReceiptRecordService;

import java.util.ArrayList;
import java.util.List;

public class GatheringReceiptsListActivity extends BaseActivity {

	private TextView mHelp;
	private ListView mListView;
	private TextView mNoContent;
	private EditText mEditText;
	private List<DataEntity> mListViewData;
	private GatheringReceiptsListAdapter mAdapter;
	private H_TopSwitchBar mSwitchBar;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * 1-based page number of the last request; mPageCount holds the total reported by the last
	 * successful reply.
	 */
	private int mPageIndex = 1;
	private int mPageCount = 0;
	/**
	 * True only for footer pulls, so the callback appends the new page instead of clearing the
	 * list first.
	 */
	private boolean isLoadMore = false;
	/**
	 * Set to true only by header and footer pulls, so the success toast appears only for those.
	 */
	private boolean showToast = false;
	/**
	 * 1-based state sent to the server, one more than the 0-based tab index.
	 */
	private int stateId = 1;

	private H_TopSwitchBar.H_TopSwitchBarSelectedChangedListener mSelectedChangedListener = new H_TopSwitchBar.H_TopSwitchBarSelectedChangedListener() {
		@Override
		public void selectedChanged(int currentSelectIndex) {
			GatheringReceiptsListActivity.this.isLoadMore = false;
			GatheringReceiptsListActivity.this.showToast = false;
			GatheringReceiptsListActivity.this.mPageIndex = 1;
			// The tab index is 0-based but the state is 1-based, so the third tab (index 2)
			// requests stateId 3.
			GatheringReceiptsListActivity.this.stateId = currentSelectIndex + 1;
			getData(1);
		}
	};

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.h_activity_gatheringreceiptslist);
	}

	@Override
	protected void findViewWithId() {
		this.findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) this.findViewById(R.id.h_title_middle_tv)).setText("收款单列表");
		this.mHelp = (TextView) this.findViewById(R.id.h_title_right_tv);
		this.mHelp.setVisibility(View.VISIBLE);
		this.findViewById(R.id.tv_gatheringreceiptslist_search)
				.setOnClickListener(this);

		this.mSwitchBar = (H_TopSwitchBar) this
				.findViewById(R.id.hsv_gatheringreceiptslist_switchbar);
		this.mPullToRefreshView = (PullToRefreshView) this
				.findViewById(R.id.prv_gatheringreceiptslist_refresh);
		this.mEditText = (EditText) this
				.findViewById(R.id.et_gatheringreceiptslist_search);
		this.mListView = (ListView) this
				.findViewById(R.id.lv_gatheringreceiptslist_listview);
		this.mNoContent = (TextView) this
				.findViewById(R.id.tv_gatheringreceiptslist_nocontent);

		this.findViewById(R.id.fl_gatheringreceiptslist_addreceipts)
				.setOnClickListener(this);
		// -1 marks the extra as absent, which keeps stateId 1 and the default tab. A value of 2
		// sets stateId 2 and selects tab index 1, matching the +1 offset used by the tab listener.
		int intExtra = getIntent().getIntExtra(
				"from_payment_key", -1);
		if (intExtra != -1) {
			stateId = intExtra;
			mSwitchBar.setcurrentSelectIndex(intExtra - 1);
		}
	}

	@Override
	protected void processLogic() {
		this.mSwitchBar.setSelectedChangedListener(this.mSelectedChangedListener);
		this.mPullToRefreshView.setEnabled(false);
		this.mPullToRefreshView.setFocusable(false);
		this.mPullToRefreshView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						GatheringReceiptsListActivity.this.isLoadMore = false;
						GatheringReceiptsListActivity.this.showToast = true;
						GatheringReceiptsListActivity.this.mPageIndex = 1;
						getData(GatheringReceiptsListActivity.this.mPageIndex);
					}
				});
		this.mPullToRefreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Pages advance only while below the reported count. With page 2 of 3 it
						// loads page 3. At 3 of 3 it shows a toast and must end the footer spinner
						// itself, because no request runs that would end it.
						if (GatheringReceiptsListActivity.this.mPageIndex < GatheringReceiptsListActivity.this.mPageCount) {
							GatheringReceiptsListActivity.this.isLoadMore = true;
							GatheringReceiptsListActivity.this.showToast = true;
							// Pre-increment stores the new page before it is requested, so
							// mPageIndex always names the page last asked for.
							getData(++GatheringReceiptsListActivity.this.mPageIndex);
						} else {
							Toast.makeText(GatheringReceiptsListActivity.this,
									"没有更多数据了", Toast.LENGTH_SHORT).show();
							GatheringReceiptsListActivity.this.mPullToRefreshView
									.onFooterRefreshComplete();
						}
					}
				});
		this.mListViewData = new ArrayList<DataEntity>();
		this.mAdapter = new GatheringReceiptsListAdapter(this,
				this.mListViewData);
		this.mListView.setAdapter(this.mAdapter);
		this.mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action is consumed. Returning false for other actions
				// leaves their default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					GatheringReceiptsListActivity.this.isLoadMore = false;
					GatheringReceiptsListActivity.this.showToast = false;
					mPageIndex = 1;
					getData(1);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Moving focus onto the switch bar takes it off the search field.
		mSwitchBar.setFocusable(true); 
		mSwitchBar.setFocusableInTouchMode(true); 
		mSwitchBar.requestFocus(); 
		isLoadMore = false;
		showToast = false;
		mPageIndex = 1;
		// Reloads page 1 on every resume, replacing the list. A receipt added on the screen opened
		// from this one shows up on return.
		getData(1);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		case R.id.tv_gatheringreceiptslist_search:
			isLoadMore = false;
			showToast = false;
			mPageIndex = 1;
			getData(1);
			break;
		case R.id.fl_gatheringreceiptslist_addreceipts:
			Intent intent = new Intent(GatheringReceiptsListActivity.this,
					GatheringActivity.class);
			// A shared static entity is reused. clean() is called on it, and the flag is set,
			// before it is passed as the extra.
			PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
			paymentInfoEntity.clean();
			paymentInfoEntity.setFromGatheringReceiptsListFragment(false);
			intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
			GatheringReceiptsListActivity.this.startActivity(intent);
			break;
		case R.id.h_title_right_tv:
			// The tag is the help URL stored by callback. This click listener is attached only
			// when the reply carries non-empty help text.
			String url = (String) v.getTag();
			Intent intent1 = new Intent(context, WebViewUtilsActivity.class);
			intent1.putExtra("uri", url);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	private void getData(int PageNo) {
		// An empty or missing search text sends an empty keyword, and surrounding spaces are
		// trimmed.
		String KeyWord = "";
		Editable search = mEditText.getText();
		if (search != null) {
			KeyWord = search.toString().trim();
		}
		GetAppShopReceiptRecordService service = new GetAppShopReceiptRecordService(
				PageNo, stateId, KeyWord);
		BaseHandler handler = new BaseHandler(this, callback);
		GetAppShopReceiptRecordTask task = new GetAppShopReceiptRecordTask(this,
				service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<GetAppShopReceiptRecordParseEntity> callback = new DataCallBack<GetAppShopReceiptRecordParseEntity>() {

		@Override
		public void processData(GetAppShopReceiptRecordParseEntity paramObject) {
			// Both spinners are ended whichever pull started the request and whatever the result,
			// so neither keeps spinning.
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();
			if (paramObject.isResult()) {
				if (paramObject.getHelp() != null
						&& CommontUtils.checkString(paramObject.getHelp()
								.getHelpTxt())) {
					mHelp.setText(paramObject.getHelp().getHelpTxt());
					mHelp.setTag(paramObject.getHelp().getHelpUrl());
					mHelp.setOnClickListener(GatheringReceiptsListActivity.this);
				}
				if (paramObject.getKnow() != null) {
					KnowEntity know=paramObject.getKnow();
					ShowKnowPopWindow(know);
				}
				if (showToast)
					Toast.makeText(GatheringReceiptsListActivity.this, "刷新成功",
							Toast.LENGTH_SHORT).show();
				List<StateDateEntity> stateDate = paramObject.getStateDate();
				// Each state becomes a name and count pair for the tab labels; a state with 5
				// records gives its name and "5". Without state data the tab labels are left as
				// they were.
				if (stateDate != null && stateDate.size() > 0) {
					ArrayList<String[]> TextList = new ArrayList<String[]>();
					for (StateDateEntity entity : stateDate) {
						String[] text = {
								entity.getmStateName(),
								entity.getmNum() + "" };
						TextList.add(text);
					}
					GatheringReceiptsListActivity.this.mSwitchBar.setJustName(false);
					GatheringReceiptsListActivity.this.mSwitchBar.setTextList(TextList);
				}

				List<DataEntity> list = paramObject.getData();
				// The page count is saved before rows are merged, because the footer listener
				// checks it on the next pull.
				GatheringReceiptsListActivity.this.mPageCount = paramObject.getPageCount();
				// A fresh load clears the old rows, while a footer load keeps them and appends.
				if (!isLoadMore)
					mListViewData.clear();
				if (list != null && list.size() > 0)
					mListViewData.addAll(list);
				// The placeholder depends on all accumulated rows, so an empty later page does not
				// show it.
				if (mListViewData.size() > 0)
					mNoContent.setVisibility(View.GONE);
				else
					mNoContent.setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged();
			} else {
				// On failure the existing rows are left in the adapter, but the placeholder is
				// still made visible.
				mNoContent.setVisibility(View.VISIBLE);

				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(GatheringReceiptsListActivity.this,
							paramObject.getMsg());
			}
		}
	};

	/**
	 * Sends a cancel request for the given order, operation id and operator, and routes the reply
	 * to callbackDelete.
	 */
	public void delete(String OrderId, int OpId, String Oper) {
		CancelOpIdService service = new CancelOpIdService(OrderId, OpId,
				Oper);
		BaseHandler handler = new BaseHandler(this, callbackDelete);
		JustResultAndMsgTask task = new JustResultAndMsgTask(this, service,
				handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<JustResultAndMsgParseEntity> callbackDelete = new DataCallBack<JustResultAndMsgParseEntity>() {

		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(GatheringReceiptsListActivity.this, "删除成功", Toast.LENGTH_SHORT)
						.show();
				// A successful delete reloads page 1 so the removed row disappears. showToast is
				// not reset here, so it keeps whatever value the last trigger set.
				isLoadMore = false;
				mPageIndex = 1;
				getData(1);
			} else {
				mNoContent.setVisibility(View.VISIBLE);
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(GatheringReceiptsListActivity.this,
							paramObject.getMsg());
			}
		}
	};
	
	// Shows the notice pop-up unless a value for it is already stored in preferences.
	private void ShowKnowPopWindow(KnowEntity entity){
		// The key is "know" plus the notice id. This method only reads the key and never writes
		// it.
		if(!CommontUtils.checkString(getStringFromPreference("know"+entity.getKnowId())))
		{
			KnowPopWindow popwindow = new KnowPopWindow(this, entity);
			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(this.getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			}
		}
		
	}

}

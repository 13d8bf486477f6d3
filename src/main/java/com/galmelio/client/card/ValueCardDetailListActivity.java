/*
 * Lists stored-value records page by page, filtered by the state tab selected in the top switch
 * bar and an optional keyword, and links to card setting, order form and statistics screens. Every
 * load goes through getData, which sends the page number, trimmed keyword and stateId. One
 * callback then either replaces or appends rows depending on isLoadMore. Triggers that start over
 * (resume, search, tab change, pull-down, delete success) reset the page to 1; only pull-up
 * advances it, bounded by the page count from the last response.
 */
package com.galmelio.client.card;

import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ValueCardDetailAdapter;
import com.galmelio.entity.GetAppShopStoredRecordEntity;
import com.galmelio.entity.StateDataEntity;
import com.galmelio.parseentity.GetAppShopStoredRecordParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopStoredRecordTask;
import com.galmelio.task.JustResultAndMsgTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.H_TopSwitchBar;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopStoredRecordService;
import com.galmelio.webservice.UpdateAppShopStoredRecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * 储值记录
 */
public class ValueCardDetailListActivity extends BaseActivity {
	private H_TopSwitchBar mSwitchBar;
	private PullToRefreshView mPullToRefreshView;
	private EditText mEditText;
	private ListView mListView;
	private TextView mNoContent;

	/**
	 * Pages are 1-based; mPageCount stays 0 until the first successful response sets it.
	 */
	private int mPageIndex = 1;
	private int mPageCount = 0;
	/**
	 * True only for a footer load, so the callback appends instead of clearing the rows.
	 */
	private boolean isLoadMore = false;
	/**
	 * Set true only by the pull refresh listeners, so the success toast appears only after a pull
	 * and not after a search, tab change or resume.
	 */
	private boolean showToast = false;

	private List<GetAppShopStoredRecordEntity> mListViewData;
	private ValueCardDetailAdapter mAdapter;
	/**
	 * Equals the switch-bar index plus one; the default of 1 matches the first tab.
	 */
	private int stateId = 1;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_valuecarddetail);
	}

	@Override
	protected void findViewWithId() {

		// 标题栏
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("储值明细");
		((ImageView) findViewById(R.id.h_title_right_iv)).setImageResource(R.drawable.client_valuecard_statistics);
		View mRight = findViewById(R.id.h_title_right_ll);
		mRight.setVisibility(View.VISIBLE);
		mRight.setOnClickListener(this);

		mSwitchBar = (H_TopSwitchBar) findViewById(R.id.hsv_valuecarddetail_switchbar);

		findViewById(R.id.tv_valuecarddetail_search).setOnClickListener(this);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.prv_valuecarddetail_refresh);

		mEditText = (EditText) findViewById(R.id.et_valuecarddetail_search);
		mListView = (ListView) findViewById(R.id.lv_valuecarddetail_listview);
		mNoContent = (TextView) findViewById(R.id.tv_valuecarddetail_nocontent);

		findViewById(R.id.fl_valuecarddetail_addcard).setOnClickListener(this);
		findViewById(R.id.fl_valuecarddetail_setcard).setOnClickListener(this);
		// From payment success the key is 2, giving stateId 2 and tab index 1. An absent key reads
		// as -1 and keeps the defaults.
		int intExtra = getIntent().getIntExtra("from_payment_key", -1);
		if(intExtra!=-1){
			stateId = intExtra;
			mSwitchBar.setcurrentSelectIndex(intExtra-1);
		}
	}

	@Override
	protected void processLogic() {
		mSwitchBar.setSelectedChangedListener(mSelectedChangedListener);

		mPullToRefreshView.setEnabled(false);
		mPullToRefreshView.setFocusable(false);

		// Pull-down reloads from page 1 and replaces the rows.
		mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				isLoadMore = false;
				showToast = true;
				mPageIndex = 1;
				getData(mPageIndex);
			}
		});
		mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with page 2 of 3 loaded, pull-up requests page 3. At page 3 of 3 it
				// only toasts.
				if (mPageIndex < mPageCount) {
					isLoadMore = true;
					showToast = true;
					mPageIndex++;
					getData(mPageIndex);
				} else {
					Toast.makeText(ValueCardDetailListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					// No request is sent on this branch, so the footer indicator has to be closed
					// here; the callback will not do it.
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
		});

		// The adapter holds this same list instance, which the callback clears and fills before
		// calling notifyDataSetChanged, so the field must not be reassigned.
		mListViewData = new ArrayList<>();

		mAdapter = new ValueCardDetailAdapter(this, mListViewData);
		mListView.setAdapter(mAdapter);

		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action triggers a page-1 load and hides the soft
				// keyboard; other actions return false and pass through.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ValueCardDetailListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					isLoadMore = false;
					showToast = false;
					mPageIndex = 1;
					getData(mPageIndex);
					return true;
				}
				return false;
			}

		});
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		isLoadMore = false;
		showToast = false;
		mPageIndex = 1;
		getData(1);

    }

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		case R.id.tv_valuecarddetail_search:
			isLoadMore = false;
			showToast = false;
			mPageIndex = 1;
			getData(mPageIndex);
			break;
		case R.id.fl_valuecarddetail_setcard:
			startActivity(new Intent(this, ValueCardSettingListActivity.class));
			break;
		case R.id.fl_valuecarddetail_addcard:
			startActivity(new Intent(this, ValueCardOrderFormActivity.class));
			break;
		case R.id.h_title_right_ll:
			startActivity(new Intent(this, ValueCardStatisticsActivity.class));
			break;
		default:
			break;
		}
	}

	private void getData(int PageNo) {
		// A null text leaves the keyword empty; otherwise surrounding spaces are trimmed before
		// sending.
		Editable text = mEditText.getText();
		String Keyword = "";
		if (null != text) {
			Keyword = text.toString().trim();
		}
		
		GetAppShopStoredRecordService service = new GetAppShopStoredRecordService(PageNo, Keyword, stateId);

		BaseHandler handler = new BaseHandler(this, callback);
		GetAppShopStoredRecordTask task = new GetAppShopStoredRecordTask(this, service, handler);

		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		this.getDataFromServer(baseTaskServices);

	}

	DataCallBack<GetAppShopStoredRecordParseEntity> callback = new DataCallBack<GetAppShopStoredRecordParseEntity>() {
		@Override
		public void processData(GetAppShopStoredRecordParseEntity paramObject) {

			// Both indicators are closed on every response, because either a header or a footer
			// pull may have started the request.
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();

			if (paramObject.isResult()) {
				if(showToast){
					Toast.makeText(ValueCardDetailListActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
				}
				
				List<StateDataEntity> stateDate = paramObject.getStateDate();

				// Tab labels are rebuilt from the name and count of each state only when state
				// data is present; otherwise the previous labels stay.
				if (stateDate != null && stateDate.size() > 0) {
					ArrayList<String[]> textList = new ArrayList<>();
					for (StateDataEntity entity : stateDate) {
						String[] text = new String[2];
						text[0] = entity.getStateName();
						text[1] = entity.getNum() + "";
						textList.add(text);
					}
					mSwitchBar.setJustName(false);
					mSwitchBar.setTextList(textList);
				}
				
				List<GetAppShopStoredRecordEntity> list = paramObject.getData();
				mPageCount = paramObject.getPageCount();

				// Example: after page 1 shows 10 rows, a footer load of page 2 adds its rows after
				// those 10. Any other load clears first.
				if (!isLoadMore) {
					mListViewData.clear();
				}
				if (list != null && list.size() > 0) {
					mListViewData.addAll(list);
				}

				// The empty-view text follows the combined row count, so an appended empty page
				// still leaves earlier rows visible.
				if (mListViewData.size() > 0) {
					mNoContent.setVisibility(View.GONE);
				} else {
					mNoContent.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// A failed response shows the empty view but leaves the current rows and adapter
				// untouched.
				mNoContent.setVisibility(View.VISIBLE);

				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(ValueCardDetailListActivity.this, paramObject.getMsg());
				}
			}
		}
	};

	
	

	private H_TopSwitchBar.H_TopSwitchBarSelectedChangedListener mSelectedChangedListener = new H_TopSwitchBar.H_TopSwitchBarSelectedChangedListener() {
		@Override
		public void selectedChanged(int currentSelectIndex) {
			isLoadMore = false;
			showToast = false;
			mPageIndex = 1;
			// Switching tabs resets paging and maps index 0 to stateId 1.
			stateId = currentSelectIndex + 1;
			getData(1);
		}
	};

	/**
	 * Sends the stored record id to the update service; the result arrives in callbackDelete.
	 */
	public void delete(String StoredId) {
		UpdateAppShopStoredRecordService service = new UpdateAppShopStoredRecordService(StoredId);

		BaseHandler handler = new BaseHandler(this, callbackDelete);
		JustResultAndMsgTask task = new JustResultAndMsgTask(this, service, handler);

		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		this.getDataFromServer(baseTaskServices);
	}

	DataCallBack<JustResultAndMsgParseEntity> callbackDelete = new DataCallBack<JustResultAndMsgParseEntity>() {

		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {

			if (paramObject.isResult()) {
				Toast.makeText(ValueCardDetailListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				// After a successful delete the list reloads from page 1. showToast keeps whatever
				// value the last load set.
				isLoadMore = false;
				mPageIndex = 1;
				getData(1);
			} else {
				mNoContent.setVisibility(View.VISIBLE);

				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(ValueCardDetailListActivity.this, paramObject.getMsg());
				}
			}
		}
	};
}

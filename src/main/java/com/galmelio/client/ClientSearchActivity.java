/*
 * Searches the shop's clients by keyword, page by page, and lets the user tick one and send it
 * back to the calling screen. loadViewLayout reads the come-from flag, findViewWithId wires the
 * views, and processLogic builds the adapter and the pull listeners. findViewWithId relies on
 * comeFrom having been read already. Every trigger (resume, search key, search button, header or
 * footer pull) sets mPageIndex, isLoadMore and showToast and then calls getData. The server
 * callback reads those same fields to decide whether to replace or append the results and whether
 * to show a toast.
 */
package com.galmelio.client;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ClientSearchAdapter;
import com.galmelio.client.sms.AddClientActivity;
import com.galmelio.entity.AppShopMemberInfoListEntity;
import com.galmelio.parseentity.GetAppShopMemberInfoListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopMemberInfoListService;

import java.util.ArrayList;
import java.util.List;

public class ClientSearchActivity extends BaseActivity {

	private PullToRefreshView mPullToRefreshView;
	private EditText mEditText;
	private ListView mListView;
	private TextView mNoContent, mAddNewClient;
	private List<AppShopMemberInfoListEntity> mListViewData;

	private ClientSearchAdapter mAdapter;

	/**
	 * One-based page to request next; mPageCount holds the total page count from the last
	 * successful response, and the footer pull only advances while the index is below it.
	 */
	private int mPageIndex = 1;
	private int mPageCount = 0;

	/**
	 * When true, the callback appends the page to the list; when false, it clears the list first.
	 */
	private boolean isLoadMore = false;
	/**
	 * Only pull refreshes set this, so the success toast never appears for resume or keyword
	 * searches.
	 */
	private boolean showToast = false;

	/*
	 * 判断是不是从其他地方过来的
	 */
	public static final String COME_FROM_FLAG = "comeFromFlag";
	/**
	 * Stays -1 unless the intent supplies a flag; the value 1 hides the add-client button and
	 * switches getData to the NoDefault API name.
	 */
	private int comeFrom = -1;
	
	// 选中的客户信息
	public static final String CLIENT_INFO = "client_info";
	public static final int RESULT_CODE_CLIENT_SEARCH = 3211;

	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_clientsearch);
		
		// A missing extra yields -1, which leaves comeFrom at its default.
		int flag = getIntent().getIntExtra(COME_FROM_FLAG, -1);
		if(flag != -1)
		{
			comeFrom = flag;
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.prv_clientsearch_refresh);
		mEditText = (EditText) findViewById(R.id.h_edittext_search);
		mListView = (ListView) findViewById(R.id.lv_clientsearch_listview);
		mNoContent = (TextView) findViewById(R.id.tv_clientsearch_nocontent);
		mAddNewClient = (TextView) findViewById(R.id.tv_clientsearch_addnewclient);

		/*
		 * 通过其他页面要选择客户的，就隐藏 "添加新客户" 按钮
		 */
		if (comeFrom == 1) {
			mAddNewClient.setVisibility(View.GONE);
		} else {
			mAddNewClient.setVisibility(View.VISIBLE);
			mAddNewClient.setOnClickListener(this);
		}

		findViewById(R.id.h_title_right_search).setOnClickListener(this);
		findViewById(R.id.btn_clientsearch_confirm).setOnClickListener(this);

		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					// 隐藏键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					// 实现搜索逻辑
					mPageIndex = 1;
					isLoadMore = false;
					showToast = false;
					getData();
					flag = true;
				}
				return flag;
			}
		});

	}

	@Override
	protected void processLogic() {

		mPullToRefreshView.setEnabled(false);
		mPullToRefreshView.setFocusable(false);

		mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				isLoadMore = false;
				showToast = true;
				mPageIndex = 1;
				getData();
			}
		});

		mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with mPageCount 3 and mPageIndex 3 no request is sent; the footer is
				// completed here because no callback will do it.
				if (mPageIndex < mPageCount) {
					isLoadMore = true;
					showToast = true;
					// The index is advanced before the request; on failure the callback rolls it
					// back.
					mPageIndex++;
					getData();
				} else {
					Toast.makeText(ClientSearchActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
		});

		// The adapter holds this same list object, so getData changes it in place and then calls
		// notifyDataSetChanged.
		mListViewData = new ArrayList<AppShopMemberInfoListEntity>();
		mAdapter = new ClientSearchAdapter(this, mListViewData);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen reloads page 1 quietly, so results refresh after coming back
		// from another screen.
		isLoadMore = false;
		showToast = false;
		mPageIndex = 1;
		getData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_clientsearch_addnewclient:
			startActivity(new Intent(context, AddClientActivity.class));
			break;
		case R.id.h_title_right_search:
			mPageIndex = 1;
			isLoadMore = false;
			showToast = false;
			getData();
			break;
		case R.id.h_title_back:
			finish();
			break;
		case R.id.btn_clientsearch_confirm:
			// The first checked entity in list order is returned, and any later checked ones are
			// ignored; with none checked a toast asks for a choice.
			AppShopMemberInfoListEntity clientInfo = null;
			for(AppShopMemberInfoListEntity entity:mListViewData)
			{
				if(entity.isChecked())
				{
					clientInfo = entity;
					break;
				}
			}
			
			if(clientInfo == null)
			{
				Toast.makeText(this, "请选择一个客户", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent();
				intent.putExtra(CLIENT_INFO, clientInfo);
				// Callers match this result code and read the entity from the CLIENT_INFO extra.
				setResult(RESULT_CODE_CLIENT_SEARCH, intent);
				finish();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * description: 请求客户列表数据
	 */
	public void getData() {
		// The keyword is trimmed and stays empty when the field has no text.
		String keywall = "";

		if (mEditText.getText() != null) {
			keywall = mEditText.getText().toString().trim();
		}

		// 提供给外部调用时,支持是否有默认客户的方式
		String apiName = null;
		if (comeFrom == 1) {
			apiName = "GetAppShopMemberInfoListNoDefault";
		} else {
			apiName = "GetAppShopMemberInfoList";
		}

		GetAppShopMemberInfoListService getAppShopMemberInfoListService = new GetAppShopMemberInfoListService(keywall, mPageIndex, apiName);
		BaseHandler baseHandler = new BaseHandler(this, new DataCallBack<GetAppShopMemberInfoListParseEntity>() {

			@Override
			public void processData(GetAppShopMemberInfoListParseEntity paramObject) {
				// Both spinners are stopped whatever gesture started the request, and on failure
				// as well as success.
				mPullToRefreshView.onHeaderRefreshComplete();
				mPullToRefreshView.onFooterRefreshComplete();

				if (paramObject.isResult()) {
					if (showToast) {
						Toast.makeText(ClientSearchActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
					}

					List<AppShopMemberInfoListEntity> appShopMemberInfos = paramObject.getAppShopMemberInfoList();
					// The page count is refreshed on every success, so the footer check uses the
					// latest total.
					mPageCount = paramObject.getPageCount();
					
					// Example: a load-more of page 2 returning 10 rows on top of 10 existing rows
					// leaves 20; a search would leave 10.
					if (!isLoadMore) {
						mListViewData.clear();
					}

					if (appShopMemberInfos != null && appShopMemberInfos.size() > 0) {
						mListViewData.addAll(appShopMemberInfos);
					}

					if (mListViewData.size() > 0) {
						mNoContent.setVisibility(View.GONE);
					} else {
						mNoContent.setVisibility(View.VISIBLE);
					}

					mAdapter.notifyDataSetChanged();
				} else {

					// Example: if a load-more of page 3 fails, the index goes back to 2, so the
					// next footer pull asks for page 3 again.
					if (isLoadMore && mPageIndex > 1) {
						mPageIndex--;
					}
					// The empty view and dialog appear only when checkString accepts the server
					// message; otherwise the failure passes silently.
					if (CommontUtils.checkString(paramObject.getMsg())) {
						mNoContent.setVisibility(View.VISIBLE);
						CommonUtil.showInfoDialog(ClientSearchActivity.this, paramObject.getMsg());
					}
				}
			}
		});

		GetAppShopMemberInfoListTask getAppShopMemberInfoListTask = new GetAppShopMemberInfoListTask(this, getAppShopMemberInfoListService,
				baseHandler);

		BaseTaskService[] taskService = { getAppShopMemberInfoListTask };
		getDataFromServer(taskService);

	}
}

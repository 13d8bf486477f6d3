/*
 * Shows a paged, searchable list of receipt records from the server, split into status tabs by a
 * top switch bar. Every load goes through getData, which reads the search box and the current
 * stateId and sends one task; its reply arrives in callback, which fills the tab counts, the help
 * link, the hint popup data and the list. Pull-down, search, tab change, resume and a successful
 * delete restart at page 1 and replace the list, while pull-up appends the next page. The flags
 * isLoadMore and showToast are set before each request and read by callback when the reply comes
 * back.
 */
package com.galmelio.client.gathering;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.GatheringReceiptsListFragmentAdapter;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.entity.DataEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.StateDateEntity;
import com.galmelio.fragment.BaseFragment;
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

public class GatheringReceiptsListFragment extends BaseFragment implements View.OnClickListener {

	private H_TopSwitchBar mSwitchBar;
	private PullToRefreshView mPullToRefreshView;
	private EditText mEditText;
	private ListView mListView;
	private GatheringReceiptsListFragmentAdapter mAdapter;
	private List<DataEntity> mListViewData;
	private BaseActivity mActivity;
	/**
	 * mPageIndex is the 1-based page last requested. mPageCount is the total from the last
	 * successful reply and stays 0 until one arrives, so an early pull-up reports no more data.
	 */
	private int mPageIndex = 1,mPageCount = 0;
	private TextView mNoContent,mHelp;
	/**
	 * Tells callback whether to append the reply (true) or clear the list first (false).
	 */
	private boolean isLoadMore=false;
	/**
	 * Last hint received from the server; it is only shown when the fragment becomes visible to
	 * the user.
	 */
	private KnowEntity knowEntity;
	/**
	 * Set true only by the pull-down and pull-up handlers, so the success toast appears just for
	 * those refreshes.
	 */
	private boolean showToast =false;
	/**
	 * 1-based status id, equal to the switch bar index + 1; onResume replaces it with the value
	 * HomePageActivity holds.
	 */
	private int stateId=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.h_activity_gatheringreceiptslist, null);
		findViewWithId(rootView);
		return rootView;
	}

	/**
	 * Must run before onActivityCreated, which attaches listeners and the adapter to the views
	 * stored here.
	 */
	protected void findViewWithId(View rootView) {
		rootView.findViewById(R.id.h_title_back).setVisibility(View.GONE);
		((TextView)rootView.findViewById(R.id.h_title_middle_tv)).setText("收款单列表");
		mHelp = (TextView) rootView.findViewById(R.id.h_title_right_tv);
		mHelp.setVisibility(View.VISIBLE);
		
		rootView.findViewById(R.id.tv_gatheringreceiptslist_search).setOnClickListener(this);
		
		mSwitchBar = (H_TopSwitchBar) rootView.findViewById(R.id.hsv_gatheringreceiptslist_switchbar);
		mPullToRefreshView = (PullToRefreshView) rootView.findViewById(R.id.prv_gatheringreceiptslist_refresh);
		mEditText=(EditText) rootView.findViewById(R.id.et_gatheringreceiptslist_search);
		mListView = (ListView) rootView.findViewById(R.id.lv_gatheringreceiptslist_listview);
		mNoContent=(TextView) rootView.findViewById(R.id.tv_gatheringreceiptslist_nocontent);
		
		rootView.findViewById(R.id.fl_gatheringreceiptslist_addreceipts).setOnClickListener(this);
		
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = (BaseActivity) getActivity();
		mSwitchBar.setSelectedChangedListener(mSelectedChangedListener);
		mPullToRefreshView.setEnabled(false);
		mPullToRefreshView.setFocusable(false);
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
				// Example: with mPageCount 3 and mPageIndex 2, page 3 is requested; at mPageIndex
				// 3 the else branch runs.
				if (mPageIndex < mPageCount) {
					isLoadMore = true;
					showToast = true;
					getData(++mPageIndex);
				} else {
					Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
					// No request is sent here, so callback will not end the footer animation; it
					// has to be ended by hand.
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}
		});
		mListViewData = new ArrayList<DataEntity>();
		mAdapter = new GatheringReceiptsListFragmentAdapter(mActivity, mListViewData, this);
		mListView.setAdapter(mAdapter);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
		            @Override  
		            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
		            		// Returns true only for the search action, which consumes it; any
		            		// other editor action is left to the default handling.
		            		boolean flag = false;
		                if (actionId == EditorInfo.IME_ACTION_SEARCH) {  
		                		((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
		                				mActivity.getCurrentFocus().getWindowToken(),
		                				InputMethodManager.HIDE_NOT_ALWAYS
		                		);
		                		// The keyboard is hidden first, then a fresh page-1 search runs
		                		// with showToast off.
		                		isLoadMore = false;
		                		showToast = false;
		                		mPageIndex = 1;
		                		getData(mPageIndex);
		                    flag = true;  
		                }  
		                return flag;  
		            }  
		        }); 
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// knowEntity is only set after a successful reply, so if the fragment becomes visible
			// before the first reply, nothing is shown.
			if(knowEntity !=null){
    				ShowKnowPopWindow(knowEntity);
    		}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Moves focus to the switch bar, so the search box does not keep it when the screen
		// returns.
		mSwitchBar.setFocusable(true);
		mSwitchBar.setFocusableInTouchMode(true);
		mSwitchBar.requestFocus();
		isLoadMore = false;
		showToast = false;
		mPageIndex = 1;
		// The cast needs the host to be HomePageActivity; any other host throws ClassCastException
		// here.
		stateId=((HomePageActivity) mActivity).getStateId();
		// Every resume reloads page 1 and keeps whatever text is still in the search box.
		getData(mPageIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_gatheringreceiptslist_search:
			isLoadMore = false;
    			showToast = false;
    			mPageIndex = 1;
    			getData(mPageIndex);
			break;
		case R.id.fl_gatheringreceiptslist_addreceipts:
			Intent intent = new Intent(mActivity,GatheringActivity.class);
			// The entry is a shared static object. It is cleaned before reuse so values from an
			// earlier receipt are not carried into GatheringActivity.
			PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
			paymentInfoEntity.clean();
			paymentInfoEntity.setFromGatheringReceiptsListFragment(true);
			intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
			startActivity(intent);
			break;
		case R.id.h_title_right_tv:
			// The tag holds the help URL that callback stored, and callback attaches this listener
			// only when help text is present.
			String url = (String) v.getTag();
			Intent webintent = new Intent(mActivity,WebViewUtilsActivity.class);
			webintent.putExtra("uri", url);
			startActivity(webintent);
			break;
		default:
			break;
		}
	}
	
	private void getData(int PageNo) {
		// Stays empty when the box has no text; otherwise the text is trimmed, so a query of only
		// spaces sends an empty keyword.
		String KeyWord ="";
		Editable KeyWordEditable =mEditText.getText();
		if(KeyWordEditable!=null){
			KeyWord =KeyWordEditable.toString().trim();
		}
		GetAppShopReceiptRecordService service=new GetAppShopReceiptRecordService(PageNo, stateId, KeyWord);
		// Each request gets a new handler wired to callback, which handles every list reply.
		BaseFragment.BaseHandler handler=new BaseFragment.BaseHandler(mActivity, callback);
		GetAppShopReceiptRecordTask task=new GetAppShopReceiptRecordTask(mActivity, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	
	DataCallBack<GetAppShopReceiptRecordParseEntity> callback = new DataCallBack<GetAppShopReceiptRecordParseEntity>() {
		@Override
		public void processData(GetAppShopReceiptRecordParseEntity paramObject) {
			// Both animations are ended on every reply, because the caller could have started
			// either one.
			mPullToRefreshView.onHeaderRefreshComplete();

			mPullToRefreshView.onFooterRefreshComplete();
			if (paramObject.isResult()) {
				if(paramObject.getHelp()!=null&&CommontUtils.checkString(paramObject.getHelp().getHelpTxt())){
					mHelp.setText(paramObject.getHelp().getHelpTxt());
					mHelp.setTag(paramObject.getHelp().getHelpUrl());
					mHelp.setOnClickListener(GatheringReceiptsListFragment.this);
				}
				if (paramObject.getKnow() != null) {
						knowEntity = paramObject.getKnow();
				}
				
				if(showToast){
					Toast.makeText(mActivity, "刷新成功", Toast.LENGTH_SHORT).show();
				}
				List<StateDateEntity> stateDate = paramObject.getStateDate();
				if (stateDate != null && stateDate.size() > 0) {
					ArrayList<String[]> textList = new ArrayList<String[]>();
					for (StateDateEntity entity : stateDate) {
						// Each tab gets its name and its record count as a string pair, for
						// example a name with count 12 becomes {name, "12"}.
						String[] text = { entity.getmStateName(), entity.getmNum() + "" };
						textList.add(text);
					}
					// Converts the 1-based stateId back to a tab index: stateId 2 selects index 1.
					mSwitchBar.setcurrentSelectIndex(stateId-1);
					mSwitchBar.setJustName(false);
					mSwitchBar.setTextList(textList);
				}
				List<DataEntity> list = paramObject.getData();
				mPageCount = paramObject.getPageCount();
				// Example: a page-1 reply replaces the list, while a page-2 reply with isLoadMore
				// true is added after the page-1 rows.
				if (!isLoadMore) {
					mListViewData.clear();
				}
				if (list != null && list.size() > 0) {
					mListViewData.addAll(list);
				}

				// The empty label depends on the whole list after merging, not only on this reply.
				if (mListViewData.size() > 0) {
					mNoContent.setVisibility(View.GONE);
				} else {
					mNoContent.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// On failure only the empty label is shown; rows already in the list stay as they
				// were.
				mNoContent.setVisibility(View.VISIBLE);
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(mActivity, paramObject.getMsg());
				}
			}

		}
		};
		
		/**
		 * Sends a cancel request for the given order and operation. The reply goes to
		 * callbackDelete, not to the list callback.
		 */
		public void delete(String OrderId,int OpId,String Oper){
			CancelOpIdService service=new CancelOpIdService(OrderId, OpId, Oper);
			BaseFragment.BaseHandler handler = new BaseFragment.BaseHandler(
					mActivity, callbackDelete);
			JustResultAndMsgTask task=new JustResultAndMsgTask(mActivity, service, handler);
			BaseTaskService[] baseTaskServices = { task };
			getDataFromServer(baseTaskServices);
		}
		DataCallBack<JustResultAndMsgParseEntity> callbackDelete=new DataCallBack<JustResultAndMsgParseEntity>() {

			@Override
			public void processData(JustResultAndMsgParseEntity paramObject) {
				if(paramObject.isResult()){
					Toast.makeText(mActivity, "删除成功",Toast.LENGTH_SHORT).show();
					// A successful delete reloads page 1 to refresh the list. showToast is left at
					// whatever value the previous request set.
					isLoadMore = false;
					mPageIndex = 1;
					getData(mPageIndex);
				}else {
				mNoContent.setVisibility(View.VISIBLE);
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(mActivity, paramObject.getMsg());
				}
			}
				
			}
		};
		private void ShowKnowPopWindow(KnowEntity knowEntity) {
			// The popup opens only when the preference under "know" plus the hint id (for id 5,
			// "know5") has no value that checkString accepts.
			if(!CommontUtils.checkString(getStringFromPreference("know"+knowEntity.getKnowId()))){
				KnowPopWindow mKnowPopWindow = new KnowPopWindow(mActivity, knowEntity);
						if (!mKnowPopWindow.isShowing()) {
							mKnowPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER,0, 0);
						}
			}

		}
		private H_TopSwitchBar.H_TopSwitchBarSelectedChangedListener mSelectedChangedListener=new H_TopSwitchBar.H_TopSwitchBarSelectedChangedListener() {

			@Override
			public void selectedChanged(int currentSelectIndex) {
				isLoadMore = false;
				showToast = false;
				mPageIndex = 1;
				// Example: tab index 0 gives stateId 1. Storing it in the activity means onResume
				// restores the same tab.
				stateId= currentSelectIndex+1;
				((HomePageActivity) mActivity).setStateId(stateId);
				getData(1);
			}
		};
}

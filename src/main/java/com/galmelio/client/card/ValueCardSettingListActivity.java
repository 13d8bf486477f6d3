/*
 * Lists the shop's stored-value card products, reloads them from the server every time the screen
 * resumes, and deletes entries on request. getData and delete each wrap a web service in a task,
 * and the task's handler passes the parsed reply to callback or callbackDelete. A successful
 * delete calls getData again, so the list refreshes after every removal. Both callbacks share the
 * list, the adapter and the empty-state text. processLogic must build mListViewData and mAdapter
 * before any reply arrives.
 */
package com.galmelio.client.card;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ValueCardSettingListAdapter;
import com.galmelio.entity.GetAppShopStorePorudctListEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.parseentity.GetAppShopStorePorudctListParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopStorePorudctListTask;
import com.galmelio.task.JustResultAndMsgTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.webservice.DeleteAppShopStoredProductService;
import com.galmelio.webservice.GetAppShopStorePorudctListService;

import java.util.ArrayList;
import java.util.List;

public class ValueCardSettingListActivity extends BaseActivity {
	private TextView mNoContent;
	private ListView mListView;
	/**
	 * Backing list handed to the adapter. It is emptied and refilled in place and never replaced,
	 * so the adapter always sees the same instance.
	 */
	private List<GetAppShopStorePorudctListEntity> mListViewData;
	private ValueCardSettingListAdapter mAdapter;
	/**
	 * Title-bar right text. It shows a help label and carries the help URL in its view tag for
	 * onClick.
	 */
	private TextView mHelp;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_valuecardlist);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("储值卡");
		mHelp = (TextView) findViewById(R.id.h_title_right_tv);
		// Made visible here, but it becomes clickable only after a reply supplies help text.
		mHelp.setVisibility(View.VISIBLE);
		findViewById(R.id.fl_valuecard_addcard).setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.lv_valuecard_listview);
		mNoContent = (TextView) findViewById(R.id.tv_valuecard_nocontent);
	}

	@Override
	protected void processLogic() {
		mListViewData = new ArrayList<GetAppShopStorePorudctListEntity>();
		mAdapter = new ValueCardSettingListAdapter(this, mListViewData);
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes a card added in ValueCardSettingActivity appear when the
		// user comes back.
		getData();
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			this.finish();
			break;
		case R.id.fl_valuecard_addcard:
			startActivity(new Intent(this, ValueCardSettingActivity.class));
			break;
		case R.id.h_title_right_tv:
			// The tag is set from the help URL in callback, and the click listener is attached
			// only at that same point.
			String url = (String) arg0.getTag();
			Intent intent = new Intent(context, WebViewUtilsActivity.class);
			intent.putExtra("uri", url);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/***** 获取列表数据 *****/
	private void getData() {
		GetAppShopStorePorudctListService service = new GetAppShopStorePorudctListService();
		DataCallBack<GetAppShopStorePorudctListParseEntity> callback = ValueCardSettingListActivity.this.callback;
		BaseHandler handler = new BaseHandler(this, callback);
		GetAppShopStorePorudctListTask task = new GetAppShopStorePorudctListTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	
	DataCallBack<GetAppShopStorePorudctListParseEntity> callback = new DataCallBack<GetAppShopStorePorudctListParseEntity>() {

		@Override
		public void processData(GetAppShopStorePorudctListParseEntity paramObject) {
			if (paramObject.isResult()) {

				// The label is filled and made clickable only when the help object is non-null and
				// its text passes checkString.
				if(paramObject.getHelp()!= null && CommontUtils.checkString(paramObject.getHelp().getHelpTxt())){
					mHelp.setText(paramObject.getHelp().getHelpTxt());
					mHelp.setTag(paramObject.getHelp().getHelpUrl());
					mHelp.setOnClickListener(ValueCardSettingListActivity.this);
				}
				
				if(paramObject.getKnow()!=null){
					KnowEntity Know = paramObject.getKnow();
					ShowKnowPopWindow(Know);
				}
				
				List<GetAppShopStorePorudctListEntity> list = paramObject.getList();
				// Clear-then-add replaces the contents. For example, three old rows and a reply of
				// two leave two rows; a null or empty reply leaves none and shows the no-content
				// text.
				if (mListViewData.size() > 0) {
					mListViewData.clear();
				}
				if (list != null && list.size() > 0) {
					mListViewData.addAll(list);
				}
				if (mListViewData.size() > 0) {
					mNoContent.setVisibility(View.GONE);
				} else {
					mNoContent.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				mNoContent.setVisibility(View.VISIBLE);
				CommonUtil.showInfoDialog(ValueCardSettingListActivity.this, paramObject.getMsg());
			}
		}
	};
	/**** 删除储值卡 ****/
	public void delete(String AsProductid){
		// Sends a delete request for the given product id; callbackDelete handles the reply.
		DeleteAppShopStoredProductService service = new DeleteAppShopStoredProductService(AsProductid);
		DataCallBack<JustResultAndMsgParseEntity> callback = ValueCardSettingListActivity.this.callbackDelete;
		BaseHandler handler = new BaseHandler(this, callback);
		JustResultAndMsgTask task = new JustResultAndMsgTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	
	DataCallBack<JustResultAndMsgParseEntity> callbackDelete = new DataCallBack<JustResultAndMsgParseEntity>() {

		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(ValueCardSettingListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				// The list is refetched rather than the row being removed locally, so it matches
				// the server's state.
				getData();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(ValueCardSettingListActivity.this, paramObject.getMsg());
			}
		}
	};
	
	/** 公告 跳出对话框 */
	private void ShowKnowPopWindow(KnowEntity entity) {
		// The notice is skipped when the preference stored under "know" plus the notice id (for
		// example "know7" for id 7) holds a string that checkString accepts.
		if (CommontUtils.checkString(getStringFromPreference("know" + entity.getKnowId()))) {
			// 不需要弹出
		} else {
			KnowPopWindow popwindow = new KnowPopWindow(this, entity);
			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}

		}

	}
	
}

/*
 * Shows the shop's member grades and reloads them from the server each time the screen resumes,
 * including on return from the grade editor it opens. The load callback rebuilds the list and sets
 * the add button, empty text and help link from the response. It may also show a notice popup once
 * per notice id, with the last id kept in SharedPreferences. delete(int) sends a removal request
 * whose own callback reloads the list on success.
 */
package com.galmelio.client;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ClientGradeSettingListAdapter;
import com.galmelio.entity.AppShopMemberGradeSetListEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.parseentity.GetAppShopMemberGradeSetListParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.AddOrEditAppShopMemberGradeSetTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberGradeSetListTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.webservice.DeleteAppShopMemberGradeSetService;
import com.galmelio.webservice.GetAppShopMemberGradeSetListService;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级设置列表
 */
public class ClientGradeSettingListActivity extends BaseActivity {
	/**
	 * Preferences key that holds the id of the last notice shown.
	 */
	private static final String SP_CLIENT_GRADE_SETTING_LIST_KEY = "SP_CLIENT_GRADE_SETTING_LIST_KEY";
	private FrameLayout mAdd;
	private ListView mListView;
	private ClientGradeSettingListAdapter mAdapter;
	private List<AppShopMemberGradeSetListEntity> mListViewData;
	private TextView mNoContent;
	private TextView mHelp;
	/**
	 * Set only when the response has both help text and a URL; the help view gets its click
	 * listener only in that same case.
	 */
	private String helpUrl;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_clientgradesettinglist);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("会员等级设置");
		mHelp = (TextView) findViewById(R.id.h_title_right_tv);

		mAdd = (FrameLayout) findViewById(R.id.fl_clientgradesetting_addclientgrade);
		mAdd.setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.lv_clientgradesetting_listview);

		mNoContent = (TextView) findViewById(R.id.tv_clientgradesetting_nocontent);
	}

	@Override
	protected void processLogic() {
		// Created once here, then cleared and refilled in place on each load, never reassigned.
		mListViewData = new ArrayList<AppShopMemberGradeSetListEntity>();
		mAdapter = new ClientGradeSettingListAdapter(this, mListViewData);
		mListView.setAdapter(mAdapter);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		case R.id.fl_clientgradesetting_addclientgrade:
			// 添加
			Intent intent = new Intent(ClientGradeSettingListActivity.this,
					ClientGradeSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.h_title_right_tv:
			Intent i = new Intent(ClientGradeSettingListActivity.this,
					WebViewUtilsActivity.class);
			i.putExtra("uri", helpUrl);
			i.putExtra("title_text", mHelp.getText().toString());
			startActivity(i);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume is what brings in grades saved or deleted in the editor after
		// it finishes.
		getData();
	}

	/**
	 * 获取数据
	 * */
	private void getData() {
		GetAppShopMemberGradeSetListService service = new GetAppShopMemberGradeSetListService();
		BaseHandler handler = new BaseHandler(this, callback);
		GetAppShopMemberGradeSetListTask task = new GetAppShopMemberGradeSetListTask(
				this, service, handler);
		getDataFromServer(new BaseTaskService[] { task });
	}

	/**
	 * 接受数据处理
	 */
	DataCallBack<GetAppShopMemberGradeSetListParseEntity> callback = new DataCallBack<GetAppShopMemberGradeSetListParseEntity>() {

		@Override
		public void processData(
				GetAppShopMemberGradeSetListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// 1 可添加等级，否则隐藏添加按钮
				if (paramObject.getCanAddGradeSet() == 1) {
					mAdd.setVisibility(View.VISIBLE);
				} else {
					mAdd.setVisibility(View.GONE);
				}

				// 弹出注意事项
				KnowEntity know = paramObject.getKnow();

				if (know != null) {
					knowDialog(know);
				}
				// 功能描述
				HelpEntity helpEntity = paramObject.getHelp();

				// Help is shown only when both the text and the URL pass CommontUtils.checkString;
				// otherwise the right title text is hidden.
				if (helpEntity != null
						&& CommontUtils.checkString(helpEntity.getHelpTxt())
						&& CommontUtils.checkString(helpEntity.getHelpUrl())) {
					HelpEntity entity = paramObject.getHelp();
					mHelp.setVisibility(View.VISIBLE);
					mHelp.setOnClickListener(ClientGradeSettingListActivity.this);
					mHelp.setText(entity.getHelpTxt());
					helpUrl = helpEntity.getHelpUrl();
				} else {
					mHelp.setVisibility(View.GONE);
				}

				List<AppShopMemberGradeSetListEntity> list = paramObject
						.getAppShopMemberGradeSetList();

				// Cleared before adding, so a null or empty list leaves no stale rows and shows
				// the no-content text.
				mListViewData.clear();

				if (list != null && list.size() > 0) {
					mListViewData.addAll(list);
				}

				if (mListViewData.size() > 0) {
					mNoContent.setVisibility(View.GONE);
				} else {
					mNoContent.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// The empty text and the message appear only when the message passes checkString;
				// otherwise the screen is left as it was.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					mNoContent.setVisibility(View.VISIBLE);
					CommonUtil.showInfoDialog(
							ClientGradeSettingListActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * 接受数据处理 delete
	 */
	DataCallBack<JustResultAndMsgParseEntity> callbackDelete = new DataCallBack<JustResultAndMsgParseEntity>() {

		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {
			// A successful delete triggers a full reload rather than removing the row locally.
			if (paramObject.isResult()) {
				Toast.makeText(ClientGradeSettingListActivity.this, "删除成功",
						Toast.LENGTH_SHORT).show();
				// 重新获取数据
				getData();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(ClientGradeSettingListActivity.this,
							paramObject.getMsg());
			}
		}
	};

	/**
	 * 删除
	 */
	public void delete(int id) {
		DeleteAppShopMemberGradeSetService service = new DeleteAppShopMemberGradeSetService(
				id);
		BaseHandler handler = new BaseHandler(this, callbackDelete);
		AddOrEditAppShopMemberGradeSetTask task = new AddOrEditAppShopMemberGradeSetTask(
				this, service, handler);
		getDataFromServer(new BaseTaskService[] { task });
	}

	/**
	 * 注意事项
	 */
	public void knowDialog(KnowEntity knowEntity) {
		SharedPreferences sp = CommonUtil.getSharedPreferences();
		String str = knowEntity.getKnowId();
		String spStr = sp.getString(SP_CLIENT_GRADE_SETTING_LIST_KEY, null);
		// Only the last shown notice id is stored. If "A" is stored, a notice with id "A" is
		// skipped, while "B" with content shows the popup and stores "B", so a later "A" would
		// show again. Notices with null or empty content never show and leave the stored id
		// unchanged.
		boolean isExist = false;
		if (str != null && str.equals(spStr)) {
			isExist = true;
		}
		if (knowEntity.getKnowContent() != null
				&& knowEntity.getKnowContent().length() > 0 && !isExist) {

			KnowPopWindow popwindow = new KnowPopWindow(this, knowEntity);
			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(
						ClientGradeSettingListActivity.this.getWindow()
								.getDecorView(), Gravity.CENTER, 0, 0);
			}
			// commit writes the id synchronously before returning.
			sp.edit().putString(SP_CLIENT_GRADE_SETTING_LIST_KEY, str).commit();

		}

	}
}

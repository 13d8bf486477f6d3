/*
 * Shows a shop's statistics screen. The shop name and logo come from the launching intent or
 * stored preferences, and a list of report rows comes from the server. getData sends one request,
 * and a handler passes its response to CallBackSimple, which replaces the adapter's backing list
 * and redraws it. The callback relies on mGridViewData and mAdapter, which findViewWithId creates.
 */
package com.galmelio.ui;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.TongjiAdapter;
import com.galmelio.entity.GetAppShopReportSimpleEntity;
import com.galmelio.parseentity.GetAppShopReportSimpleParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopReportSimpleTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.webservice.GetAppShopReportSimpleT3Service;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 微店名：统计报表
 * 
 * 
 * */
public class TongjiActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv7;
	private SimpleDraweeView drawview;
	
	private MyListView mListview;
	private TongjiAdapter mAdapter;
	private List<GetAppShopReportSimpleEntity> mGridViewData;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_tongji_layout);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.activity_tongji_back).setOnClickListener(this);
		drawview = (SimpleDraweeView) findViewById(R.id.tongji_touxiang);
		TextView name = (TextView) findViewById(R.id.tv_tongji_name);
		// A missing or whitespace-only display name leaves the label showing the layout's own
		// text.
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		if (apiDisplayName != null && apiDisplayName.trim().length() > 0) {
			name.setText(apiDisplayName);
		}
		String ImgLogoUrl = getStringFromPreference("ImgLogoUrl");
		// The logo is loaded only when a non-blank URL was stored.
		if (CommontUtils.checkString(ImgLogoUrl)) {
			CommontUtils.setImageUri(ImgLogoUrl, drawview, "");
		}
		tv7 = (TextView) findViewById(R.id.mingzi);
		tv7.setText(getStringFromPreference("AppShopName"));
		
		mListview = (MyListView) findViewById(R.id.mlv_tongji_listview);
		mGridViewData = new ArrayList<GetAppShopReportSimpleEntity>();
		mAdapter = new TongjiAdapter(TongjiActivity.this, mGridViewData);
		mListview.setAdapter(mAdapter);
	}

	@Override
	protected void processLogic() {
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_tongji_back:
			this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Applies one report response; on failure, a non-blank message is shown in a dialog and the
	 * current rows stay as they are.
	 */
	DataCallBack<GetAppShopReportSimpleParseEntity> CallBackSimple = new DataCallBack<GetAppShopReportSimpleParseEntity>() {
		@Override
		public void processData(GetAppShopReportSimpleParseEntity paramT) {
			if (paramT.isResult()) {
				// Clearing before adding makes each success replace the rows completely, so an
				// empty report leaves the list empty instead of keeping old rows.
				mGridViewData.clear();
				mGridViewData.addAll(paramT.getGroupReportSimpleV());

				mAdapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(paramT.getMsg())) {
					CommonUtil.showInfoDialog(TongjiActivity.this,
							paramT.getMsg());
				}
			}
		}
	};

	private void getData() {
		GetAppShopReportSimpleT3Service service = new GetAppShopReportSimpleT3Service();
		BaseHandler handleSimple = new BaseHandler(this, CallBackSimple);
		GetAppShopReportSimpleTask taskSimple = new GetAppShopReportSimpleTask(
				this, service, handleSimple);
		// The single task is wrapped in an array because getDataFromServer takes a batch of tasks.
		BaseTaskService[] btask = { taskSimple };
		getDataFromServer(btask);
	}
}

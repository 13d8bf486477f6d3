/*
 * Fetches the focus list for the app shop id held in BaseApplication and shows it; tapping a row
 * opens WeidianGoodsActivity for that row's shop. findViewWithId creates the empty Data list and
 * binds it to the adapter. processLogic and the pull-down header both call getData, which posts
 * one parse task whose result comes back through appShopFocusListCallBack. The callback refills
 * Data in place and notifies the adapter, so Data and adapter must exist before getData runs.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.Guanzhu_listadapter;
import com.galmelio.entity.AppShopFocusInfoConvert;
import com.galmelio.parseentity.AppShopFocusListParseEntity;
import com.galmelio.task.AppShopFocusListParseTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopFocusListService;

import java.util.ArrayList;
import java.util.List;

public class MyGuanzhuActivity extends BaseActivity {
	private ListView list;
	/**
	 * Shared with the adapter, which keeps a reference to this same list; it is cleared and
	 * refilled in place, never replaced, so the adapter keeps seeing it.
	 */
	private List<AppShopFocusInfoConvert> Data;
	private Guanzhu_listadapter adapter;
	private PullToRefreshView refresh;
	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_guanzhu_layout);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void findViewWithId() {
		findViewById(R.id.guanzhu_back).setOnClickListener(click);
		refresh = (PullToRefreshView) findViewById(R.id.guanzhu_refresh);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		list = (ListView)findViewById(R.id.guanzhu_list);
		Data = new ArrayList<AppShopFocusInfoConvert>();
		adapter = new Guanzhu_listadapter(this, Data);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row object comes from the adapter, and its AppShopId is passed on as a
				// string: an id of 42 becomes the extra "42".
				AppShopFocusInfoConvert entity =(AppShopFocusInfoConvert) parent.getItemAtPosition(position);
				Intent intent = new Intent(MyGuanzhuActivity.this , WeidianGoodsActivity.class);
				intent.putExtra("AppshopId" ,""+ entity.getAppShopId());
				startActivity(intent);
			}
		});
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				getData();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				    // No paging: a pull-up only ends the footer animation and loads nothing.
				    refresh.onFooterRefreshComplete();
			}
		});
	}

	@Override
	protected void processLogic() {
		getData();
	}

	public void getData() {
		// Stays 0 if parsing fails, and then no request is sent; finish() only ends the activity
		// later, so the method still runs to its end.
		int appshopid=0;
		try {
			appshopid = Integer.parseInt(BaseApplication.getInstance()
					.GetAppShopId());
		} catch (Exception e) {
			Toast.makeText(this, "程序发生异常！", Toast.LENGTH_SHORT).show();
			finish();
		}
		if (0 != appshopid) {
			AppShopFocusListService appShopFocusListService = new AppShopFocusListService(
					appshopid);
			BaseHandler appShopFocusListHandle = new BaseHandler(this,
					appShopFocusListCallBack);
			AppShopFocusListParseTask appShopFocusListTask = new AppShopFocusListParseTask(
					this, appShopFocusListService, appShopFocusListHandle);
			BaseTaskService[] btask = { appShopFocusListTask };
			getDataFromServer(btask);
		}
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.guanzhu_back:
				finish();
				break;
			}
		}
	};
	DataCallBack<AppShopFocusListParseEntity> appShopFocusListCallBack = new DataCallBack<AppShopFocusListParseEntity>() {

		@Override
		public void processData(AppShopFocusListParseEntity paramObject) {
			// A successful result whose list CommontUtils.checkList rejects leaves the current
			// rows on screen; in every branch the header spinner is stopped.
			if (paramObject.isResult()) {
				List<AppShopFocusInfoConvert> list = paramObject
						.getAppShopFocusList();
				if (CommontUtils.checkList(list)) {
					Data.clear();
					Data.addAll(list);
					adapter.notifyDataSetChanged();
				}
				refresh.onHeaderRefreshComplete();
			} else {
				refresh.onHeaderRefreshComplete();
				// The server message is shown only when checkString accepts it; otherwise the
				// failure shows nothing.
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(MyGuanzhuActivity.this,
							paramObject.getMsg());
			}
		}
	};
}

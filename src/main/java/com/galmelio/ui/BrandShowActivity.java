/*
 * Shows a list of brand-street entries fetched from the server, and opens BrandStreeDetailActivity
 * for the tapped entry, passing its supplier id, main type and brand name as string extras.
 * getData builds a request and a task, and wraps callBack in a BaseHandler so the reply reaches
 * callBack. callBack then refills BrandStreetList in place and tells the adapter to redraw. The
 * adapter is built on that same list instance, which is why the list is only ever cleared and
 * refilled, never reassigned.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.BrandShow_listadapter;
import com.galmelio.entity.BrandStreet;
import com.galmelio.parseentity.BrandStreeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetBrandStreetInfoTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetBrandStreetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌街展示Actvity
 *
 */
public class BrandShowActivity extends BaseActivity {

	private ListView list;
	private BrandShow_listadapter adapter;
	/**
	 * Same list object handed to the adapter at construction; replacing it with a new list would
	 * leave the adapter showing the old rows.
	 */
	List<BrandStreet> BrandStreetList;
	private PullToRefreshView refresh;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_brandshow_layout);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.activity_brandshow_back).setOnClickListener(onclick);
		list = (ListView) findViewById(R.id.activity_brandshow_listview);
		refresh = (PullToRefreshView) findViewById(R.id.activity_brandshow_refresh);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				getData();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// A footer pull only ends its own indicator; no further page is requested.
				refresh.onFooterRefreshComplete();
			}
		});
		BrandStreetList = new ArrayList<BrandStreet>();
		adapter = new BrandShow_listadapter(this, BrandStreetList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				BrandStreet brandStreet = (BrandStreet) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(BrandShowActivity.this,
						BrandStreeDetailActivity.class);
				// The ids are turned into strings with "" + because the detail screen reads every
				// extra with getStringExtra.
				intent.putExtra("SupplyUserId", ""
						+ brandStreet.getSupplyUserId());
				intent.putExtra("mainType", "" + brandStreet.getMainType());
				intent.putExtra("BrandName",brandStreet.getBrandName());
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取数据
	 */
	DataCallBack<BrandStreeParseEntity> callBack = new DataCallBack<BrandStreeParseEntity>() {

		@Override
		public void processData(BrandStreeParseEntity entity) {
			// Stopped first so the header indicator ends whether the reply succeeded or failed.
			refresh.onHeaderRefreshComplete();
			if (entity.isResult()) {
				List<BrandStreet> list = entity.getBrandStreetList();
				// A null or empty list keeps the rows already shown instead of clearing them.
				if (list != null && list.size() != 0) {
					BrandStreetList.clear();
					BrandStreetList.addAll(list);
					adapter.notifyDataSetChanged();
				}
			} else {
				// On failure a dialog appears only when the message passes checkString; otherwise
				// the failure is silent.
				if (CommontUtils.checkString(entity.getMsg())) {
					CommonUtil.showInfoDialog(BrandShowActivity.this,
							entity.getMsg());
				}
			}
		}
	};

	/**
	 * 点击事件
	 */
	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_brandshow_back://返回
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void processLogic() {
		/**
		 * 第一次拿数据
		 */
		getData();
	}

	public void getData() {
		GetBrandStreetInfo brandStreetInfo = new GetBrandStreetInfo();
		// Each call builds a fresh request, handler and task, so a header pull simply repeats the
		// first load.
		BaseHandler baseHandler = new BaseHandler(this, callBack);
		GetBrandStreetInfoTask task = new GetBrandStreetInfoTask(this,
				brandStreetInfo, baseHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
}

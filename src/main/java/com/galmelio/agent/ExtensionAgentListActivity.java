/*
 * Lists the promoted products the shop has already bought and lets the user cancel one, after a
 * confirmation dialog. Pages come from the record service: page 1 replaces the list, and later
 * pages append to it. The response's tip text fills the header, and its record count is kept for
 * the header text written after a cancel. A row tap arrives through click (the AgentClick
 * callback), which stores the row position for callBack2 and then opens the dialog. The dialog
 * calls delete, and on success the row is removed and the count is lowered locally.
 */
package com.galmelio.agent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ExtensiionEntity;
import com.galmelio.parseentity.GetAppShopWinProductRecordParseEntity;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopWinProductRecordTask;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopWinProductTurnWorkFlowJsonService;
import com.galmelio.webservice.GetAppShopWinProductRecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 已购的推广商品列表和申请店铺信息界面
 */
public class ExtensionAgentListActivity extends BaseActivity implements
		View.OnClickListener, AgentClick {
	private TextView extension_head_tv;
	private PullToRefreshView refresh;// 刷新组件
	private ExtensionListAdapter list_adapter;
	private List<ExtensiionEntity> list_data;
	/**
	 * PageNo is the page last requested; pagecount is 0 until the first successful response, so
	 * load-more is refused before then.
	 */
	private int PageNo = 1;
	private int pagecount = 0;
	private TextView no_data;
	/**
	 * Set from each successful list response and decremented locally after each successful cancel.
	 */
	private int RecordCount;// 记录数

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_extension_layout);

	}

	@Override
	protected void findViewWithId() {
		init_Title();
		init_View();

	}

	/** 初始化title */
	private void init_Title() {
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText(getIntent().getStringExtra("APIDisplayName"));
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("添加申请");
		title_right_tv.setOnClickListener(this);
	}

	/** 初始化view */
	private void init_View() {

		refresh = (PullToRefreshView) findViewById(R.id.extension_refresh);
		// 下拉刷新
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				PageNo = 1;
				getExtensionData();
				refresh.onHeaderRefreshComplete();
			}
		});
		// 加载更多
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// With PageNo 1 and pagecount 2, page 2 is requested; at PageNo 2 the "no more
				// data" toast is shown.
				if (PageNo + 1 <= pagecount) {
					PageNo++;
					getExtensionData();
				} else {
					Toast.makeText(context, "暂无更多数据！", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});

		ListView extension_list = (ListView) findViewById(R.id.extension_list);
		list_data = new ArrayList<ExtensiionEntity>();
		// Passing this as the AgentClick listener lets row views call click(View) here.
		list_adapter = new ExtensionListAdapter(this, list_data, this);
		extension_list.setAdapter(list_adapter);
		extension_head_tv = (TextView) findViewById(R.id.extension_head_tv);
		no_data = (TextView) findViewById(R.id.no_data);
		no_data.setVisibility(View.GONE);

	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1 so the list is replaced with fresh rows.
		PageNo = 1;
		// processLogic does nothing, so this is the only place that loads the list, both on first
		// show and on return from AgentSearchActivity.
		getExtensionData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();

			break;
		case R.id.title_right_tv:
			startActivity(new Intent(context, AgentSearchActivity.class));
			break;

		}

	}

	/** 已购推广列表数据回调 */
	BaseActivity.DataCallBack<GetAppShopWinProductRecordParseEntity> callBack1 = new DataCallBack<GetAppShopWinProductRecordParseEntity>() {

		@Override
		public void processData(GetAppShopWinProductRecordParseEntity paramObject) {
			if (paramObject.isResult()) {
				pagecount = paramObject.getPageCount();
				RecordCount = paramObject.getRecordCount();
				extension_head_tv.setText(paramObject.getTipMsg());
				// An empty page shows the empty label but leaves list_data unchanged.
				if (CommontUtils.checkList(paramObject.getData())) {
					no_data.setVisibility(View.GONE);
					if (PageNo == 1) {
						list_data.clear();
					}
					list_data.addAll(paramObject.getData());
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				list_adapter.notifyDataSetChanged();
			} else {
				// A failed response shows the empty label even if rows are already listed.
				no_data.setVisibility(View.VISIBLE);
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/** 已购推广商品的列表 */
	private void getExtensionData() {
		GetAppShopWinProductRecordService service = new GetAppShopWinProductRecordService(
				PageNo, 1);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack1);
		GetAppShopWinProductRecordTask task = new GetAppShopWinProductRecordTask(
				context, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	/** 提交申请取消代理数据回调 */
	BaseActivity.DataCallBack<GetAuthCodeParseEntity> callBack2 = new DataCallBack<GetAuthCodeParseEntity>() {

		@Override
		public void processData(GetAuthCodeParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
				// Example: RecordCount 6 becomes 5 and the header says 5 are held and 195 more can
				// be applied for (200 minus 5).
				RecordCount--;
				extension_head_tv.setText("已经代理商品(" + RecordCount + "),"
						+ "还可以申请" + (200 - RecordCount) + "个,"
						+ "店铺自动虚拟陈列已经代理商品");
				// remove(int) removes by index, using the position stored by click before the
				// dialog opened.
				list_data.remove(click_position);
				if (!CommontUtils.checkList(list_data)) {
					no_data.setVisibility(View.VISIBLE);
				}
				list_adapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Written in click and read in callBack2; it stays -1 until a row is tapped.
	 */
	private int click_position = -1;// 点击项

	private void delete(ExtensiionEntity entity) {

		// Sends the set number as a string, the shop id stored in preferences under AppShopId, and
		// the entity's remark.
		AppShopWinProductTurnWorkFlowJsonService service = new AppShopWinProductTurnWorkFlowJsonService(
				entity.getSetNo() + "", getStringFromPreference("AppShopId"),
				entity.getRemark());

		BaseHandler handler2 = new BaseHandler(getApplicationContext(), callBack2);
		GetAuthCodeParseTask task = new GetAuthCodeParseTask(context, service,
				handler2);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);

	}

	@Override
	public void click(View v) {
		ExtensiionEntity entity = (ExtensiionEntity) v.getTag();
		// A view without an entity tag is ignored, so click_position is left unchanged.
		if (entity != null) {
			click_position = entity.getPosition();
			showDeleteDialog(entity);
		}
	}

	/** 提交申请 送代理商品的套装编号 */
	public void showDeleteDialog(final ExtensiionEntity entity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.agent_del_hint).setNegativeButton("取消", null);
		// Only the confirm button calls delete; the cancel button has no listener and just closes
		// the dialog.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				delete(entity);
			}
		});
		builder.show();
	}
}

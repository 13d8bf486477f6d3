/*
 * Shows the paged results of one SMS send record, with one row per recipient giving the mobile
 * number, the member name and the send state. The record id comes from the "SmsSendRecordId"
 * extra. processLogic asks the server for that id at the current pageNo, and callback1 receives
 * the reply. Pulling down resets to page 1. Pulling up moves to the next page only while pageCount
 * allows it. callback1 replaces main_data on page 1 and appends to it on later pages; MyAdadter
 * reads the same list, so each change is followed by notifyDataSetChanged.
 */
package com.galmelio.client.sms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.SmsSendEntity;
import com.galmelio.parseentity.GetAppShopSmsListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopSmsListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopSmsListService;

import java.util.ArrayList;
import java.util.List;

public class SmsSendStateDetailAvtivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshView refresh_view;
	private MyAdadter main_adapter;
	private List<SmsSendEntity> main_data;
	/**
	 * The 1-based page the next request asks for; pull-down sets it to 1, pull-up raises it, and a
	 * failed reply lowers it again.
	 */
	private int pageNo = 1;
	/**
	 * The total page count from the last successful reply; it stays 0 until then, so a pull-up
	 * before any reply fetches nothing.
	 */
	private int pageCount = 0;
	private String SmsSendRecordId;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_smsstatedetail_layout);
		// When CommontUtils.checkString rejects the id, the activity finishes.
		SmsSendRecordId = getIntent().getStringExtra("SmsSendRecordId");
		if (!CommontUtils.checkString(SmsSendRecordId)) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("短信发送明细");

	}

	private void initView() {
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		refresh_view
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Resetting to page 1 makes callback1 clear the old rows before it adds
						// the fresh first page.
						pageNo = 1;
						processLogic();
						refresh_view.onHeaderRefreshComplete();
					}
				});
		refresh_view
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// With pageCount 3: from pageNo 2 the check 3 <= 3 passes and page 3 is
						// requested; from pageNo 3 the check 4 <= 3 fails and only the toast
						// appears.
						if (pageNo + 1 <= pageCount) {
							pageNo++;
							processLogic();
						} else {
							Toast.makeText(context, "已经是最后一条数据了！",
									Toast.LENGTH_SHORT).show();
						}
						// The footer indicator is closed in both branches, right after the request
						// is started.
						refresh_view.onFooterRefreshComplete();
					}
				});
		ListView list_view = (ListView) findViewById(R.id.list_view);
		// The list is created before the adapter because the adapter reads main_data for its count
		// and rows.
		main_data = new ArrayList<SmsSendEntity>();
		main_adapter = new MyAdadter();
		list_view.setAdapter(main_adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		// Each call sends one request for SmsSendRecordId at the current pageNo; BaseHandler
		// passes the parsed reply to callback1.
		GetAppShopSmsListService service = new GetAppShopSmsListService(
				SmsSendRecordId, pageNo);
		BaseHandler handle = new BaseHandler(SmsSendStateDetailAvtivity.this,
				callback1);
		GetAppShopSmsListTask task = new GetAppShopSmsListTask(
				SmsSendStateDetailAvtivity.this, service, handle);
		BaseTaskService[] btask = { task };
		this.getDataFromServer(btask);
	}

	/**
	 * 短信发送明细数据返回接口
	 */
	DataCallBack<GetAppShopSmsListParseEntity> callback1 = new DataCallBack<GetAppShopSmsListParseEntity>() {
		@Override
		public void processData(GetAppShopSmsListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// pageCount is updated on every successful reply, even one whose data list is
				// empty.
				pageCount = paramObject.getPageCount();
				if (CommontUtils.checkList(paramObject.getData())) {
					// Page 1 replaces the rows; later pages are appended after the existing ones.
					if (pageNo == 1) {
						main_data.clear();
					}
					main_data.addAll(paramObject.getData());
					main_adapter.notifyDataSetChanged();
				}
			} else {
				// This undoes the pull-up's increment, so the next pull-up asks for the same page
				// again; for example, a failed page 3 sets pageNo back to 2. Page 1 is left as it
				// is, so pageNo never drops below 1.
				if (pageNo > 1) {
					pageNo--;
				}
				// The dialog appears only when checkString accepts the server's message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Rows come straight from the activity's main_data; callback1 changes that list and then calls
	 * notifyDataSetChanged.
	 */
	class MyAdadter extends BaseAdapter {
		@Override
		public int getCount() {
			return main_data.size();
		}

		@Override
		public Object getItem(int position) {
			return main_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Each new row is inflated once, and its holder is kept in the tag for reuse.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(SmsSendStateDetailAvtivity.this.context).inflate(
								R.layout.z_item_smsdetailstate_layout, null);
				viewHolder.phone_name_tv = (TextView) convertView
						.findViewById(R.id.phone_name_tv);
				viewHolder.state_tv = (TextView) convertView
						.findViewById(R.id.state_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			SmsSendEntity smsSendEntity = main_data.get(position);
			// The mobile number and the member name share one line, separated by three spaces.
			viewHolder.phone_name_tv.setText(smsSendEntity.getMobileNo()
					+ "   " + smsSendEntity.getMemberName());
			viewHolder.state_tv.setText(smsSendEntity.getSendName());
			return convertView;
		}

		class ViewHolder {
			TextView state_tv;
			TextView phone_name_tv;
		}
	}
}

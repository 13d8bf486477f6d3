/*
 * Shows one share task's submissions filtered by state, with a row of state tabs, pull-to-refresh
 * paging and a title button that opens the task's share page. loadViewLayout reads every input
 * from the launching Intent's extras, findViewWithId binds views and refresh listeners, and
 * processLogic picks the starting state, builds the tabs and requests the first page. Every load
 * goes through GetDetailData, which sends the shared PageNo and StateId fields, and the callback
 * merges the response into list_data. Tab clicks and header refresh reset PageNo to 1, while
 * footer refresh advances it only while pages remain.
 */
package com.galmelio.task_pool;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ShareEntity;
import com.galmelio.entity.ShareListEntity;
import com.galmelio.entity.ShopShareTaskStateEntity;
import com.galmelio.parseentity.GetShopShareTasklistByStateAppShopIDParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetShopShareTasklistByStateAppShopIDTask;
import com.galmelio.ui.WebViewUtilsActivity1;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetShopShareTasklistByStateAppShopIDService;

import java.util.ArrayList;
import java.util.List;

public class MyTaskDetailActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshView refresh_view;
	private LinearLayout linear_layout;
	private SimpleDraweeView img_view;
	private TextView yongjin_tv, renwuyongjin_tv;
	private MyAdapter main_adapter;
	private List<ShareListEntity> list_data;
	private List<ShopShareTaskStateEntity> StateList;
	private TextView nodata_tv;
	/**
	 * Page sent with the next request; it starts at 1, and the callback reads it to decide between
	 * replacing and appending rows.
	 */
	private int PageNo = 1;
	/**
	 * Total pages from the last successful response; it stays 0 until one arrives, so a footer
	 * refresh before then only shows the toast.
	 */
	private int PageCount = 0;

	private String ShareTaskId;
	private String ShareTaskName;
	private String SharePic;
	/**
	 * Currently selected state id; it comes from the Intent or, when absent, from the first entry
	 * of StateList in processLogic.
	 */
	private String StateId;
	private String ShareUrl;
	private String shopMoney;
	private String MemberMoney;
	/**
	 * Passed unchanged to WebViewUtilsActivity1 when the right title text is tapped.
	 */
	ShareEntity share_entity;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_mytaskdetail_layout);
		StateList = (List<ShopShareTaskStateEntity>) getIntent()
				.getSerializableExtra("StateList");
		ShareTaskId = getIntent().getStringExtra("ShareTaskId");
		ShareTaskName = getIntent().getStringExtra("ShareTaskName");
		SharePic = getIntent().getStringExtra("SharePic");
		StateId = getIntent().getStringExtra("StateId");
		ShareUrl = getIntent().getStringExtra("ShareUrl");
		MemberMoney = getIntent().getStringExtra("MemberMoney");
		shopMoney = getIntent().getStringExtra("shopMoney");
		share_entity = (ShareEntity) getIntent().getSerializableExtra(
				"ShareEntity");
		// processLogic reads StateList.get(0) and builds one tab per state, so the activity
		// finishes when checkList rejects the list.
		if (!CommontUtils.checkList(StateList)) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		this.initTitle();
		this.initView();
	}

	/**
	 * 初始化头部标题栏
	 */
	private void initTitle() {
		// 返回
		findViewById(R.id.title_back).setOnClickListener(this);

		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText(ShareTaskName);

		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("详情");
		title_right_tv.setOnClickListener(this);
	}

	private void initView() {
		nodata_tv = (TextView) findViewById(R.id.nodata_tv);
		renwuyongjin_tv = (TextView) findViewById(R.id.renwuyongjin_tv);
		yongjin_tv = (TextView) findViewById(R.id.yongjin_tv);
		TextView name_tv = (TextView) findViewById(R.id.name_tv);
		img_view = (SimpleDraweeView) findViewById(R.id.img_view);
		CommontUtils.setImageUri1(SharePic, img_view);
		name_tv.setText(ShareTaskName);

		linear_layout = (LinearLayout) findViewById(R.id.linear_layout);

		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);

		refresh_view
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Restarting at page 1 makes the callback replace the rows instead of
						// appending to them.
						PageNo = 1;
						GetDetailData(StateId,ShareTaskId);
						// Ends the pull gesture right after the request is sent; the data arrives
						// later through callback.
						refresh_view.onHeaderRefreshComplete();
					}
				});
		refresh_view
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// E.g. with PageCount 3, PageNo 2 moves to 3 and loads that page; at
						// PageNo 3 the check 4 <= 3 fails and only the toast shows.
						if ((PageNo + 1) <= PageCount) {
							PageNo++;
							GetDetailData(StateId,ShareTaskId);
						} else {
							Toast.makeText(context, "已经是最后一条数据了！",
									Toast.LENGTH_SHORT).show();
						}
						refresh_view.onFooterRefreshComplete();
					}
				});

		ListView list_view = (ListView) findViewById(R.id.list_view);
		list_data = new ArrayList<ShareListEntity>();
		main_adapter = new MyAdapter();
		list_view.setAdapter(main_adapter);

		// Amounts are shown as received in the extras, with a currency sign in front and no other
		// formatting.
		yongjin_tv.setText("￥" + shopMoney);
		renwuyongjin_tv.setText("￥" + MemberMoney);

	}

	@Override
	protected void processLogic() {
		// With no state from the launcher, the first state is used so that one tab is highlighted
		// and the request carries a state id.
		if(!CommontUtils.checkString(StateId)){
			StateId = StateList.get(0).getStateId();
		}
		// Builds the tabs and highlights StateId before the first page is requested.
		AddTextView(linear_layout, StateList);
		GetDetailData(StateId,ShareTaskId);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			Intent intent = new Intent(context, WebViewUtilsActivity1.class);
			intent.putExtra("ShareEntity", share_entity);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Renders list_data rows with mobile number, processing time and submission time, reusing row
	 * views through ViewHolder tags.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list_data.size();
		}

		@Override
		public Object getItem(int pos) {
			return list_data.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup viewgroup) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.z_item_mytaskdetail_layout, null);
				holder.chuli_tv = (TextView) view.findViewById(R.id.chuli_tv);
				holder.tijiao_tv = (TextView) view.findViewById(R.id.tijiao_tv);
				holder.tv1 = (TextView) view.findViewById(R.id.tv1);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			ShareListEntity entity = list_data.get(pos);
			holder.tv1.setText("手机号:" + entity.getMobileNo());
			holder.chuli_tv.setText("处理时间:" + entity.getRefreshDate());
			holder.tijiao_tv.setText("提交时间:" + entity.getCreateDate());
			return view;
		}

		class ViewHolder {
			TextView chuli_tv;
			TextView tijiao_tv;
			TextView tv1;
		}
	}

	DataCallBack<GetShopShareTasklistByStateAppShopIDParseEntity> callback = new DataCallBack<GetShopShareTasklistByStateAppShopIDParseEntity>() {
		@Override
		public void processData(
				GetShopShareTasklistByStateAppShopIDParseEntity object) {
			// PageCount is refreshed on every successful response. Page 1 replaces the list and
			// later pages append to it. An empty first page clears the whole list and shows
			// nodata_tv; an empty later page keeps it.
			if (object.isResult()) {
				PageCount = object.getPageCount();
				if (CommontUtils.checkList(object.getShareList())) {
					nodata_tv.setVisibility(View.GONE);
					if (PageNo == 1) {
						list_data.clear();
					}
					list_data.addAll(object.getShareList());
				} else if (PageNo == 1) {
					nodata_tv.setVisibility(View.VISIBLE);
					list_data.clear();
				}
				main_adapter.notifyDataSetChanged();
			} else {
				// On failure the list is left as it was, and a dialog appears only when the server
				// sent a message.
				if (CommontUtils.checkString(object.getMsg())) {
					CommonUtil.showInfoDialog(context, object.getMsg());
				}
			}
		}
	};

	/**
	 * Sends whatever PageNo holds at call time, so callers set PageNo first; the BaseHandler
	 * delivers the parsed response to callback.
	 */
	private void GetDetailData(String stateId,String shareTaskId) {
		GetShopShareTasklistByStateAppShopIDService service 
			= new GetShopShareTasklistByStateAppShopIDService(
				PageNo, stateId, shareTaskId);
		BaseHandler handler = new BaseHandler(context,
				callback);
		GetShopShareTasklistByStateAppShopIDTask task
			 = new GetShopShareTasklistByStateAppShopIDTask(
					context, service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);

	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the state id that AddTextView set on the tab.
			String tag = (String) v.getTag();
			TextView tv = (TextView) v;
			// Tapping the tab that is already selected does nothing; any other tab becomes
			// selected, is highlighted, and reloads from page 1.
			if (!StateId.equals(tag)) {
				StateId = tag;
				TvClickChangeBg(StateId);
				PageNo = 1;
				GetDetailData(StateId,ShareTaskId);
			}
		}
	};
	/**
	 * Holds the tabs in StateList order; TvClickChangeBg matches by position, so entry i here must
	 * be the tab for StateList entry i.
	 */
	private ArrayList<TextView> tv_list = new ArrayList<TextView>();

	private void AddTextView(LinearLayout layout,
			List<ShopShareTaskStateEntity> list) {
		layout.removeAllViews();
		if (!CommontUtils.checkList(list)) {
			layout.setVisibility(View.GONE);
		} else {
			// Each tab is a third of the screen width minus 50, e.g. a width of 1080 gives 310, so
			// about three tabs fit across.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(CommontUtils.getScreenWidth(this) / 3) - 50,
					LinearLayout.LayoutParams.MATCH_PARENT);

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					1, 30);
			params.gravity = Gravity.CENTER_VERTICAL;

			for (int i = 0; i < list.size(); i++) {

				ShopShareTaskStateEntity entity = list.get(i);
				TextView tv = new TextView(layout.getContext());
				// 设置显示方式
				tv.setGravity(Gravity.CENTER);
				// 设置文本大小
				tv.setTextSize(13);
				// 设置文本颜色
				tv.setTextColor(0xff999999);
				tv.setTag(entity.getStateId());
				tv.setOnClickListener(click);

				StringBuilder sb = new StringBuilder();
				// The label is the state name followed by its count in parentheses, e.g. a count
				// of 5 gives name(5).
				sb.append(entity.getStateName()).append("(")
						.append(entity.getStateCount()).append(")");
				tv.setText(sb.toString());
				tv_list.add(tv);
				layout.addView(tv, params);
			}
			TvClickChangeBg(StateId);
		}
	}

	/**
	 * The selected tab gets red text on light gray and every other tab gets gray text on white; an
	 * id that matches no state leaves all tabs unselected.
	 */
	private void TvClickChangeBg(String stateId) {
		for (int i = 0; i < StateList.size(); i++) {
			if (StateList.get(i).getStateId().equals(stateId)) {
				tv_list.get(i).setTextColor(0xffc51a1b);
				tv_list.get(i).setBackgroundColor(0xfff3f3f3);
			} else {
				tv_list.get(i).setTextColor(0xff999999);
				tv_list.get(i).setBackgroundColor(0xffffffff);
			}
		}
	}

}

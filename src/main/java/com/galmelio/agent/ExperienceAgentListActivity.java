/*
 * Shows the shops under agent management as a paged list, with a row of state tabs above it that
 * carry per-state counts. On resume, getStateData fetches the states, and callBack1 picks the
 * current state, builds the tabs and, unless a row action is pending, asks getListData for the
 * current page through callBack2. Row buttons report through click(), which opens a remark dialog
 * and then sends either a delete or a state change. Both actions return through callBack3, which
 * drops the clicked row locally and reloads the states so the tab counts update. The isFirst,
 * isDelete, StateId, PageNo and click_position fields carry state between these asynchronous
 * callbacks.
 */
package com.galmelio.agent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ExperienceDataEntity;
import com.galmelio.entity.OrderStateEntity;
import com.galmelio.entity.ToState;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.parseentity.GetShopBrandStateJsonParseEntity;
import com.galmelio.parseentity.GetShopHaveBrandlistJsonParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.task.GetShopBrandStateJsonTask;
import com.galmelio.task.GetShopHaveBrandlistJsonTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.DelShopBrandJsonService;
import com.galmelio.webservice.GetShopBrandStateJsonService;
import com.galmelio.webservice.GetShopHaveBrandlistJsonService;
import com.galmelio.webservice.TurnShopBrandJsonService;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验商代管列表
 */
public class ExperienceAgentListActivity extends BaseActivity implements View.OnClickListener , AgentClick {

	private PullToRefreshView refresh;

	private TextView no_data;
	
	/**
	 * One-based page sent with each list request; reset to 1 on resume, on pull-down refresh and
	 * on a tab change.
	 */
	private int PageNo = 1;
	/**
	 * Total pages reported by the last successful list response; bounds the footer's load-more.
	 */
	private int pagecount = 0;//总页数
	
	private ExperienceListAdapter main_adapter;
	private List<ExperienceDataEntity> list_data;
	
	/**
	 * Selected tab's state id. It is taken from the first state on the first load or set by a tab
	 * click, sent with every list request, and compared when highlighting tabs.
	 */
	private int StateId;// 当前状态id
	/**
	 * Set on each resume so callBack1 re-selects the first state; cleared once that has happened.
	 */
	private boolean isFirst;// 是否是第一次加载列表
	/**
	 * Set while a delete or state change is in flight so the state reload it triggers refreshes
	 * only the tabs and does not refetch the list.
	 */
	private boolean isDelete;//是否是删除操作

	private LinearLayout top_linear;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_experience_layout);
	}

	@Override
	protected void findViewWithId() {
		init_Title();
		init_View();
	}

	/**
	 * 初始化标题部分
	 */
	private void init_Title() {
		findViewById(R.id.title_back).setOnClickListener(this);

		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText(getIntent().getStringExtra("APIDisplayName"));

		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("添加申请");
		title_right_tv.setOnClickListener(this);
	}

	/**
	 * 初始化View
	 */
	private void init_View() {
		refresh = (PullToRefreshView) findViewById(R.id.experience_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				PageNo = 1;
				getListData(StateId);
				// Called right after the request is queued; the rows themselves arrive later in
				// callBack2.
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Loads the next page only if it exists; for example, with pagecount 3 and PageNo
				// 3, 4 > 3, so a toast is shown and no request is sent.
				if (PageNo + 1 <= pagecount) {
					PageNo++;
					getListData(StateId);
				} else {
					Toast.makeText(context, "暂无更多数据！", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});

		ListView extension_list = (ListView) findViewById(R.id.experience_list);

		list_data = new ArrayList<ExperienceDataEntity>();
		// The adapter keeps this same list instance, so the callbacks' clear, addAll and remove
		// calls appear after notifyDataSetChanged.
		main_adapter = new ExperienceListAdapter(this, list_data, this);
		extension_list.setAdapter(main_adapter);

		no_data = (TextView) findViewById(R.id.no_data);
		no_data.setVisibility(View.GONE);
		top_linear = (LinearLayout) findViewById(R.id.top_linear);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen starts over: page 1, first state reselected, and no pending
		// action.
		PageNo = 1;
		isFirst = true;
		isDelete = false;
		getStateData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:// 添加申请
			startActivity(new Intent(context, ExperienceSearchActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 获取状态数据
	 */
	private void getStateData() {
		GetShopBrandStateJsonService task = new GetShopBrandStateJsonService();
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack1);
		GetShopBrandStateJsonTask mytask = new GetShopBrandStateJsonTask(getApplicationContext(), task, handler);
		BaseTaskService[] baseTaskServices = { mytask };
		getDataFromServer(baseTaskServices);
	}


	DataCallBack<GetShopBrandStateJsonParseEntity> callBack1 = new DataCallBack<GetShopBrandStateJsonParseEntity>() {
		@Override
		public void processData(GetShopBrandStateJsonParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getStateData())) {
					// Only the first response chooses the state; later responses keep the tab the
					// user picked.
					if (isFirst) {
						StateId = paramObject.getStateData().get(0).getMstateId();
						isFirst = false;
					}
					// After a delete or state change, the row was already removed locally, so only
					// the tabs are rebuilt; the flag is then cleared so the next state load
					// fetches the list again.
					if(!isDelete){
						getListData(StateId);
					}
					isDelete = false;
					init_top(paramObject.getStateData());
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * 初始化头部
	 * 
	 * @param StateData
	 *            OrderStateEntity类型数据集合
	 */
	private void init_top(List<OrderStateEntity> StateData) {
		// The tabs are rebuilt on every state response, so the old ones are removed first to avoid
		// duplicates.
		top_linear.removeAllViews();
		// Each tab is one third of the screen width; for example, a 1080 px screen gives 360 px
		// tabs.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommontUtils.getScreenWidth(this) / 3, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		for (int i = 0; i < StateData.size(); i++) {
			OrderStateEntity entity = StateData.get(i);
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(entity.getMstateName() + "(" + entity.getMnum() + ")");
			// The entity is kept on the view so top_click can read the tab's state id.
			tv.setTag(entity);
			// The selected tab gets the 0xffededed background and the others get opaque white.
			if (entity.getMstateId() == StateId) {
				tv.setBackgroundColor(0xffededed);
			} else {
				tv.setBackgroundColor(0xffffffff);
			}
			tv.setOnClickListener(top_click);
			top_linear.addView(tv, lp);
		}
	}

	View.OnClickListener top_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			OrderStateEntity entity = (OrderStateEntity) v.getTag();
			// Tapping the tab that is already selected does nothing.
			if (entity != null && StateId != entity.getMstateId()) {
				PageNo = 1;
				StateId = entity.getMstateId();
				// Goes through getStateData rather than straight to getListData, so the counts and
				// the highlight are rebuilt along with the list.
				getStateData();
			}
		}
	};

	/**
	 * 获取列表数据
	 * @param stateid
	 */
	private void getListData(int stateid){
		// The request is built from the StateId and PageNo fields.
		GetShopHaveBrandlistJsonService task = new GetShopHaveBrandlistJsonService(StateId, PageNo);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack2);
		GetShopHaveBrandlistJsonTask mytask = new GetShopHaveBrandlistJsonTask(getApplicationContext(), task, handler);
		BaseTaskService[] baseTaskServices = { mytask };
		getDataFromServer(baseTaskServices);
	}
	
	DataCallBack<GetShopHaveBrandlistJsonParseEntity> callBack2 = new DataCallBack<GetShopHaveBrandlistJsonParseEntity>() {
		@Override
		public void processData(GetShopHaveBrandlistJsonParseEntity paramObject) {
			if (paramObject.isResult()) {
				//总页数
				pagecount = paramObject.getPageCount();
				if (CommontUtils.checkList(paramObject.getData())) {
					no_data.setVisibility(View.GONE);
					// Page 1 replaces the rows; any later page is appended to them.
					if (PageNo == 1) {
						list_data.clear();
					}
					list_data.addAll(paramObject.getData());
				} else if (PageNo == 1) {
					// 没有数据
					list_data.clear();
					// An empty first page clears every row; an empty later page keeps them.
					no_data.setVisibility(View.VISIBLE);
				}
				main_adapter.notifyDataSetChanged();
			} else {
				// On a failed response, the "no data" view is shown but rows already loaded stay
				// in the list.
				no_data.setVisibility(View.VISIBLE);
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * 删除
	 * @param recordid 当前条目id
	 * void
	 */
	private void deleteShop(int recordid){
		// Raised before the request so that callBack3's state reload skips refetching the list;
		// callBack3 lowers it again on failure.
		isDelete = true;
		DelShopBrandJsonService task = new DelShopBrandJsonService(recordid);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack3);
		GetAuthCodeParseTask mytask = new GetAuthCodeParseTask(context, task, handler);
		BaseTaskService[] baseTaskServices = { mytask };
		getDataFromServer(baseTaskServices);
	}
	
	/**
	 * 处理操作
	 * @param recordid 当前条目id
	 * @param fromstateid 当前状态id
	 * @param tostateid 将要跳到的状态id
	 * @param remark 备注
	 * void
	 */
	private void chuli(String recordid,String fromstateid,String tostateid,String remark){
		// Sends the row's id, its current state, the target state and the trimmed remark, all as
		// strings.
		isDelete = true;
		TurnShopBrandJsonService task = new TurnShopBrandJsonService( recordid, fromstateid, tostateid,remark);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack3);
		GetAuthCodeParseTask mytask = new GetAuthCodeParseTask(context, task, handler);
		BaseTaskService[] baseTaskServices = { mytask };
		getDataFromServer(baseTaskServices);
	}

	
	
	DataCallBack<GetAuthCodeParseEntity> callBack3 = new DataCallBack<GetAuthCodeParseEntity>() {
		@Override
		public void processData(GetAuthCodeParseEntity paramObject) {
			if (paramObject.isResult()) {
				if(CommontUtils.checkString(paramObject.getMsg())){
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
				// The state request is queued before the row is removed locally; with isDelete
				// still set, callBack1 only rebuilds the tabs.
				getStateData();
				// Removes by the index recorded in click(), so the list must not have been
				// reloaded between the tap and this response.
				list_data.remove(click_position);
				if(!CommontUtils.checkList(list_data)){
					no_data.setVisibility(View.VISIBLE);
				}else{
					no_data.setVisibility(View.GONE);
				}
				main_adapter.notifyDataSetChanged();
			} else {
				isDelete = false;
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Index of the row whose button was last tapped; the adapter sets it through the ToState tag,
	 * and callBack3 uses it to remove that row.
	 */
	private int click_position = -1;// 被操作的条目position
	@Override
	public void click(View v) {
		ToState entity = (ToState)v.getTag();
		if(entity != null){
			click_position = entity.getPosition();
			// The adapter tags the delete button with state id -1000, so that value selects the
			// delete path; any other value is a state transition.
			if(entity.getStateid() == -1000){//删除
				showDeleteDialog("是否确认删除?",entity);
			}else{
				showDeleteDialog("是否处理到", entity);
			}
		}
	}
	
	
	/**
	 * 使用AlertDialog弹出输入框
	 * 
	 * @param title
	 *            标题
	 * 
	 * 
	 */
	public void showDeleteDialog(String title ,final ToState entity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		// The remark box appears in both dialogs, but only a transition sends its text.
		final EditText edit = new EditText(context);
		edit.setHint("备注");
		edit.setGravity(Gravity.LEFT);
		builder.setView(edit);
		if (entity.getStateid() == -1000) {
			builder.setTitle(title).setNegativeButton("取消", null);
		}else{
			// For a transition, the title is completed with the target state's name.
			builder.setTitle(title + entity.getToStateName() + "？").setNegativeButton("取消", null);
		}
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (entity.getStateid() == -1000) {
					deleteShop(entity.getId());
				}else{
					// getStateid holds the row's current state, which the adapter copied into the
					// tag, and getToState holds the target.
					chuli(entity.getId()+"", entity.getStateid()+"",entity.getToState()+"", edit.getText().toString().trim());
				}
			}
		});
		builder.show();
	}
	
}

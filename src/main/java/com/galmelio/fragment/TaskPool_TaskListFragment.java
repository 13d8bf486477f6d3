/*
 * Shows a paged list of share tasks fetched from the server. onCreateView and pull-down both reset
 * currPage to 1 and call GetListData. Pull-up advances currPage only while it is below pageCount.
 * GetListData sends currPage through TaskListShowService and a task to the callback field. The
 * callback stops both refresh indicators, undoes the page step when a request fails, and replaces
 * or extends list_data. On success it also puts the help link into the hosting TaskPoolActivity.
 * currPage is the page of the request in flight, so the callback's rollback and its choice between
 * clearing and appending both depend on it.
 */
package com.galmelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.adapter.TaskPool_TaskListAdapter;
import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.ShareEntity;
import com.galmelio.entity.TaskListEntity;
import com.galmelio.parseentity.TaskListShowParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.TaskListShowTask;
import com.galmelio.task_pool.TaskPoolActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WebViewUtilsActivity1;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.TaskListShowService;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务池第一页：可领取的分享任务（每页20条）。点一行打开该任务的分享页；标题栏右边的帮助文字打开帮助页。
 */
public class TaskPool_TaskListFragment extends BaseFragment {
	private PullToRefreshView refresh;
	private ListView list_view;
	private TextView nodata_tv;
	/**
	 * The adapter holds this same list, so after initView it is only changed in place and never
	 * reassigned.
	 */
	private List<TaskListEntity> list_data;
	private TaskPool_TaskListAdapter adapter;
	/**
	 * 1-based page of the latest request. The footer handler increments it before requesting, and
	 * the callback decrements it when that request fails.
	 */
	private int currPage = 1;
	/**
	 * Total page count from the last successful response. It is 0 until then, so a pull-up before
	 * any data arrives only shows the no-more toast.
	 */
	private int pageCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_taskpool_tasklist, null);
		initView(v);
		// The field already starts at 1. This reset matters when the view is recreated while the
		// fragment instance keeps the page it had reached.
		currPage = 1;
		GetListData();
		return v;
	}

	private void initView(View v) {
		nodata_tv = (TextView) v.findViewById(R.id.tv_tasklist_nodata);
		list_view = (ListView) v.findViewById(R.id.lv_tasklist);
		refresh = (PullToRefreshView) v.findViewById(R.id.prv_tasklist_refresh);
		list_data = new ArrayList<TaskListEntity>();
		adapter = new TaskPool_TaskListAdapter(getActivity(), list_data);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copies the task's five share fields into a ShareEntity, which the share page
				// receives as the "ShareEntity" extra.
				TaskListEntity entity = (TaskListEntity) parent.getItemAtPosition(position);
				ShareEntity share_entity = new ShareEntity();
				share_entity.setSharePic(entity.getSharePic());
				share_entity.setShareUrl(entity.getShareUrl());
				share_entity.setShareTitle(entity.getShareTitle());
				share_entity.setShareTip(entity.getShareTip());
				share_entity.setShareSetRemark(entity.getShareSetRemark());
				Intent intent = new Intent(getActivity(), WebViewUtilsActivity1.class);
				intent.putExtra("ShareEntity", share_entity);
				startActivity(intent);
			}
		});
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				currPage = 1;
				GetListData();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example with pageCount 3: a pull-up at page 1 loads page 2, and one at page 2
				// loads page 3. At page 3 the toast shows, and the footer indicator is stopped
				// here because no request will complete it.
				if (currPage < pageCount) {
					currPage++;
					GetListData();
				} else {
					Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
					refresh.onFooterRefreshComplete();
				}
			}
		});
	}

	private void GetListData() {
		TaskListShowService service = new TaskListShowService(currPage);
		// callback is a field set when the fragment is constructed, so it already exists before
		// the first request.
		BaseHandler handler = new BaseHandler(getActivity(), callback);
		TaskListShowTask task = new TaskListShowTask(getActivity(), service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer1(btask);
	}

	DataCallBack<TaskListShowParseEntity> callback = new DataCallBack<TaskListShowParseEntity>() {
		@Override
		public void processData(TaskListShowParseEntity object) {
			// Both indicators are stopped whatever the outcome, since either pull may have started
			// this request.
			refresh.onHeaderRefreshComplete();
			refresh.onFooterRefreshComplete();
			// A failed load of page 3 moves currPage back to 2, so the next pull-up retries page
			// 3. A failed page-1 load keeps currPage at 1.
			if (!object.isResult() && currPage > 1) {
				currPage--;
			}
			if (object.isResult()) {
				pageCount = object.getPageCount();
				// A page-1 result, from the first load or a pull-down, replaces the list, and
				// later pages append to it.
				if (currPage == 1) {
					list_data.clear();
				}
				if (CommontUtils.checkList(object.getTaskList())) {
					list_data.addAll(object.getTaskList());
				}
				nodata_tv.setVisibility(list_data.isEmpty() ? View.VISIBLE : View.GONE);
				adapter.notifyDataSetChanged();
				setHelp(object.getHelp());
			} else if (CommontUtils.checkString(object.getMsg())) {
				CommonUtil.showInfoDialog(getActivity(), object.getMsg());
			}
		}
	};

	/**
	 * 帮助文字放在任务池标题栏右边，点击打开帮助页
	 */
	private void setHelp(final HelpEntity help) {
		// The help label and listener change only when the help text passes checkString and the
		// host is TaskPoolActivity. Otherwise whatever an earlier load set stays in place.
		if (help == null || !CommontUtils.checkString(help.getHelpTxt())
				|| !(getActivity() instanceof TaskPoolActivity)) {
			return;
		}
		TaskPoolActivity activity = (TaskPoolActivity) getActivity();
		activity.mHelp.setText(help.getHelpTxt());
		// This runs on each successful load that passes the checks, and the listener captures that
		// load's HelpEntity for its URL and title.
		activity.setmMyClickListener(new TaskPoolActivity.MyClickListener() {
			@Override
			public void click(View v) {
				Intent intent = new Intent(getActivity(), WebViewUtilsActivity.class);
				intent.putExtra("uri", help.getHelpUrl());
				intent.putExtra("title_text", help.getHelpTxt());
				startActivity(intent);
			}
		});
	}
}

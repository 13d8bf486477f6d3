/*
 * Shows a paged list of member evaluations in a ListView with pull-to-refresh, following the same
 * flow as Client_Kaifafragmen: a header pull reloads page 1, a footer pull fetches further pages
 * up to the server's page count, and onResume fetches when no rows are held. getData sends a
 * GetPayAttentionToMemberListService request, whose last argument is 2, through a
 * GetEvaluationMemberListTask. processData then merges getMemberEvaList into listEntity. Unlike
 * that fragment, getInstance hands out one shared instance that onDestroy releases, and rows have
 * no click handling.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.adapter.ClientCommentAdapter;
import com.galmelio.entity.GetEvaluationMemberListEntity;
import com.galmelio.parseentity.GetEvaluationMemberListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetEvaluationMemberListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetPayAttentionToMemberListService;

import java.util.ArrayList;
import java.util.List;

public class Client_PingJiafragment extends BaseFragment {
    private ClientCommentAdapter adapter;

    private PullToRefreshView pullToRefreshView;
    private ListView list;
    private RelativeLayout lnNull;

    /**
     * A single shared instance is created on demand, so getInstance() returns the same
     * fragment and its state until that fragment is destroyed.
     */
    private static Client_PingJiafragment fragment1;

    /**
     * Set only by a successful reply; while it is 0, footer pulls are always undone with a toast.
     */
    private int PageCount = 0;											//总页数
	/**
	 * One-based page sent with each request; advanced by footer pulls and rolled back when a reply
	 * fails.
	 */
	private int Current_Page = 1;												//当前页

    private Activity activity;
    private Context context;

    public static Client_PingJiafragment getInstance() {
		if (fragment1 == null) {
			fragment1 = new Client_PingJiafragment();
		}
		return fragment1;
	}
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
		this.activity = activity;
	}
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing only when this is still the shared instance keeps a newer fragment created by
		// getInstance from being dropped.
		if (fragment1 == this) {
			fragment1 = null;
		}
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_fragment_client_guanzhu, null);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pulltorefreshview);
        list = (ListView) view.findViewById(R.id.client_list_guanzhu);
        lnNull = (RelativeLayout) view.findViewById(R.id.nulllayout);
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Page 1 makes processData clear the rows before adding the reply.
				Current_Page=1;
	        	getData();
				pullToRefreshView.onHeaderRefreshComplete();
			}
		});
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with PageCount 2 and Current_Page 2 this gives 3, exceeds the count, is
				// reset to 2 and shows a toast instead of requesting.
				Current_Page++;
                if(Current_Page <= PageCount){
                	getData();
                }
                else{
                	Current_Page--;
                	Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                }
				pullToRefreshView.onFooterRefreshComplete();
			}
		});
        // The adapter holds listEntity itself; processData changes that same list with clear and
        // addAll and then notifies the adapter.
        adapter = new ClientCommentAdapter(activity, listEntity);
        list.setAdapter(adapter);
        return view;
    }

    @Override
	public void onResume() {
		super.onResume();
		// Skips the request when checkList accepts the held rows, so returning to a filled
		// fragment keeps its data.
		if (!CommontUtils.checkList(listEntity)) {
			getData();
		}
	}
    private List<GetEvaluationMemberListEntity> listEntity = new ArrayList<GetEvaluationMemberListEntity>();
    DataCallBack<GetEvaluationMemberListParseEntity> callback = new DataCallBack<GetEvaluationMemberListParseEntity>() {

		@Override
		public void processData(
				GetEvaluationMemberListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// Kept current on each successful reply so the footer check uses the newest page
				// count.
				PageCount = paramObject.getPageCount();
				if(CommontUtils.checkList(paramObject.getMemberEvaList())){
					// Page 1 replaces the rows and later pages append. An empty first page
					// clears every row.
					if (Current_Page == 1) {
						listEntity.clear();
					}
					listEntity.addAll(paramObject.getMemberEvaList());
				}else if (Current_Page == 1){
					listEntity.clear();
				}
				if (CommontUtils.checkList(listEntity)) {
					list.setVisibility(View.VISIBLE);
					lnNull.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					lnNull.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
				}

			} else {
				// Rolls back the page advanced by a failed footer pull, for example from 3 to 2,
				// so the same page is requested again next time; page 1 stays at 1.
				if (Current_Page > 1) {
					Current_Page--;
				}
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(activity,
							paramObject.getMsg());
				}
			}

		}
	};
    /**
	 * 获取数据
	 */
	private void getData(){
		// Uses the shop id from the "AppShopId" preference, the current page, 20 rows per page and
		// a final argument of 2.
		GetPayAttentionToMemberListService service = new GetPayAttentionToMemberListService(
				getStringFromPreference("AppShopId") + "", Current_Page,
				20, 2);
		BaseHandler handler = new BaseHandler(activity, callback);
		// The task receives the handler wrapping callback, and getDataFromServer runs it.
		GetEvaluationMemberListTask task = new GetEvaluationMemberListTask(
				activity, service, handler);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}
}

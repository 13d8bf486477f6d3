/*
 * Shows a paged list of members in a ListView with pull-to-refresh: a header pull reloads page 1,
 * a footer pull requests the next page up to the server's page count, and onResume fetches when no
 * rows are held. getData builds a GetPayAttentionToMemberListService request for the current page
 * and runs it through getDataFromServer, with callback passed to a BaseHandler. processData then
 * merges the reply into listEntity and switches between the list and the empty layout. The
 * listeners and the callback share Current_Page, so each reply is treated as the page Current_Page
 * holds when it arrives.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.adapter.ClientAdapter;
import com.galmelio.entity.GetPayAttentionToMemberListEntity;
import com.galmelio.parseentity.GetPayAttentionToMemberListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetPayAttentionToMemberListTask;
import com.galmelio.ui.ClientDetailActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetPayAttentionToMemberListService;

import java.util.ArrayList;
import java.util.List;

public class Client_Kaifafragmen extends BaseFragment{
	
    private ClientAdapter adapter;
    
	/**
	 * Set only from a successful reply; while it is 0, every footer pull fails the Current_Page <=
	 * PageCount check and is undone.
	 */
	private int PageCount = 0;											//总页数
	/**
	 * One-based page number sent with each request; a footer pull advances it before requesting,
	 * and a failed reply rolls it back.
	 */
	private int Current_Page = 1;										//当前页

	private RelativeLayout lnNull;
    private PullToRefreshView pullToRefreshView;
    private ListView list;
    
    private Activity activity;
    private Context context;
    
    public static Client_Kaifafragmen getInstance() {
		return new Client_Kaifafragmen();
	}
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.x_fragment_client_guanzhu, null);
		
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pulltorefreshview);
        list = (ListView) view.findViewById(R.id.client_list_guanzhu);
        lnNull = (RelativeLayout) view.findViewById(R.id.nulllayout);
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Restarting at page 1 makes processData replace the rows instead of appending to
				// them.
				Current_Page=1;
	        	getData();
				pullToRefreshView.onHeaderRefreshComplete();
			}
		});
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with PageCount 3 and Current_Page 3 this gives 4, the check fails, the
				// page returns to 3 and a toast is shown without any request.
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
        // The adapter is given listEntity itself, which processData later changes in place with
        // clear and addAll before calling notifyDataSetChanged.
        adapter = new ClientAdapter(activity, listEntity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                    int position, long id) {
                Intent i = new Intent(getActivity(),
                        ClientDetailActivity.class);
                // The clicked position indexes listEntity directly, so this relies on the ListView
                // rows matching listEntity by position.
                i.putExtra("memberId", listEntity.get(position).getMemberId());
                startActivity(i);
            }
        });
        return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Fetches the current page only when checkList rejects listEntity, so resuming while rows
		// are still held sends no request.
		if (!CommontUtils.checkList(listEntity)) {
			getData();
		}
	}
	private List<GetPayAttentionToMemberListEntity> listEntity = new ArrayList<GetPayAttentionToMemberListEntity>();
	DataCallBack<GetPayAttentionToMemberListParseEntity> callback = new DataCallBack<GetPayAttentionToMemberListParseEntity>() {

		@Override
		public void processData(
				GetPayAttentionToMemberListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// Refreshed on every successful reply, so footer pulls compare against the latest
				// page count.
				PageCount = paramObject.getPageCount();
				if(CommontUtils.checkList(paramObject.getMemberList())){
					// Page 1 replaces the rows and later pages append to them. An empty member
					// list clears the rows only when page 1 was requested.
					if (Current_Page == 1) {
						listEntity.clear();
					}
					listEntity.addAll(paramObject.getMemberList());
				}else{
					if (Current_Page == 1) {
						listEntity.clear();
					}
				}
				// notifyDataSetChanged runs only in this branch; when no rows remain, the ListView
				// is hidden and the empty layout is shown instead.
				if (CommontUtils.checkList(listEntity)) {
					list.setVisibility(View.VISIBLE);
					lnNull.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					lnNull.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
				}

			} else {
				// Undoes a failed footer pull; for example, a failed page 2 returns Current_Page
				// to 1 so the next pull asks for page 2 again, while page 1 never drops below 1.
				if (Current_Page > 1) {
					Current_Page--;
				}
				// The server message is shown in a dialog only when checkString accepts it.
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
		// Arguments: the stored "AppShopId" preference converted to a string, the current page, a
		// page size of 20 and a final argument of 1.
		GetPayAttentionToMemberListService service = new GetPayAttentionToMemberListService(
				getStringFromPreference("AppShopId") + "", Current_Page,
				20, 1);
		// callback reaches the request only through this handler, which is handed to the task run
		// by getDataFromServer.
		BaseHandler handler = new BaseHandler(activity, callback);
		GetPayAttentionToMemberListTask task = new GetPayAttentionToMemberListTask(
				activity, service, handler);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

}

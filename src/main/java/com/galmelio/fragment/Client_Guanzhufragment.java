/*
 * Lists the members returned by a paged member-list request for the shop id stored under
 * AppShopId, and opens a detail page for the member tapped. A header pull reloads page 1, and a
 * footer pull asks for the next page while Current_Page stays within PageCount. onResume loads
 * only when the list is empty. Each reply goes to callback, which replaces or appends rows in
 * listEntity and switches between the list and the empty layout. The adapter and the click handler
 * read that same listEntity.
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

public class Client_Guanzhufragment extends BaseFragment {
    private Context context;
    private Activity activity;
    private ListView list;
    private int PageCount = 0;
    private RelativeLayout lnNull;
    private int Current_Page=1;
    private PullToRefreshView pullToRefreshView;
    private ClientAdapter adapter;
    private List<GetPayAttentionToMemberListEntity> listEntity=new ArrayList<GetPayAttentionToMemberListEntity>();
    public static Client_Guanzhufragment getInstance(){
        return new Client_Guanzhufragment();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = this.getActivity();
        this.activity=activity;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_fragment_client_guanzhu, null);
        pullToRefreshView = (PullToRefreshView)view.findViewById(R.id.pulltorefreshview);
        list=(ListView) view.findViewById(R.id.client_list_guanzhu);
        lnNull = (RelativeLayout) view.findViewById(R.id.nulllayout);
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				Current_Page=1;
				getData();
				// The indicator is closed right after the request is sent, not when the reply
				// arrives.
				pullToRefreshView.onHeaderRefreshComplete();
			}
        });
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {           
    		@Override
    		public void onFooterRefresh(PullToRefreshView view) {
    			 // The page is raised first and then checked. For example, with PageCount 3 and
    			 // Current_Page 3 it becomes 4, fails the check, returns to 3 and shows the toast.
    			 // With PageCount still 0 before any reply, the footer never loads.
    			 Current_Page++;
    			 if(Current_Page <= PageCount){
    				 getData();
    			 }else{
    				 Current_Page--;
    				 Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
    			 }
    			 pullToRefreshView.onFooterRefreshComplete();
    		    
    		}
        });
        adapter = new ClientAdapter(activity,listEntity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i=new Intent(getActivity(),ClientDetailActivity.class);
				// The position indexes listEntity directly, because the adapter was built on that
				// same list.
				i.putExtra("memberId", listEntity.get(position).getMemberId());
				startActivity(i);
			}
		});
        return view;
    }
    @Override
    public void onResume() {
    	super.onResume();
    	 // Data is fetched only when listEntity fails checkList, so returning to this fragment
    	 // keeps the pages already loaded.
    	 if(!CommontUtils.checkList(listEntity)){
    		 getData();
    	 }
    }
    
    private void getData(){
 	   	// The request asks for page Current_Page. The shop id read from preferences is turned into
 	   	// a string by concatenation.
 	   	GetPayAttentionToMemberListService service=new GetPayAttentionToMemberListService(""+getStringFromPreference("AppShopId"),Current_Page,20, 0);
		BaseHandler handler = new BaseHandler(activity, callback);
		GetPayAttentionToMemberListTask task=new GetPayAttentionToMemberListTask(activity, service, handler);
		BaseTaskService[] btask = {task};
		getDataFromServer(btask);
    }
    
    DataCallBack<GetPayAttentionToMemberListParseEntity> callback=new DataCallBack<GetPayAttentionToMemberListParseEntity>() {
		@Override
		public void processData(GetPayAttentionToMemberListParseEntity parseentity) {
				if(parseentity.isResult()){
					// PageCount is refreshed on each successful reply and bounds the footer pull.
					PageCount=parseentity.getPageCount();
					// A page with members replaces the list on page 1 and appends on later pages.
					// A page with no members clears the list only on page 1, so the empty
					// layout shows.
					if (CommontUtils.checkList(parseentity.getMemberList())) {
						if (Current_Page == 1) {
							listEntity.clear();
						}
						listEntity.addAll(parseentity.getMemberList());
					} else if (Current_Page == 1) {
						listEntity.clear();
					}
					// The adapter is notified only when rows remain. When the list is empty it is
					// hidden and the empty layout is shown instead.
					if(CommontUtils.checkList(listEntity)){
						list.setVisibility(View.VISIBLE);
						lnNull.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}else{
						lnNull.setVisibility(View.VISIBLE);
						list.setVisibility(View.GONE);
					}
					
				}else{
					// A failed reply undoes the footer's page increment, so the next pull retries
					// the same page. Page 1 is never lowered.
					if (Current_Page > 1) {
						Current_Page--;
					}
					if (CommontUtils.checkString(parseentity.getMsg())) {
						CommonUtil.showInfoDialog(activity, parseentity.getMsg());
					}
				}
		}
	};
    
}

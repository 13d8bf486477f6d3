/*
 * Lists a member's stored-value records page by page in a pull-to-refresh list. newInstance stores
 * the member id under "arg", and initView reads it, wires the header and footer pulls, attaches
 * MyAdapter over list_data and requests page 1. Each request uses the current pageNo. callback1
 * records PageCount, either replaces list_data (page 1) or appends to it (later pages), and tells
 * the adapter to redraw. The activity saved in onAttach is the context for requests, toasts,
 * dialogs and row inflation.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.entity.AppShopMemberStoredListEntity;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.GetAppShopMemberStoredListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberStoredListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopMemberStoredListService;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoFragment2 extends BaseFragment implements View.OnClickListener{

    /**
     * Set in onAttach, which runs before onCreateView, so initView and the first request already
     * have a context.
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_clientinfo2_layout,null);
        initView(view);
        return view;
    }

    public static ClientInfoFragment2 newInstance(String arg){
        ClientInfoFragment2 fragment2 = new ClientInfoFragment2();
        Bundle bundle=new Bundle();
        bundle.putString("arg",arg);
        fragment2.setArguments(bundle);
        return fragment2;
    }
    String MemberId;
    private TextView nodata_tv;
    private PullToRefreshView refresh_view;
    /**
     * pageNo is the page the next request asks for, starting at 1. PageCount is the total the
     * server last reported and stays 0 until the first successful response.
     */
    private int pageNo = 1;
    private int PageCount = 0;
    private ListView list_view;
    private List<AppShopMemberStoredListEntity> list_data;
    private MyAdapter main_adapter;

    private void initView(View view) {

        MemberId = getArguments().getString("arg");

        nodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
        refresh_view = (PullToRefreshView) view.findViewById(R.id.refresh_view);
        refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Resetting to 1 makes callback1 clear the list before adding the fresh rows
                // instead of appending them.
                pageNo = 1;
                getData(MemberId);
                // The refresh indicator is closed right after getData returns, not from callback1.
                refresh_view.onHeaderRefreshComplete();
            }
        });
        refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                Log.i("debug7","pageNo:" + pageNo + "   PageCount" + PageCount);

                // Moves on only while another page exists. With PageCount 3 and pageNo 2 it
                // requests page 3; at pageNo 3 the check 4 <= 3 fails and the toast appears
                // instead. Before any response PageCount is 0, so every footer pull shows the
                // toast.
                if ((pageNo + 1) <= PageCount) {
                    pageNo++;
                    getData(MemberId);
                } else {
                    Toast.makeText(activity, "已经是最后一条数据了！",
                            Toast.LENGTH_SHORT).show();
                }
                refresh_view.onFooterRefreshComplete();
            }
        });
        list_view = (ListView) view.findViewById(R.id.list_view);
        list_data = new ArrayList<AppShopMemberStoredListEntity>();
        main_adapter = new MyAdapter();
        list_view.setAdapter(main_adapter);
        getData(MemberId);
    }

    DataCallBack<GetAppShopMemberStoredListParseEntity> callback1 = new DataCallBack<GetAppShopMemberStoredListParseEntity>() {
        @Override
        public void processData(GetAppShopMemberStoredListParseEntity paramObject) {
            if (paramObject.isResult()) {
                // Updated on each successful response, so the footer check uses the latest total.
                PageCount = paramObject.getPageCount();
                if (CommontUtils.checkList(paramObject
                        .getAppShopMemberStoredList())) {
                    nodata_tv.setVisibility(View.GONE);
                    // Page 1 replaces the rows and later pages append to them; for example, 10
                    // rows from page 1 and 10 from page 2 give 20.
                    if (pageNo == 1) {
                        list_data.clear();
                    }
                    list_data.addAll(paramObject.getAppShopMemberStoredList());
                } else if (pageNo == 1) {
                    // An empty first page clears every row and shows the no-data text; an empty
                    // later page keeps them.
                    list_data.clear();
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                main_adapter.notifyDataSetChanged();
            } else {
                // A failure leaves the list and pageNo unchanged. It only shows the server
                // message, and only when CommontUtils.checkString accepts it.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(activity,paramObject.getMsg());
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Reads straight from list_data, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_data.size() > 0 ? list_data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated and its four views cached in a ViewHolder tag
            // only when no old row is passed in.
            if (v == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(activity).inflate(R.layout.z_adapter_clientinfo2_listitem, null);

                holder.chuzhi_tv= (TextView) v.findViewById(R.id.chuzhi_tv);
                holder.yue_tv= (TextView) v.findViewById(R.id.yue_tv);
                holder.time_tv= (TextView) v.findViewById(R.id.time_tv);
                holder.xinzeng_tv= (TextView) v.findViewById(R.id.xinzeng_tv);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            if (CommontUtils.checkList(list_data)) {

                AppShopMemberStoredListEntity entity = list_data.get(position);

                holder.chuzhi_tv.setText(entity.getAsProductName());
                holder.yue_tv.setText("余额:" + entity.getMemberStored());
                holder.time_tv.setText("时间:" +  entity.getCreateDate());
                holder.xinzeng_tv.setText(entity.getStoredChange());

            }
            return v;
        }

        class ViewHolder {
            TextView chuzhi_tv,yue_tv,time_tv,xinzeng_tv;
        }
    }

    /**
     * Builds the request from the member id and the current pageNo, so callers must set pageNo
     * first. The response comes back to callback1 through BaseHandler.
     */
    public void getData(String mid) {

        GetAppShopMemberStoredListService service = new GetAppShopMemberStoredListService(mid, pageNo);
        BaseHandler handle = new BaseHandler(activity, callback1);
        GetAppShopMemberStoredListTask task = new GetAppShopMemberStoredListTask(activity, service, handle);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }


}

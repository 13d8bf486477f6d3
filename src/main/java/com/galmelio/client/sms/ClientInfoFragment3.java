/*
 * Lists a member's receipt records with paging and pull-to-refresh. newInstance puts the member id
 * under "arg", and initView reads it, hooks the header and footer pulls, binds MyAdapter to
 * list_data and asks for page 1. callback1 receives each page, stores the reported PageCount,
 * replaces or extends list_data, and redraws the list. Each row shows getRecieveMoney,
 * getBillFashion and a prefixed create date.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.entity.AppShopMemberStoredListEntity1;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.GetAppShopReceiptRecordListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopReceiptRecordListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopReceiptRecordListService;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoFragment3 extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses fragment_clientinfo2_layout, so it relies on that layout's nodata_tv,
        // refresh_view and list_view ids.
        View view = inflater.inflate(R.layout.fragment_clientinfo2_layout, null);
        initView(view);
        return view;
    }

    /**
     * Stored in onAttach, which precedes onCreateView, and used as the context for requests,
     * toasts, dialogs and row inflation.
     */
    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Callers must create the fragment through this method, because initView reads the member id
     * back from these arguments.
     */
    public static ClientInfoFragment3 newInstance(String arg) {
        ClientInfoFragment3 fragment3 = new ClientInfoFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("arg", arg);
        fragment3.setArguments(bundle);
        return fragment3;
    }

    String MemberId;
    private TextView nodata_tv;
    private PullToRefreshView refresh_view;
    /**
     * pageNo is the next page to request, counting up from 1. PageCount is the last total from the
     * server and stays 0 until a successful response arrives.
     */
    private int pageNo = 1;
    private int PageCount = 0;
    private ListView list_view;
    private List<AppShopMemberStoredListEntity1> list_data;
    private MyAdapter main_adapter;

    private void initView(View view) {

        MemberId = getArguments().getString("arg");

        nodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
        refresh_view = (PullToRefreshView) view
                .findViewById(R.id.refresh_view);
        refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Going back to page 1 makes the next successful response replace the list rather
                // than extend it.
                pageNo = 1;
                getData(MemberId);
                refresh_view.onHeaderRefreshComplete();
            }
        });
        refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // For example, with PageCount 4 and pageNo 4 the check 5 <= 4 fails, so no request
                // is made and the last-page toast is shown; at pageNo 2 it fetches page 3.
                if ((pageNo + 1) <= PageCount) {
                    pageNo++;
                    getData(MemberId);
                } else {
                    Toast.makeText(activity, "已经是最后一条数据了！",
                            Toast.LENGTH_SHORT).show();
                }
                // Called as soon as the request is handed off, regardless of when callback1 runs.
                refresh_view.onFooterRefreshComplete();
            }
        });
        list_view = (ListView) view.findViewById(R.id.list_view);
        list_data = new ArrayList<AppShopMemberStoredListEntity1>();
        main_adapter = new MyAdapter();
        list_view.setAdapter(main_adapter);
        getData(MemberId);
    }

    DataCallBack<GetAppShopReceiptRecordListParseEntity> callback1 = new DataCallBack<GetAppShopReceiptRecordListParseEntity>() {
        @Override
        public void processData(GetAppShopReceiptRecordListParseEntity paramObject) {
            if (paramObject.isResult()) {
                // Taken from every successful response, including one with an empty record list.
                PageCount = paramObject.getPageCount();
                if (CommontUtils.checkList(paramObject
                        .getAppShopReceiptRecordInfoList())) {
                    nodata_tv.setVisibility(View.GONE);
                    // Only page 1 discards old rows, so pulling up keeps the earlier pages above
                    // the new ones.
                    if (pageNo == 1) {
                        list_data.clear();
                    }
                    list_data.addAll(paramObject.getAppShopReceiptRecordInfoList());
                } else if (pageNo == 1) {
                    // An empty first page clears all rows and shows the no-data text; an empty
                    // later page keeps them.
                    list_data.clear();
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                main_adapter.notifyDataSetChanged();
            } else {
                // On failure nothing in the list or paging state changes, and a dialog appears
                // only for a message that CommontUtils.checkString accepts.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(activity,
                            paramObject.getMsg());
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
            // A row is inflated and its three views looked up only when there is no recycled row;
            // otherwise the cached ViewHolder is reused.
            if (v == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(activity).inflate(R.layout.z_adapter_clientinfo3_listitem, null);

                holder.jine_tv = (TextView) v
                        .findViewById(R.id.jine_tv);
                holder.xiaofeifangshi_tv = (TextView) v
                        .findViewById(R.id.xiaofeifangshi_tv);
                holder.time_tv = (TextView) v
                        .findViewById(R.id.time_tv);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            if (CommontUtils.checkList(list_data)) {
                AppShopMemberStoredListEntity1 entity = list_data.get(position);

                // The amount and getBillFashion values are set as they are, while the create date
                // gets a fixed prefix.
                holder.jine_tv.setText(entity.getRecieveMoney());
                holder.time_tv.setText("时间:" +  entity.getCreateDate());
                holder.xiaofeifangshi_tv.setText(entity.getBillFashion());
            }
            return v;
        }

        class ViewHolder {
            TextView jine_tv, xiaofeifangshi_tv, time_tv;
        }
    }

    /**
     * This service takes pageNo before the member id, the reverse of the stored-value list
     * request. The single task goes to getDataFromServer and its result to callback1.
     */
    public void getData(String mid) {
        GetAppShopReceiptRecordListService service = new GetAppShopReceiptRecordListService(
                pageNo, mid);
        BaseHandler handle = new BaseHandler(activity,
                callback1);
        GetAppShopReceiptRecordListTask task = new GetAppShopReceiptRecordListTask(
                activity, service, handle);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }
}

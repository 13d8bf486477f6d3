/*
 * Shows a paged list of transfer records fetched from the server, with pull-down to reload from
 * page 1 and pull-up to load the next page. processLogic and both gestures go through getdata,
 * which sends currentPage in a task. The shared callBack then replaces or appends rows in
 * list_data according to currentPage and refreshes MyAdapter. currentPage and PageCount are shared
 * between the gestures and the callback, so the page number must be set before getdata is called,
 * and PageCount is only known after a successful response.
 */
package com.galmelio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ZmTransferEntity;
import com.galmelio.parseentity.GetZmTransferListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetZmTransferListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetZmTransferListService;

import java.util.ArrayList;
import java.util.List;

public class SesamenTransferDetailListActivity extends BaseActivity implements
        View.OnClickListener {

    private PullToRefreshView refreshView;

    private ListView account_list;
    private MyAdapter main_adapter;
    private List<ZmTransferEntity> list_data;
    private TextView no_data;

    /**
     * Page to request next, counted from 1 and reset to 1 by the header refresh.
     */
    private int currentPage = 1;
    /**
     * Total pages from the last successful response. While it is still 0, every footer pull is
     * rejected, because 2 <= 0 fails.
     */
    private int PageCount = 0;

    TextView middle_tv;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_tixian_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        no_data = (TextView) findViewById(R.id.no_data);
        refreshView = (PullToRefreshView) findViewById(R.id.account_detail_refresh);
        refreshView
                .setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

                    @Override
                    public void onHeaderRefresh(PullToRefreshView view) {

                        // Resetting to 1 makes callBack clear list_data instead of appending, so a
                        // reload replaces the old rows.
                        currentPage = 1;
                        getdata();
                        // This runs right after getdata returns rather than from callBack, so the
                        // indicator is dismissed without waiting on the reply.
                        refreshView.onHeaderRefreshComplete();
                    }
                });

        refreshView
                .setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

                    @Override
                    public void onFooterRefresh(PullToRefreshView view) {
                        // The page number goes up before the bound check, and it is put back when
                        // the check fails.
                        currentPage = currentPage + 1;

                        // Example: with PageCount 3 and currentPage 3, the pull makes it 4, the
                        // check fails, it drops back to 3 and the toast shows. With currentPage 2
                        // it becomes 3 and page 3 is requested.
                        if (currentPage <= PageCount) {
                            getdata();
                        } else {
                            currentPage = currentPage - 1;
                            Toast.makeText(context, "已经是最后一条数据了！",
                                    Toast.LENGTH_SHORT).show();
                        }

                        refreshView.onFooterRefreshComplete();
                    }
                });
        account_list = (ListView) findViewById(R.id.tixian_list);
        // The adapter reads list_data directly, so the list must exist before setAdapter and is
        // only changed in place afterwards.
        list_data = new ArrayList<>();
        main_adapter = new MyAdapter();
        account_list.setAdapter(main_adapter);





    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);

        middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        middle_tv.setText("芝麻转账明细");
    }

    @Override
    protected void processLogic() {
        getdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.title_back:
                finish();

                break;


        }

    }

    /**
     * Builds a one-task array for the current page; the handler passes the reply to callBack,
     * which is the only place list_data and PageCount change.
     */
    private void getdata() {

        GetZmTransferListService service = new GetZmTransferListService(
                currentPage);
        BaseHandler handle = new BaseHandler(context, callBack);
        GetZmTransferListTask task = new GetZmTransferListTask(context,
                service, handle);

        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }

    DataCallBack<GetZmTransferListParseEntity> callBack = new DataCallBack<GetZmTransferListParseEntity>() {

        @Override
        public void processData(GetZmTransferListParseEntity parseEntity) {
            // PageCount is taken from every successful reply, so the footer bound follows the
            // latest count.
            if (parseEntity.isResult()) {
                PageCount = parseEntity.getPageCount();
                if (CommontUtils.checkList(parseEntity
                        .getSupplyToMemberZmList())) {
                    no_data.setVisibility(View.GONE);
                    // Page 1 replaces the list; later pages are appended after the rows that
                    // earlier pages loaded.
                    if (currentPage == 1) {
                        list_data.clear();
                    }
                    list_data.addAll(parseEntity.getSupplyToMemberZmList());

                } else {
                    // An empty later page leaves earlier rows in list_data; an empty page 1 clears
                    // them. Both show the no-data label.
                    if (currentPage == 1) {
                        list_data.clear();
                    }
                    no_data.setVisibility(View.VISIBLE);
                }
                main_adapter.notifyDataSetChanged();

            } else {
                // On a failed result, list_data and PageCount stay as they were and no refresh is
                // requested. A dialog appears only when the reply carries a non-empty message.
                no_data.setVisibility(View.VISIBLE);
                if (CommontUtils.checkString(parseEntity.getMsg())) {
                    CommonUtil.showInfoDialog(context, parseEntity.getMsg());
                }
            }
        }
    };

    /**
     * Binds list_data to rows. getItemId returns the position, so ids follow positions and not
     * records.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_data.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its holder as its tag, so the four lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.z_accountdetail_listitem, null);
                holder.tv1 = (TextView) convertView
                        .findViewById(R.id.account_listitem_tv1);
                holder.tv2 = (TextView) convertView
                        .findViewById(R.id.account_listitem_tv2);
                holder.tv3 = (TextView) convertView
                        .findViewById(R.id.account_listitem_tv3);
                holder.tv4 = (TextView) convertView
                        .findViewById(R.id.account_listitem_tv4);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The four labels take, in order, the flag name, credence date, zm and balance from
            // the record at this position.
            ZmTransferEntity entity = list_data.get(position);
            holder.tv1.setText(entity.getFlagName());
            holder.tv2.setText(entity.getCredenceDate());
            holder.tv3.setText(entity.getZm());
            holder.tv4.setText(entity.getBalance());

            return convertView;
        }

        class ViewHolder {
            TextView tv1;
            TextView tv2;
            TextView tv3;
            TextView tv4;
        }
    }

}

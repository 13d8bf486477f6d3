/*
 * Shows a shop's SMS package orders as a paged list, split by order-state tabs along the top.
 * Loading runs in two stages: getTopState fetches the state list, callback1 picks a state id, and
 * getSmsTrafficPackageList fetches one page of orders for it. callback2 rebuilds the tabs and
 * fills the list. The state id (Stateid), the page number (PageNo), the page total (pageCount) and
 * the selected tab index (top_click) are shared by every callback and listener. Tab clicks,
 * pull-to-refresh, returning to the screen and a successful cancel all reload through the same
 * fetch method.
 */
package com.galmelio.client.sms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.Result_Msg;
import com.galmelio.entity.SmsOrderRecordEntity;
import com.galmelio.entity.SmsStateEntity;
import com.galmelio.parseentity.GetAppShopSmsOrderRecordEntity;
import com.galmelio.parseentity.GetAppShopSmsStateListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopSmsOrderRecordTask;
import com.galmelio.task.GetAppShopSmsStateListTask;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.CancelOpIdService;
import com.galmelio.webservice.GetAppShopSmsOrderRecordService;
import com.galmelio.webservice.GetAppShopSmsStateListService;

import java.util.ArrayList;

public class SmsTrafficPackageListActivity extends BaseActivity implements
        OnClickListener {


    /**
     * 1-based page index of the next order request; every reload path resets it to 1 before
     * fetching.
     */
    private int PageNo = 1;
    /**
     * Page total from the last order response; it stays 0 until the first response, so pulling up
     * loads nothing before then.
     */
    private int pageCount = 0;
    /**
     * Stays 1 from processLogic until callback1 has picked a state, so onResume does not fetch
     * while no state is chosen yet.
     */
    private int refresh_tag = 0;
    /**
     * -1 means no state is chosen yet, and getSmsTrafficPackageList sends nothing while it holds
     * that value.
     */
    private int Stateid = -1;
    private TextView nodata_tv;
    private ListView main_listview;
    private LinearLayout top_layout;
    private MyAdapter main_adapter;
    private PullToRefreshView refresh_view;
    /**
     * Backing list for MyAdapter; callback2 changes it and then notifies the adapter.
     */
    private ArrayList<SmsOrderRecordEntity> mian_data;

    /**
     * Handles the state-list reply; a reply with an empty list leaves Stateid at -1, so no order
     * request follows.
     */
    DataCallBack<GetAppShopSmsStateListParseEntity> callback1 = new DataCallBack<GetAppShopSmsStateListParseEntity>() {

        @Override
        public void processData(GetAppShopSmsStateListParseEntity paramObject) {
            if (paramObject.isResult()) {
                if (CommontUtils.checkList(paramObject.getList())) {
                    // Starts with the id of the state at top_click, or the first one if there is
                    // no such tab; addTopLayout then sets Stateid to the tab at top_click when the
                    // response comes back.
                    int first = top_click < paramObject.getList().size() ? top_click : 0;
                    Stateid = paramObject.getList().get(first).getStateid();
                    getSmsTrafficPackageList();
                    // Clearing the flag only now lets onResume reload later visits once a state
                    // exists.
                    refresh_tag = 0;
                }
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
            }
        }
    };

    /**
     * Handles one page of orders; the reply also carries the current tab list, which it uses to
     * rebuild the tabs with fresh counts.
     */
    DataCallBack<GetAppShopSmsOrderRecordEntity> callback2 = new DataCallBack<GetAppShopSmsOrderRecordEntity>() {

        @Override
        public void processData(GetAppShopSmsOrderRecordEntity paramObject) {
            if (paramObject.isResult()) {
                pageCount = paramObject.getPageCount();
                if (CommontUtils.checkList(paramObject.getStateList())) {
                    // Rebuilding here also moves the tab highlight, so a tab click shows as
                    // selected only once its data arrives.
                    addTopLayout(paramObject.getStateList());
                }
                if (CommontUtils.checkList(paramObject.getList())) {
                    nodata_tv.setVisibility(View.GONE);
                    // Page 1 replaces the rows and later pages append to them; for example PageNo
                    // 2 adds its rows below page 1.
                    if (PageNo == 1)
                        mian_data.clear();
                    mian_data.addAll(paramObject.getList());
                } else {
                    // A reply with no orders shows the empty-state text and clears all rows,
                    // whatever page was asked for.
                    nodata_tv.setVisibility(View.VISIBLE);
                    mian_data.clear();
                }
                main_adapter.notifyDataSetChanged();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_activity_sms_traffic_package_list_layout);
        // The tab to open on, chosen by the starting intent; it defaults to the first tab (0).
        top_click = getIntent().getIntExtra(
                "from_WXPayEntryActivity_top_click", 0);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        initView();
    }

    /**
     * 初始化控件
     *
     */

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_middle_tv)).setText("短信优惠包购买列表");
    }

    /**
     * Wires the views and both refresh listeners; mian_data is created here before any fetch can
     * reach callback2.
     */
    private void initView() {
        nodata_tv = (TextView) findViewById(R.id.nodata_tv);
        main_listview = (ListView) findViewById(R.id.main_listview);
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
        refresh_view
                .setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
                    @Override
                    public void onHeaderRefresh(
                            PullToRefreshView refreshView) {
                        // Pulling down always reloads from page 1, so callback2 replaces the rows
                        // instead of appending to them.
                        PageNo = 1;
                        getListData();
                        // Ends the refresh animation right after the request is sent, without
                        // waiting for the reply.
                        refresh_view.onHeaderRefreshComplete();
                    }
                });
        refresh_view
                .setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
                    @Override
                    public void onFooterRefresh(PullToRefreshView view) {
                        // Loads the next page only if one exists; with pageCount 3 and PageNo 3, 4
                        // > 3, so a toast appears and PageNo stays 3.
                        if ((PageNo + 1) <= pageCount) {
                            ++PageNo;
                            getListData();
                        } else {
                            Toast.makeText(context, "已经是最后一条数据了！",
                                    Toast.LENGTH_SHORT).show();
                        }
                        refresh_view.onFooterRefreshComplete();
                    }
                });
        main_adapter = new MyAdapter();
        mian_data = new ArrayList<SmsOrderRecordEntity>();
        main_listview.setAdapter(main_adapter);
    }

    private void getListData() {
        getSmsTrafficPackageList();
    }

    @Override
    protected void processLogic() {
        // Set before the state request goes out so that onResume skips its reload until callback1
        // has run.
        refresh_tag = 1;
        getTopState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes page 1 of the current tab on each return to the screen once a state is known,
        // for example after leaving to pay or cancel.
        if (refresh_tag == 0 && Stateid != -1) {
            PageNo = 1;
            getSmsTrafficPackageList();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.title_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the state-list request through getDataFromServer, and the reply goes to callback1.
     */
    private void getTopState() {
        GetAppShopSmsStateListService service = new GetAppShopSmsStateListService();
        BaseHandler handle = new BaseHandler(this, callback1);
        GetAppShopSmsStateListTask task = new GetAppShopSmsStateListTask(this,
                service, handle);
        BaseTaskService[] btask = new BaseTaskService[1];
        btask[0] = task;
        getDataFromServer(btask);
    }

    /**
     * Requests page PageNo for state Stateid, and the reply goes to callback2.
     */
    private void getSmsTrafficPackageList() {
        if (Stateid != -1) {
            GetAppShopSmsOrderRecordService service = new GetAppShopSmsOrderRecordService(
                    Stateid, PageNo);
            BaseHandler handle = new BaseHandler(this, callback2);
            GetAppShopSmsOrderRecordTask task = new GetAppShopSmsOrderRecordTask(
                    this, service, handle);
            BaseTaskService[] btask = new BaseTaskService[1];
            btask[0] = task;
            getDataFromServer(btask);
        }
    }

    /**
     * Each tab is one quarter of the screen wide, for example 1080 / 4 = 270 pixels, so any tabs
     * past four overflow the row.
     */
    private void addTopLayout(ArrayList<SmsStateEntity> StateDate) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                CommontUtils.getScreenWidth(this) / 4,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Clears the old tabs first so that each reply replaces the row instead of adding to it.
        top_layout.removeAllViews();
        for (int i = 0; i < StateDate.size(); i++) {
            View v = LayoutInflater.from(context).inflate(
                    R.layout.z_topstate_item_layout, null);
            RelativeLayout top_content = (RelativeLayout) v
                    .findViewById(R.id.top_content);
            TextView top_num = (TextView) v.findViewById(R.id.top_num);
            TextView top_state = (TextView) v.findViewById(R.id.top_state);
            SmsStateEntity state_entity = StateDate.get(i);
            // Stores the index on the entity so the click listener can compare it with top_click.
            state_entity.setPosition(i);
            top_num.setText("" + state_entity.getStateCount());
            top_state.setText(state_entity.getStateName());
            // Only the tab at top_click gets the white and red highlight and sets Stateid; if
            // top_click is out of range, no tab is highlighted and Stateid stays as it was.
            if (top_click == i) {
                Stateid = state_entity.getStateid();
                top_content.setBackgroundColor(Color.WHITE);
                top_num.setTextColor(0xFFC51A1B);
                top_state.setTextColor(0xFFC51A1B);
            } else {
                top_content.setBackgroundColor(0xFFF5F5F5);
                top_num.setTextColor(0xFF000000);
                top_state.setTextColor(0xFF000000);
            }
            // The entity goes on the view tag and is read back by top_clicklisten.
            v.setTag(state_entity);
            v.setOnClickListener(top_clicklisten);
            top_layout.addView(v, params);
        }

    }

    /**
     * Index of the selected tab; it starts at the intent value and is changed only by tab clicks.
     */
    private int top_click = 0;
    View.OnClickListener top_clicklisten = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            SmsStateEntity state_entity = (SmsStateEntity) v.getTag();
            if (state_entity != null) {
                // A click on the tab already selected does nothing, so it sends no duplicate
                // request.
                if (state_entity.getPosition() != top_click) {
                    top_click = state_entity.getPosition();
                    Stateid = state_entity.getStateid();
                    // A new state starts from its first page, so callback2 replaces the old tab's
                    // rows.
                    PageNo = 1;
                    getSmsTrafficPackageList();
                }
            }
        }
    };

    // 删除 /取消订单
    DataCallBack<Result_Msg> callback3 = new DataCallBack<Result_Msg>() {

        @Override
        public void processData(Result_Msg paramObject) {
            if (paramObject.isResult()) {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    Toast.makeText(context, paramObject.getMsg(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "删除成功！", Toast.LENGTH_SHORT).show();
                }
                PageNo = 1;
                getSmsTrafficPackageList();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
            }
        }
    };

    /**
     * Sends the cancel request for one order, with the given operation id and operator, and the
     * reply goes to callback3.
     */
    public void delete(String OrderId, int OpId, String Oper) {

        CancelOpIdService service = new CancelOpIdService(OrderId, OpId, Oper);
        BaseHandler hander = new BaseHandler(this, callback3);
        Result_Msg_Task task = new Result_Msg_Task(this, service, hander);
        BaseTaskService[] baseTaskServices = new BaseTaskService[1];
        baseTaskServices[0] = task;
        getDataFromServer(baseTaskServices);
    }

    /**
     * 删除订单弹框
     */
    public void showDeleteDialog(final String OrderListId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("是否取消订单？").setNegativeButton("否", null);
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                delete(OrderListId, 426,
                        getStringFromPreference("AppShopId"));
            }
        });
        builder.show();
    }

    /**
     * Adapts mian_data for the list view; positions index straight into that list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mian_data.size();
        }

        @Override
        public Object getItem(int i) {
            return mian_data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id, since the rows have no stable id here.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Inflates a row and looks up its views only when no recycled view is given; recycled
            // rows reuse the holder kept in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.z_smstrafficpackage_item_layout, null);
                holder.name_tv = (TextView) convertView
                        .findViewById(R.id.name_tv);
                holder.xianjia_tv = (TextView) convertView
                        .findViewById(R.id.xianjia_tv);
                holder.jine_tv = (TextView) convertView
                        .findViewById(R.id.jine_tv);
                holder.date_tv = (TextView) convertView
                        .findViewById(R.id.date_tv);
                holder.bottom_tv1 = (TextView) convertView
                        .findViewById(R.id.bottom_tv1);
                holder.yuanjia_tv = (TextView) convertView
                        .findViewById(R.id.yuanjia_tv);
                holder.delete_img = (ImageView) convertView
                        .findViewById(R.id.delete_img);
                holder.bottom_layout = (RelativeLayout) convertView
                        .findViewById(R.id.bottom_layout);
                // The rounded red background is set once at inflation, because it does not depend
                // on the row's data.
                holder.bottom_tv1.setBackgroundDrawable(CommontUtils
                        .setDrawable(8, 0, "c51a1b", "c51a1b", 255));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final SmsOrderRecordEntity entity = mian_data
                    .get(position);
            holder.name_tv.setText(entity.getSmsProductName());
            holder.xianjia_tv.setText("￥" + entity.getSalesPrice());
            holder.yuanjia_tv.setText("原价:￥" + entity.getRetailPrice());
            holder.jine_tv.setText("￥" + entity.getTradeAmount());
            holder.date_tv.setText("时间：" + entity.getOrderDate());
            // The cancel icon appears only when IsCancel is 1, and is hidden for any other value.
            if (entity.getIsCancel() == 1) {
                holder.delete_img.setVisibility(View.VISIBLE);
            } else {
                holder.delete_img.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind because rows are recycled; each listener holds
            // the entity of the current position, not of the row first inflated.
            holder.delete_img.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDeleteDialog(entity.getShopSmsOrderId());
                }
            });
            // The pay section appears only when CanPay is the string "1".
            if (entity.getCanPay().equals("1")) {
                holder.bottom_layout.setVisibility(View.VISIBLE);
                holder.bottom_tv1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the payment screen with the order's repay id and amount, plus a
                        // fixed site tag.
                        Intent intent = new Intent(context,
                                OrderCommitActivity.class);
                        intent.putExtra("OrderId", entity.getRePayId());
                        intent.putExtra("PayMoney", entity.getTradeAmount());
                        intent.putExtra("WebSite", "android2688webshop_sms");
                        startActivity(intent);
                    }
                });
            } else {
                holder.bottom_layout.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Caches the row's child views so that recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView name_tv;// 商品名称
            TextView date_tv;// 日期
            TextView xianjia_tv;// 现价
            TextView jine_tv;// 金额
            TextView yuanjia_tv;// 原价
            TextView bottom_tv1;// 继续支付
            RelativeLayout bottom_layout;// 继续支付布局
            ImageView delete_img;// 叉号

        }

    }

}

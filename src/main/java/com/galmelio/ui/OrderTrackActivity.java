/*
 * Shows the tracking history of one order, whose id arrives in the "SendOrderId" extra.
 * processLogic hands that id to GetData, which runs a tracking query through getDataFromServer.
 * callBack then writes the payment method, source and order number into the header view, and
 * replaces the list rows with the returned track entries.
 */
package com.galmelio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.OrderStrack_ListAdapter;
import com.galmelio.entity.OrderTackEntity;
import com.galmelio.parseentity.GetFlowOrderTackJsonParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetFlowOrderTackJsonParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetFlowOrderTackJsonService;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackActivity extends BaseActivity implements View.OnClickListener {

    private ListView main_list;
    private OrderStrack_ListAdapter main_adapter;
    /**
     * This list is the same object the adapter holds, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<OrderTackEntity> OrderTackList;
    private TextView head_tv1,head_tv2,head_tv3;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_ordertrack_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        main_list = (ListView) findViewById(R.id.orderstrack_list);
        OrderTackList = new ArrayList<>();
        main_adapter = new OrderStrack_ListAdapter(this, OrderTackList);
        View head_view = LayoutInflater.from(this).inflate(R.layout.z_orderstrack_title_layout, null);
        initHeadView(head_view);
        // The header view is added before setAdapter, which older ListView versions require.
        main_list.addHeaderView(head_view);
        main_list.setAdapter(main_adapter);
    }

    private void initHeadView(View head_view) {
        head_tv1 = (TextView) head_view.findViewById(R.id.zhifufangshi);
        head_tv2 = (TextView) head_view.findViewById(R.id.laiyuan);
        head_tv3 = (TextView) head_view.findViewById(R.id.dingdanhao);
    }

    private void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        title_middle_tv.setText("订单跟踪");
    }

    @Override
    protected void processLogic() {
        //订单号
        String SendOrderId = getIntent().getStringExtra("SendOrderId");
        GetData(SendOrderId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    private void GetData(String SendOrderId) {
        GetFlowOrderTackJsonService service = new GetFlowOrderTackJsonService(SendOrderId);
        BaseHandler handler = new BaseHandler(context, callBack);
        GetFlowOrderTackJsonParseTask task = new GetFlowOrderTackJsonParseTask(context, service, handler);
        BaseTaskService[] baseTaskServices={task};
        getDataFromServer(baseTaskServices);
    }

    /**
     * The header text is written on every successful response. The rows change only when the
     * response has a non-empty track list, so an empty list leaves the earlier rows in place.
     */
    DataCallBack<GetFlowOrderTackJsonParseEntity> callBack = new DataCallBack<GetFlowOrderTackJsonParseEntity>() {

        @Override
        public void processData(GetFlowOrderTackJsonParseEntity paramObject) {
            if (paramObject.isResult()) {
                head_tv1.setText(paramObject.getProfitWay());
                head_tv2.setText(paramObject.getCom());
                head_tv3.setText(paramObject.getOrderid());
                if (CommontUtils.checkList(paramObject.getOrderTackList())){
                    // The list is cleared before adding, so a repeated load replaces the rows
                    // instead of doubling them.
                    OrderTackList.clear();
                    OrderTackList.addAll(paramObject.getOrderTackList());
                    main_adapter.notifyDataSetChanged();
                }
            }else{
                // A failed response shows a dialog only when it carries a non-empty message.
                if(CommontUtils.checkString(paramObject.getMsg())){
                    CommonUtil.showInfoDialog(context,paramObject.getMsg());
                }
            }
        }
    };

}

/*
 * Shows one order found by the QR code passed in the Intent, and lets the user move that order on
 * to its next state. getOrderDetail sends the code to a query service, and dataCallBack fills the
 * header views, the product list and the action button. It also stores orderid, StateId and the
 * first ToState in fields that Chuli later reads. Tapping the action button asks for confirmation,
 * then Chuli sends those fields and the saved shop number to a status-change service, and
 * callBack2 closes the screen on success. Both callbacks write into views found in initHeadView,
 * so those views must exist before any response arrives.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.MyOrderListDetailAdapter;
import com.galmelio.entity.OrderDetailEntity;
import com.galmelio.entity.ToState;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.OrderDetailParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppLifeSendOrderIdTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.webservice.AppShopOrderListTurn;
import com.galmelio.webservice.QueryOrderForQRCodeService;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity3 extends BaseActivity {

    private ListView listview;
    private GoodsDetail_listadapter adapter;
    private RelativeLayout content_layout;
    private MyListView mylist;
    private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv9,tv10,tv11,tv13;
    String SendOrderId,MemberId,AppShopId;
    private List<OrderDetailEntity> listProduct;//商品集合
    private MyOrderListDetailAdapter listadapter;
    private String QRCode;
    private LinearLayout beizhu_layout;
    private TextView beizhu_tv;
    private TextView youhuiquan_tv,youhuiquan_tv1;
    private TextView yue_tv,yue_tv1;
    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg,"#ff303030");
        setContentView(R.layout.z_activity_myorderdetail_layout);
        // The QR code is the only key this screen has for its query, so an absent or empty code
        // ends the activity.
        QRCode = getIntent().getStringExtra("QRCode");
        if(!CommontUtils.checkString(QRCode)){
            finish();
        }
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        content_layout = (RelativeLayout) findViewById(R.id.content_layout);
        adapter = new GoodsDetail_listadapter(this);
        listview = (ListView) findViewById(R.id.orderdetail_layout_listview);
        // The order fields and the nested product list live in this inflated header, not in the
        // rows of the outer list.
        View headview = LayoutInflater.from(this).inflate(R.layout.z_myorder_headview1, null);
        initHeadView(headview);
        // The header is added before setAdapter, because older ListView versions reject headers
        // added after an adapter is set.
        listview.addHeaderView(headview);
        listview.setAdapter(adapter);
    }



    private void initHeadView(View v) {
        tv1 = (TextView) v.findViewById(R.id.myorder_head_ordernum);
        tv2 = (TextView) v.findViewById(R.id.myorder_head_name);
        tv3 = (TextView) v.findViewById(R.id.myorder_head_phone);
        tv4 = (TextView) v.findViewById(R.id.myorder_head_address);
        tv5 = (TextView) v.findViewById(R.id.myorder_head_shopname);
        tv6 = (TextView) v.findViewById(R.id.myorder_head_pattype);
        tv7 = (TextView) v.findViewById(R.id.myorder_head_zonge);
        tv9 = (TextView) v.findViewById(R.id.myorder_head_yunfei);
        tv10 = (TextView) v.findViewById(R.id.myorder_head_shifukuan);
        tv11 = (TextView) v.findViewById(R.id.myorder_head_time);
        tv13 = (TextView)v.findViewById(R.id.bottom_tv1);
        // tv13 is the state-change button. It shares the back button's listener, and the detail
        // callback shows it only when the response lists a target state.
        tv13.setOnClickListener(click);
        mylist = (MyListView) v.findViewById(R.id.myorder_head_goodslist);
        listProduct = new ArrayList<>();
        // The adapter holds this same list object, so adding to listProduct and then calling
        // notifyDataSetChanged is enough to refresh the rows.
        listadapter = new MyOrderListDetailAdapter(this, listProduct);
        mylist.setAdapter(listadapter);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the nested list's adapter, so a row position maps straight
                // to an entry in listProduct.
                OrderDetailEntity entity = (OrderDetailEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(OrderDetailActivity3.this,GoodsDetailActivity.class);
                intent.putExtra("productId",entity.getProductId());
                // The product id is passed on together with a fixed isGift value of 17 for the
                // goods detail screen.
                intent.putExtra("isGift", 17);
                OrderDetailActivity3.this.startActivity(intent);
            }
        });
        beizhu_layout = (LinearLayout) v.findViewById(R.id.myorder_head_beizhu_layout);
        beizhu_tv = (TextView) v.findViewById(R.id.myorder_head_beizhu_tv);
        // The remark row starts hidden and is shown only once a non-empty remark arrives.
        beizhu_layout.setVisibility(View.GONE);
        youhuiquan_tv = (TextView) v.findViewById(R.id.myorder_head_youhuiquan);
        yue_tv = (TextView) v.findViewById(R.id.myorder_head_yue);
        youhuiquan_tv1 = (TextView) v.findViewById(R.id.youhuiquan_tv1);
        yue_tv1 = (TextView) v.findViewById(R.id.yue_tv1);
    }


    private void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(click);
        TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        title_middle_tv.setText("订单详情");
    }

    @Override
    protected void processLogic() {
        getOrderDetail();
    }

    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The button's current text is the target state name, and it becomes part of the
            // confirmation title.
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.bottom_tv1:
                    showDeleteDialog(tv13.getText().toString());
                    break;
            }
        }
    };
    /**
     * orderid is set only from a successful detail response, and Chuli does nothing while it is
     * empty.
     */
    private String orderid;

    private DataCallBack<OrderDetailParseEntity> dataCallBack = new BaseActivity.DataCallBack<OrderDetailParseEntity>() {
        @Override
        public void processData(OrderDetailParseEntity paramObject) {
            // On success the ids are kept for Chuli first, and then every header field is filled
            // from the same response.
            if (paramObject.isResult()) {
                orderid = paramObject.getSendOrderId();
                StateId = paramObject.getStateId();
                AppShopId = paramObject.getAppShopId();
                tv1.setText("订单号：" + paramObject.getSendOrderId());
                tv2.setText(paramObject.getMemberName());
                tv3.setText(paramObject.getMemberPhone());
                tv4.setText(paramObject.getMemberAddress());
                tv5.setText(paramObject.getAppShopName());
                tv6.setText(paramObject.getBillFashion());
                tv7.setText("￥" + paramObject.getTradeAmount());
                tv9.setText("￥" + paramObject.getDeliverFee());
                tv10.setText("￥" + paramObject.getReceAmount());
                tv11.setText("下单时间：" + paramObject.getCreateDate());

                // The coupon row and the balance row each appear only for an amount above zero,
                // shown with a minus sign. A zero amount hides both the label and the value.
                if (paramObject.getUseCouponsAmount() > 0) {
                    youhuiquan_tv.setVisibility(View.VISIBLE);
                    youhuiquan_tv1.setVisibility(View.VISIBLE);
                    youhuiquan_tv.setText("- ￥" + paramObject.getUseCouponsAmount());
                } else {
                    youhuiquan_tv.setVisibility(View.GONE);
                    youhuiquan_tv1.setVisibility(View.GONE);
                }
                if (paramObject.getMemberBalance() > 0) {
                    yue_tv.setVisibility(View.VISIBLE);
                    yue_tv1.setVisibility(View.VISIBLE);
                    yue_tv.setText("- ￥" + paramObject.getMemberBalance());
                } else {
                    yue_tv.setVisibility(View.GONE);
                    yue_tv1.setVisibility(View.GONE);
                }
                List<OrderDetailEntity> list = paramObject.getProductData();
                // Products are appended only when the response has a non-empty list, and the
                // adapter is refreshed further down.
                if (CommontUtils.checkList(list)) {
                    listProduct.addAll(list);
                }
                if (CommontUtils.checkString(paramObject.getRemark())) {
                    beizhu_layout.setVisibility(View.VISIBLE);
                    beizhu_tv.setText(paramObject.getRemark());
                } else {
                    beizhu_layout.setVisibility(View.GONE);
                }
                //订单状态
                if (CommontUtils.checkList(paramObject.getDataToState())) {
                    tv13.setVisibility(View.VISIBLE);
                    // Only the first allowed next state is used. It is kept in entity for Chuli,
                    // and its name becomes the button label.
                    entity = paramObject.getDataToState().get(0);
                    tv13.setText(entity.getToStateName());
                } else {
                    // With no next state the button is hidden, and entity keeps whatever it held
                    // before, which is null at first.
                    tv13.setVisibility(View.GONE);
                }

                listadapter.notifyDataSetChanged();
            } else {
                // A failed response shows a dialog only when it carries a non-empty message;
                // otherwise nothing happens.
                if(CommontUtils.checkString(paramObject.getMsg())){
                    CommonUtil.showInfoDialog(context,paramObject.getMsg());
                }
            }

        }
    };


    public void showDeleteDialog(String state_name){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("处理到"+state_name+"?")
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Chuli();
            }
        });
        builder.show();
    }
    ToState entity=null;
    /**
     * 0 means no current state has been loaded yet, and Chuli treats it that way.
     */
    private int StateId = 0;



    private void getOrderDetail(){
        QueryOrderForQRCodeService detaildata = new QueryOrderForQRCodeService(QRCode);
        BaseHandler detailhand = new BaseHandler(context, dataCallBack);
        GetAppLifeSendOrderIdTask detailtask = new GetAppLifeSendOrderIdTask(context, detaildata, detailhand);
        BaseTaskService[] baseTaskServices = {detailtask};
        getDataFromServer(baseTaskServices);
    }


    //修改订单状态
    public void Chuli(){
        // Nothing is sent until a detail response has supplied an order id, a current state and a
        // target state.
        if(entity==null||StateId==0||!CommontUtils.checkString(orderid)){
            return;
        }
        // The arguments are the order id, the shop number saved in preferences under "ShopNo", the
        // current state id and the target state taken from entity.
        AppShopOrderListTurn getListTurn = new AppShopOrderListTurn(orderid, getStringFromPreference("ShopNo"),
                StateId, entity.getToState());
        BaseHandler changehand = new BaseHandler(this, callBack2);
        AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(this, getListTurn, changehand);
        BaseTaskService[] btask = {updatePassWordTask};
        getDataFromServer(btask);
    }

    DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            // On success the server message is shown as a toast and the screen closes. On failure
            // the screen stays open.
            if (paramObject.isResult()) {
                Toast.makeText(OrderDetailActivity3.this, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if(CommontUtils.checkString(paramObject.getMsg())){
                    CommonUtil.showInfoDialog(context,paramObject.getMsg());
                }
            }
        }
    };
}

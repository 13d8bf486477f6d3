/*
 * Shows one order's details and lets the shop cancel the order or move it to another state.
 * processLogic asks the server for the order named by the SendOrderId extra, and dataCallBack
 * copies the reply into the list header's views, the goods list and the button visibility, keeping
 * the reply in pop_order. The delete button goes through a confirmation dialog to DelOrder. The
 * process button opens PublishGoodsPopWindow, whose list is filled from pop_order's target states
 * and whose confirm button calls Chuli. Both server actions report to callBack2, which closes the
 * screen on success, and the static MyConstant.dingdan_popwindow_tag carries the chosen popup row
 * from the list to the confirm button.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.Dingdan_Popwindow_adapter;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.MyOrderListDetailAdapter;
import com.galmelio.constant.MyConstant;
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
import com.galmelio.webservice.AppShopOrderCancel;
import com.galmelio.webservice.AppShopOrderListTurn;
import com.galmelio.webservice.GetAppLifeSendOrderIdData;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity2 extends BaseActivity {
    /**
     * Used here only as the parent view that PopupWindow.showAtLocation needs when the process
     * popup is shown.
     */
    private RelativeLayout content_layout;
    private ListView listview;
    private GoodsDetail_listadapter adapter;
    private MyListView mylist;
    private LinearLayout beizhu_layout;
    private TextView beizhu_tv;
    private TextView youhuiquan_tv,  yue_tv, youhuiquan_tv1, yue_tv1;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7,  tv9, tv10, tv11, tv12, tv13;
    private List<OrderDetailEntity> listProduct;
    private MyOrderListDetailAdapter listadapter;
    /**
     * SendOrderId comes from the launching intent and MemberId from the "ShopNo" preference, both
     * read in processLogic and later sent by DelOrder; AppShopId is copied from each successful
     * detail reply.
     */
    String SendOrderId , MemberId ,AppShopId ;
    private PublishGoodsPopWindow popwindow;
    private EditText pop_edit;
    private TextView pop_queding;
    private ListView pop_list;
    private TextView pop_quxiao;
    /**
     * Created by the PublishGoodsPopWindow constructor along with pop_adapter, so both stay null
     * until the process button has been tapped once with an order loaded.
     */
    private List<ToState> dataToState;
    private Dingdan_Popwindow_adapter pop_adapter;
    /**
     * The last successful detail reply, or null until one arrives; the process button does nothing
     * while it is null, so Chuli always has an order to read.
     */
    private OrderDetailParseEntity pop_order;
    private double RecieveMoney;
    private TextView mAddTrackingNumber;
    private TextView mIndentState;
    private RelativeLayout mCheckProgress;

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.z_activity_myorderdetail_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();

        content_layout = (RelativeLayout) findViewById(R.id.content_layout);

        adapter = new GoodsDetail_listadapter(this);
        listview = (ListView) findViewById(R.id.orderdetail_layout_listview);
        View headview = LayoutInflater.from(this).inflate(R.layout.z_myorder_headview, null);
        initHeadView(headview);
        // The header is added before setAdapter, which older Android ListView versions require;
        // the header carries every order field and the goods list.
        listview.addHeaderView(headview);

        listview.setAdapter(adapter);
    }

    private void initHeadView(View headView) {
        mAddTrackingNumber = (TextView) headView.findViewById(R.id.tv_retail_addtrackingnumber);
        mAddTrackingNumber.setOnClickListener(click);
        mIndentState = (TextView) headView.findViewById(R.id.tv_retail_state);
        headView.findViewById(R.id.rl_retail_check).setOnClickListener(click);

        tv1 = (TextView) headView.findViewById(R.id.myorder_head_ordernum);
        tv2 = (TextView) headView.findViewById(R.id.myorder_head_name);
        tv3 = (TextView) headView.findViewById(R.id.myorder_head_phone);
        tv4 = (TextView) headView.findViewById(R.id.myorder_head_address);
        tv5 = (TextView) headView.findViewById(R.id.myorder_head_shopname);
        tv6 = (TextView) headView.findViewById(R.id.myorder_head_pattype);
        tv7 = (TextView) headView.findViewById(R.id.myorder_head_zonge);
        tv9 = (TextView) headView.findViewById(R.id.myorder_head_yunfei);
        tv10 = (TextView) headView.findViewById(R.id.myorder_head_shifukuan);
        tv11 = (TextView) headView.findViewById(R.id.myorder_head_time);
        // 删除订单
        tv12 = (TextView) headView.findViewById(R.id.myorder_head_delorder);
        tv12.setOnClickListener(click);

        tv13 = (TextView) headView.findViewById(R.id.myorder_head_pay);
        tv13.setOnClickListener(click);
        mylist = (MyListView) headView.findViewById(R.id.myorder_head_goodslist);
        // listadapter is built on this same list object, so the detail callback only has to add to
        // listProduct and call notifyDataSetChanged.
        listProduct = new ArrayList<OrderDetailEntity>();
        listadapter = new MyOrderListDetailAdapter(this, listProduct);
        mylist.setAdapter(listadapter);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tapped row opens the goods detail screen with that product's id and a fixed
                // isGift extra.
                OrderDetailEntity entity = (OrderDetailEntity) parent.getItemAtPosition(position);
                Intent intent = new Intent(OrderDetailActivity2.this, GoodsDetailActivity.class);
                intent.putExtra("productId", entity.getProductId());
                intent.putExtra("isGift", 17);
                startActivity(intent);
            }
        });
        beizhu_layout = (LinearLayout) headView.findViewById(R.id.myorder_head_beizhu_layout);
        beizhu_tv = (TextView) headView.findViewById(R.id.myorder_head_beizhu_tv);
        // Stays hidden until a reply carries a non-empty remark.
        beizhu_layout.setVisibility(View.GONE);
        // 优惠券
        youhuiquan_tv = (TextView) headView.findViewById(R.id.myorder_head_youhuiquan);
        // 余额
        yue_tv = (TextView) headView.findViewById(R.id.myorder_head_yue);

        youhuiquan_tv1 = (TextView) headView.findViewById(R.id.youhuiquan_tv1);
        // 余额
        yue_tv1 = (TextView) headView.findViewById(R.id.yue_tv1);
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
        // If the extra or the preference is missing, the null values are passed to the request
        // unchanged.
        SendOrderId = getIntent().getStringExtra("SendOrderId");
        MemberId = getStringFromPreference("ShopNo");
        GetAppLifeSendOrderIdData detaildata = new GetAppLifeSendOrderIdData(SendOrderId,MemberId, 11);
        // BaseHandler hands the parsed reply to dataCallBack, which writes into the header views,
        // so findViewWithId must already have run when the reply is handled.
        BaseHandler baseHandler = new BaseHandler(context, dataCallBack);
        GetAppLifeSendOrderIdTask detailtask = new GetAppLifeSendOrderIdTask(
                context, detaildata, baseHandler);
        BaseTaskService[] baseTaskServices = new BaseTaskService[] {detailtask };
        getDataFromServer(baseTaskServices);
    }

    /**
     * One listener serves the title back arrow, the delete and process buttons, the
     * tracking-number button and the track-progress row, told apart by view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_back:
                    OrderDetailActivity2.this.finish();
                    break;
                // 删除订单
                case R.id.myorder_head_delorder:
                    showDeleteDialog();
                    break;
                case R.id.myorder_head_pay:
                    if (pop_order != null) {
                        // The selection is reset on every opening, so the confirm button refuses
                        // until a row is picked again.
                        MyConstant.dingdan_popwindow_tag = -1;
                        // The popup is built once and then reused; it must exist before the next
                        // line, because its constructor creates dataToState and pop_adapter.
                        if (popwindow == null) {
                            popwindow = new PublishGoodsPopWindow(OrderDetailActivity2.this);
                        }
                        // The state list is rebuilt from pop_order each time; if the reply has no
                        // states, checkList fails and the popup opens with an empty list.
                        dataToState.clear();
                        if (CommontUtils.checkList(pop_order.getDataToState())) {
                            dataToState.addAll(pop_order.getDataToState());
                        }
                        pop_adapter.notifyDataSetChanged();
                        // The window is dimmed before the popup appears, and poponDismissListener
                        // sets it back to full opacity on dismiss.
                        backgroundAlpha(0.7f);
                        // The popup is shown at the bottom centre, raised by
                        // getNavigationBarHeight so it sits above the navigation bar.
                        popwindow.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());

                    }

                    break;
                case R.id.tv_retail_addtrackingnumber:
                    // Opens the tracking-number screen for this order; the button is visible only
                    // when the reply's IsExpress is 1.
                    Intent intent4=new Intent(OrderDetailActivity2.this, WholesaleIndentExpressActivity.class);
                    intent4.putExtra("SendOrderId", SendOrderId);
                    intent4.putExtra("order_opid",378);
                    startActivity(intent4);
                    break;
                case R.id.rl_retail_check:
                    Intent intent2=new Intent(OrderDetailActivity2.this, OrderTrackActivity.class);
                    intent2.putExtra("SendOrderId", SendOrderId);
                    startActivity(intent2);
                    break;
            }
        }
    };
    private BaseActivity.DataCallBack<OrderDetailParseEntity> dataCallBack = new BaseActivity.DataCallBack<OrderDetailParseEntity>() {
        @Override
        public void processData(OrderDetailParseEntity response) {
            // Only a successful reply fills the screen; a failed one leaves the views untouched
            // and shows the server message if there is one.
            if (response.isResult()) {
                listview.setVisibility(View.VISIBLE);
                pop_order = response;
                // Any IsExpress value other than 1 hides the add-tracking-number button.
                if(response.getIsExpress()==1){
                    mAddTrackingNumber.setVisibility(View.VISIBLE);
                }else{
                    mAddTrackingNumber.setVisibility(View.GONE);

                }
                mIndentState.setText(response.getStateName());
                RecieveMoney = response.getReceAmount();
                AppShopId = response.getAppShopId();
                tv1.setText("订单号："+response.getSendOrderId());
                tv2.setText(response.getMemberName());
                tv3.setText(response.getMemberPhone());
                tv4.setText(response.getMemberAddress());
                tv5.setText(response.getAppShopName());
                tv6.setText(response.getBillFashion());
                // Amounts are joined as strings after a ￥ prefix: delivery fee gets "+￥", coupon
                // and balance get "- ￥".
                tv7.setText("￥" + response.getTradeAmount());

                tv9.setText("+￥" + response.getDeliverFee());
                tv10.setText("￥" + response.getReceAmount());
                tv11.setText("下单时间：" + response.getCreateDate());
                youhuiquan_tv.setVisibility(View.VISIBLE);
                youhuiquan_tv1.setVisibility(View.VISIBLE);
                youhuiquan_tv.setText("- ￥" + response.getUseCouponsAmount());
                yue_tv.setVisibility(View.VISIBLE);
                yue_tv1.setVisibility(View.VISIBLE);
                yue_tv.setText("- ￥" + response.getMemberBalance());
                List<OrderDetailEntity> list = response.getProductData();
                // The products are added to what listProduct already holds; an empty or null
                // product list adds nothing, and the goods list keeps its earlier rows.
                if (CommontUtils.checkList(list)) {
                    listProduct.addAll(list);
                }
                //判断删除添加
                if (response.getIsCancel() == 1) {
                    tv12.setVisibility(View.VISIBLE);
                } else {
                    tv12.setVisibility(View.GONE);
                }

                //判断处理状态
                if (response.getIsTurn() == 1) {
                    tv13.setVisibility(View.VISIBLE);
                } else {
                    tv13.setVisibility(View.GONE);
                }

                // A null or empty remark hides the whole remark row instead of showing a blank
                // label.
                if (CommontUtils.checkString(response.getRemark())) {
                    beizhu_layout.setVisibility(View.VISIBLE);
                    beizhu_tv.setText(response.getRemark());
                } else {
                    beizhu_layout.setVisibility(View.GONE);
                }
                // This refreshes only the header's goods list; the outer list's own adapter is not
                // changed here.
                listadapter.notifyDataSetChanged();
            } else {
                if (CommontUtils.checkString(response.getMsg())) {
                    CommonUtil.showInfoDialog(context, response.getMsg());

                }
            }
        }
    };

    public void showDeleteDialog() {

        // Tapping "取消" just closes the dialog; only "确定" reaches DelOrder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认删除所选商品？").setNegativeButton("取消",
                null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelOrder();
            }
        });
        builder.show();
    }

    private void DelOrder() {
        // If either id is missing, nothing is sent and the user gets no feedback.
        if (CommontUtils.checkString(SendOrderId)
                && CommontUtils.checkString(MemberId)) {
            AppShopOrderCancel cancel = new AppShopOrderCancel(SendOrderId, MemberId);
            BaseHandler mHandler = new BaseHandler(OrderDetailActivity2.this, callBack2);
            AppShopOrderCancelTask task = new AppShopOrderCancelTask(OrderDetailActivity2.this, cancel, mHandler);
            BaseTaskService[] btask = new BaseTaskService[] { task };
            getDataFromServer(btask);
        }

    }

    /**
     * Shared by DelOrder and Chuli: on success it toasts the server message and finishes the
     * activity, so the user returns to the previous screen.
     */
    DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse response) {
            if (response.isResult()) {
                Toast.makeText(OrderDetailActivity2.this, response.getMsg(),
                        Toast.LENGTH_SHORT).show();
                OrderDetailActivity2.this.finish();
            } else {
                if (CommontUtils.checkString(response.getMsg())) {
                    CommonUtil.showInfoDialog(context,
                            response.getMsg());
                }
            }
        }
    };

    /**
     * An inner class, so its constructor fills the activity's pop_* fields, dataToState and
     * pop_adapter, and the click handlers can call the activity's Chuli and backgroundAlpha.
     */
    class PublishGoodsPopWindow extends PopupWindow {
        private View mMenuView;

        PublishGoodsPopWindow(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.z_dingdan_popwindow_layout,
                    null);
            pop_edit = (EditText) mMenuView.findViewById(R.id.dingdan_pop_edit);
            pop_queding = (TextView) mMenuView
                    .findViewById(R.id.dingdan_pop_queding);
            pop_queding.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A value of -1 means no row has been picked since the popup was opened; the
                    // popup then stays open and shows a toast.
                    if (MyConstant.dingdan_popwindow_tag == -1) {
                        Toast.makeText(OrderDetailActivity2.this,
                                "请选择处理状态！", Toast.LENGTH_SHORT).show();
                    } else {
                        Chuli();
                        popwindow.dismiss();
                    }
                }
            });
            // The tag is cleared here as well as before every showing, because this constructor
            // runs during the first tap on the process button.
            MyConstant.dingdan_popwindow_tag = -1;
            pop_list = (ListView) mMenuView
                    .findViewById(R.id.dingdan_pop_listview);
            dataToState = new ArrayList<ToState>();
            pop_adapter = new Dingdan_Popwindow_adapter(
                    OrderDetailActivity2.this, dataToState);
            pop_list.setAdapter(pop_adapter);
            pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The tapped row index becomes the selection; for example, tapping the third
                    // row stores 2, and Chuli then sends dataToState.get(2).getToState().
                    MyConstant.dingdan_popwindow_tag = position;
                    pop_adapter.notifyDataSetChanged();
                }
            });

            pop_quxiao = (TextView) mMenuView
                    .findViewById(R.id.dingdan_pop_quxiao);
            pop_quxiao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissing triggers poponDismissListener, which restores the window's
                    // opacity.
                    dismiss();
                }
            });

            this.setContentView(mMenuView);
            this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable, so the popup takes key input such as typing in pop_edit and the back key.
            this.setFocusable(true);
            this.setAnimationStyle(R.style.AnimBottom);
            // The activity window is dimmed here and before each showing. poponDismissListener restores
            // full opacity when the popup is dismissed.
            backgroundAlpha(0.7f);
            this.setOnDismissListener(new poponDismissListener());
        }
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Asks the server to move the order from its current StateId to the selected row's target
     * state, using the current "ShopNo" preference as the member id; it is called only from the
     * confirm button after a row is chosen, so the tag is a valid index into dataToState.
     */
    public void Chuli() {
        AppShopOrderListTurn getListTurn = new AppShopOrderListTurn(pop_order.getSendOrderId(), getStringFromPreference("ShopNo"),
                pop_order.getStateId(), dataToState
                .get(MyConstant.dingdan_popwindow_tag).getToState());
        // The state change goes through AppShopOrderCancelTask and callBack2, so success closes
        // this screen exactly as a cancel does.
        BaseHandler handler1 = new BaseHandler(this, callBack2);
        AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(
                OrderDetailActivity2.this, getListTurn, handler1);
        BaseTaskService[] btask = new BaseTaskService[]{updatePassWordTask};
        getDataFromServer(btask);
    }

}

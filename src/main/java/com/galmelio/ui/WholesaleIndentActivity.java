/*
 * Shows one wholesale order, found by the "SendOrderId" intent extra, as a ListView of its
 * products with an inflated header and footer around them. Each onResume hides the list and starts
 * a detail request. callBackDetail then fills the header, footer and product list, and stores the
 * response in mParseEntity and the app shop id in appshopId for later clicks. One click listener
 * routes by view id to pay, cancel, tracking-number entry, order tracking or the shop's goods.
 * Cancelling asks for confirmation, sends a cancel request and closes the screen on success.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.WholesaleIndentAdapter;
import com.galmelio.entity.ProductDataEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppUIdShopWholeOrderListIdV2ParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppUIdShopWholeOrderListIdV2Task;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AppShopOrderCancelV2Service;
import com.galmelio.webservice.GetAppUIdShopWholeOrderListIdV2Service;

import java.util.ArrayList;
import java.util.List;

/*
 * 批发订单
 */
public class WholesaleIndentActivity extends BaseActivity{

    /**
     * Intent extra key that carries the order id this screen loads; the tracking and track screens
     * are sent the same key.
     */
    public static final String INTENT_EXTRA_NAME = "SendOrderId";
    private ListView mListView;
    private WholesaleIndentAdapter adapter;
    private View f_view;
    private View h_view;
    /*header*/
    private TextView mIndentNumber;
    private TextView mIndentState;
    private TextView mRecordKuaiDiNumber;
    private TextView mShopName1;
    private TextView mClientName;
    private TextView mPhoneNumber;
    private TextView mClientAddress;
    private TextView mShopName2;
    private RelativeLayout mCancelInfoLayout;


    /*footer*/
    private RelativeLayout mBottomLayout1;
    private TextView mGoodsNum;
    private TextView mFreight;
    private TextView mNum;
    private TextView mTime;
    private Button mPay;
    private Button mCancel;
    private RelativeLayout mBottomLayout2;

    /**
     * Order id read from the launching intent; it is reused for every request and for every screen
     * started from here.
     */
    private String SendOrderId;
    /**
     * Last detail response, kept so the pay click can read the amount without a second request.
     */
    private GetAppUIdShopWholeOrderListIdV2ParseEntity mParseEntity;
    /**
     * Backing list the adapter shows; it is cleared and refilled in place so the same adapter
     * instance stays bound.
     */
    private List<ProductDataEntity> productData;

    /**
     * App shop id passed to the shop goods screen; it is only set when a loaded order has a
     * non-blank id.
     */
    private String appshopId;

    @Override
    protected void loadViewLayout() {
        // With no order id there is nothing to load, so the activity finishes.
        this.setContentView(R.layout.h_activity_wholesale_indent_detail);
        SendOrderId=getIntent().getStringExtra(INTENT_EXTRA_NAME);
        if(null==SendOrderId){
            finish();
        }
    }

    @Override
    protected void findViewWithId() {
        mListView = (ListView) findViewById(R.id.lv_activity_indentlist);
        findViewById(R.id.h_title_back).setOnClickListener(clickListener);
        ((TextView)findViewById(R.id.h_title_middle_tv)).setText("批发订单");
        // Header and footer are inflated without a parent because the ListView attaches them
        // itself.
        h_view = View.inflate(this,R.layout.h_activity_wholesale_indentdetail_headerview,null);
        initHeaderView(h_view);

        f_view = View.inflate(this, R.layout.h_activity_wholesale_indentdetail_footerview, null);
        initFooterView(f_view);

        // Added before setAdapter, which older Android versions require; passing false keeps them
        // from being selectable list items.
        mListView.addHeaderView(h_view, null, false);
        mListView.addFooterView(f_view, null, false);

        productData = new ArrayList<>();
        // The adapter is given the same list object that callBackDetail later clears and refills.
        adapter = new WholesaleIndentAdapter(WholesaleIndentActivity.this, productData);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header sits at position 0, so product rows start at 1; position 1 maps to
                // productData.get(0).
                if(position>0){
                    ProductDataEntity data=productData.get(position-1);
                    Intent intent=new Intent(WholesaleIndentActivity.this,GoodsDetailActivity.class);
                    intent.putExtra("productId",data.getProductId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the header's order, state, shop and customer views; the tracking-number click is wired
     * later, only when the order allows it.
     */
    private void initHeaderView(View h_view) {
        mIndentNumber = (TextView) h_view.findViewById(R.id.tv_activity_indentnumber);
        mRecordKuaiDiNumber = (TextView) h_view.findViewById(R.id.tv_activity_addtrackingnumber);

        mIndentState = (TextView) h_view.findViewById(R.id.tv_activity_state);
        mShopName1 = (TextView) h_view.findViewById(R.id.tv_activity_shopname);
        mClientName = (TextView) h_view.findViewById(R.id.tv_activity_name);
        mPhoneNumber = (TextView) h_view.findViewById(R.id.tv_activity_phonenumber);
        mClientAddress = (TextView) h_view.findViewById(R.id.tv_activity_address);
        mShopName2 = (TextView) h_view.findViewById(R.id.tv_wholesaleindent_shopname2);

        // The order-check row opens order tracking through the shared click listener.
        h_view.findViewById(R.id.rl_activity_check).setOnClickListener(clickListener);
    }

    /**
     * Binds the footer's amount, time and button views; button listeners are attached in
     * callBackDetail, depending on what the order allows.
     */
    private void initFooterView(View f_view) {

        mCancelInfoLayout = (RelativeLayout) f_view.findViewById(R.id.rl_activity_indentdetail_check);

        mGoodsNum = (TextView) f_view.findViewById(R.id.tv_activity_wholesale_goods_sum);
        mFreight = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_freight);
        mNum = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_sum);
        mTime = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_time);
        mPay = (Button) f_view.findViewById(R.id.btn_activity_wholesaleindentdetail_pay);

        mCancel = (Button) f_view.findViewById(R.id.btn_activity_wholesaleindentdetail_cancel);
        mBottomLayout1 = (RelativeLayout) f_view.findViewById(R.id.rl_activity_wholesaleindentdetail_bottom);
        mBottomLayout2 = (RelativeLayout) f_view.findViewById(R.id.rl_activity_wholesaleindentdetail_bottom2);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list stays hidden until a response arrives, and the order is fetched again on every
        // resume, so returning from payment or tracking entry shows the current state.
        mListView.setVisibility(View.GONE);
        getWholesaleIndentDetail(SendOrderId);
    }

    /**
     * Receives the parsed order detail and sets the visibility and text of every header and footer
     * part from its flags and amounts.
     */
    DataCallBack<GetAppUIdShopWholeOrderListIdV2ParseEntity> callBackDetail = new DataCallBack<GetAppUIdShopWholeOrderListIdV2ParseEntity>() {
        @Override
        public void processData(GetAppUIdShopWholeOrderListIdV2ParseEntity paramObject) {
            mListView.setVisibility(View.VISIBLE);
            // Stored before checking the result, so mParseEntity holds the latest response even
            // when the request failed.
            mParseEntity = paramObject;
            if (paramObject.isResult()) {
                //header
                mIndentNumber.setText("订单号：" + paramObject.getSendOrderId());
                mIndentState.setText(paramObject.getStateName());

                // The tracking-number link is only shown and clickable when getIsExpress() is 1.
                if(paramObject.getIsExpress()==1){
                    mRecordKuaiDiNumber.setVisibility(View.VISIBLE);
                    mRecordKuaiDiNumber.setOnClickListener(clickListener);
                } else {
                    mRecordKuaiDiNumber.setVisibility(View.GONE);
                }

                mShopName1.setText(paramObject.getShopName() + "(" + paramObject.getShopNo() + ")");
                mClientName.setText(paramObject.getMemberName());
                mPhoneNumber.setText(paramObject.getMemberPhone());
                mClientAddress.setText(paramObject.getMemberAddress());
                mShopName2.setText(paramObject.getAppShopName());

                //footer
                mGoodsNum.setText("￥" + paramObject.getTradeAmount());
                // Amounts are joined onto the currency sign as text; a fee of 5.0 shows as
                // "+￥5.0".
                mFreight.setText("+￥" + paramObject.getDeliverFee());
                mNum.setText("￥" + paramObject.getReceAmount());
                // The order time and its divider are shown together, and only when the time is
                // non-null and non-empty.
                String time = paramObject.getCreateDate();
                if (time != null && time.length() != 0) {
                    f_view.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
                    mTime.setVisibility(View.VISIBLE);
                    mTime.setText("下单时间：" + time);
                } else {
                    mTime.setVisibility(View.GONE);
                    f_view.findViewById(R.id.view_divider).setVisibility(View.GONE);
                }
                // A cancel flag of 0 hides the cancel button; any other value shows it and
                // attaches the listener.
                if (paramObject.getIsCancel() == 0) {
                    mCancel.setVisibility(View.GONE);
                } else {
                    mCancel.setVisibility(View.VISIBLE);
                    mCancel.setOnClickListener(clickListener);
                }
                // This runs after the cancel decision because it reads the cancel button's
                // visibility.
                if (paramObject.getIsPay() == 0) {
                    // When pay is not allowed, INVISIBLE keeps the pay button's space in the
                    // layout while cancel is shown; with neither button shown, GONE frees the
                    // space.
                    if (mCancel.getVisibility() == View.VISIBLE) {
                        mPay.setVisibility(View.INVISIBLE);
                    } else {
                        mPay.setVisibility(View.GONE);
                    }
                } else {
                    mPay.setVisibility(View.VISIBLE);
                    mPay.setOnClickListener(clickListener);
                }

                // Coupon amount and its label are shown as a pair, only for a value above 0.
                TextView tv_privilege_des = (TextView) f_view.findViewById(R.id.tv_privilege_des);
                TextView tv_activity_wholesaleindentdetail_privilege = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_privilege);
                double couponsAmount = paramObject.getUseCouponsAmount();
                if (couponsAmount > 0) {
                    tv_privilege_des.setVisibility(View.VISIBLE);
                    tv_activity_wholesaleindentdetail_privilege.setVisibility(View.VISIBLE);
                    tv_activity_wholesaleindentdetail_privilege.setText("￥" + couponsAmount);
                } else {
                    tv_privilege_des.setVisibility(View.GONE);
                    tv_activity_wholesaleindentdetail_privilege.setVisibility(View.GONE);
                }

                // The balance row follows the same rule: shown only when the member balance is
                // above 0.
                TextView tv_balance_des = (TextView) f_view.findViewById(R.id.tv_balance_des);
                TextView tv_activity_wholesaleindentdetail_balance = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_balance);
                double memberBalance = paramObject.getMemberBalance();
                if (memberBalance > 0) {
                    tv_balance_des.setVisibility(View.VISIBLE);
                    tv_activity_wholesaleindentdetail_balance.setVisibility(View.VISIBLE);
                    tv_activity_wholesaleindentdetail_balance.setText("￥" + memberBalance);
                } else {
                    tv_balance_des.setVisibility(View.GONE);
                    tv_activity_wholesaleindentdetail_balance.setVisibility(View.GONE);
                }
                // A null or empty product list hides the second shop name and both header dividers
                // and empties the adapter.
                List<ProductDataEntity> list = paramObject.getProductData();
                if (null != list && list.size() > 0) {
                    mShopName2.setVisibility(View.VISIBLE);
                    h_view.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                    h_view.findViewById(R.id.divider2).setVisibility(View.VISIBLE);

                    // A non-blank app shop id gets the download icon, zero padding and a click
                    // listener; otherwise the plain shop logo is set and no listener is attached
                    // here.
                    if (null!=paramObject.getAppShopId()&&!"".equals(paramObject.getAppShopId().trim())){
                        Drawable drawable= getResources().getDrawable(R.drawable.tuijian_download);
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mShopName2.setPadding(0,0,0,0);
                        mShopName2.setCompoundDrawablePadding(0);
                        mShopName2.setCompoundDrawables(drawable, null, null, null);
                        appshopId=paramObject.getAppShopId();
                        mShopName2.setOnClickListener(clickListener);
                    }else{
                        Drawable drawable= getResources().getDrawable(R.drawable.wholesale_shoplogo1);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                        mShopName2.setCompoundDrawables(drawable, null, null, null);
                    }
                    mShopName2.setText(paramObject.getAppShopName());
                    // Replaced in place rather than reassigned, because the adapter holds this
                    // list object.
                    productData.clear();
                    productData.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    productData.clear();
                    adapter.notifyDataSetChanged();
                    mShopName2.setVisibility(View.GONE);
                    h_view.findViewById(R.id.divider1).setVisibility(View.GONE);
                    h_view.findViewById(R.id.divider2).setVisibility(View.GONE);
                }
            } else {
                // On a failed result, the server message is shown in a dialog only when
                // CommontUtils.checkString accepts it.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(WholesaleIndentActivity.this, paramObject.getMsg());
                }
            }
        }
    };

    /**
     * One listener serves every clickable view here and dispatches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.h_title_back: {
                    WholesaleIndentActivity.this.finish();
                    break;
                }
                case R.id.btn_activity_wholesaleindentdetail_pay: {
                    // Reads the total from the stored response, so pay assumes a detail response
                    // has already arrived.
                    double merchantSum = mParseEntity.getReceAmount();// 得到商家发送过来的总金额
                    // Payment opens only for a nonzero total and an order id that passes
                    // CommontUtils.checkString; otherwise the click does nothing.
                    if (merchantSum != 0 && CommontUtils.checkString(SendOrderId)) {

                        intent = new Intent(WholesaleIndentActivity.this, OrderCommitActivity.class);
                        // 支付的主要信息标识
                        intent.putExtra("PayMoney", merchantSum + "");
                        // The amount is sent as a string, so a total of 88.0 travels as "88.0".
                        intent.putExtra("OrderId", SendOrderId);
                        intent.putExtra("WebSite", "android2688webshop_repay");
                        intent.putExtra("title_name","订单支付");
                        startActivity(intent);
                    }
                    break;
                }

                case R.id.btn_activity_wholesaleindentdetail_cancel: {
                    // Cancelling goes through a yes/no dialog; "否" has no listener, so it only
                    // dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WholesaleIndentActivity.this);
                    builder.setTitle("是否取消订单？").setNegativeButton("否", null);
                    DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            cancelIndent();
                        }
                    };

                    // Only the "是" button sends the cancel request.
                    builder.setPositiveButton("是", onclick);
                    builder.show();
                    break;
                }

                // This is reachable only when the order allows express tracking, because the
                // listener is attached in callBackDetail.
                case R.id.tv_activity_addtrackingnumber: {
                    intent = new Intent(WholesaleIndentActivity.this, WholesaleIndentExpressActivity.class);
                    intent.putExtra("SendOrderId", SendOrderId);
                    intent.putExtra("order_opid", 388);
                    startActivity(intent);
                    break;
                }

                // Opens the tracking screen for this order with the same order id key.
                case R.id.rl_activity_check: {
                    intent = new Intent(WholesaleIndentActivity.this, OrderTrackActivity.class);
                    intent.putExtra("SendOrderId",SendOrderId);
                    startActivity(intent);
                    break;
                }

                // This is only reached after a load with a non-blank app shop id, since only that
                // branch attaches the listener and sets appshopId.
                case R.id.tv_wholesaleindent_shopname2:{
                    intent = new Intent(WholesaleIndentActivity.this, WeidianGoodsActivity.class);
                    intent.putExtra("AppshopId", appshopId);
                    startActivity(intent);
                    break;

                }

                default:
                    break;
            }
        }

    };

    /**
     * Builds the detail request for the given id and hands it to getDataFromServer, with its
     * BaseHandler built around callBackDetail.
     */
    private void getWholesaleIndentDetail(String SendOrderId) {
        GetAppUIdShopWholeOrderListIdV2Service service = new GetAppUIdShopWholeOrderListIdV2Service(SendOrderId);
        BaseHandler handler = new BaseHandler(WholesaleIndentActivity.this, callBackDetail);
        GetAppUIdShopWholeOrderListIdV2Task task = new GetAppUIdShopWholeOrderListIdV2Task(WholesaleIndentActivity.this, service, handler);
        // getDataFromServer takes an array of tasks; here it holds just this one.
        BaseTaskService<?>[] btask = {task};
        getDataFromServer(btask);
    }

    /**
     * Sends the cancel request for the current order, using the shop number from the application
     * instance; callBackCancel handles the response.
     */
    private void cancelIndent() {
        AppShopOrderCancelV2Service service = new AppShopOrderCancelV2Service(SendOrderId, BaseApplication.getInstance().GetShopNo());

        BaseHandler handler = new BaseHandler(WholesaleIndentActivity.this, callBackCancel);
        AppShopOrderCancelTask task = new AppShopOrderCancelTask(WholesaleIndentActivity.this, service, handler);

        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }

    /**
     * On success it shows a toast and closes the screen; on failure it shows the server message,
     * as callBackDetail does.
     */
    DataCallBack<BaseDataResponse> callBackCancel = new DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            if (paramObject.isResult()) {
                Toast.makeText(WholesaleIndentActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(WholesaleIndentActivity.this, paramObject.getMsg());
                }
            }
        }
    };
}

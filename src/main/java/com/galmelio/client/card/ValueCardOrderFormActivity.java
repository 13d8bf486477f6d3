/*
 * Shows the stored-value products as a selectable grid, lets the user pick a client, and creates a
 * stored-value order for the chosen pair. The client comes either from the client-list extra read
 * in loadViewLayout or from ClientSearchActivity through onActivityResult. The product list is
 * fetched again on every onResume, and its callback rebuilds the list the adapter shares while
 * keeping the current pick by product id. Confirm sends the client's member id and product id to
 * the order service. On success it fills the shared payment info object, opens PaymentActivity and
 * closes this screen.
 */
package com.galmelio.client.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ValueCardOrderFormAdapter;
import com.galmelio.client.ClientSearchActivity;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.entity.AppShopMemberInfoListEntity;
import com.galmelio.entity.AppShopMemberInfoListEntity1;
import com.galmelio.entity.AppShopStoredProductEntity;
import com.galmelio.parseentity.AddAppShopStoredRecordParseEntity;
import com.galmelio.parseentity.GetAppShopStoredProductParseEntity;
import com.galmelio.task.AddAppShopStoredRecordTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopStoredProductTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.webservice.AddAppShopStoredRecordService;
import com.galmelio.webservice.GetAppShopStoredProductService;

import java.util.ArrayList;
import java.util.List;

public class ValueCardOrderFormActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for the client search, and matched again in
     * onActivityResult to read the returned client.
     */
    public static final int REQUESTCODE_ClIENTSEARCH = 234;
    // 客户搜索
    private ImageView mSearch;
    // 添加
    private FrameLayout mAddNew;
    // 姓名
    private TextView mName;
    // 手机号码
    private TextView mPhoneNum;
    // 商品列表
    private GridView mGridView;
    // 实付
    private TextView mActualPay;
    // 确认
    private Button mConfirm;
    // 商品gridview
    private List<AppShopStoredProductEntity> mGridViewData;
    // 商品适配器
    private ValueCardOrderFormAdapter mAdapter;
    // 选择商品
    private AppShopStoredProductEntity selectedProductEntity;
    // 选择商品的位置
    private int selectedPosition = -1;
    // 选择的客户
    private AppShopMemberInfoListEntity selectedClientEntity;

    private RelativeLayout mContent;// 有商品数据的layout

    private LinearLayout mNull;// 没有商品图片的layout

    /**
     * Set only when the screen is opened from the client list with a member extra; when non-null
     * the client is fixed, the search icon is hidden and the payment info is flagged as coming
     * from the client list.
     */
    private AppShopMemberInfoListEntity1 mAppShopMemberInfoListEntity1 = null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_value_card_order_form);
        // A missing extra leaves this null, which processLogic treats as "no preset client".
        mAppShopMemberInfoListEntity1 = (AppShopMemberInfoListEntity1) this.getIntent().getSerializableExtra("from_clientlist_to_ValueCardOrderForm_keyword");
    }

    @Override
    protected void findViewWithId() {
        findViewById(R.id.h_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.h_title_middle_tv)).setText("客户储值");
        mName = (TextView) findViewById(R.id.tv_valuecardorderform_name);
        mPhoneNum = (TextView) findViewById(R.id.tv_valuecardorderform_number);
        mSearch = (ImageView) findViewById(R.id.iv_valuecardorderform_serachclient);
        mGridView = (GridView) findViewById(R.id.gv_valuecardorderform_product);
        mConfirm = (Button) findViewById(R.id.btn_valuecardorderform_confirm);
        mActualPay = (TextView) findViewById(R.id.tv_valuecardorderform_actualpay);
        mContent = (RelativeLayout) findViewById(R.id.rl_valuecardorderform_content);
        mNull = (LinearLayout) findViewById(R.id.ll_valuecardorderform_null);
        mAddNew = (FrameLayout) findViewById(R.id.fl_valuecardorderform_add);
        mSearch.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mAddNew.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // 如果选择了客户
        if (mAppShopMemberInfoListEntity1 != null) {
            mSearch.setVisibility(View.GONE);
            // Wraps the preset member in the same entity type the search screen returns, so the
            // confirm path reads memberId the same way for both sources.
            selectedClientEntity = new AppShopMemberInfoListEntity("", mAppShopMemberInfoListEntity1.getMemberId(), mAppShopMemberInfoListEntity1.getName(), mAppShopMemberInfoListEntity1.getMobileNo(), false);
            // 给客户名赋值
            mName.setTextColor(getResources().getColor(R.color.common_text_black));
            mName.setText(selectedClientEntity.getName());
            // 给电话号赋值
            mPhoneNum.setText(selectedClientEntity.getMobileNo());
        }
        // 商品数据加载
        mGridViewData = new ArrayList<AppShopStoredProductEntity>();
        // The adapter and the callbacks share this one list object, so later reloads change its
        // contents rather than replace it.
        mAdapter = new ValueCardOrderFormAdapter(this, mGridViewData);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Walks every item so exactly one entity has selected=true; e.g. with the first
                // visible row at 4, item 6 maps to child 2, and items scrolled out of view get a
                // null child and only their flag changes.
                for (int i = 0; i < parent.getCount(); i++) {
                    AppShopStoredProductEntity entity = mGridViewData.get(i);
                    // 只有可见的条目才有对应的子View
                    View v = parent.getChildAt(i - parent.getFirstVisiblePosition());
                    if (position == i) {
                        if (v != null) {
                            v.setBackground(getResources().getDrawable(
                                    R.drawable.h_shape_common_red_corner_stroke_white_bg));
                        }
                        // selectedPosition and selectedProductEntity are set together, which the
                        // reload callback relies on when it restores the pick.
                        selectedPosition = i;
                        entity.setSelected(true);
                        selectedProductEntity = entity;
                        // 给实付金额赋值
                        mActualPay.setText("￥"
                                + selectedProductEntity.getPayPrice());
                        // The confirm button turns red only once a client is also present; the
                        // product is always non-null at this point.
                        if (selectedProductEntity != null
                                && selectedClientEntity != null) {
                            mConfirm.setBackgroundColor(getResources().getColor(
                                    R.color.common_red));
                        }
                    } else {
                        if (v != null) {
                            v.setBackgroundResource(
                                    R.drawable.h_shape_common_gray_corner_stroke_white_bg);
                        }
                        entity.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs again when returning from ValueCardSettingActivity, so products added, edited or
        // deleted there show up without restarting this screen.
        super.onResume();
        // 获取储值商品列表
        getValueProduct();
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.h_title_back:
                finish();
                break;
            case R.id.iv_valuecardorderform_serachclient:
                Intent intent = new Intent();
                intent.setClass(this, ClientSearchActivity.class);
                intent.putExtra("comeFromFlag",
                        1);
                startActivityForResult(
                        intent,
                        REQUESTCODE_ClIENTSEARCH);
                break;
            case R.id.btn_valuecardorderform_confirm:
                // 调用创建储值订单接口
                if (selectedProductEntity == null) {
                    Toast.makeText(this, "请选择储值商品", Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedClientEntity == null) {
                        Toast.makeText(this, "请添加客户", Toast.LENGTH_SHORT).show();
                    } else {
                        // 调用接口
                        confirm(selectedClientEntity.getMemberId(), selectedProductEntity.getAsProductId());
                    }
                }
                break;
            case R.id.fl_valuecardorderform_add:
                // Opens the settings screen with no product extra, which puts it in add mode.
                startActivity(new Intent(this, ValueCardSettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, as when the search screen is left without a pick, keeps the previous
        // client; the result code is not checked.
        if (data != null) {
            switch (requestCode) {
                case REQUESTCODE_ClIENTSEARCH:// 得到客户信息
                    selectedClientEntity = (AppShopMemberInfoListEntity) data
                            .getSerializableExtra("client_info");
                    if (selectedClientEntity != null) {
                        // 给客户名赋值
                        mName.setTextColor(getResources().getColor(R.color.common_text_black));
                        mName.setText(selectedClientEntity.getName());
                        // 给电话号赋值
                        mPhoneNum.setText(selectedClientEntity.getMobileNo());
                        // 从另一个activity得到的客户信息
                        if (selectedProductEntity != null
                                && selectedClientEntity != null) {
                            mConfirm.setBackgroundColor(getResources().getColor(
                                    R.color.common_red));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取储值商品
     */
    private void getValueProduct() {
        // The handler delivers the parsed response to callBack, so the grid is filled there and
        // not in this method.
        GetAppShopStoredProductService service = new GetAppShopStoredProductService();
        BaseHandler handler = new BaseHandler(this, callBack);
        GetAppShopStoredProductTask task = new GetAppShopStoredProductTask(this, service, handler);
        BaseTaskService[] baseTaskServices = new BaseTaskService[]{task};
        getDataFromServer(baseTaskServices);
    }

    private DataCallBack<GetAppShopStoredProductParseEntity> callBack = new DataCallBack<GetAppShopStoredProductParseEntity>() {

        @Override
        public void processData(
                GetAppShopStoredProductParseEntity paramObject) {
            if (paramObject.isResult()) {
                List<AppShopStoredProductEntity> list = paramObject
                        .getAppShopStoredProduct();
                // A null or empty list shows the "no products" layout instead of the grid.
                if (list != null && list.size() > 0) {
                    // 显示商品
                    mNull.setVisibility(View.GONE);
                    mContent.setVisibility(View.VISIBLE);
                    // The same list is cleared and refilled, so one notifyDataSetChanged is enough
                    // to redraw the adapter.
                    mGridViewData.clear();
                    mGridViewData.addAll(list);
                    // Reloading replaces the entity objects, so the highlight is restored by
                    // product id. If the product is gone, the selection is cleared.
                    if (selectedPosition != -1) {
                        selectedPosition = -1;
                        for (int i = 0; i < mGridViewData.size(); i++) {
                            AppShopStoredProductEntity entity = mGridViewData.get(i);
                            // Items with a null id never match, and the loop stops at the first id
                            // equal to the remembered product's id.
                            if (entity.getAsProductId() != null
                                    && entity.getAsProductId().equals(selectedProductEntity.getAsProductId())) {
                                entity.setSelected(true);
                                selectedPosition = i;
                                selectedProductEntity = entity;
                                mActualPay.setText("￥"
                                        + selectedProductEntity.getPayPrice());
                                break;
                            }
                        }
                        if (selectedPosition == -1) {
                            selectedProductEntity = null;
                        }
                    }
                } else {
                    // 无商品
                    mNull.setVisibility(View.VISIBLE);
                    mContent.setVisibility(View.GONE);
                }
                // Called in both the filled and the empty case so the adapter always matches the
                // current list.
                mAdapter.notifyDataSetChanged();
            } else {
                String msg = paramObject.getMsg();
                // A failure with a null or blank message shows no dialog at all.
                if (msg != null && !"".equals(msg.trim())) {
                    CommonUtil.showInfoDialog(ValueCardOrderFormActivity.this,
                            msg);
                }
            }
        }
    };

    /**
     * 创建储值订单
     *
     * @param MemberId
     */
    private void confirm(String MemberId, String AsProductId) {
        // The service carries both ids, and callBack2 handles the response.
        AddAppShopStoredRecordService service = new AddAppShopStoredRecordService(MemberId, AsProductId);
        BaseHandler handler = new BaseHandler(this, callBack2);
        AddAppShopStoredRecordTask task = new AddAppShopStoredRecordTask(this, service, handler);
        BaseTaskService[] baseTaskServices = new BaseTaskService[]{task};
        getDataFromServer(baseTaskServices);
    }

    private DataCallBack<AddAppShopStoredRecordParseEntity> callBack2 = new DataCallBack<AddAppShopStoredRecordParseEntity>() {

        @Override
        public void processData(AddAppShopStoredRecordParseEntity paramObject) {
            if (paramObject.isResult()) {
                Intent intent = new Intent(ValueCardOrderFormActivity.this, PaymentActivity.class);
                PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
                // The payment info is one shared instance, so it is cleared first to drop values
                // left by an earlier payment.
                paymentInfoEntity.clean();
                paymentInfoEntity.setReceiptId(paramObject.getRecordId());
                paymentInfoEntity.setActualPay(paramObject.getRecieveMoney());
                // Fixed business type code sent with every order from this screen.
                paymentInfoEntity.setBusinessType(428);
                paymentInfoEntity.setIsOpen(paramObject.getIsOpen());
                // Lets the payment flow know this order started from the client list.
                if (mAppShopMemberInfoListEntity1 != null) {
                    paymentInfoEntity.setFromClientListActivity(true);
                }
                intent.putExtra("PaymentInfoEntity_Key",
                        paymentInfoEntity);
                ValueCardOrderFormActivity.this.startActivity(intent);
                // Closing here means going back from the payment screen does not return to this
                // order form.
                ValueCardOrderFormActivity.this.finish();
            } else {
                String msg = paramObject.getMsg();
                if (msg != null && !"".equals(msg.trim())) {
                    CommonUtil.showInfoDialog(ValueCardOrderFormActivity.this,
                            msg);
                }
            }
        }
    };
}

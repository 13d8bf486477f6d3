/*
 * Adds or edits one stored-value product, and deletes it when allowed. A product extra puts the
 * screen in edit mode: the fields are prefilled, saving calls the update API, and delete is
 * offered only when the product is marked deletable. With no extra, saving calls the add API. Save
 * and delete share one callback, and the tag field tells it which message to show before the
 * screen closes.
 */
package com.galmelio.client.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.GetAppShopStorePorudctListEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.JustResultAndMsgTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddOrUpdateAppShopStoredProductService;
import com.galmelio.webservice.DeleteAppShopStoredProductService;

public class ValueCardSettingActivity extends BaseActivity {
    // 名称
    private EditText mName;
    // 实付金额
    private EditText mActualPay;
    // 删除按钮
    private Button mDelete;
    // 储值设置实体
    private GetAppShopStorePorudctListEntity mGetAppShopStorePorudctListEntity;
    // 标记
    private int tag = -1;
    // 价值金额
    private EditText mValue;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_valuecardsetting);
        // Null means add mode; getData and convertToJson both branch on this field.
        mGetAppShopStorePorudctListEntity = (GetAppShopStorePorudctListEntity) this.getIntent().getSerializableExtra("ValueCardList_Key");
    }

    @Override
    protected void findViewWithId() {
        findViewById(R.id.h_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.h_title_middle_tv)).setText("储值卡设置");
        mName = (EditText) findViewById(R.id.et_valuecardsetting_name);
        mActualPay = (EditText) findViewById(R.id.et_valuecardsetting_actualpay);
        mValue = (EditText) findViewById(R.id.et_valuecardsetting_value);
        findViewById(R.id.btn_valuecardsetting_save).setOnClickListener(this);
        // The delete button gets its click listener only in processLogic, and only for products
        // that can be deleted.
        mDelete = (Button) findViewById(R.id.btn_valuecardsetting_delete);

    }

    @Override
    protected void processLogic() {
        // 如果从列表界面过来，填充数据
        if (mGetAppShopStorePorudctListEntity != null) {
            // 判断是否可删除
            if (mGetAppShopStorePorudctListEntity.getIsCanDel() == 1) {
                mDelete.setVisibility(View.VISIBLE);
                mDelete.setOnClickListener(this);
            } else {
                mDelete.setVisibility(View.GONE);
            }
            fillingData();
        }
    }

    /**
     * 填充页面数据
     */
    private void fillingData() {
        // 名称
        mName.setText(mGetAppShopStorePorudctListEntity.getAsProductName());
        // 实付金额
        mActualPay.setText(mGetAppShopStorePorudctListEntity.getPayPrice());
        // 价值金额
        mValue.setText(mGetAppShopStorePorudctListEntity.getStoredPrice());
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.h_title_back:
                finish();
                break;
            case R.id.btn_valuecardsetting_save:
                // convertToJson returns null when a check fails, and getData then sends nothing.
                getData(convertToJson());
                break;
            case R.id.btn_valuecardsetting_delete:
                // Deletion runs only after the user confirms; the cancel button has no listener
                // and just closes the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示：").setMessage("确定要删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(mGetAppShopStorePorudctListEntity.getAsProductId());
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            default:
                break;
        }
    }

    /**
     * 将输入的数据转换成json
     */
    private String convertToJson() {
        // Checks name, paid amount and stored amount in that order and shows a toast for the first
        // one that fails, so only one message appears per tap.
        String myJson = null;
        // 名称
        Editable name = mName.getText();
        if (name != null && name.toString() != null && !"".equals(name.toString().trim())) {
            // 支付金额
            Editable actualPay = mActualPay.getText();
            if (actualPay != null && actualPay.toString() != null && !"".equals(actualPay.toString().trim())) {
                // Only a lone "." is rejected here; any other non-blank text is sent as typed.
                if (actualPay.toString().trim().equals(".")) {
                    Toast.makeText(this, "请输入正确的金额！", Toast.LENGTH_SHORT).show();
                } else {
                    // 价值金额
                    Editable value = mValue.getText();
                    if (value != null && value.toString() != null && !"".equals(value.toString().trim())) {
                        if (value.toString().trim().equals(".")) {
                            Toast.makeText(this, "请输入正确的金额！", Toast.LENGTH_SHORT).show();
                        } else {
                            // e.g. name " Gold ", paid "100", stored "120" gives trimmed fields
                            // "Gold", "100", "120", an empty product id in add mode and an empty
                            // AmspId, serialized with fastjson.
                            GetAppShopStorePorudctListEntity entity = new GetAppShopStorePorudctListEntity();
                            entity.setAsProductName(name.toString().trim());
                            entity.setPayPrice(actualPay.toString().trim());
                            entity.setStoredPrice(value.toString().trim());
                            entity.setAsProductId(mGetAppShopStorePorudctListEntity == null ? "" : mGetAppShopStorePorudctListEntity.getAsProductId());
                            entity.setAmspId("");
                            myJson = JSON.toJSONString(entity);
                        }
                    } else {
                        Toast.makeText(this, "请填写价值金额！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "请填写支付金额！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请填写名称！", Toast.LENGTH_SHORT).show();
        }
        // Stays null unless every check passed.
        return myJson;
    }

    private void getData(String myJson) {
        if (myJson != null) {
            // Tag 1 marks a save so the shared callback shows the save message.
            tag = 1;
            String apiName;
            // The same service class is used for add and update; only the API name differs by
            // mode.
            if (mGetAppShopStorePorudctListEntity == null) {
                apiName = "AddAppShopStoredProduct";
            } else {
                apiName = "UpdateAppShopStoredProduct";
            }
            AddOrUpdateAppShopStoredProductService service = new AddOrUpdateAppShopStoredProductService(myJson, apiName);
            BaseHandler handler = new BaseHandler(this, callback);
            JustResultAndMsgTask task = new JustResultAndMsgTask(this, service, handler);
            BaseTaskService[] baseTaskServices = new BaseTaskService[]{task};
            getDataFromServer(baseTaskServices);
        }
    }

    /**
     * 删除
     *
     * @param AsProductid 储值商品的id
     */
    private void delete(String AsProductid) {
        // Tag 2 marks a delete so the shared callback shows the delete message.
        tag = 2;
        DeleteAppShopStoredProductService service = new DeleteAppShopStoredProductService(AsProductid);
        BaseHandler handler = new BaseHandler(this, callback);
        JustResultAndMsgTask task = new JustResultAndMsgTask(this, service, handler);
        BaseTaskService[] baseTaskServices = new BaseTaskService[]{task};
        getDataFromServer(baseTaskServices);
    }

    /**
     * On success the screen closes, and the order form reloads its products in onResume; on
     * failure a dialog shows the server message when CommontUtils.checkString accepts it.
     */
    DataCallBack<JustResultAndMsgParseEntity> callback = new DataCallBack<JustResultAndMsgParseEntity>() {

        @Override
        public void processData(JustResultAndMsgParseEntity paramObject) {
            if (paramObject.isResult()) {
                if (tag == 1) {
                    Toast.makeText(ValueCardSettingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                } else if (tag == 2) {
                    Toast.makeText(ValueCardSettingActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                }
                ValueCardSettingActivity.this.finish();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(ValueCardSettingActivity.this, paramObject.getMsg());
                }
            }
        }
    };
}

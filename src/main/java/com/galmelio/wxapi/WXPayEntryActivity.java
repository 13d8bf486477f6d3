/*
 * Shows the result of a WeChat payment and sends the user to the next screen. onCreate and
 * onNewIntent pass the incoming intent to the WeChat API, whose onResp callback sets the result
 * text. On success, AccountNetPay posts a signed payment record to the server, and callBack2
 * handles the reply. The click and back handlers read the same text, together with the order-type
 * flags in HConstantUtil, to decide which screen opens next.
 */
package com.galmelio.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.sms.SmsTrafficPackageListActivity;
import com.galmelio.constant.Constants;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.CheckAuthCodeForRegisterParseTask;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.webservice.AccountNetPay;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView resultTextView;
    /**
     * The result label set by onResp. It stays null until a pay response arrives, and its success
     * value decides where onClick and onBackPressed navigate.
     */
    private String text;
    private LinearLayout lnback;
    private TextView middleTitleTextView;
    private TextView errorTextView;
    /**
     * The errStr of the last failed payment; it is only logged.
     */
    private String error;
    private Button button1;
    private View view;
    private Button button2;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // The label is filled after this call, so it shows whatever onResp set while the intent
        // was being handled.
        api.handleIntent(getIntent(), this);
        resultTextView = (TextView) findViewById(R.id.weixin_result_textview);
        resultTextView.setText(text);

        lnback = (LinearLayout) findViewById(R.id.back_Layout);
        lnback.setOnClickListener(this);
        middleTitleTextView = ((TextView) findViewById(R.id.middle_title));
        middleTitleTextView.setText("支付结果");
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        view = findViewById(R.id.view1);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);


        findViewById(R.id.logoimg).setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void loadViewLayout() {
    }

    @Override
    protected void findViewWithId() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button2:
                Intent intent1 = new Intent(WXPayEntryActivity.this, HomePageActivity.class);
                startActivity(intent1);
                finish();
                break;
            // The logo and button1 share one path: open the screen for whichever order flag is
            // set, then close.
            case R.id.logoimg:
            case R.id.button1:
                if (HConstantUtil.isSMSOrder) {
                    int top_click = 0;
                    if ("支付成功".equals(text)) {
                        // 2 is passed on success and 0 otherwise, so a cancelled payment, for
                        // example, opens the list with 0.
                        top_click = 2;
                    }
                    Intent intent2 = new Intent(WXPayEntryActivity.this, SmsTrafficPackageListActivity.class);
                    intent2.putExtra("from_WXPayEntryActivity_top_click", top_click);
                    startActivity(intent2);
                    HConstantUtil.isSMSOrder = false;
                }
                if (HConstantUtil.isLingshouOrder) {
                    // The retail flag is cleared only on this non-success path, so after a success
                    // it stays set.
                    if (!"支付成功".equals(text)) {
                        MyConstant.wholesal_retail = 0;
                        startActivity(new Intent(WXPayEntryActivity.this, RetailOrderActivity1.class));
                        HConstantUtil.isLingshouOrder = false;
                    }

                }
                finish();
                break;

            default:
                break;
        }
        // Ids not matched above, such as back_Layout, are left to the base class's handler.
        super.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // On success the home screen opens before the activity finishes; in every other case,
        // including a null text, the activity just closes.
        if ("支付成功".equals(text)) {
            // 跳转首页
            Intent intent1 = new Intent(WXPayEntryActivity.this, HomePageActivity.class);
            startActivity(intent1);
            finish();
        } else {
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent pointing at the newest launch. The label is
        // refreshed afterwards because handleIntent may have changed text.
        setIntent(intent);
        api.handleIntent(intent, this);
        resultTextView.setText(text);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            // The server update starts before the label text is set. An errCode other than 0, -1
            // or -2 leaves text unchanged.
            if (resp.errCode == 0) {
                AccountNetPay();
                text = "支付成功";
            } else if (resp.errCode == -1) {
                text = "支付失败";
                error = resp.errStr;
                Log.i("error", "error:" + error);
            } else if (resp.errCode == -2) {
                text = "支付取消";
            }
        }
    }

    /**
     * 更新后台帐户中的支付金额
     */
    public void AccountNetPay() {
        // The order id, amount and site are reloaded from preferences into Constants, because the
        // request below is built from those Constants values.
        Constants.OrderId = getStringFromPreference("Constants.OrderId");
        Constants.PayMoney = getStringFromPreference("Constants.PayMoney");
        Constants.WebSite = getStringFromPreference("Constants.WebSite");

        // Builds the signature input: order 123 with amount 10 gives
        // orderid=123&paymentmode=微信&paymoney=10 followed by MD5_STR. This string is lower-cased,
        // then MD5-hashed, and the hash is sent along with the same values.
        String str = "orderid=" + Constants.OrderId + "&paymentmode=微信" + "&paymoney=" + Constants.PayMoney
                + MyConstant.MD5_STR;
        AccountNetPay accountNetPay = new AccountNetPay(Constants.OrderId, "微信", Constants.PayMoney + "",
                CommontUtils.getMD5Str(str.toLowerCase().toString()));
        // After getDataFromServer runs the task, the reply is delivered to callBack2 through
        // BaseHandler.
        BaseHandler baseHandler2 = new BaseHandler(this, callBack2);
        CheckAuthCodeForRegisterParseTask checkAuthCodeForRegisterParseTask = new CheckAuthCodeForRegisterParseTask(
                this, accountNetPay, baseHandler2);
        BaseTaskService[] btask2 = {checkAuthCodeForRegisterParseTask};
        getDataFromServer(btask2);
    }

    DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            // A true result shows a toast and writes the three Constants values back to
            // preferences. Otherwise a dialog shows the server message only when
            // CommontUtils.checkString accepts it, and nothing is shown if it does not.
            if (paramObject.isResult()) {
                Toast.makeText(WXPayEntryActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                WXPayEntryActivity.this.putStringToPreference("Constants.OrderId", Constants.OrderId);
                WXPayEntryActivity.this.putStringToPreference("Constants.WebSite", Constants.WebSite);
                WXPayEntryActivity.this.putStringToPreference("Constants.PayMoney", Constants.PayMoney);
            } else if (CommontUtils.checkString(paramObject.getMsg())) {
                CommonUtil.showInfoDialog(WXPayEntryActivity.this, paramObject.getMsg());
            }

        }
    };

}

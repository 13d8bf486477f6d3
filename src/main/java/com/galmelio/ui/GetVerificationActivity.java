/*
 * Runs the SMS verification-code screen for two flows, picked by the "intent" extra:
 * "forget_pasword" (password reset) and "begin_register" (registration). The phone number comes in
 * as an extra, and a 60-second countdown keeps the resend button locked. A resend tap or a code
 * submission builds a service, a BaseHandler wrapping the matching callback, and a parse task,
 * then passes them to getDataFromServer; the callback decides what happens next. A receiver
 * registered in onStart and released in onStop copies incoming SMS text into the input box.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.CheckAuthCodeParseEntity;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.CheckAuthCodeForRegisterParseTask;
import com.galmelio.task.CheckAuthCodeParseTask;
import com.galmelio.task.GetAuthCodeForRegisterParseTask;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.SMSBroadcastReceiver;
import com.galmelio.webservice.CheckAuthCodeData;
import com.galmelio.webservice.CheckAuthCodeForRegisterService;
import com.galmelio.webservice.GetAuthCodeData;
import com.galmelio.webservice.GetAuthCodeForRegisterService;

public class GetVerificationActivity extends BaseActivity {

    // 传来的手机号码
    private String phone = null;
    /**
     * Shared countdown: started when the views are bound, restarted by both resend callbacks on
     * success, and cancelled in onDestroy.
     */
    private TimerCount timer;
    private TextView tv, phone_num;
    private EditText edittext;
    /**
     * Flow selector; only "forget_pasword" and "begin_register" are handled, so any other value
     * makes the resend and next taps do nothing.
     */
    private String m_intent;
    /**
     * Resend button; it is locked by removing its listener or calling setClickable(false), and
     * unlocked by attaching a fresh MyOnClick.
     */
    private RelativeLayout getauthcode;

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.new_verification_layout);
        Intent intent = this.getIntent();
        phone = intent.getStringExtra("phone");
        m_intent = intent.getStringExtra("intent");
        // Either extra missing closes the screen, because both click handlers call m_intent.equals
        // and every request needs phone.
        if (phone == null || m_intent == null) {
            finish();
        }
    }

    @Override
    protected void findViewWithId() {
        edittext = (EditText) findViewById(R.id.edittext);
        findViewById(R.id.back).setOnClickListener(new MyOnClickListen());
        findViewById(R.id.new_verification_next).setOnClickListener(
                new MyOnClickListen());
        // 60000 ms total with 1000 ms ticks, so the label counts down from 59 seconds before the
        // button reopens.
        timer = new TimerCount(60000, 1000);
        timer.start();
        tv = (TextView) findViewById(R.id.new_verification_time);
        phone_num = (TextView) findViewById(R.id.phone_num);
        phone_num.setText(phone);
        getauthcode = (RelativeLayout) findViewById(R.id.getauthcode);
        // regist_bt_background1 is the locked look used during countdowns; regist_bt_background is
        // the enabled look restored by onFinish or a failed resend.
        getauthcode.setBackgroundResource(R.drawable.regist_bt_background1);
        getauthcode.setOnClickListener(new MyOnClick());
    }

    @Override
    protected void processLogic() {

    }

    public class MyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.getauthcode:
                    // The listener is dropped before the request so repeated taps cannot send
                    // duplicate requests; the resend callback or the next onFinish attaches it
                    // again.
                    getauthcode.setBackgroundResource(R.drawable.regist_bt_background1);
                    getauthcode.setOnClickListener(null);
                    if (m_intent.equals("forget_pasword")) {
                        getModifiAuthCode(phone);
                    } else if (m_intent.equals("begin_register")) {
                        getVerifyNum(phone);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public class MyOnClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    GetVerificationActivity.this.finish();
                    break;

                case R.id.new_verification_next:
                    String verify_num = edittext.getText().toString().trim();
                    // Empty or whitespace-only input only shows a toast and sends nothing.
                    if (verify_num == null || verify_num.trim().equals("")) {
                        Toast.makeText(GetVerificationActivity.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (m_intent.equals("forget_pasword")) {
                            CheckAuthCodeData(verify_num.trim());
                        } else if (m_intent.equals("begin_register")) {
                            CheckRegistAuthCodeData(verify_num.trim());
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    // 第二次获取验证码
    DataCallBack<GetAuthCodeParseEntity> getAuthCodeForRegisterCallBack = new DataCallBack<GetAuthCodeParseEntity>() {
        // On success the countdown restarts, and its onTick keeps the button locked; on failure
        // the enabled look and listener come back so the user can retry at once, and the server
        // message is shown only when checkString accepts it.
        public void processData(GetAuthCodeParseEntity paramObject) {
            if (paramObject.isResult()) {
                timer.start();
                Toast.makeText(GetVerificationActivity.this, "获取成功！",
                        Toast.LENGTH_SHORT).show();
            } else {
                getauthcode.setBackgroundResource(R.drawable.regist_bt_background);
                getauthcode.setOnClickListener(new MyOnClick());
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(GetVerificationActivity.this,
                            paramObject.getMsg());
            }
        }

        ;
    };

    // 注册时获取验证码
    public void getVerifyNum(String phoneCode) {
        // The registration resend request; its response is delivered to
        // getAuthCodeForRegisterCallBack through the BaseHandler.
        GetAuthCodeForRegisterService getAuthCodeForRegisterService = new GetAuthCodeForRegisterService(phoneCode);
        BaseHandler getAuthCodeForRegisterHandle = new BaseHandler(GetVerificationActivity.this, getAuthCodeForRegisterCallBack);
        GetAuthCodeForRegisterParseTask getAuthCodeForRegisterTask = new GetAuthCodeForRegisterParseTask(GetVerificationActivity.this,
                getAuthCodeForRegisterService, getAuthCodeForRegisterHandle);
        BaseTaskService[] btask = new BaseTaskService[]{getAuthCodeForRegisterTask};
        getDataFromServer(btask);
    }

    // 注册时校验验证码
    DataCallBack<BaseDataResponse> checkAuthCodeForRegisterCallBack = new DataCallBack<BaseDataResponse>() {
        public void processData(BaseDataResponse paramObject) {
            // Success hands phone to RegistCompleteActivity and finishes this screen so Back does
            // not return to it; failure leaves the input and button state unchanged and may show
            // the server message.
            if (paramObject.isResult()) {
                Intent intent = new Intent(GetVerificationActivity.this, RegistCompleteActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(GetVerificationActivity.this, paramObject.getMsg());
            }
        }

        ;
    };

    // 注册时校验验证码
    public void CheckRegistAuthCodeData(String authCode) {
        // The phone number comes from the field rather than a parameter, so only the typed code
        // varies between calls.
        CheckAuthCodeForRegisterService checkAuthCodeForRegisterService = new CheckAuthCodeForRegisterService(phone, authCode);
        BaseHandler checkAuthCodeForRegisterHandle = new BaseHandler(GetVerificationActivity.this, checkAuthCodeForRegisterCallBack);
        CheckAuthCodeForRegisterParseTask checkAuthCodeForRegisterTask = new CheckAuthCodeForRegisterParseTask(GetVerificationActivity.this,
                checkAuthCodeForRegisterService, checkAuthCodeForRegisterHandle);
        BaseTaskService[] btask = new BaseTaskService[]{checkAuthCodeForRegisterTask};
        getDataFromServer(btask);
    }

    // 第二次获取验证码
    DataCallBack<GetAuthCodeParseEntity> getAuthCodeCallBack = new DataCallBack<GetAuthCodeParseEntity>() {
        // Same handling as the registration resend callback, used for the password-reset flow.
        public void processData(GetAuthCodeParseEntity paramObject) {
            if (paramObject.isResult()) {
                timer.start();
                Toast.makeText(GetVerificationActivity.this, "获取成功！",
                        Toast.LENGTH_SHORT).show();
            } else {
                getauthcode.setBackgroundResource(R.drawable.regist_bt_background);
                getauthcode.setOnClickListener(new MyOnClick());
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(GetVerificationActivity.this,
                            paramObject.getMsg());
            }
        }

        ;
    };

    // 获取验证码
    public void getModifiAuthCode(String phoneCode) {
        // Password-reset resend request; its response reaches getAuthCodeCallBack.
        GetAuthCodeData getAuthCodeService = new GetAuthCodeData(phoneCode);
        BaseHandler getAuthCodeHandle = new BaseHandler(GetVerificationActivity.this, getAuthCodeCallBack);
        GetAuthCodeParseTask getAuthCodeTask = new GetAuthCodeParseTask(GetVerificationActivity.this,
                getAuthCodeService, getAuthCodeHandle);
        BaseTaskService[] btask = new BaseTaskService[]{getAuthCodeTask};
        getDataFromServer(btask);

    }

    // 校验验证码接口回调
    DataCallBack<CheckAuthCodeParseEntity> checkAuthCodeCallBack = new DataCallBack<CheckAuthCodeParseEntity>() {
        public void processData(CheckAuthCodeParseEntity paramObject) {
            // On success the ShopNo from the response is forwarded to SetPassActivity together
            // with phone, and this screen is finished.
            if (paramObject.isResult()) {
                Intent intent = new Intent(GetVerificationActivity.this, SetPassActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("ShopNo", paramObject.getShopNo());
                startActivity(intent);
                finish();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(GetVerificationActivity.this,
                            paramObject.getMsg());

            }
        }

        ;
    };

    // 校验验证码接口
    public void CheckAuthCodeData(String authCode) {
        // Password-reset check, sending the stored phone and the trimmed code; the result goes to
        // checkAuthCodeCallBack.
        CheckAuthCodeData checkAuthCodeService = new CheckAuthCodeData(phone, authCode);
        BaseHandler checkAuthCodeHandle = new BaseHandler(GetVerificationActivity.this, checkAuthCodeCallBack);
        CheckAuthCodeParseTask checkAuthCodeTask = new CheckAuthCodeParseTask(GetVerificationActivity.this,
                checkAuthCodeService, checkAuthCodeHandle);
        BaseTaskService[] btask = new BaseTaskService[]{checkAuthCodeTask};
        getDataFromServer(btask);
    }

    /**
     * Drives the resend button: it stays locked while ticking and can be tapped again when the
     * countdown finishes.
     */
    public class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Unlocks the button. Both setClickable(true) and a new listener are needed, because
            // onTick turned clickability off and the resend tap removed the listener.
            tv.setText("重新获取");
            getauthcode.setBackgroundResource(R.drawable.regist_bt_background);
            getauthcode.setClickable(true);
            getauthcode.setOnClickListener(new MyOnClick());
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The locked background and setClickable(false) are reapplied on every tick, so the
            // button stays locked for the whole countdown whatever a callback set earlier.
            getauthcode
                    .setBackgroundResource(R.drawable.regist_bt_background1);
            getauthcode.setClickable(false);
            // Whole seconds come from integer division, e.g. 4500 ms left shows "4秒后重新获取".
            tv.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册广播
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver ahead of lower-priority receivers when the SMS
        // broadcast is delivered in order.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver
                .setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
                    // Whatever string the receiver passes replaces the input text, and the cursor
                    // moves to its end so the user can submit or edit it straight away.
                    public void onReceived(String message) {
                        edittext.setText(message);
                        edittext.setSelection(message.length());
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 解除注册
        if (mSMSBroadcastReceiver != null) {
            unregisterReceiver(mSMSBroadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching views after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Assigned in onStart and released in onStop.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
}

/*
 * Collects a new password twice and sends it to the server, choosing one of two requests by
 * whether the launching intent carried a ShopNo. loadViewLayout reads phone and ShopNo from the
 * intent, and the click listener validates the two fields. It then calls updatePass when ShopNo is
 * present or setPassWord when it is not; each builds a task whose handler routes the reply to its
 * own callback. Both callbacks react the same way: on success they toast and open LoginActivity,
 * otherwise they show the server message if there is one. Nothing is sent until the next button is
 * pressed, because processLogic is empty.
 */
package com.galmelio.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.AddAppShopByMobileParseEntity;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.task.AddAppShopByMobileTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddAppShopByMobileService;
import com.galmelio.webservice.UpdatePassWordData;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetPassActivity extends BaseActivity {
    private EditText et1, et2;
    /**
     * Read from the launching intent; setPassWord sends it together with the password.
     */
    private String phone;
    /**
     * A non-empty value sends the password through updatePass instead of setPassWord.
     */
    private String ShopNo;

    /**
     * Reply handler for setPassWord. A failure with an empty message shows nothing, and this
     * handler never finishes the activity in either case.
     */
    DataCallBack<AddAppShopByMobileParseEntity> setPassCallBack = new DataCallBack<AddAppShopByMobileParseEntity>() {

        @Override
        public void processData(AddAppShopByMobileParseEntity parseEntity) {
            if (parseEntity.isResult()) {
                Toast.makeText(SetPassActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SetPassActivity.this, LoginActivity.class));
            } else {
                if (CommontUtils.checkString(parseEntity.getMsg())) {
                    CommonUtil.showInfoDialog(SetPassActivity.this, parseEntity.getMsg());
                }
            }
        }
    };

    /**
     * Reply handler for updatePass, with the same success and failure handling as setPassCallBack
     * but for a different reply type.
     */
    DataCallBack<GetAuthCodeParseEntity> updatePassWordCallBack = new DataCallBack<GetAuthCodeParseEntity>() {
        @Override
        public void processData(GetAuthCodeParseEntity parseEntity) {
            if (parseEntity.isResult()) {
                Toast.makeText(SetPassActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(SetPassActivity.this, LoginActivity.class));
            } else {
                if (CommontUtils.checkString(parseEntity.getMsg())) {
                    CommonUtil.showInfoDialog(SetPassActivity.this, parseEntity.getMsg());
                }
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.new_setpass_layout);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        if (phone == null) {
            finish();
        }
        ShopNo = intent.getStringExtra("ShopNo");
    }

    @Override
    protected void findViewWithId() {
        findViewById(R.id.back).setOnClickListener(new MyOnClickListen());
        findViewById(R.id.new_setpass_next).setOnClickListener(new MyOnClickListen());
        et1 = (EditText) findViewById(R.id.edit1);
        et2 = (EditText) findViewById(R.id.edit2);
        // Schedules a one-shot task 998 ms later that asks the input method to show the keyboard
        // for et1. The task runs on the Timer's own background thread, not the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et1, 0);
            }
        }, 998);
    }

    public class MyOnClickListen implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.new_setpass_next:
                    String pass1 = et1.getText().toString();
                    String pass2 = et2.getText().toString();
                    // Spaces are checked before emptiness, so a field holding only spaces gets
                    // this message rather than the empty-field one.
                    if (pass1.contains(" ") || pass2.contains(" ")) {
                        Toast.makeText(SetPassActivity.this, "密码不能包含空格，请重新输入！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Checks run in order: both fields filled, both equal, then check_string. The
                    // first failure shows its own toast, and no request is sent.
                    if (CommontUtils.checkString(pass1) && CommontUtils.checkString(pass2)) {
                        if (pass1.equals(pass2)) {
                            if (check_string(pass1)) {
                                if (CommontUtils.checkString(ShopNo)) {
                                    updatePass(ShopNo, pass1);
                                } else {
                                    setPassWord(pass1);
                                }
                            } else {
                                Toast.makeText(SetPassActivity.this, "密码中必须包含数字和字母，并且长度大于6位！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SetPassActivity.this, "密码输入不一致！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SetPassActivity.this, "请在上下两个输入框中输入密码！", Toast.LENGTH_SHORT).show();
                        // Focus and keyboard go to the first empty field: et1 if it is empty,
                        // otherwise et2.
                        if (!CommontUtils.checkString(pass1)) {
                            et1.setFocusable(true);
                            et1.setFocusableInTouchMode(true);
                            et1.requestFocus();
                            CommontUtils.showSoftInput(context, et1);
                        } else {
                            et2.setFocusable(true);
                            et2.setFocusableInTouchMode(true);
                            et2.requestFocus();
                            CommontUtils.showSoftInput(context, et2);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Creates the account request from the intent's phone and the new password; the reply goes to
     * setPassCallBack.
     */
    public void setPassWord(String pass) {
        AddAppShopByMobileService addAppService = new AddAppShopByMobileService(
                phone, pass);
        BaseHandler setPassHandle = new BaseHandler(this, setPassCallBack);
        AddAppShopByMobileTask task = new AddAppShopByMobileTask(this,
                addAppService, setPassHandle);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }

    /**
     * Example traces: abc123 matches, 123456 fails the first lookahead, abcdef fails the second,
     * and ab1 is shorter than six. Symbols pass both lookaheads, so abc!!! matches without any
     * digit. A space never reaches here, because onClick rejects it first.
     */
    public boolean check_string(String id) {
        String regEx = "(?!^\\d+$)(?!^[a-zA-Z]+$).{6,}";  //至少6位，且不能全为数字或全为字母
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(id);
        return matcher.matches();
    }

    /**
     * Empties both password fields.
     */
    public void clear_input() {
        this.et1.setText("");
        this.et2.setText("");
    }

    /**
     * Sends the stored ShopNo with the new password through a GetAuthCodeParseTask; the reply goes
     * to updatePassWordCallBack.
     */
    public void updatePass(String shopNo, String newPassword) {
        UpdatePassWordData updatePassWordService = new UpdatePassWordData(ShopNo, newPassword);
        BaseHandler updatePassWordHandle = new BaseHandler(this, updatePassWordCallBack);
        GetAuthCodeParseTask updatePassWordTask = new GetAuthCodeParseTask(this, updatePassWordService, updatePassWordHandle);
        BaseTaskService[] btask = {updatePassWordTask};
        getDataFromServer(btask);
    }
}

/*
 * Login screen that reads an account and password, passes them to AutoLogIn together with an
 * InputHandler, and reacts to the message posted back: what 1 means success and opens the home
 * screen, and what 2 shows the "Msg" text. On resume the account field is filled from the
 * "RegisPhone" preference, falling back to the LocalConfig shop number, and the password from
 * LocalConfig. The forgot-password and register links both open RegistActivity and differ only in
 * their "intent" extra. Enter submits the form, and Back broadcasts a finish action and exits the
 * application.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.utils.AutoLogIn;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.LocalConfig;

@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity {

	private LinearLayout login_btn;
	private EditText username_et, password_et;
	private TextView forget_pasword, begin_register;
	private String logName, passWord;
	/**
	 * Created when the field is initialised, so it is bound to the Looper of the thread that
	 * constructs the activity.
	 */
	private InputHandler lgHandler = new InputHandler();
	/**
	 * Carried through login and handed unchanged to HomePageActivity.
	 */
	private String jpush_message;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.login_btn:
				login();
				break;
			case R.id.forget_pasword:
				Intent mIntent = new Intent(LoginActivity.this, RegistActivity.class);
				mIntent.putExtra("intent", "forget_pasword");
				startActivity(mIntent);
				break;
			case R.id.begin_register:
				Intent rIntent = new Intent(LoginActivity.this, RegistActivity.class);
				rIntent.putExtra("intent", "begin_register");
				startActivity(rIntent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.new_login_layout);
		jpush_message = getIntent().getStringExtra("jpush_message");
	}

	@Override
	protected void findViewWithId() {
		username_et = (EditText) findViewById(R.id.username_et);
		password_et = (EditText) findViewById(R.id.password_et);
		login_btn = (LinearLayout) findViewById(R.id.login_btn);
		login_btn.setOnClickListener(this);
		forget_pasword = (TextView) findViewById(R.id.forget_pasword);
		forget_pasword.setOnClickListener(this);
		begin_register = (TextView) findViewById(R.id.begin_register);
		begin_register.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		LocalConfig lConfig = new LocalConfig();
		// Because login stores "RegisPhone" before the result is known, the last attempted account
		// is shown here even after a failed login.
		if (CommontUtils.checkString(getStringFromPreference("RegisPhone"))) {
			username_et.setText(getStringFromPreference("RegisPhone"));
		} else {
			username_et.setText(lConfig.GetShopNo());
		}
		password_et.setText(lConfig.Getpsd());
		String name = username_et.getText().toString().trim();
		String pwd = password_et.getText().toString().trim();
		// Focus goes to the account field when it is empty; otherwise it goes to the password
		// field with the cursor after any pre-filled text.
		if (name == null || name.equals("")) {
			username_et.requestFocus();
		} else {
			password_et.requestFocus();
			if (pwd != null && !pwd.equals("")) {
				password_et.setSelection(pwd.length());
			}
		}
	}

	private void login() {
		logName = username_et.getText().toString().trim();
		passWord = password_et.getText().toString().trim();
		if (TextUtils.isEmpty(logName) || TextUtils.isEmpty(passWord)) {
			Toast.makeText(this, "请正确输入账号和密码！", Toast.LENGTH_SHORT).show();
		} else {
			AutoLogIn aLogIn = new AutoLogIn(logName, passWord, lgHandler);
			// Saved before the login outcome is known.
			putStringToPreference("RegisPhone", logName);
			showProgressDialog();
			aLogIn.Login();
		}
	}

	/**
	 * Resumes JPush, resets the shared MyConstant flags, forwards the push message and closes the
	 * login screen, so Back from home does not return here.
	 */
	private void loginSuccess() {
		JPushInterface.resumePush(context);
		MyConstant.isVerificaty = 0;
		MyConstant.isLogOut = false;
		Intent mIntent = new Intent();
		mIntent.setClass(this, HomePageActivity.class);
		mIntent.putExtra("jpush_message", jpush_message);
		startActivity(mIntent);
		overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a Back press, with repeat count 0, triggers the broadcast
		// and exit; the event is still passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent mIntent = new Intent("com.goods2688.FinishAppReceiver");
			sendBroadcast(mIntent);
			BaseApplication.exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	private class InputHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle mBundle = msg.getData();
			switch (msg.what) {
				case 1:
					closeProgressDialog();
					loginSuccess();
					break;
				case 2:
					String mymsg = mBundle.getString("Msg");
					closeProgressDialog();
					Toast.makeText(LoginActivity.this.getApplicationContext(), mymsg, Toast.LENGTH_SHORT)
							.show();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter calls login on its first down event only; up events and auto-repeats are ignored,
		// so holding the key does not send several logins.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				//不要做任何响应
			} else if (event.getRepeatCount() == 0) {
				login();
			}
		}
		return super.dispatchKeyEvent(event);
	}

}

/*
 * Screen that requests an SMS verification code for the phone number passed in the launching
 * intent and then checks the code the user types. The "from" extra selects the flow: "regist" uses
 * the register-specific request and check services, while "findpass" and "paypass" share the
 * general ones. Each request builds a service, wraps a callback in a BaseHandler, and passes a
 * single task to getDataFromServer. A successful send starts a 60-second countdown that keeps the
 * resend button disabled. A successful check opens the next screen for the flow and closes this
 * one, and an SMS receiver registered from onStart to onStop puts incoming message text into the
 * input.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class GetVerificationActivity1 extends BaseActivity {

	private RelativeLayout new_verification_next;
	private TextView xiayibu_tv;
	private EditText edittext;
	private TextView tv;
	private TimerCount timer;
	private RelativeLayout getauthcode;
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	private String phone = null;
	private String type = null;
	/**
	 * Int extra "type", read only so it can be forwarded to ModifiPayPassActivity in the paypass
	 * flow.
	 */
	int type1 = 0;
	private TextView phone_num;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.z_new_verification_layout1);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		type = intent.getStringExtra("from");
		type1 = intent.getIntExtra("type", 0);
		// Closes the screen when the phone number or the flow name fails the CommontUtils checks,
		// since every request below depends on both.
		if (!CommontUtils.checkPhoneNum(phone) || !CommontUtils.checkString(type)) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		new_verification_next = (RelativeLayout) findViewById(R.id.new_verification_next);
		xiayibu_tv = (TextView) findViewById(R.id.xiayibu_tv);
		// 60000 ms in total with a tick every 1000 ms; the timer is created here but only started
		// by a successful send.
		timer = new TimerCount(60000, 1000);
		tv = (TextView) findViewById(R.id.new_verification_time);

		phone_num = (TextView) findViewById(R.id.phone_num);
		// Masks the middle digits by keeping characters 0–2 and everything from index 7 on, so
		// "12345678901" is shown as "123****8901"; this needs at least 7 characters.
		String phont_num = phone.substring(0, 3) + "****" + phone.substring(7);
		phone_num.setText(phont_num);

		getauthcode = (RelativeLayout) findViewById(R.id.getauthcode);
		getauthcode.setBackgroundResource(R.drawable.regist_bt_background1);
		getauthcode.setOnClickListener(click);

		edittext = (EditText) findViewById(R.id.edittext);

		// The findpass and paypass flows get their own colours, and the next button starts grey
		// because the input is still empty.
		if (type.equals("paypass") || type.equals("findpass")) {
			getauthcode.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "c51a1a", "c51a1a", 255));
			new_verification_next.setBackgroundDrawable(CommontUtils
					.setDrawable(12, 0, "cccccc", "cccccc", 255));
			xiayibu_tv.setTextColor(Color.WHITE);
		}

		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The next button is clickable only while the input passes checkString; clearing
				// the text removes the listener and turns the button grey again.
				if (CommontUtils.checkString(s.toString())) {
					new_verification_next.setOnClickListener(click);
					new_verification_next.setBackgroundDrawable(CommontUtils
							.setDrawable(12, 0, "c51a1a", "c51a1a", 255));
				} else {
					new_verification_next.setOnClickListener(null);
					new_verification_next.setBackgroundDrawable(CommontUtils
							.setDrawable(12, 0, "cccccc", "cccccc", 255));
				}
			}
		});

	}

	/**
	 * A single listener serves the back, send and next buttons and picks the action by view id.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			switch (arg0.getId()) {
				case R.id.title_back:
					finish();
					break;
				case R.id.getauthcode:
					// findpass and paypass share the general code request; any other flow value
					// makes the send button do nothing.
					if (type.equals("findpass")) {
						getModifiAuthCode(phone);
					} else if (type.equals("regist")) {
						getRegistAuthCode(phone);
					} else if (type.equals("paypass")) {
						getModifiAuthCode(phone);
					}
					break;
				case R.id.new_verification_next:
					String verify_num = edittext.getText().toString().trim();
					// The input is already trimmed, so whitespace-only input also shows the toast
					// and sends no request.
					if (verify_num == null || verify_num.trim().equals("")) {
						Toast.makeText(GetVerificationActivity1.this, "请输入验证码！", Toast.LENGTH_SHORT).show();
						return;
					}
					if (type.equals("findpass")) {
						CheckFindPassAuthCodeData(verify_num.trim());
					} else if (type.equals("regist")) {
						CheckRegistAuthCodeData(verify_num.trim());
					} else if (type.equals("paypass")) {
						CheckFindPassAuthCodeData(verify_num.trim());
					}
					break;
			}

		}
	};

	private void initTitle() {
		ImageView title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(click);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText("验证绑定手机");
	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Drives the resend button: each tick disables it and shows the remaining seconds, and the
	 * finish callback re-enables it and restores the colour for the flow.
	 */
	public class TimerCount extends CountDownTimer {

		public TimerCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv.setText("重新获取");
			if (type.equals("paypass") || type.equals("findpass")) {
				getauthcode.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "c51a1a",
						"c51a1a", 255));
			} else {
				getauthcode.setBackgroundResource(R.drawable.regist_bt_background);
			}
			getauthcode.setClickable(true);
		}

		@Override
		public void onTick(long arg0) {
			getauthcode.setBackgroundResource(R.drawable.regist_bt_background1);
			getauthcode.setClickable(false);
			// Integer division truncates, so 59400 ms left is shown as 59.
			tv.setText(arg0 / 1000 + "秒后重新获取");
		}

	}

	// 获取验证码
	public void getRegistAuthCode(String phone) {
		// Register flow request; its result goes to getAuthCodeForRegisterCallBack, the same
		// callback that getModifiAuthCode uses.
		GetAuthCodeForRegisterService getAuthCodeForRegisterService = new GetAuthCodeForRegisterService(
				phone);
		BaseHandler getAuthCodeForRegisterHandle = new BaseHandler(this, getAuthCodeForRegisterCallBack);
		GetAuthCodeForRegisterParseTask getAuthCodeForRegisterTask = new GetAuthCodeForRegisterParseTask(
				this, getAuthCodeForRegisterService, getAuthCodeForRegisterHandle);
		BaseTaskService[] btask = new BaseTaskService[]{getAuthCodeForRegisterTask};
		getDataFromServer(btask);
	}

	/**
	 * General request used by findpass and paypass; its response is parsed into the same
	 * GetAuthCodeParseEntity type as the register request.
	 */
	public void getModifiAuthCode(String phone) {
		GetAuthCodeData getAuthCodeService = new GetAuthCodeData(phone);
		BaseHandler getAuthCodeHandle = new BaseHandler(this, getAuthCodeForRegisterCallBack);
		GetAuthCodeParseTask getAuthCodeTask = new GetAuthCodeParseTask(this, getAuthCodeService,
				getAuthCodeHandle);
		BaseTaskService[] btask = new BaseTaskService[]{getAuthCodeTask};
		getDataFromServer(btask);
	}

	/**
	 * On success this starts the countdown and locks the button until TimerCount.onFinish unlocks
	 * it. On failure it shows the server message only when that message passes checkString.
	 */
	DataCallBack<GetAuthCodeParseEntity> getAuthCodeForRegisterCallBack = new DataCallBack<GetAuthCodeParseEntity>() {

		@Override
		public void processData(GetAuthCodeParseEntity paramObject) {
			if (paramObject.isResult()) {
				timer.start();
				getauthcode.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "c51a1a", "c51a1a", 255));
				getauthcode.setClickable(false);
				Toast.makeText(GetVerificationActivity1.this, "获取成功！", Toast.LENGTH_SHORT).show();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};

	/**
	 * Sends the phone number from the intent together with the typed code to the register check.
	 */
	private void CheckRegistAuthCodeData(String trim) {
		CheckAuthCodeForRegisterService checkAuthCodeForRegisterService = new CheckAuthCodeForRegisterService(
				phone, trim);
		BaseHandler checkAuthCodeForRegisterHandle = new BaseHandler(this,
				checkAuthCodeForRegisterCallBack);
		CheckAuthCodeForRegisterParseTask checkAuthCodeForRegisterTask = new CheckAuthCodeForRegisterParseTask(
				this, checkAuthCodeForRegisterService, checkAuthCodeForRegisterHandle);
		BaseTaskService[] btask = new BaseTaskService[]{checkAuthCodeForRegisterTask};
		getDataFromServer(btask);
	}

	private void CheckFindPassAuthCodeData(String trim) {
		CheckAuthCodeData checkAuthCodeService = new CheckAuthCodeData(phone, trim);
		BaseHandler checkAuthCodeHandle = new BaseHandler(this, checkAuthCodeCallBack);
		CheckAuthCodeParseTask checkAuthCodeTask = new CheckAuthCodeParseTask(this,
				checkAuthCodeService, checkAuthCodeHandle);
		BaseTaskService[] btask = new BaseTaskService[]{checkAuthCodeTask};
		getDataFromServer(btask);
	}

	/**
	 * A successful register check opens RegistCompleteActivity with the phone number and closes
	 * this screen, so Back does not return here.
	 */
	DataCallBack<BaseDataResponse> checkAuthCodeForRegisterCallBack = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				Intent intent = new Intent(GetVerificationActivity1.this, RegistCompleteActivity.class);
				intent.putExtra("phone", phone);
				startActivity(intent);
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};

	/**
	 * Only findpass and paypass reach this callback through CheckFindPassAuthCodeData. findpass
	 * and the else branch open ModifiPassWordActivity3 with identical extras, while paypass opens
	 * ModifiPayPassActivity with type1.
	 */
	DataCallBack<CheckAuthCodeParseEntity> checkAuthCodeCallBack = new DataCallBack<CheckAuthCodeParseEntity>() {

		@Override
		public void processData(CheckAuthCodeParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (type.equals("paypass") || type.equals("findpass")) {
					if (type.equals("findpass")) {
						Intent intent = new Intent(GetVerificationActivity1.this, ModifiPassWordActivity3.class);
						intent.putExtra("from", type);
						intent.putExtra("phone", phone);
						intent.putExtra("logining", "logining");
						startActivity(intent);
					} else if (type.equals("paypass")) {
						Intent intent = new Intent(GetVerificationActivity1.this, ModifiPayPassActivity.class);
						intent.putExtra("type", type1);
						startActivity(intent);
					}
				} else {
					Intent intent = new Intent(GetVerificationActivity1.this, ModifiPassWordActivity3.class);
					intent.putExtra("from", type);
					intent.putExtra("phone", phone);
					intent.putExtra("logining", "logining");
					startActivity(intent);
				}
				// Runs after whichever screen was started, so a verified code cannot be submitted
				// again from this screen.
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		mSMSBroadcastReceiver = new SMSBroadcastReceiver();
		// Integer.MAX_VALUE gives this receiver the highest priority among receivers for this
		// ordered broadcast. A new receiver is created on every start and released in onStop, so
		// messages are caught only while the screen is visible.
		IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(mSMSBroadcastReceiver, intentFilter);
		mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {

			@Override
			public void onReceived(String message) {
				// Replacing the text fires afterTextChanged, which enables the next button, and
				// the cursor is then moved to the end of the message.
				edittext.setText(message);
				edittext.setSelection(message.length());
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mSMSBroadcastReceiver != null) {
			unregisterReceiver(mSMSBroadcastReceiver);
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further onTick and onFinish calls from touching views after
		// the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}

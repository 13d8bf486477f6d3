/*
 * Collects a phone number for either password recovery or registration, picked by the "intent"
 * extra, and requests an auth code before moving to the verification screen. findViewWithId reads
 * the extra, sets the title and wires the clicks. The next button checks the phone and, going by
 * the title text, starts one of two server tasks. Each task carries a callback that either opens
 * GetVerificationActivity with the stored phone and the extra, or shows the server's message.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAuthCodeForRegisterParseTask;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetAuthCodeData;
import com.galmelio.webservice.GetAuthCodeForRegisterService;

public class RegistActivity extends BaseActivity{
	private LinearLayout new_regist_webview;
	private TextView title;
	private EditText edit;
	private String m_intent;
	private String phone;	
	private TextView xieyi_tv;
	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.new_regist_layout);
	}

	@Override
	protected void findViewWithId() {
		title = (TextView)findViewById(R.id.title);
		xieyi_tv = (TextView) findViewById(R.id.xieyi_tv);
		// The extra sets the title, which later picks the auth-code request, and it is passed on
		// unchanged to the verification screen.
		m_intent = getIntent().getStringExtra("intent");
		new_regist_webview = (LinearLayout) findViewById(R.id.new_regist_webview);
		new_regist_webview.setOnClickListener(new MyOnClickListen());
		// Without the extra the screen closes. Back, next and the agreement text are then never
		// wired, although the link area above already has its listener.
		if (m_intent==null) {
			finish();
		}else {
			// Any other extra keeps the layout's default title, so the next button goes to the
			// registration request, since only the exact recovery title picks the other one.
			if ("forget_pasword".equals(m_intent)) {
				title.setText("找回密码");
			}else if ("begin_register".equals(m_intent)) {
				title.setText("注册");
			}
			findViewById(R.id.back).setOnClickListener(new MyOnClickListen());
			findViewById(R.id.new_regist_next).setOnClickListener(new MyOnClickListen());
			edit = (EditText) findViewById(R.id.regist_edit);
			setXieYiTv();
		}
	}

	@Override
	protected void processLogic() {

	}
	public class MyOnClickListen implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.new_regist_next:
				// Stored in the field because both success callbacks read it back to forward to
				// the verification screen.
				phone = edit.getText().toString().trim();
				if (phone==null||phone.equals("")) {
					Toast.makeText(RegistActivity.this, "手机号不能为空！", Toast.LENGTH_SHORT).show();
				}else if (CommontUtils.checkPhoneNum(phone)) {
					// Matches the text set in findViewWithId, so changing that title means
					// changing this string too.
					if (title.getText().toString().equals("找回密码")) {
						getModifiAuthCode(phone);  //修改密码时的获取验证码
					}else {
						getVerifyNum(phone);  //注册时的获取验证码
					}
				}else {
					Toast.makeText(RegistActivity.this, "请检查您输入的手机号！", Toast.LENGTH_SHORT).show();
				}
				break;
			// Opens the same service agreement page as the first clickable span in the agreement
			// line.
			case R.id.new_regist_webview:
				Intent intent1 = new Intent(RegistActivity.this,WebViewUtilsActivity.class);
				intent1.putExtra("title_text", "示例商城");
				intent1.putExtra("uri", "http://www.shop.example/about/agreement.html");
				startActivity(intent1);
			default:
				break;
			}
		}
	}
	
	/**
	 * Builds the registration service, wraps the callback in a BaseHandler and hands the parse
	 * task to getDataFromServer as a one-element array.
	 */
	public void getVerifyNum(String phone){
		GetAuthCodeForRegisterService getAuthCodeForRegisterService = new GetAuthCodeForRegisterService(phone);
		BaseHandler getAuthCodeForRegisterHandle = new BaseHandler(this, getAuthCodeForRegisterCallBack);
		GetAuthCodeForRegisterParseTask getAuthCodeForRegisterTask = new GetAuthCodeForRegisterParseTask(RegistActivity.this, getAuthCodeForRegisterService, getAuthCodeForRegisterHandle);
		getDataFromServer(new BaseTaskService[]{getAuthCodeForRegisterTask});
		
	}
	/**
	 * Same steps as getVerifyNum, but with GetAuthCodeData and GetAuthCodeParseTask for password
	 * recovery.
	 */
	public void getModifiAuthCode(String phone){
		GetAuthCodeData getAuthCodeService = new GetAuthCodeData(phone);
		BaseHandler getAuthCodeHandle = new BaseHandler(this, getAuthCodeCallBack);
		GetAuthCodeParseTask getAuthCodeTask = new GetAuthCodeParseTask(RegistActivity.this, getAuthCodeService, getAuthCodeHandle);
		getDataFromServer(new BaseTaskService[]{getAuthCodeTask});
	}

	/**
	 * On a true result, forwards the phone and the original extra to GetVerificationActivity.
	 * Otherwise it shows a dialog only if CommontUtils.checkString accepts the message, so a
	 * failure can show nothing.
	 */
	DataCallBack<GetAuthCodeParseEntity> getAuthCodeForRegisterCallBack = new DataCallBack<GetAuthCodeParseEntity>() {

		@Override
		public void processData(GetAuthCodeParseEntity paramObject) {
			if (paramObject.isResult()) {
				Intent intent = new Intent(RegistActivity.this,GetVerificationActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("intent", m_intent);
				startActivity(intent);
			}else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(RegistActivity.this, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Behaves the same as the registration callback but is paired with the recovery request's
	 * handler.
	 */
	DataCallBack<GetAuthCodeParseEntity> getAuthCodeCallBack = new DataCallBack<GetAuthCodeParseEntity>() {
		@Override
		public void processData(GetAuthCodeParseEntity paramObject) {
			if (paramObject.isResult()) {
				Intent intent = new Intent(RegistActivity.this,GetVerificationActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("intent", m_intent);
				startActivity(intent);
			}else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(RegistActivity.this, paramObject.getMsg());
				}
			}
			
		}
	};
	
	/**
	 * Builds the agreement line as plain lead-in text followed by two clickable spans joined by a
	 * connector word.
	 */
	private void setXieYiTv() {
		String url_0_text = "示例商城移动平台服务协议";
		String url_1_text = "示例商城禁售商品管理规范";
		xieyi_tv.setText("已阅读并同意");
		// Each span covers its whole string, from 0 to its length. The exclusive flags keep text
		// added later from joining the link.
		SpannableString spStr = new SpannableString(url_0_text);
		spStr.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Red underlined text marks the tappable part.
				ds.setColor(Color.RED);
				ds.setUnderlineText(true);
			}
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(context, WebViewUtilsActivity.class);
				intent.putExtra("uri", "http://www.shop.example/about/agreement.html");
				intent.putExtra("title_text", "示例商城移动平台服务协议");
				startActivity(intent);
			}
		}, 0, url_0_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		xieyi_tv.append(spStr);
		xieyi_tv.append("和");
		SpannableString spStr1 = new SpannableString(url_1_text);
		spStr1.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.RED);
				ds.setUnderlineText(true);
			}
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(context, WebViewUtilsActivity.class);
				intent.putExtra("uri", "http://www.shop.example/about/specification.html");
				intent.putExtra("title_text", "示例商城禁售商品管理规范");
				startActivity(intent);
			}
		}, 0, url_1_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		xieyi_tv.append(spStr1);
		// A highlight colour of 0 is fully transparent, so tapping a link leaves no coloured
		// background.
		xieyi_tv.setHighlightColor(0);
		// LinkMovementMethod lets the spans' onClick handlers receive taps; without it the spans
		// would only be drawn.
		xieyi_tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
}

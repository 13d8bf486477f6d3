/*
 * Shows the agreement text from the "Content" extra and keeps the confirm button grey and inactive
 * until the user ticks the check image. is_check holds the tick state; onClick toggles it and at
 * the same time turns confirm's red colour and listener on or off. Tapping confirm starts an
 * AddAppShopSmsAccountService request. When callback1 gets a successful reply, it returns result
 * code 10001 with is_agree set to 1 and finishes the activity; a failure only shows the server's
 * message.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.Result_Msg;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddAppShopSmsAccountService;

public class SmsServiceAgreementActivity extends BaseActivity implements
		View.OnClickListener {
	private String Content;
	private ImageView check_img;
	private TextView confirm_tv;
	private TextView cancel_tv;
	/**
	 * 0 means unticked and 1 means ticked; confirm has a click listener only while this is 1.
	 */
	private int is_check = 0;
	private TextView content_tv;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_sms_service_agreement_avtivity);
		Content = getIntent().getStringExtra("Content");
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("短信服务协议");
	}

	private void initView() {
		content_tv = (TextView) findViewById(R.id.content_tv);
		confirm_tv = (TextView) findViewById(R.id.confirm_tv);
		cancel_tv = (TextView) findViewById(R.id.cancel_tv);
		check_img = (ImageView) findViewById(R.id.chenck_img);
		// Cancel is always grey but always clickable, unlike confirm.
		cancel_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0,
				"cccccc", "cccccc", 255));
		check_img.setOnClickListener(this);
		confirm_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0,
				"cccccc", "cccccc", 255));
		// Confirm starts grey with no listener, so a tap does nothing until the box is ticked.
		confirm_tv.setOnClickListener(null);
		cancel_tv.setOnClickListener(this);
		Content.replace(" ", "");
		Content.replace("\r\n", "<br />");
		Log.i("cdt", Content);
		content_tv.setText(Content);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chenck_img:
			// Ticking turns confirm red and attaches the listener; unticking puts back the grey
			// colour and removes it, so the colour and the clickability always change together.
			if (is_check == 0) {
				is_check = 1;
				check_img.setImageResource(R.drawable.orderaccount_xuanzhong);
				confirm_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0,
						"c51a1b", "c51a1b", 255));
				confirm_tv.setOnClickListener(this);
			} else {
				is_check = 0;
				check_img
						.setImageResource(R.drawable.orderaccount_weixuanzhong);
				confirm_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0,
						"cccccc", "cccccc", 255));
				confirm_tv.setOnClickListener(null);
			}
			break;
		case R.id.cancel_tv:
			finish();
			break;
		// Reached only while confirm has its listener, that is, while is_check is 1.
		case R.id.confirm_tv:
			addSmsAccount();
			break;
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Nothing is loaded on start; the only request is the one sent from confirm.
	 */
	@Override
	protected void processLogic() {
	}

	/**
	 * Sends one request with no arguments; BaseHandler passes the parsed Result_Msg to callback1.
	 */
	private void addSmsAccount() {
		AddAppShopSmsAccountService service = new AddAppShopSmsAccountService();
		BaseHandler handle = new BaseHandler(
				SmsServiceAgreementActivity.this, callback1);
		Result_Msg_Task task = new Result_Msg_Task(
				SmsServiceAgreementActivity.this, service, handle);
		BaseTaskService[] btask = { task };
		this.getDataFromServer(btask);
	}

	/**
	 * 开启短信返回接口
	 */
	DataCallBack<Result_Msg> callback1 = new DataCallBack<Result_Msg>() {
		@Override
		public void processData(Result_Msg paramObject) {
			if (paramObject.isResult()) {
				// A caller that started this screen for a result receives code 10001 and the extra
				// is_agree with the value 1.
				Intent intent = new Intent(SmsServiceAgreementActivity.this.context, SmsActivity.class);
				intent.putExtra("is_agree", 1);
				SmsServiceAgreementActivity.this.setResult(10001, intent);
				finish();
			} else {
				// On failure the screen stays open with the box still ticked, and a dialog appears
				// only when checkString accepts the message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

}

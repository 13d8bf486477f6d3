/*
 * Lets a shop owner edit a shipping fee and a free-shipping threshold, starting from the "fee" and
 * "freefee" values passed in the launching intent. A toggle shows or hides the threshold row; when
 * it is off, the threshold field holds the sentinel "-1". Confirming checks that both fields are
 * filled and sends them with the stored shop id through getDataFromServer. The callback returns
 * the saved values as the activity result, while going back returns the values it was given.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.WeiShopSetFeeData;

/**
 * 微店运费设置页面
 * 
 */
public class WeiShopUpYunFeiSetActivity extends BaseActivity{
	private TextView		txtBack;
	private TextView		txtOk;
	private ToggleButton	btnChange;
	private EditText		edtFee;
	private EditText		edtFreeFee;
	private String			fee;
	private String			freefee;
	private RelativeLayout	lnFreefee;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upyunfei2);
	}

	@Override
	protected void findViewWithId() {
		Intent intent = getIntent();
		fee = intent.getStringExtra("fee");
		freefee = intent.getStringExtra("freefee");

		txtBack = (TextView) findViewById(R.id.wdsetyunfei_txt_back);
		txtOk = (TextView) findViewById(R.id.wdsetyunfei_txt_ok);
		btnChange = (ToggleButton) findViewById(R.id.wdsetyunfei_btn_switch);
		edtFee = (EditText) findViewById(R.id.wdsetyunfei_edt_yunfei);
		edtFreeFee = (EditText) findViewById(R.id.wdsetyunfei_edt_yunfeiman);
		lnFreefee = (RelativeLayout) findViewById(R.id.wdsetyunfei_ln_yunfeiman);

		// Switching on clears the "-1" sentinel so a real amount can be typed. Switching off puts
		// "-1" back, so a hidden row still sends "no threshold" and any typed amount is replaced.
		btnChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					lnFreefee.setVisibility(View.VISIBLE);
					btnChange.setBackgroundResource(R.drawable.on_720);
					if (edtFreeFee.getText().toString() == "-1" || edtFreeFee.getText().toString().equals("-1")) {
						edtFreeFee.setText("");
					}
				} else {
					lnFreefee.setVisibility(View.INVISIBLE);
					btnChange.setBackgroundResource(R.drawable.off_720);
					// "-1" means no free-shipping threshold
					edtFreeFee.setText("-1");
				}
			}
		});

		// Default sentinel for the unchecked case. Only the checked branch below changes the
		// toggle state, so only it runs the listener.
		edtFreeFee.setText("-1");

		if (freefee == "-1" || freefee.equals("-1")) {
			edtFee.setText(fee);
			lnFreefee.setVisibility(View.INVISIBLE);
			btnChange.setBackgroundResource(R.drawable.off_720);
		} else {
			edtFee.setText(fee);
			// Set before setChecked so the listener sees a real amount, not "-1", and leaves it in
			// place.
			edtFreeFee.setText(freefee);
			btnChange.setChecked(true);
			btnChange.setBackgroundResource(R.drawable.on_720);
		}

		yunfeiListener listener = new yunfeiListener();

		txtBack.setOnClickListener(listener);
		txtOk.setOnClickListener(listener);
	}

	@Override
	protected void processLogic() {

	}

	class yunfeiListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Returns the values received at launch, not the edited text, so backing out changes
			// nothing for the caller.
			case R.id.wdsetyunfei_txt_back:
				Intent intent = new Intent();
				intent.putExtra("fee", fee);
				intent.putExtra("freefee", freefee);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.wdsetyunfei_txt_ok:
				processFee();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 处理商家运费请求
	 ***/
	private void processFee() {
		// Falls back to shop id "1" when no "AppShopId" is stored.
		String AppShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "1");
		// Both fields must be non-empty. With the toggle off the threshold field already holds
		// "-1", so only the fee can fail here.
		if (edtFee.getText().toString() == "" || edtFee.getText().toString().equals("")) {
			Toast.makeText(context, "请输入运费金额", Toast.LENGTH_SHORT).show();
		} else if (edtFreeFee.getText().toString() == "" || edtFreeFee.getText().toString().equals("")) {
			Toast.makeText(context, "请输入满减金额", Toast.LENGTH_SHORT).show();
		} else {

			WeiShopSetFeeData dataUpdateFee = new WeiShopSetFeeData(AppShopId, edtFee.getText().toString(), edtFreeFee.getText().toString());
			BaseHandler HsetFee = new BaseHandler(getApplicationContext(), callBackUpdateFee);
			OperateFocusParseTask taskUpdateFee = new OperateFocusParseTask(context, dataUpdateFee, HsetFee);
			BaseTaskService[] btask = { taskUpdateFee };
			getDataFromServer(btask);
		}
	}

	/**
	 * Runs when the update request completes. On success each amount is formatted to two decimals,
	 * so a fee of "8" returns "8.00", while a threshold of "-1" is returned as-is. On failure the
	 * server message is shown and the screen stays open.
	 */
	DataCallBack<BaseDataResponse> callBackUpdateFee = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);
			if (paramObject.isResult()) {
				Toast.makeText(context, "运费修改成功", Toast.LENGTH_SHORT).show();
				Intent iBack = new Intent();
				iBack.putExtra("fee", String.format("%.2f", Double.parseDouble(edtFee.getText().toString())));
				if (edtFreeFee.getText().toString() == "-1" || edtFreeFee.getText().toString().equals("-1")) {
					iBack.putExtra("freefee", "-1");
				} else {
					iBack.putExtra("freefee", String.format("%.2f", Double.parseDouble(edtFreeFee.getText().toString())));
				}
				setResult(RESULT_OK, iBack);
				finish();
			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

}

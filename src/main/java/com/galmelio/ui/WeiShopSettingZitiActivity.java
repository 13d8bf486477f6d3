/*
 * Lets the user switch a yes/no shop option and save it to the server. The "item" extra sets the
 * starting value, and the toggle listener keeps state, the label and the switch background in
 * step, using "支持" or "不支持". Confirm sends "1" or "0" with the shop id and, on success, returns
 * state as "content" with RESULT_OK. Back returns the current state with RESULT_CANCELED without
 * saving.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.galmelio.webservice.WeiShopSetCanSelfData;

public class WeiShopSettingZitiActivity extends BaseActivity {

	private Button btnOk;
	private TextView txtContent, txtBack, txtTitle;
	private ToggleButton btnSwitch;
	private String state;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_setziti);
	}

	@Override
	protected void findViewWithId() {
		txtContent = (TextView) findViewById(R.id.wdsetziti_txt_content);
		txtBack = (TextView) findViewById(R.id.wdsetziti_txt_back);
		txtTitle = (TextView) findViewById(R.id.wdsetziti_txt_title);
		btnOk = (Button) findViewById(R.id.wdsetziti_btn_ok);
		btnSwitch = (ToggleButton) findViewById(R.id.wdsetziti_btn_switch);
		// The listener is registered before the initial setChecked below, so when the extra
		// selects the checked state, that call already sets the on background.
		btnSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							btnSwitch.setBackgroundResource(R.drawable.on_720);
							state = "支持";
							txtContent.setText(state);
						} else {
							btnSwitch.setBackgroundResource(R.drawable.off_720);
							state = "不支持";
							txtContent.setText(state);
						}
					}
				});
		Intent i = this.getIntent();
		state = i.getStringExtra("item");
		// Any value other than "支持" displays as not supported, but state keeps the raw extra value
		// until the switch is toggled.
		if (state == "支持" || state.equals("支持")) {
			txtContent.setText("支持");
			btnSwitch.setChecked(true);
		} else {
			txtContent.setText("不支持");
			btnSwitch.setChecked(false);
		}
		txtTitle.setText(i.getStringExtra("title"));
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current, possibly unsaved, state is returned as well; the RESULT_CANCELED
				// code marks it as not saved.
				Intent intent = new Intent();
				intent.putExtra("content", state);
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OkprocessLogic();
			}
		});

	}

	@Override
	protected void processLogic() {

	}

	private void OkprocessLogic() {
		String AppShopId = CommonUtil.LocalSharedPreferences(
				BaseApplication.getInstance()).getString("AppShopId", "1");
		String isSupport = "1";
		// Every state other than "支持", including the raw extra value, is sent as "0".
		if (state != "支持" && !state.equals("支持")) {
			isSupport = "0";
		}
		WeiShopSetCanSelfData dataUpdateCanSelf = new WeiShopSetCanSelfData(
				AppShopId, isSupport);
		BaseHandler HsetCanSelf = new BaseHandler(getApplicationContext(),
				callBackUpdateCanSelf);
		OperateFocusParseTask taskUpdateCanSelf = new OperateFocusParseTask(
				context, dataUpdateCanSelf, HsetCanSelf);
		BaseTaskService[] btask = { taskUpdateCanSelf };
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBackUpdateCanSelf = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);
			// Only a successful save closes the screen with the new state; a failure shows the
			// server message and keeps the screen open.
			if (paramObject.isResult()) {
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("content", state);
				setResult(RESULT_OK, intent);// 表示有返回值
				finish();
			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

}

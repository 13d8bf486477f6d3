/*
 * Verifies the current payment password before a change is allowed. A TextWatcher on the single
 * field enables the done button when CommontUtils.checkString accepts the text. A click encrypts
 * the text with BaseApplication.mykey and sends it through VerifyPaymentPasswordService as a
 * Result_Msg_Task. On a successful reply, dataCallBack opens ModifiPayPassActivity with type 2, so
 * that screen takes the update path, and then closes this one. On failure the user stays here and
 * sees the message in a dialog.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.Result_Msg;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.MyFunc;
import com.galmelio.webservice.VerifyPaymentPasswordService;

public class ModifiPayPassActivity2 extends BaseActivity implements View.OnClickListener {

	private EditText edit1;

	private TextView wancheng_tv;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		// Uses the one-field layout, unlike the two new-password screens.
		setContentView(R.layout.z_activity_setpaypass_layout1);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		ImageView title_back = findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		title_back.setVisibility(View.VISIBLE);
		TextView tv = findViewById(R.id.title_middle_tv);
		tv.setText("修改支付密码");
	}

	private void initView() {
		edit1 = findViewById(R.id.edit1);

		wancheng_tv = findViewById(R.id.wancheng_tv);
		wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "f0f0f0", "f0f0f0",
		        255));
		// No listener is set until the watcher accepts the field, so the button starts inert.
		wancheng_tv.setOnClickListener(null);

		edit1.addTextChangedListener(watcher);

	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only one field exists, so the edited text s is checked directly.
			if (CommontUtils.checkString(s.toString())) {
				wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "c51a1a", "c51a1a", 255));
				wancheng_tv.setOnClickListener(ModifiPayPassActivity2.this);
				wancheng_tv.setTextColor(Color.WHITE);
			} else {
				wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "f0f0f0",
				        "f0f0f0", 255));
				wancheng_tv.setOnClickListener(null);
				wancheng_tv.setTextColor(Color.BLACK);

			}
		}
	};

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.wancheng_tv:
			// No local format check runs here; the old password is sent as typed.
			CheckOriginPayPassword(edit1.getText().toString());

			break;
		}
	}

	// 验证旧支付密码
	private void CheckOriginPayPassword(String pass) {

		try {
			// Uses the same function and key that the set and change screens apply to the new
			// password.
			pass = MyFunc.encryptNew(pass, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VerifyPaymentPasswordService service = new VerifyPaymentPasswordService(pass);
		BaseHandler hand = new BaseHandler(context, dataCallBack);
		Result_Msg_Task task = new Result_Msg_Task(context, service, hand);
		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		getDataFromServer(baseTaskServices);

	}

	DataCallBack<Result_Msg> dataCallBack = new DataCallBack<Result_Msg>() {
		@Override
		public void processData(Result_Msg paramObject) {
			Result_Msg entity = paramObject;
			if (entity.isResult()) {
				// Type 2 makes ModifiPayPassActivity call UpdatePayPass; without the extra, type
				// would stay 0 and a matching pair would send nothing.
				Intent intent = new Intent(context, ModifiPayPassActivity.class);
				intent.putExtra("type", 2);
				ModifiPayPassActivity2.this.startActivity(intent);
				if (CommontUtils.checkString(entity.getMsg())) {
					Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
				}
				// Finishing after starting the next screen removes this one from the back stack,
				// so pressing back from the change screen does not return to verification.
				finish();
			} else {
				if (CommontUtils.checkString(entity.getMsg())) {
					CommonUtil.showInfoDialog(context, entity.getMsg());
				}
			}
		};
	};

}

/*
 * Sets or changes the payment password, which is entered twice. The intent extra type picks the
 * mode: 1 sends the password through AddPayPasswordService and 2 through UpdatePayPasswordService.
 * The title reads "set" for 1 and "change" otherwise. A TextWatcher on both fields enables the
 * done button, and a click checks the format with check_string and then equality before encrypting
 * with BaseApplication.mykey and queuing a Result_Msg_Task. Both requests report to the same
 * dataCallBack, which closes the screen on success. ModifiPayPassActivity2 opens this screen with
 * type 2 once the old password is verified.
 */
package com.galmelio.ui;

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
import com.galmelio.webservice.AddPayPasswordService;
import com.galmelio.webservice.UpdatePayPasswordService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改支付密码
 * 
 */
public class ModifiPayPassActivity extends BaseActivity implements View.OnClickListener {

	private EditText edit1, edit2;

	/**
	 * Mode taken from the intent: 1 adds a payment password and 2 updates it; it stays 0 when the
	 * extra is absent.
	 */
	int type = 0;
	private TextView wancheng_tv;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.z_activity_setpaypass_layout);
		// Must be read here, before findViewWithId, because initTitle chooses its title from it.
		type = getIntent().getIntExtra("type", 0);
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
		// Any value other than 1, including the default 0, gets the change title.
		if (type == 1) {
			tv.setText("设置支付密码");
		} else {
			tv.setText("修改支付密码");
		}
	}

	private void initView() {
		edit1 = findViewById(R.id.edit1);
		edit2 = findViewById(R.id.edit2);
		wancheng_tv = findViewById(R.id.wancheng_tv);
		wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "f0f0f0", "f0f0f0",
		        255));
		// The button stays disabled until the watcher accepts both fields; without a listener a
		// tap does nothing.
		wancheng_tv.setOnClickListener(null);

		edit1.addTextChangedListener(watcher);
		edit2.addTextChangedListener(watcher);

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
			// Both fields are rechecked on every edit to either one, so the button state always
			// reflects the current pair.
			if (CommontUtils.checkString(edit1.getText().toString())
			        && CommontUtils.checkString(edit2.getText().toString())) {
				wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "c51a1a", "c51a1a", 255));
				wancheng_tv.setOnClickListener(ModifiPayPassActivity.this);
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
			// The fields are checked in order and only the failing one is cleared; for example,
			// edit1 = pay123 passes but edit2 = 111111 is all digits, so edit2 is emptied and a
			// toast shown.
			if (check_string(edit1.getText().toString()) == false) {
				Toast.makeText(context, "密码中必须包含数字和字母，并且长度大于6位！", Toast.LENGTH_SHORT).show();
				edit1.setText("");
			} else {
				if (check_string(edit2.getText().toString()) == false) {
					Toast.makeText(context, "密码中必须包含数字和字母，并且长度大于6位！", Toast.LENGTH_SHORT).show();
					edit2.setText("");
				} else {
					if (edit1.getText().toString().equals(edit2.getText().toString())) {

						// With type 0 or any value other than 1 or 2, matching passwords send no
						// request and the screen stays as it is.
						if (type == 1) {
							setNewPayPass(edit1.getText().toString());
						} else if (type == 2) {
							UpdatePayPass(edit1.getText().toString());
						}
					} else {
						Toast.makeText(context, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
					}
				}
			}

			break;
		}
	}

	// 修改支付密码
	private void UpdatePayPass(String newpass) {
		try {
			// The new password is encrypted with the application key before the update request is
			// built.
			newpass = MyFunc.encryptNew(newpass, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		UpdatePayPasswordService service = new UpdatePayPasswordService(newpass);
		// This method and setNewPayPass both route replies to the same dataCallBack, so the result
		// handling is identical for both modes.
		BaseHandler hand = new BaseHandler(context, dataCallBack);
		Result_Msg_Task task = new Result_Msg_Task(context, service, hand);
		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		getDataFromServer(baseTaskServices);

	}

	// 设置支付密码

	private void setNewPayPass(String newpass) {
		try {
			// Same encryption step as in UpdatePayPass, applied before the add request.
			newpass = MyFunc.encryptNew(newpass, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AddPayPasswordService service = new AddPayPasswordService(newpass);
		BaseHandler hand = new BaseHandler(context, dataCallBack);
		Result_Msg_Task task = new Result_Msg_Task(context, service, hand);
		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<Result_Msg> dataCallBack = new DataCallBack<Result_Msg>() {
		@Override
		public void processData(Result_Msg paramObject) {
			Result_Msg entity = paramObject;
			// Success toasts the server message when checkString accepts it and closes the screen;
			// failure keeps the screen open and shows the message in a dialog.
			if (entity.isResult()) {
				if (CommontUtils.checkString(entity.getMsg())) {
					Toast.makeText(context, entity.getMsg(), Toast.LENGTH_SHORT).show();
				}
				finish();
			} else {
				if (CommontUtils.checkString(entity.getMsg())) {
					CommonUtil.showInfoDialog(context, entity.getMsg());
				}
			}
		};
	};

	// 验证新密码格式
	public boolean check_string(String pass) {
		// 定义正则表达式(不能全为数字或全为字母，且长度至少6位)
		String regEx = "(?!^\\d+$)(?!^[a-zA-Z]+$).{6,}";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(regEx);
		// Whole-string match: six or more characters, not all digits and not all ASCII letters;
		// a1b2c3 matches, 12345678 does not.
		Matcher matcher = pattern.matcher(pass);
		return matcher.matches();
	}
}

/*
 * Lets the user set a new login password by typing it twice. A TextWatcher shared by both fields
 * enables the done button only while CommontUtils.checkString accepts both texts, and until then
 * the button has no click listener. A click checks each text with check_string and then compares
 * the two. A matching text goes to updatePass1, which encrypts it with BaseApplication.mykey and
 * queues a GetAuthCodeParseTask through getDataFromServer. The reply reaches
 * updatePassWordCallBack, which closes the screen on success or shows the server message in a
 * dialog.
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
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.MyFunc;
import com.galmelio.webservice.UpdatePass2WordData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改登陆密码
 * 
 */
public class ModifiPassWordActivity3 extends BaseActivity implements View.OnClickListener {

	/**
	 * Password field and confirmation field; both feed the same watcher and must hold equal text
	 * on submit.
	 */
	private EditText edit1, edit2;

	private TextView wancheng_tv;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		// This layout is shared with the payment-password screen, so initView sets the
		// login-specific hints and clears tv1.
		setContentView(R.layout.z_activity_setpaypass_layout);

	}

	@Override
	protected void findViewWithId() {
		initTitle();
		// Relies on the content view from loadViewLayout being set first, because every
		// findViewById in these helpers searches that layout.
		initView();
	}

	private void initTitle() {
		ImageView title_back = findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		title_back.setVisibility(View.VISIBLE);
		TextView titleMiddle = findViewById(R.id.title_middle_tv);
		titleMiddle.setText("修改登录密码");
	}

	private void initView() {
		edit1 = findViewById(R.id.edit1);
		edit2 = findViewById(R.id.edit2);
		edit1.setHint("请输入登录密码");
		edit2.setHint("请确认登录密码");
		wancheng_tv = findViewById(R.id.wancheng_tv);
		// The button starts in the f0f0f0 look with no listener, so taps do nothing until the
		// watcher accepts both fields.
		wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "f0f0f0", "f0f0f0",
		        255));
		wancheng_tv.setOnClickListener(null);

		// watcher is a field initializer, so it already exists when this runs.
		edit1.addTextChangedListener(watcher);
		edit2.addTextChangedListener(watcher);
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setText("");
	}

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

			// The first field is checked before the second, and only the failing one is cleared;
			// with edit1 = abc123 and edit2 = 123456, edit2 is emptied and a toast shown.
			if (check_string(edit1.getText().toString()) == false) {
				Toast.makeText(context, "密码中必须包含数字和字母，并且长度大于6位！", Toast.LENGTH_SHORT).show();
				edit1.setText("");
			} else {
				if (check_string(edit2.getText().toString()) == false) {
					Toast.makeText(context, "密码中必须包含数字和字母，并且长度大于6位！", Toast.LENGTH_SHORT).show();
					edit2.setText("");
				} else {
					// The texts are compared only after both pass the format check; a mismatch
					// leaves both fields as typed.
					if (edit1.getText().toString().equals(edit2.getText().toString())) {
						updatePass1(edit1.getText().toString());
					} else {
						Toast.makeText(context, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;

		default:
			break;
		}

	}

	// 验证新密码格式
	public boolean check_string(String pass1) {
		// 定义正则表达式(不能全为数字或全为字母，且长度至少6位)
		String regEx = "(?!^\\d+$)(?!^[a-zA-Z]+$).{6,}";
		// 编译正则表达式
		Pattern pattern = Pattern.compile(regEx);
		// The pattern must match the whole string: at least six characters, not made only of
		// digits and not made only of ASCII letters. For example, abc123 matches, while 123456,
		// abcdef and ab12 do not.
		Matcher matcher = pattern.matcher(pass1);
		return matcher.matches();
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
			// Runs after every edit to either field and rechecks both, so emptying one field
			// disables the button again.
			if (CommontUtils.checkString(edit1.getText().toString())
			        && CommontUtils.checkString(edit2.getText().toString())) {
				wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "c51a1a", "c51a1a", 255));
				// Giving the button this activity as its listener is what enables it; the else
				// branch removes the listener by setting null.
				wancheng_tv.setOnClickListener(ModifiPassWordActivity3.this);
				wancheng_tv.setTextColor(Color.WHITE);
			} else {
				wancheng_tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "f0f0f0",
				        "f0f0f0", 255));
				wancheng_tv.setOnClickListener(null);
				wancheng_tv.setTextColor(Color.BLACK);

			}
		}
	};

	// 修改登录密码

	public void updatePass1(String oldpass) {
		try {
			// The entered text is replaced by its encrypted form before the request is built.
			oldpass = MyFunc.encryptNew(oldpass, BaseApplication.mykey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		UpdatePass2WordData updatePassWordService = new UpdatePass2WordData("", oldpass);
		// The handler routes the parsed server reply to updatePassWordCallBack.
		BaseHandler updatePassWordHandle = new BaseHandler(ModifiPassWordActivity3.this, updatePassWordCallBack);
		GetAuthCodeParseTask updatePassWordTask = new GetAuthCodeParseTask(ModifiPassWordActivity3.this,
		        updatePassWordService, updatePassWordHandle);
		BaseTaskService[] tasks = new BaseTaskService[] { updatePassWordTask };

		// The single-task array runs through the BaseActivity request helper.
		getDataFromServer(tasks);
	}

	DataCallBack<GetAuthCodeParseEntity> updatePassWordCallBack = new DataCallBack<GetAuthCodeParseEntity>() {

		@Override
		public void processData(GetAuthCodeParseEntity paramObject) {
			GetAuthCodeParseEntity parseEntity = paramObject;
			// On success, any message is toasted and the screen closes; on failure the screen
			// stays open for a retry and the message appears in a dialog.
			if (parseEntity.isResult()) {
				if (CommontUtils.checkString(parseEntity.getMsg())) {
					Toast.makeText(context, parseEntity.getMsg(), Toast.LENGTH_SHORT).show();
				}
				finish();
			} else {
				if (CommontUtils.checkString(parseEntity.getMsg())) {
					CommonUtil.showInfoDialog(context, parseEntity.getMsg());
				}
			}
		}
	};
}

/*
 * Collects a real name and an ID card number, checks that both are non-empty after trimming, then
 * sends them to the server with UpdateNameAndIDCardTask. dataCallBack handles the reply. On
 * success it sets RESULT_OK and finishes, so the caller can tell the update went through. On
 * failure it shows a toast and keeps the screen open for another try.
 */
package com.galmelio.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.UpdateNameAndIDCardTask;
import com.galmelio.webservice.UpdateNameAndIDCardData;

public class AuthenticationActivity extends BaseActivity {

	private LinearLayout lnBack;
	private TextView txtTitle;
	
	private Button commitButton;
	
	private EditText nameEditText;
	private EditText IDEditText;
	private int from ;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_authentication);
		
	}

	@Override
	protected void findViewWithId() {
		lnBack=(LinearLayout)findViewById(R.id.back_Layout);
		lnBack.setOnClickListener(this);
		txtTitle=(TextView)findViewById(R.id.middle_title);
		
		lnBack.setVisibility(View.VISIBLE);
		txtTitle.setText("身份认证");
		txtTitle.setTextColor(Color.WHITE);

		commitButton = (Button)findViewById(R.id.authentication_button);
		commitButton.setOnClickListener(this);
		
		nameEditText = (EditText)findViewById(R.id.authentication_name_edittext);
		IDEditText = (EditText)findViewById(R.id.authentication_id_edittext);
		
		// Falls back to 10086 when the caller passes no "from" extra, and prints the value to
		// standard output.
		from = getIntent().getIntExtra("from", 10086);
		System.out.println("from" + from);
		if(from == 0){
			
		}else if(from == 3 ){
			
		}else if(from == 2){
			
		}
		
	}

	@Override
	protected void processLogic() {
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.authentication_button:
			// The name is checked before the ID, so one tap shows at most one toast. Trimming
			// makes whitespace-only input count as empty.
			if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
				Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
				
			} else if (TextUtils.isEmpty(IDEditText.getText().toString().trim())) {
				Toast.makeText(context, "身份证号不能为空", Toast.LENGTH_SHORT).show();
			} else {
				updateNameAndId();
			}
			break;
		
		case R.id.back_Layout:
			finish();
			break;

		default:
			break;
		}
		
		// Every click, including the back button, is also passed to BaseActivity.onClick after the
		// local handling.
		super.onClick(v);
	}
	/**
	 * updateNameAndId()回调
	 */
	
	BaseActivity.DataCallBack<BaseDataResponse> dataCallBack = new BaseActivity.DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {

			// Only a successful reply sets RESULT_OK and closes the screen. A failed reply leaves
			// the typed values in place for a retry.
			if (paramObject.isResult()) {
				Toast.makeText(context, "更新真实姓名和身份证成功", Toast.LENGTH_SHORT)
						.show();
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(context, "更新真实姓名和身份证失败", Toast.LENGTH_SHORT)
				.show();
			}

		}
	};
	
	/**
	 * 更新身份证和姓名
	 */
	private void updateNameAndId() {
		// Trims again, so the values sent are the same ones the validation in onClick accepted.
		UpdateNameAndIDCardData dataservice = new UpdateNameAndIDCardData(
				nameEditText.getText().toString().trim(), 
				IDEditText.getText().toString().trim());
		// The handler and the task receive the application context rather than this activity.
		BaseHandler baseHandler = new BaseHandler(getApplicationContext(),dataCallBack);
		
		UpdateNameAndIDCardTask task = new UpdateNameAndIDCardTask(getApplicationContext(), dataservice, baseHandler);
		
		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		getDataFromServer(baseTaskServices);
	}
	
}

/*
 * Lets the user rename the shop. The "title" and current name ("item") from the launching Intent
 * fill the screen. OK accepts any non-empty text, clears the stored "token" preference, sets
 * MyConstant.isVerificaty to 2, sends the stored shop id and new name through
 * WeiShopSetShopNameData, then returns the new name under "content" and finishes. On a successful
 * reply, callBackUpdateShopName saves the name as "AppShopName" in the local preferences. The back
 * label and back key return the original name.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.WeiShopSetShopNameData;

/**
 * 设置门店名称
 * 
 */

public class WeiShopSetUpShopNameActivity extends BaseActivity {
	private TextView txtTitle;
	private TextView txtBack;
	private EditText edtContent;
	/**
	 * Original name from the "item" extra; it is what both back paths return.
	 */
	private String item;
	private Button btnOk;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upshopname);
	}

	@Override
	protected void findViewWithId() {
		Intent iTitle = getIntent();
		txtTitle = (TextView) findViewById(R.id.wdsetpname_txt_title);
		txtBack = (TextView) findViewById(R.id.wdsetpname_txt_back);
		edtContent = (EditText) findViewById(R.id.wdsetpname_txt_content);
		btnOk = (Button) findViewById(R.id.wdsetpname_btn_ok);
		txtTitle.setText(iTitle.getStringExtra("title"));
		item = iTitle.getStringExtra("item");
		edtContent.setText(item);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty text stops here with a toast and leaves the token, isVerificaty and the
				// server untouched.
				if (edtContent.getText().toString() != ""
						&& !edtContent.getText().toString().equals("")) {
			    	// These two changes are made before the request is sent and stay in place even
			    	// if the server later rejects the name.
			    	putStringToPreference("token", "");
			    	MyConstant.isVerificaty=2;
					// 保存到服务器
					OkprocessLogic();

					// The caller receives the new name at once, without waiting for
					// callBackUpdateShopName.
					Intent intent = new Intent();
					intent.putExtra("content", edtContent.getText().toString());
					WeiShopSetUpShopNameActivity.this.setResult(RESULT_OK,
							intent);
					WeiShopSetUpShopNameActivity.this.finish();
				} else {
					Toast.makeText(context, "请输入店名", Toast.LENGTH_SHORT).show();
				}
			}
		});
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("content", item);
				WeiShopSetUpShopNameActivity.this.setResult(RESULT_OK, intent);
				WeiShopSetUpShopNameActivity.this.finish();

			}
		});

	}

	/**
	 * The saved name is read from edtContent when the reply is handled, not captured when the
	 * request was sent; on failure nothing is stored locally.
	 */
	DataCallBack<BaseDataResponse> callBackUpdateShopName = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);

			if (paramObject.isResult()) {
				Toast.makeText(context, "门店名修改成功", Toast.LENGTH_SHORT).show();
		        // Uses the same CommonUtil.LocalSharedPreferences store that OkprocessLogic reads
		        // "AppShopId" from.
		        SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
		        defaltPreference.edit().putString("AppShopName", edtContent.getText().toString()).commit();

			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
	

	@Override
	protected void processLogic() {
		
	}
	private void OkprocessLogic() {
	    // The shop id falls back to "1" when the local preferences have no "AppShopId" entry.
	    SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
        String AppShopId=defaltPreference.getString("AppShopId", "1");
		WeiShopSetShopNameData dataUpdateShopNamet = new WeiShopSetShopNameData(
				 AppShopId,edtContent.getEditableText().toString());
		BaseHandler HsetShopName = new BaseHandler(
				getApplicationContext(), callBackUpdateShopName);
		OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(
				context, dataUpdateShopNamet, HsetShopName);
		@SuppressWarnings("unchecked")
		BaseTaskService[] btask = { taskUpdateShopName};
		getDataFromServer(btask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is taken over; repeats and other keys go to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 执行响应的操作
			Intent intent = new Intent();
			intent.putExtra("content", item);
			WeiShopSetUpShopNameActivity.this.setResult(RESULT_OK, intent);
			WeiShopSetUpShopNameActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

/*
 * Lets the user edit the shop's customer-service phone number. The screen fills its title and text
 * field from the launching Intent's "title" and "item" extras. OK requires non-empty text that
 * passes CommontUtils.checkPhoneNum, sends it through UpdateAppShopServicePhoneService, and
 * returns it to the caller under "content". The back label and the hardware back key return the
 * original "item" instead. callBackUpdatePersonName reports the server's reply in a toast.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.UpdateAppShopServicePhoneService;

/**
 * 设置门店服务电话
 * 
 */

public class WeiShopSetUpServePhoneActivity extends BaseActivity {
	private TextView txtTitle;
	private TextView txtBack;
	private EditText edtContent;
	/**
	 * Value received as the "item" extra and returned unchanged when the user backs out;
	 * getStringExtra gives null if the caller sent no such extra.
	 */
	private String item;
	private Button btnOk;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upservephone);
	}

	@Override
	protected void findViewWithId() {
		Intent iTitle = getIntent();
		txtTitle = (TextView) findViewById(R.id.wdsetitem_txt_title);
		txtBack = (TextView) findViewById(R.id.wdsetitem_txt_back);
		edtContent = (EditText) findViewById(R.id.wdsetitem_txt_content);
		btnOk = (Button) findViewById(R.id.wdsetitem_btn_ok);
		txtTitle.setText(iTitle.getStringExtra("title"));
		item = iTitle.getStringExtra("item");
		edtContent.setText(item);

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty text goes to the "请输入客服电话" toast; any other text, even spaces only, goes
				// on to the phone-number check.
				if (edtContent.getText().toString() != ""
						&& !edtContent.getText().toString().equals("")) {
					if (CommontUtils.checkPhoneNum(edtContent.getText()
							.toString())) {
						// 保存到服务器
						OkprocessLogic();
						// The result is set and the screen finished right after the request is
						// handed to getDataFromServer, so the caller receives the typed number
						// whatever the server's reply turns out to be.
						Intent intent = new Intent();
						intent.putExtra("content", edtContent.getText()
								.toString());
						WeiShopSetUpServePhoneActivity.this.setResult(
								RESULT_OK, intent);
						WeiShopSetUpServePhoneActivity.this.finish();
					} else {
						Toast.makeText(context, "请输入正确的电话号码",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "请输入客服电话", Toast.LENGTH_SHORT).show();
				}
			}
		});
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Backing out also reports RESULT_OK, so a caller must compare "content" with what
				// it sent to tell whether anything changed.
				Intent intent = new Intent();
				intent.putExtra("content", item);
				WeiShopSetUpServePhoneActivity.this.setResult(RESULT_OK,
						intent);
				WeiShopSetUpServePhoneActivity.this.finish();

			}
		});

	}

	/**
	 * Receives the update reply through the BaseHandler built in OkprocessLogic; isResult()
	 * chooses between the success toast and the server's own message.
	 */
	DataCallBack<BaseDataResponse> callBackUpdatePersonName = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);

			if (paramObject.isResult()) {
				Toast.makeText(context, "客服电话修改成功", Toast.LENGTH_SHORT).show();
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

		// A new request, handler and task are built on every call, with the number read from the
		// field at that moment.
		UpdateAppShopServicePhoneService dataUpdatePerson = new UpdateAppShopServicePhoneService(
				 edtContent.getText().toString());
		BaseHandler HsetPersonName = new BaseHandler(
				getApplicationContext(), callBackUpdatePersonName);
		OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(
				context, dataUpdatePerson, HsetPersonName);
		@SuppressWarnings("unchecked")
		BaseTaskService[] btask = { taskUpdateShopName};
		getDataFromServer(btask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled here; repeats and all other keys
		// go to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// 执行响应的操作
			Intent intent = new Intent();
			intent.putExtra("content", item);
			WeiShopSetUpServePhoneActivity.this.setResult(RESULT_OK, intent);
			WeiShopSetUpServePhoneActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

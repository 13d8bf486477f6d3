/*
 * Lets the user edit the shop's WeChat ID. The "item" extra fills the field unless
 * CommontUtils.checkString rejects it or it equals the "未填写" placeholder, in which case the field
 * starts empty. OK sends any non-empty text through UpdateAppShopWeChatIdService. On a successful
 * reply, callBackUpdateAddr saves the ID as "WeChatId", returns it under "content" and finishes.
 * The back label and back key return the original "item" unchanged.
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
import com.galmelio.webservice.UpdateAppShopWeChatIdService;

/**
 * 设置门店个人微信号
 * 
 */

public class WeiShopSetUpWeChatActivity extends BaseActivity {
	private TextView txtTitle;
	private TextView txtBack;
	private EditText edtContent;
	private String item;
	private Button btnOk;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upaddress);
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
		// Only the field is cleared for a rejected or placeholder value; item keeps it, so backing
		// out still returns the placeholder as it arrived.
		if (CommontUtils.checkString(item) && !(item.equals("未填写"))) {
			edtContent.setText(item);
		} else {
			edtContent.setText("");
		}

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any non-empty text passes, even spaces only; empty text shows the "请输入微信号" toast
				// and nothing is sent.
				if (edtContent.getText().toString() != ""
						&& !edtContent.getText().toString().equals("")) {

					// 保存到服务器; the screen closes with the typed ID once the server accepts it.
					OkprocessLogic();
				} else {
					Toast.makeText(context, "请输入微信号", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns the original item, which may be "未填写" or null, not the text now in the
				// field.
				Intent intent = new Intent();
				intent.putExtra("content", item);
				WeiShopSetUpWeChatActivity.this.setResult(RESULT_OK, intent);
				WeiShopSetUpWeChatActivity.this.finish();

			}
		});

	}

	/**
	 * On failure the screen stays open with the server's message, so the user can edit the ID and
	 * press OK again.
	 */
	DataCallBack<BaseDataResponse> callBackUpdateAddr = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);

			if (paramObject.isResult()) {
				Toast.makeText(context, "微信号修改成功", Toast.LENGTH_SHORT).show();
		        // The stored value is trimmed but the returned "content" is not: for " abc " the
		        // preference gets "abc" while the caller receives " abc ".
		        putStringToPreference("WeChatId",edtContent.getEditableText().toString().trim());
				Intent intent = new Intent();
				intent.putExtra("content", edtContent.getText().toString());
				WeiShopSetUpWeChatActivity.this
						.setResult(RESULT_OK, intent);
				WeiShopSetUpWeChatActivity.this.finish();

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

		// The request carries the untrimmed field text read at the moment OK is pressed.
		UpdateAppShopWeChatIdService dataUpdateAddr = new UpdateAppShopWeChatIdService(
				 edtContent.getText().toString());
		BaseHandler HsetAddr = new BaseHandler(
				getApplicationContext(), callBackUpdateAddr);
		OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(
				context, dataUpdateAddr, HsetAddr);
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
			WeiShopSetUpWeChatActivity.this.setResult(RESULT_OK, intent);
			WeiShopSetUpWeChatActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

/*
 * Edits the shop address: the screen shows the current value from the "item" extra under the
 * "title" extra. Confirming non-empty text starts a server update and at once returns the new text
 * as "content", before the reply arrives. The reply callback only shows a toast and, on success,
 * stores the trimmed address under "ShopAddress". Leaving by the back view or the back key returns
 * the original item, also with RESULT_OK, so the caller always receives a content extra.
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
import com.galmelio.webservice.WeiShopSetAddressData;

public class WeiShopSetUpAddressActivity extends BaseActivity{
	
	private TextView txtBack;

	private TextView txtTitle;
	private EditText edtContent;
	private Button btnOk;
	
	/**
	 * Original value from the intent, returned unchanged when the user leaves without confirming.
	 */
	private String item;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upaddress);
	}

	@Override
	protected void findViewWithId() {
		Intent iTitle=getIntent();
		
        txtTitle=(TextView) findViewById(R.id.wdsetitem_txt_title);
        txtBack=(TextView) findViewById(R.id.wdsetitem_txt_back);
        edtContent=(EditText) findViewById(R.id.wdsetitem_txt_content);
        btnOk=(Button) findViewById(R.id.wdsetitem_btn_ok);
		
        txtTitle.setText(iTitle.getStringExtra("title"));
        item = iTitle.getStringExtra("item");
        edtContent.setText(item);
        
        btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The equals test rejects an empty field; text made only of spaces passes and is
				// sent untrimmed, while the success callback stores it trimmed.
				if(edtContent.getText().toString()!=""&&!edtContent.getText().toString().equals("")){
					OkprocessLogic();
					Intent intent = new Intent();
					intent.putExtra("content", edtContent.getText().toString());
					setResult(RESULT_OK, intent);
	               // 关闭Activity
					finish();
				}else{
					Toast.makeText(context, "请输入地址", Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        txtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Returns the value the screen opened with, so any edits are dropped.
				Intent intent = new Intent();
					intent.putExtra("content", item);
					setResult(RESULT_OK, intent);
	               // 关闭Activity
					finish();
			}
		});
        
	}

	@Override
	protected void processLogic() {
	}
	
	private void OkprocessLogic(){
		// Sends the field's text as the new address; the task runs through the base class's
		// getDataFromServer, and BaseHandler passes the reply to callBackUpdateAddr.
		WeiShopSetAddressData dataUpdateAddr = new WeiShopSetAddressData(edtContent.getEditableText().toString());
		BaseHandler HsetAddr = new BaseHandler(getApplicationContext(), callBackUpdateAddr);
		OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(context, dataUpdateAddr,
				HsetAddr);
		BaseTaskService[] btask = { taskUpdateShopName };
		getDataFromServer(btask);
	}
	
	DataCallBack<BaseDataResponse> callBackUpdateAddr = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject==="+paramObject);
			if (paramObject.isResult()) {
				Toast.makeText(context, "地址修改成功", Toast.LENGTH_SHORT).show();
				putStringToPreference("ShopAddress", edtContent.getEditableText().toString().trim());
			} else {
				// On failure the server's own message is shown and nothing is stored.
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	 public boolean onKeyDown(int keyCode, KeyEvent event) {  
		 boolean flag = true;
	        // Only the first key-down of a held back key returns the original value; repeated
	        // events go to the base class.
	        if (keyCode == KeyEvent.KEYCODE_BACK
	                && event.getRepeatCount() == 0) {  
	        	Intent intent = new Intent();
				intent.putExtra("content", item);
				setResult(RESULT_OK, intent);
               // 关闭Activity
				finish();
	        }else{
	        	flag = super.onKeyDown(keyCode, event);
	        }  
	        return flag;
	 }
}

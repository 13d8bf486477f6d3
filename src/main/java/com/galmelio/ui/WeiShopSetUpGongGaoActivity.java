/*
 * Edits the shop announcement text, following the same flow as the address screen. The "title" and
 * "item" extras fill the header and the field; confirming non-empty text sends it with the shop id
 * and returns it as "content", and back returns the original item. The result is set and the
 * activity finishes right after the request starts, so the caller sees the new text whether or not
 * the server accepts it. On success only a toast is shown, and nothing is saved to preferences.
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
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.WeiShopSetGongGaoData;

public class WeiShopSetUpGongGaoActivity extends BaseActivity{
	
	private TextView txtBack;

	private TextView txtTitle;
	private EditText edtContent;
	private Button btnOk;
	
	private String item;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upgonggao);
	}

	@Override
	protected void findViewWithId() {
		Intent iTitle=getIntent();
		
        txtTitle=(TextView) findViewById(R.id.wdsetpname_txt_title);
        txtBack=(TextView) findViewById(R.id.wdsetpname_txt_back);
        edtContent=(EditText) findViewById(R.id.wdsetpname_txt_content);
        btnOk=(Button) findViewById(R.id.wdsetpname_btn_ok);
		
        txtTitle.setText(iTitle.getStringExtra("title"));
        item = iTitle.getStringExtra("item");
        edtContent.setText(item);
        
        btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty field is refused with a toast; text made only of spaces is sent as
				// it is.
				if(edtContent.getText().toString()!=""&&!edtContent.getText().toString().equals("")){
					UpGongGao();
					Intent intent = new Intent();
					intent.putExtra("content", edtContent.getText().toString());
					setResult(RESULT_OK, intent);
	               // 关闭Activity
					finish();
				}else{
					Toast.makeText(context, "请输入公告内容", Toast.LENGTH_SHORT).show();
				}
			}
		});
        
        txtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The back view returns the value the screen opened with, discarding edits.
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
	
	private void UpGongGao(){
		// The shop id is read from local preferences and falls back to "1" when none is stored.
		String AppShopId=CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).
				getString("AppShopId", "1");
		WeiShopSetGongGaoData dataUpGongGao = new WeiShopSetGongGaoData(AppShopId,edtContent.getEditableText().toString());
		BaseHandler HsetGongGao = new BaseHandler(getApplicationContext(), callBackUpGongGao);
		OperateFocusParseTask taskUpGongGao = new OperateFocusParseTask(context, dataUpGongGao,
				HsetGongGao);
		BaseTaskService[] btask = { taskUpGongGao };
		// The task runs through the base class, and BaseHandler hands the reply to
		// callBackUpGongGao.
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBackUpGongGao = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject==="+paramObject);
			if (paramObject.isResult()) {
				Toast.makeText(context, "公告修改成功", Toast.LENGTH_SHORT).show();
			} else {
				// On failure the server's message text is shown instead.
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	 public boolean onKeyDown(int keyCode, KeyEvent event) {  
		 boolean flag = true;
	        // Held-key repeats (repeat count above zero) are passed to the base class; only the
	        // first press returns the original item.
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

/*
 * Shows the result of the user's real-name verification: the name, a masked ID card number and a
 * masked bank card number. These are first filled from stored preferences, and a server request
 * may then replace them. The integer "from" extra picks the screen state: 2 shows a pending-review
 * message, 3 shows the failure views and requests details, and 5 only requests details. getMsg
 * sends the request through getDataFromServer, and callBackmsg writes the parsed result into the
 * same text views, so every view it touches must be bound before getMsg runs.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.GetShopAuthenticationInfoParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetShopAuthenticationInfoTask;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetShopAuthenticationInfoService;

public class PersonalRenZhengPersonOkActivity extends BaseActivity {

	private TextView txtTitle,rzphone_txt_okphone,txtname,txt,failMsg, failPhone,rzphone_txt_bankcode;
	private LinearLayout lnBack,lnRight;
    private ImageView imgRight,img;
    private Button failBtn;
	private RelativeLayout ln,failLn;
	/**
	 * Handles the verification-info response. On success it overwrites the status text, failure
	 * title, name and both masked numbers that were set from preferences. On failure it only shows
	 * a toast and keeps the preference values. Appending "" turns a null field into the text
	 * "null".
	 */
	DataCallBack<GetShopAuthenticationInfoParseEntity> callBackmsg = new DataCallBack<GetShopAuthenticationInfoParseEntity>() {
		@Override
		public void processData(GetShopAuthenticationInfoParseEntity paramObject) {
			if (paramObject.isResult()) {
				txt.setText(paramObject.getAuthResult()+"");
				failMsg.setText(paramObject.getTitle()+"");
				String idcard = paramObject.getIdCard();
				String bankcode = paramObject.getBankNo();
				String name = paramObject.getName();
				txtname.setText(name+"");

				if (CommontUtils.checkString(idcard)) {
					StringBuilder sb = new StringBuilder(idcard);
					if (sb.length() > 0) {
						// Keeps only the first and last characters and puts 16 asterisks between
						// them, whatever the length: "A12345678Z" becomes "A****************Z".
						sb.replace(1, sb.length() - 1 ,"****************");
					}
					rzphone_txt_okphone.setText(sb.toString());
				}
				if (CommontUtils.checkString(bankcode)) {
					StringBuilder sb = new StringBuilder(bankcode);
					if (sb.length() > 0) {
						// Keeps only the last three characters: "1234567890123456" becomes 16
						// asterisks followed by "456".
						sb.replace(0, sb.length() - 3 ,"****************");
					}
					rzphone_txt_bankcode.setText(sb.toString());
				}

			} else {
				Toast.makeText(context, "未能获取认证信息，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_renzheng_person_ok);
	}

	@Override
	protected void findViewWithId() {
		
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
        txtTitle = (TextView) findViewById(R.id.middle_title);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText("实名认证");
        txtTitle.setTextColor(Color.WHITE);
        lnBack.setVisibility(View.VISIBLE);
        
        
        lnRight = (LinearLayout) findViewById(R.id.right_layout);
        lnRight.setVisibility(View.VISIBLE);
        imgRight = (ImageView) findViewById(R.id.title_right_image);
        lnRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.ganen_shuoming);

        // The right title button opens the verification help page in WebViewUtilsActivity, passing
        // the address and page title as extras.
        lnRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, WebViewUtilsActivity.class);
				i.putExtra("uri", "http://www.shop.example/H5/webshop/help/nameauthtip.html");
				i.putExtra("title_text", "实名认证说明");
				startActivity(i);
			}
		});
        
	        OnClickListener Listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				finish();
			}
		};
		lnBack.setOnClickListener(Listener);
		
		
		rzphone_txt_okphone = (TextView) findViewById(R.id.rzphone_txt_okid);
		ln = (RelativeLayout) findViewById(R.id.ln1);
		img = (ImageView) findViewById(R.id.imageView1);
		txt = (TextView) findViewById(R.id.textView1);
		txtname = (TextView) findViewById(R.id.rzphone_txt_okname);
		failBtn = (Button) findViewById(R.id.btn_fail);
		failLn = (RelativeLayout) findViewById(R.id.lnfailgray);
		failMsg = (TextView) findViewById(R.id.txt_failmsg);
		failPhone=(TextView)findViewById(R.id.txt_failphone);
		rzphone_txt_bankcode=(TextView)findViewById(R.id.rzphone_txt_okbankcode);
		// Reopens the verification form and finishes this screen, so Back from the form does not
		// return to the failed result.
		failBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				startActivity(new Intent(context, PersonalRenZhengPersonActivity.class));
				finish();
			}
		});
		// Any other value, including the default used when the extra is absent, keeps the layout's
		// default status and shows only the stored values.
		int from = getIntent().getIntExtra("from", 10086);
		if (from ==2) {
			txt.setText("您提交的资料正在审核中，请耐心等候");
			img.setImageResource(R.drawable.shenhe);
		} else if (from ==3){
				
			img.setImageResource(R.drawable.shenhefail);
				failMsg.setVisibility(View.VISIBLE);
				failBtn.setVisibility(View.VISIBLE);
				failLn.setVisibility(View.VISIBLE);
				failPhone.setVisibility(View.VISIBLE);
				getMsg();
		} else if (from ==5) {
			getMsg();
		}
		// Stored values are shown at once with the same masking as the callback; for states 3 and
		// 5 the server response may overwrite them later.
		String idcard = getStringFromPreference("CardId");
		String bankcode = getStringFromPreference("BankCode");
		String name = getStringFromPreference("Name");
		txtname.setText(name+"");

		if (CommontUtils.checkString(idcard)) {
			StringBuilder sb = new StringBuilder(idcard);
			if (sb.length() > 0) {
				sb.replace(1, sb.length() - 1 ,"****************");
			}
			rzphone_txt_okphone.setText(sb.toString());
		}
		if (CommontUtils.checkString(bankcode)) {
			StringBuilder sb = new StringBuilder(bankcode);
			if (sb.length() > 0) {
				sb.replace(0, sb.length() - 3 ,"****************");
			}
			rzphone_txt_bankcode.setText(sb.toString());
		}
	}

	@Override
	protected void processLogic() {

	}



	/**
	 * Wraps callBackmsg in a BaseHandler so that the task's parsed
	 * GetShopAuthenticationInfoParseEntity arrives in processData; nothing is returned here.
	 */
	public void getMsg() {
		GetShopAuthenticationInfoService msgservice = new GetShopAuthenticationInfoService();
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackmsg);
		GetShopAuthenticationInfoTask taskmsg = new GetShopAuthenticationInfoTask(context, msgservice, Harea);
		BaseTaskService[] btask = { taskmsg };
		getDataFromServer(btask);
	}
}

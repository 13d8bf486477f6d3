/*
 * Account security menu screen. The back arrow closes it. The first row asks the server whether a
 * mobile number is bound: if one is, it opens GetVerificationActivity1 for that number; if not, it
 * shows a toast and closes. The second row opens PayPassWordActivity and is hidden when the stored
 * AppShopType preference is "0".
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.IsBindMobilePhoneParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.IsBindMobilePhoneParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.IsBindMobilePhoneService;

//账户安全
public class AccountSecurityActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg,  "#ff303030");
		setContentView(R.layout.z_activity_accountsecurity_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		findViewById(R.id.layout1).setOnClickListener(this);
		RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.layout2);
		layout2.setOnClickListener(this);
		// Only the exact value "0" hides the pay-password row; any other stored value leaves it
		// visible and clickable.
		if(getStringFromPreference("AppShopType").equals("0")){
			layout2.setVisibility(View.GONE);
		}
		findViewById(R.id.layout3).setOnClickListener(this);
	}

	private void initTitle() {
		ImageView title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		title_back.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_middle_tv)).setText("账户安全");
	}

	/**
	 * Nothing is fetched when the screen opens; the bound-phone check runs only when the first row
	 * is tapped.
	 */
	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_back: // 标题栏返回按钮
			finish();
			break;
		case R.id.layout1:

			IsBindMobilePhone();

			break;
		case R.id.layout2:
			Intent intent2 = new Intent(context, PayPassWordActivity.class);
			startActivity(intent2);
			break;
		// Views without a case here are ignored.
		default:
			return;
		}

	}

	/**
	 * 验证是否绑定手机号
	 * 
	 * */
	private void IsBindMobilePhone() {
		// The bound-phone query runs as a single-task batch, and dataCallBack1 receives its parsed
		// result.
		IsBindMobilePhoneService service = new IsBindMobilePhoneService();
		BaseHandler hand = new BaseHandler(context, dataCallBack1);
		IsBindMobilePhoneParseTask task = new IsBindMobilePhoneParseTask(
				context, service, hand);
		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		getDataFromServer(baseTaskServices);

	}

	DataCallBack<IsBindMobilePhoneParseEntity> dataCallBack1 = new DataCallBack<IsBindMobilePhoneParseEntity>() {
		@Override
		public void processData(IsBindMobilePhoneParseEntity response) {
			if (response.isResult()) {
				if (CommontUtils.checkString(response.getMobilePhone())) {

					// The bound number and two fixed literal extras, from=findpass and
					// logining=logining, go to the verification screen; this screen stays open
					// underneath.
					Intent intent = new Intent(context,
							GetVerificationActivity1.class);
					intent.putExtra("phone", response.getMobilePhone());
					intent.putExtra("from", "findpass");
					intent.putExtra("logining", "logining");
					startActivity(intent);

				} else {

					// With no number bound, the user is told so and this screen closes as well.
					Toast.makeText(context, "未绑定手机！", Toast.LENGTH_SHORT).show();
					finish();
				}
			} else {

				// A failed result with no usable message shows nothing.
				if (CommontUtils.checkString(response.getMsg())) {

					CommonUtil.showInfoDialog(context, response.getMsg());
				}
			}

		}
	};

}

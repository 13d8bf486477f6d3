/*
 * Account summary screen that sends two server requests on load, one for balances and one for the
 * shop's real-name verification status. It fills labels and visibility from the replies. Both
 * paths share the nameauth field: findViewWithId seeds it from the stored "NameAuth" preference,
 * and the verification reply overwrites it and stores it again. The click handler reads nameauth
 * to pick the verified or unverified screen and to allow or block the cash button.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.agent.TongjiShouyiActivity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.parseentity.GetAccountBalanceParseEntity;
import com.galmelio.parseentity.GetShopAuthenticationInfoParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAccountBalanceParseTask;
import com.galmelio.task.GetShopAuthenticationInfoTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.webservice.GetAccountBalanceService;
import com.galmelio.webservice.GetShopAuthenticationInfoService;

public class MyAccountActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout rl_1,rl_2,rl_3,lnTuiguang;
	private TextView tv2,tv4,renzheng_tv,txtTuiguang;
	private Button btnCash;
	private LinearLayout container;
	/**
	 * Verification status code. Only 5 allows cashing out; 2, 3 and 5 open the verified-details
	 * screen, and any other value opens the verification form.
	 */
	private int nameauth;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_myaccount_layout);
		// Looked up right after setting the layout because ShowKnowPopWindow anchors its popup to
		// it.
		container = (LinearLayout) findViewById(R.id.container);

	}

	@Override
	protected void findViewWithId() {
		initTitle();
		btnCash = (Button) findViewById(R.id.zhangmu_btn_cash);
		btnCash.setOnClickListener(this);

		rl_1 = (RelativeLayout) findViewById(R.id.zhangmuyue_rl_1);
		lnTuiguang = (RelativeLayout) findViewById(R.id.zhangmuyue_rl_11);
		// The default here is "1", so a missing preference keeps the profit row visible; only "0"
		// hides it.
		if(getStringFromPreference("AppShopType","1").equals("0")){
			lnTuiguang.setVisibility(View.GONE);
		}
		rl_2 = (RelativeLayout) findViewById(R.id.zhangmuyue_rl_2);
		rl_3 = (RelativeLayout) findViewById(R.id.zhangmuyue_rl_3);

		rl_1.setOnClickListener(this);
		rl_2.setOnClickListener(this);
		rl_3.setOnClickListener(this);
		lnTuiguang.setOnClickListener(this);
		tv2 = (TextView) findViewById(R.id.zhangmuyue_tv2);
		txtTuiguang = (TextView) findViewById(R.id.zhangmuyue_tv22);
		tv4 = (TextView) findViewById(R.id.zhangmuyue_tv4);

		renzheng_tv = (TextView) findViewById(R.id.renzheng_tv);
		nameauth = getIntFromPreference("NameAuth", 0);// 实名认证状态，5 为已验证
		// Initial label from the cached status; the balance reply later overwrites it with the
		// server's own text.
		if (nameauth==5) {
			renzheng_tv.setText("已验证");
		} else {
			renzheng_tv.setText("未验证");
		}

	}

	// 初始化头部导航条
	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		// Falls back to the default title when the extra is missing or only whitespace.
		if (apiDisplayName != null && apiDisplayName.trim().length() != 0) {
			middle_tv.setText(apiDisplayName);
		} else {
			middle_tv.setText("我的账目");
		}
	}

	@Override
	protected void processLogic() {
		GetAccountBalanceService service = new GetAccountBalanceService();
		BaseHandler handler = new BaseHandler(this, callback);
		GetAccountBalanceParseTask taskGetGroupInfoByKeyWord = new GetAccountBalanceParseTask(
				this, service, handler);
		
		GetShopAuthenticationInfoService msgservice = new GetShopAuthenticationInfoService();
		BaseHandler Harea = new BaseHandler(getApplicationContext(),
				callBackmsg);
		GetShopAuthenticationInfoTask taskmsg= new GetShopAuthenticationInfoTask(
				context, msgservice, Harea);
		
		
		
		// Both tasks go in one batch with independent callbacks, so either reply may arrive first.
		// Until callBackmsg runs, clicks use the cached nameauth.
		BaseTaskService[] btask = { taskGetGroupInfoByKeyWord,taskmsg };
		getDataFromServer(btask);

	}

	/**
	 * 请求账目的异步请求成功后回调
	 */
	DataCallBack<GetAccountBalanceParseEntity> callback = new DataCallBack<GetAccountBalanceParseEntity>() {

		@Override
		public void processData(GetAccountBalanceParseEntity paramObject) {
			// Fills the balance, debit and verification text. The promotion label shows only when
			// its text is non-empty, and a showCash of "0" hides both withdrawal rows and the cash
			// button.
			if (paramObject.isResult()) {
				tv2.setText(paramObject.getSubjectbalance());
				tv4.setText(paramObject.getSubjectdebit());
				renzheng_tv.setText(paramObject.getNameAuthResult());// 实名认证信息
				if(CommontUtils.checkString(paramObject.getPromotionBenefit())){
					txtTuiguang.setText(paramObject.getPromotionBenefit());
					txtTuiguang.setVisibility(View.VISIBLE);
				}else{
					txtTuiguang.setVisibility(View.GONE);
				}
				
				if (paramObject.getShowCash().equals("0")) {
							rl_2.setVisibility(View.GONE);
							rl_3.setVisibility(View.GONE);
							btnCash.setVisibility(View.GONE);
					} else {
							rl_2.setVisibility(View.VISIBLE);
							rl_3.setVisibility(View.VISIBLE);
							btnCash.setVisibility(View.VISIBLE);
					}
				
				// A know entry in the reply goes to the popup, which skips ids already recorded in
				// preferences.
				if (paramObject.getKnow() != null) {
					KnowEntity know = paramObject.getKnow();
					ShowKnowPopWindow(know);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(MyAccountActivity.this, paramObject.getMsg());
				}
			}

		}
	};

	// 点击事件监听器
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.title_back: // 点击 后退按钮 销毁当前页面
			finish();
			break;
		case R.id.zhangmuyue_rl_1: // 收支明细
			startActivity(new Intent(this, AccountDetailActivity.class));
			break;
		case R.id.zhangmuyue_rl_11://利润明细
			startActivity(new Intent(this, TongjiShouyiActivity.class));
			break;
		case R.id.zhangmuyue_rl_2: // 提现明细

			startActivity(new Intent(this, TixianDetailctivity.class));
			break;
		case R.id.zhangmuyue_rl_3: // 实名认证
			i.putExtra("from", nameauth);
			// Statuses 2, 3 and 5 open the verified-details screen, and the status travels with
			// the intent as "from" in both branches.
			if (nameauth == 2||nameauth == 3||nameauth == 5) {// 个人实名认证
				i.setClass(context, PersonalRenZhengPersonOkActivity.class);
				startActivity(i);
			} else {
				i.setClass(context, PersonalRenZhengPersonActivity.class);
				startActivity(i);
			}

			break;
		case R.id.zhangmu_btn_cash:
			// Only status 5 may cash out. Other statuses get a dialog whose positive button picks
			// the screen by status, 2 or 3 versus the rest.
			if (nameauth==5) {// 个人实名认证
				startActivity(new Intent(this, GetCashActivity.class));
			} else {// 进行实名验证
				AlertDialog alertDialog = new AlertDialog.Builder(context)
						.create();
				alertDialog.setTitle("尚未完成实名认证");
				alertDialog.setMessage("暂时无法进行此操作");
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "立即认证",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent();
								if (nameauth == 2||nameauth == 3) {// 个人实名认证
									i.setClass(context,PersonalRenZhengPersonOkActivity.class);
								} else {
									i.setClass(context,PersonalRenZhengPersonActivity.class);
								}
								i.putExtra("from", nameauth);
								startActivity(i);
							}

						});

				// The negative button's listener does nothing, because an AlertDialog closes by
				// itself when a button is pressed.
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "稍后再说",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}

						});
				alertDialog.show();
			}
			break;
		default:
			break;
		}

	}

	public void getMsg() {
		
	}
	
	DataCallBack<GetShopAuthenticationInfoParseEntity> callBackmsg = new DataCallBack<GetShopAuthenticationInfoParseEntity>() {
		@Override
		public void processData(GetShopAuthenticationInfoParseEntity paramObject) {
			if (paramObject.isResult()) {
				// Keeps the fresh status in both the field and preferences, so the next visit
				// starts from it; on failure the cached value stays.
				nameauth = paramObject.getNameAuth();
				putIntToPreference("NameAuth", nameauth);
			}
		}
	};

	/**
	 * 弹出认知pop
	 * 
	 * @param entity
	 */
	private void ShowKnowPopWindow(KnowEntity entity) {
		// The popup shows only if no non-empty preference exists under "know" plus the entry's id;
		// for example, id 7 checks the key "know7".
		if (!CommontUtils.checkString(getStringFromPreference("know"
				+ entity.getKnowId()))) {
			KnowPopWindow popwindow = new KnowPopWindow(this, entity);
			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(container, Gravity.CENTER, 0, 0);
			}
		}
	}
}

/*
 * Pays an order given by the starting Intent, either from the account balance or through WeChat.
 * processLogic first fetches the balance. Its callback shows the balance and switches the choice
 * to WeChat when the balance cannot cover PayMoney. Balance payment takes two server calls in a
 * fixed order: the password from InputPayPassPop is verified, and only on success does BalancePay
 * record the payment, whose reply goes to payCallBack. payCallBack is also the success path for an
 * order that needs no online payment: it closes the screen, first opening the SMS package order
 * list when the purchase came from there.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.sms.SmsTrafficPackageListActivity;
import com.galmelio.constant.Constants;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAccountBalanceParseEntity;
import com.galmelio.parseentity.UseBalanceParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.CheckAuthCodeForRegisterParseTask;
import com.galmelio.task.GetAccountBalanceParseTask;
import com.galmelio.task.UseBalanceParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.utils.MyFunc;
import com.galmelio.view.InputPayPassPop;
import com.galmelio.webservice.AccountNetPay;
import com.galmelio.webservice.GetAccountBalanceService;
import com.galmelio.webservice.VerifyPaymentPasswordService;

/**
 * 订单支付：显示订单号和应付金额，用账户余额（验证支付密码后）或微信支付。
 * Extras: OrderId, PayMoney (String), WebSite, title_name, SmsTrafficPackageActivity_intent_key,
 * IsNeedOnlinePay ("0": paid in full from the balance, nothing left to pay).
 */
public class OrderCommitActivity extends BaseActivity implements
		InputPayPassPop.InputPayPassClick {
	/** 余额支付 */
	private static final int PAY_BALANCE = 1;
	/** 微信支付 */
	private static final int PAY_WEIXIN = 2;

	/**
	 * Required: an empty or missing id closes the screen in loadViewLayout.
	 */
	private String OrderId;
	/**
	 * The amount as text. It is shown with Main_showPriceText and compared with StringToDouble,
	 * which reads unparsable text as 0.
	 */
	private String PayMoney;
	private String WebSite;
	private String title_name;
	/** 短信流量包购买：支付成功后回到流量包订单列表 */
	private boolean fromSmsTrafficPackage;

	private TextView balance_tv;
	private ImageView yue_img, weixin_img;
	/**
	 * The pay button reads this field to decide between the password popup and WeChat.
	 */
	private int payWay = PAY_BALANCE;
	/** 账户余额，查询成功前为 null */
	private String balance;
	/**
	 * Kept so that passCallBack can dismiss the popup once the password is accepted.
	 */
	private InputPayPassPop inputpaypass_pop;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_ordercommit_layout);
		Intent intent = getIntent();
		OrderId = intent.getStringExtra("OrderId");
		PayMoney = intent.getStringExtra("PayMoney");
		WebSite = intent.getStringExtra("WebSite");
		title_name = intent.getStringExtra("title_name");
		fromSmsTrafficPackage = intent.getBooleanExtra(
				"SmsTrafficPackageActivity_intent_key", false);
		if (!CommontUtils.checkString(OrderId)) {
			finish();
		} else if ("0".equals(intent.getStringExtra("IsNeedOnlinePay"))) {
			// 余额已付清：同支付成功
			BaseDataResponse paid = new BaseDataResponse();
			paid.setResult(true);
			// Feeds a hand-made successful reply to payCallBack, which shows success and finishes.
			// The field initialiser has already run at this point, so payCallBack is not null.
			payCallBack.processData(paid);
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back_Layout).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.middle_title);
		// Falls back to a fixed title when no title_name is passed.
		title.setText(CommontUtils.checkString(title_name) ? title_name : "确认支付");
		((TextView) findViewById(R.id.ordercommit_orderid_tv)).setText(OrderId);
		((TextView) findViewById(R.id.ordercommit_money_tv)).setText(
				CommontUtils.Main_showPriceText(PayMoney));
		balance_tv = (TextView) findViewById(R.id.ordercommit_balance_tv);
		yue_img = (ImageView) findViewById(R.id.ordercommit_yue_img);
		weixin_img = (ImageView) findViewById(R.id.ordercommit_weixin_img);
		findViewById(R.id.ordercommit_yue_layout).setOnClickListener(this);
		findViewById(R.id.ordercommit_weixin_layout).setOnClickListener(this);
		findViewById(R.id.ordercommit_pay_btn).setOnClickListener(this);
		// Balance is the first choice; balanceCallBack may switch to WeChat once the balance is
		// known.
		setPayWay(PAY_BALANCE);
	}

	@Override
	protected void processLogic() {
		GetAccountBalanceService service = new GetAccountBalanceService();
		BaseHandler handler = new BaseHandler(context, balanceCallBack);
		GetAccountBalanceParseTask task = new GetAccountBalanceParseTask(
				context, service, handler);
		BaseTaskService[] btask = { task };
		// The reply comes back through the BaseHandler to balanceCallBack.
		getDataFromServer(btask);
	}

	DataCallBack<GetAccountBalanceParseEntity> balanceCallBack = new DataCallBack<GetAccountBalanceParseEntity>() {

		@Override
		public void processData(GetAccountBalanceParseEntity paramObject) {
			if (paramObject.isResult()) {
				// On failure balance stays null, so isBalanceEnough treats balance payment as not
				// possible.
				balance = paramObject.getSubjectbalance();
				balance_tv.setText("可用余额"
						+ CommontUtils.Main_showPriceText(balance));
				// 余额不够时默认改用微信
				if (!isBalanceEnough()) {
					// Example: balance "30" and PayMoney "45.5" give 30 < 45.5, so WeChat is
					// selected. The user can still tap the balance row, but the pay button then
					// refuses.
					setPayWay(PAY_WEIXIN);
				}
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};

	private boolean isBalanceEnough() {
		// A null balance (not fetched yet, or the fetch failed) counts as not enough. For example,
		// "50.00" against "49.9" gives true, and an equal amount also passes.
		return balance != null
				&& CommontUtils.StringToDouble(balance) >= CommontUtils
						.StringToDouble(PayMoney);
	}

	private void setPayWay(int way) {
		payWay = way;
		// Exactly one of the two icons shows as selected, matching payWay.
		yue_img.setImageResource(way == PAY_BALANCE ? R.drawable.orderaccount_xuanzhong
				: R.drawable.orderaccount_weixuanzhong);
		weixin_img.setImageResource(way == PAY_WEIXIN ? R.drawable.orderaccount_xuanzhong
				: R.drawable.orderaccount_weixuanzhong);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_Layout:
			finish();
			break;
		case R.id.ordercommit_yue_layout:
			setPayWay(PAY_BALANCE);
			break;
		case R.id.ordercommit_weixin_layout:
			setPayWay(PAY_WEIXIN);
			break;
		case R.id.ordercommit_pay_btn:
			// With balance chosen, a shortfall only shows a toast; the popup opens only when the
			// balance covers the amount.
			if (payWay == PAY_WEIXIN) {
				WeixinPay();
			} else if (!isBalanceEnough()) {
				Toast.makeText(context, "账户余额不足，请选择其他支付方式",
						Toast.LENGTH_SHORT).show();
			} else {
				inputpaypass_pop = new InputPayPassPop(this, this, 1);
				inputpaypass_pop.showAtLocation(getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			}
			break;
		default:
			break;
		}
	}

	// 输入密码弹窗点击事件
	@Override
	public void input_paypass_click(View v) {
		// The popup puts the typed password in the clicked view's tag. Only a non-blank tag on the
		// confirm button starts verification.
		String input_word = (String) v.getTag();
		if (CommontUtils.checkString(input_word) && v.getId() == R.id.confirm_tv) {
			VerificationPayPass(input_word);
		}
	}

	/**
	 * 验证支付密码，通过后用余额支付
	 */
	public void VerificationPayPass(String Password) {
		try {
			Password = MyFunc.encryptNew(Password, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The encrypted password goes to the verification service. A UseBalanceParseTask reads the
		// reply, which arrives in passCallBack.
		VerifyPaymentPasswordService service = new VerifyPaymentPasswordService(
				Password);
		BaseHandler hand = new BaseHandler(context, passCallBack);
		UseBalanceParseTask task = new UseBalanceParseTask(context, service,
				hand);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<UseBalanceParseEntity> passCallBack = new DataCallBack<UseBalanceParseEntity>() {

		@Override
		public void processData(UseBalanceParseEntity paramObject) {
			// Only an accepted password closes the popup and records the payment. On rejection the
			// popup stays open and the server message, if any, is shown.
			if (paramObject.isResult()) {
				if (inputpaypass_pop != null) {
					inputpaypass_pop.dismiss();
				}
				BalancePay();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};

	/**
	 * 余额支付：在后台帐户中记下这笔支付
	 */
	private void BalancePay() {
		// The signature text joins order id, mode and amount as query fields and appends
		// MyConstant.MD5_STR. The whole string is lower-cased and then hashed to hex MD5. For
		// example, order "A1" paying "10" hashes "orderid=a1&paymentmode=余额&paymoney=10" followed
		// by that constant in lower case.
		String str = "orderid=" + OrderId + "&paymentmode=余额" + "&paymoney="
				+ PayMoney + MyConstant.MD5_STR;
		AccountNetPay accountNetPay = new AccountNetPay(OrderId, "余额", PayMoney,
				CommontUtils.getMD5Str(str.toLowerCase()));
		BaseHandler handler = new BaseHandler(context, payCallBack);
		// A CheckAuthCodeForRegisterParseTask reads the payment reply and passes it to
		// payCallBack.
		CheckAuthCodeForRegisterParseTask task = new CheckAuthCodeForRegisterParseTask(
				context, accountNetPay, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> payCallBack = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(context, "支付成功！", Toast.LENGTH_SHORT).show();
				if (fromSmsTrafficPackage) {
					Intent intent = new Intent(context,
							SmsTrafficPackageListActivity.class);
					intent.putExtra("from_WXPayEntryActivity_top_click", 2);
					startActivity(intent);
				}
				// Reached on every success, whether or not the SMS package list was opened first.
				finish();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};

	/**
	 * 微信支付：订单信息先存下来，支付结果回到 WXPayEntryActivity 时再读出
	 */
	private void WeixinPay() {
		// The order is kept in static fields and in the preferences under matching names. The
		// preferences copy outlives the process; the static one does not.
		Constants.OrderId = OrderId;
		Constants.PayMoney = PayMoney;
		Constants.WebSite = WebSite;
		putStringToPreference("Constants.OrderId", OrderId);
		putStringToPreference("Constants.PayMoney", PayMoney);
		putStringToPreference("Constants.WebSite", WebSite);
		// Marks the order as an SMS order only when WebSite equals that fixed value, and clears
		// the flag otherwise.
		HConstantUtil.isSMSOrder = "android2688webshop_sms".equals(WebSite);

		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
		PayReq req = new PayReq();
		req.appId = "YOUR_WEIXIN_APP_ID";
		// The order id travels with the request in extData. When sendReq returns false, nothing
		// else happens apart from the toast.
		req.extData = OrderId;
		if (!api.sendReq(req)) {
			Toast.makeText(context, "无法打开微信支付，请选择其他支付方式",
					Toast.LENGTH_SHORT).show();
		}
	}
}

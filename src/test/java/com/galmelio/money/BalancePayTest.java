package com.galmelio.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.R;
import com.galmelio.advert.AdvertListActivity;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.promotion.AdvertTest;
import com.galmelio.promotion.ShopTest;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.sample.SamplePackageListActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.task.RedEnvelopeTest;
import com.galmelio.task.SampleTest;
import com.galmelio.ui.RetailOrderActivity1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying from the shop's account balance on the payment screen (OrderCommitActivity, 余额, with the payment
 * password). The balance comes only from customers' payments that reached the shop.
 */
public class BalancePayTest extends ShopTest {

	/** The shop, with payment password 123456, received a customer's online payment of money. */
	static void received(String money) {
		MoneyTest.shop().put("PayPassword", "123456");
		MoneyTest.paidReceipt("李四", money);
	}

	/** On the payment screen, once it shows the balance: pay with the balance and this payment password. */
	static void payWith(Activity pay, String password) throws Exception {
		waitForScreen(pay, "可用余额");
		pay.findViewById(R.id.ordercommit_pay_btn).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) pop.getContentView().findViewById(R.id.input_edit)).setText(password);
		pop.getContentView().findViewById(R.id.confirm_tv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void accountShows(String balance) throws Exception {
		waitForScreen(fromHome("我的账目"), balance);
	}

	/** An advert's commission: a wrong password is refused; then paid, the advert runs and the account has less. */
	@Test
	public void advertCommission() throws Exception {
		received("80.00");
		logIn();
		AdvertTest.addAdvert("春季上新", 500);
		AdvertManageActivity hub = fromHome("广告管理");
		hub.findViewById(R.id.admanage_ln_advert).performClick();
		AdvertListActivity list = next(hub);
		waitForScreen(list, "春季上新");
		click(list, "待支付");
		confirm();
		waitForToast("成功！");
		waitForScreen(list, "待支付(1)");
		click(list, "待支付(1)");
		click(list, "去支付");
		confirm();
		Activity pay = next(list);
		waitForScreen(pay, "可用余额¥80.00");
		payWith(pay, "654321");
		waitForDialog("支付密码错误");
		payWith(pay, "123456");
		waitForToast("支付成功！");
		assertTrue(pay.isFinishing());
		returnTo(list);
		waitForScreen(list, "投放中(1)");
		accountShows("30.00");
	}

	@Test
	public void redEnvelope() throws Exception {
		received("30.00");
		logIn();
		RedEnvelopeTest.savedEnvelope();
		RedEnvelopeListActivity list = fromHome("红包管理");
		waitForScreen(list, "待支付(1)");
		clickRow(list, R.id.advert_list, 0, R.id.red_item_tianjia);
		confirm();
		Activity pay = next(list);
		payWith(pay, "123456");
		waitForToast("支付成功！");
		returnTo(list);
		waitForScreen(list, "发放中(1)");
		accountShows("8.00");
	}

	/** Two sample packages: the first paid leaves too little for the second, which the service refuses, saying why. */
	@Test
	public void samplePackagesAndAShortBalance() throws Exception {
		received("650.00");
		logIn();
		SampleTest.subscribe("701");
		SampleTest.subscribe("702");
		SamplePackageListActivity list = SampleTest.openList();
		waitForScreen(list, "山泉饮品体验包", "织梦床品样品包");
		clickRow(list, R.id.list_view, 0, R.id.bottom_tv1);
		Activity cheap = next(list);
		waitForScreen(cheap, "可用余额¥650.00");
		clickRow(list, R.id.list_view, 1, R.id.bottom_tv1);
		Activity dear = next(list);
		payWith(dear, "123456");
		waitForToast("支付成功！");
		payWith(cheap, "123456");
		waitForDialog("账户余额不足（可用余额￥51.00），请选择其他支付方式");
		returnTo(list);
		waitForScreen(list, "待支付(1)", "待收货(1)");
		accountShows("51.00");
	}

	@Test
	public void wholesaleOrder() throws Exception {
		received("100.00");
		JSONObject o = JSONObject.parseObject("{\"StateId\":1,\"AppShopId\":\"2001\",\"AppShopName\":\"优选食品批发\","
				+ "\"DeliverFee\":5,\"CreateDate\":\"2026-12-01 10:00:00\",\"Products\":[{\"ProductId\":\"5001\","
				+ "\"ProductName\":\"每日坚果 750g\",\"PicLink\":\"\",\"TradePrice\":45,\"Number\":2}]}");
		o.put("SendOrderId", "D" + ShopServer.store().newId());
		ShopServer.store().list(MoneyTest.shop(), "WholesaleOrders").add(o);
		RetailOrderActivity1 list = fromHome("批发订单");
		click(list, "去支付");
		Activity pay = next(list);
		payWith(pay, "123456");
		waitForToast("支付成功！");
		returnTo(list);
		waitForScreen(list, "待发货(1)");
		JSONArray ledger = ShopServer.store().list(MoneyTest.shop(), "Ledger");
		assertEquals("-95.00", ledger.getJSONObject(ledger.size() - 1).getString("ChangedAmount"));
		accountShows("5.00");
	}
}

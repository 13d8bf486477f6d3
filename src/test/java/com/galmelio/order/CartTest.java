/*
 * Drives a whole wholesale purchase through the app's screens against ShopServer. The test first
 * gives the shop an identity, a payment password and a 500.00 balance. It then reaches a
 * supplier's storefront from a wholesale order, adds two products, checks out and pays from the
 * balance. Each step waits for text to appear, because screens load asynchronously, and the
 * server's Ledger, WholesaleOrders and Cart lists are read at the end to confirm what the app
 * sent. The second test skips browsing: it writes a cart row straight into the server and opens
 * the settlement screen directly.
 */
package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.OrderAccountActivity;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.ShoppingActivity;
import com.galmelio.ui.WeidianGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Add two goods to the cart, check out, pay with the balance after the payment password, place the order. */
public class CartTest extends OrderAppTest {

	@Test
	public void checkoutWithBalance() throws Exception {
		// The shop gets an email, an ID card under Auth and the payment password 123456 that the
		// password popup is checked against. The 500.00 receipt is the balance that the ledger
		// check at the end starts from.
		JSONObject shop = shop();
		shop.put("Email", "shop@example.com");
		JSONObject auth = new JSONObject();
		auth.put("Cardid", "330106199001011234");
		shop.put("Auth", auth);
		shop.put("PayPassword", "123456");
		com.galmelio.money.MoneyTest.paidReceipt("李四", "500.00");
		// The seeded order makes the wholesale list show the supplier's header, which leads to its
		// storefront. It stays at index 0 of WholesaleOrders, so the order placed here ends up at
		// index 1.
		order("WholesaleOrders", 4, "张三", "每日坚果 750g", 45, 2);
		HomePageActivity home = login();
		click(home, "批发订单");
		RetailOrderActivity1 orders = next(home);
		waitShown(orders, "优选食品批发");
		orders.findViewById(R.id.myorder_listitem_title).performClick();
		WeidianGoodsActivity store = next(orders);
		waitShown(store, "手撕面包 1kg");
		GridView grid = (GridView) store.findViewById(R.id.weidiangoods_rexiaoshangpin_gridView);
		// Grid position 1 is the bread and position 2 the nuts, and both detail pages are started
		// from the same storefront.
		shadowOf(grid).performItemClick(1);
		GoodsDetailActivity bread = next(store);
		waitShown(bread, "起批量");
		bread.findViewById(R.id.goodsdetail_addshopping).performClick();
		waitToast("已加入购物车");
		shadowOf(grid).performItemClick(2);
		GoodsDetailActivity nuts = next(store);
		waitShown(nuts, "起批量");
		waitShown(nuts, "返回 | 添加 | 1 |"); // the cart's count as loaded, so it cannot land after the add's
		nuts.findViewById(R.id.goodsdetail_addshopping).performClick();
		waitShown(nuts, "返回 | 添加 | 2 |");

		nuts.findViewById(R.id.activity_goodsdetail_shopping_layout).performClick();
		ShoppingActivity cart = next(nuts);
		waitShown(cart, "每日坚果 750g");
		System.out.println("cart: " + screen(cart));
		// The cart total of 83.0 becomes 91.00 at settlement; the 8.00 difference matches the
		// freight named in the other test.
		assertTrue(screen(cart).contains("手撕面包 1kg") && screen(cart).contains("83.0"));
		cart.findViewById(R.id.fragment_shopping_checkout).performClick();
		OrderAccountActivity account = next(cart);
		waitShown(account, "手撕面包 1kg");
		System.out.println("account: " + screen(account));

		// Ticking the balance opens a password popup. The wrong 654321 goes first and the test
		// waits for the alert dialog it causes, then the right 123456 is typed into the same
		// popup, which must still be open.
		account.findViewById(R.id.yue_check_layout).performClick();
		PopupWindow pass = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) pass.getContentView().findViewById(R.id.input_edit)).setText("654321");
		pass.getContentView().findViewById(R.id.confirm_tv).performClick();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null;
			}
		});
		((EditText) pass.getContentView().findViewById(R.id.input_edit)).setText("123456");
		pass.getContentView().findViewById(R.id.confirm_tv).performClick();
		// -￥91.00 is the balance deduction: 83.0 of goods plus 8.00 freight.
		waitShown(account, "-￥91.00");
		System.out.println("balance: " + screen(account));

		// Checking out opens a popup of choices, and its activity_homepage_publish button leads on
		// to OrderCommitActivity.
		account.findViewById(R.id.fragment_shopping_checkout).performClick();
		PopupWindow type = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		type.getContentView().findViewById(R.id.activity_homepage_publish).performClick();
		OrderCommitActivity commit = next(account);
		System.out.println("commit: " + screen(commit));
		// With the balance covering all 91.00, the commit screen is told that no online payment is
		// needed.
		assertEquals("0", commit.getIntent().getStringExtra("IsNeedOnlinePay"));
		com.alibaba.fastjson.JSONArray ledger = ShopServer.store().list(shop, "Ledger");
		// 500.00 less 91.00 leaves 409.00 in the newest ledger row. The placed order is then
		// expected at state 2 with both products, and the cart is expected to be empty.
		assertEquals("409.00", ledger.getJSONObject(ledger.size() - 1).getString("NowAmount"));
		JSONObject placed = ShopServer.store().list(shop, "WholesaleOrders").getJSONObject(1);
		assertEquals(2, placed.getIntValue("StateId"));
		assertEquals(2, placed.getJSONArray("Products").size());
		assertEquals(0, ShopServer.store().list(shop, "Cart").size());
	}

	/** The balance pays the whole settlement: nothing is left to pay, so the payment screen goes on as after a payment. */
	@Test
	public void balancePaysAllSoNothingIsLeftToPay() throws Exception {
		JSONObject shop = shop();
		shop.put("Email", "shop@example.com");
		shop.put("Auth", JSONObject.parseObject("{\"Cardid\":\"330106199001011234\"}"));
		shop.put("PayPassword", "123456");
		com.galmelio.money.MoneyTest.paidReceipt("李四", "500.00");
		// The cart row is written straight into the server: product 5002 with OrderNum 2, checked
		// (IsCheck 1) and not a gift.
		ShopServer.store().list(shop, "Cart").add(JSONObject.parseObject(
				"{\"ProductId\":\"5002\",\"SupplyUserId\":\"3001\",\"IsGift\":0,\"IsCheck\":1,\"OrderNum\":2}"));
		login();
		// Built directly after login instead of being reached through the cart; the wait below
		// shows that it found the seeded row.
		OrderAccountActivity account = Robolectric.buildActivity(OrderAccountActivity.class).setup().get();
		waitShown(account, "手撕面包 1kg");
		account.findViewById(R.id.yue_check_layout).performClick();
		PopupWindow pass = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) pass.getContentView().findViewById(R.id.input_edit)).setText("123456");
		pass.getContentView().findViewById(R.id.confirm_tv).performClick();
		waitShown(account, "-￥46.00"); // the balance pays all: 38.00 and 8.00 freight
		account.findViewById(R.id.fragment_shopping_checkout).performClick();
		PopupWindow type = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		type.getContentView().findViewById(R.id.activity_homepage_publish).performClick();
		// Since nothing is left to pay, the commit screen reports success and finishes by itself.
		// The new order is the only one in WholesaleOrders, so it sits at index 0.
		OrderCommitActivity commit = next(account);
		waitToast("支付成功！");
		assertTrue(commit.isFinishing());
		assertEquals(2, ShopServer.store().list(shop, "WholesaleOrders").getJSONObject(0).getIntValue("StateId"));
	}
}

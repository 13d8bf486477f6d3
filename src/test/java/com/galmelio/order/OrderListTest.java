/*
 * Seeds retail and wholesale orders, opens the order lists from the home page and acts on rows
 * through their buttons and confirm dialogs. Results are checked both as tab counts on screen and
 * as StateId values in ShopServer. New orders are appended to the server's list, so each index an
 * assertion reads is the order seeded in that position.
 */
package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.ui.OrderDetailActivity;
import com.galmelio.ui.WholesaleOrderActivity;
import com.galmelio.ui.RetailOrderActivity;
import com.galmelio.ui.RetailOrderActivity1;

import org.junit.Test;

/** Retail and wholesale order lists: state tabs, cancel, move state, pay, open the detail. */
public class OrderListTest extends OrderAppTest {

	@Test
	public void retailOrdersCancelAndShip() throws Exception {
		String unpaid = order("RetailOrders", 1, "李四", "苹果", 3.5, 2);
		String paid = order("RetailOrders", 2, "王五", "香蕉", 2, 1, "橙子", 4, 3);
		HomePageActivity home = login();
		click(home, "零售订单");
		RetailOrderActivity list = next(home);
		waitShown(list, "全部(2)");
		System.out.println("retail: " + screen(list));
		assertTrue(screen(list).contains("待付款(1)"));
		// ￥7.00 is the unpaid order's 3.5 × 2.
		assertTrue(screen(list).contains("￥7.00"));
		// Cancelling hits the unpaid order (index 0 goes to state 5), and shipping hits the paid
		// one (index 1 goes to state 3).
		click(list, "取消订单");
		assertEquals("是否取消订单？", dialogTitle());
		dialogButton(OK);
		waitShown(list, "已取消(1)");
		click(list, "已发货");
		assertEquals("是否处理到已发货？", dialogTitle());
		dialogButton(OK);
		waitShown(list, "已发货(1)");
		assertEquals(5, ShopServer.store().list(shop(), "RetailOrders").getJSONObject(0).getIntValue("StateId"));
		assertEquals(3, ShopServer.store().list(shop(), "RetailOrders").getJSONObject(1).getIntValue("StateId"));
	}

	@Test
	public void wholesaleOrdersPayCancelAndReceive() throws Exception {
		order("WholesaleOrders", 3, "张三", "红富士苹果 5kg", 30, 1, "赣南脐橙 5kg", 35, 1);
		order("WholesaleOrders", 1, "张三", "手撕面包 1kg", 19, 1);
		String unpaid = order("WholesaleOrders", 1, "张三", "每日坚果 750g", 45, 2);
		HomePageActivity home = login();
		click(home, "批发订单");
		RetailOrderActivity1 list = next(home);
		waitShown(list, "全部(3)");
		System.out.println("wholesale: " + screen(list));
		// The pay screen is expected to show the nuts order: 45 × 2 plus the fee of 5 is 95.00.
		click(list, "去支付");
		OrderCommitActivity pay = next(list);
		System.out.println("pay: " + screen(pay));
		assertTrue(screen(pay).contains(unpaid) && screen(pay).contains("95.00"));
		// setPaid changes the order on the server behind the list. Clicking the 待付款(2) tab
		// reloads, and the order moves to 待发货(1).
		ShopServer.store().setPaid(unpaid);
		click(list, "待付款(2)");
		waitShown(list, "待发货(1)");
		// The delete icon cancels the one remaining unpaid order after confirmation.
		list.findViewById(R.id.del_img).performClick();
		dialogButton(OK);
		waitShown(list, "已取消(1)");
		click(list, "已完成");
		assertEquals("是否处理到已完成？", dialogTitle());
		dialogButton(OK);
		waitShown(list, "已完成(1)");
	}

	/** Nothing in the app starts WholesaleOrderActivity; it is opened directly in wholesale mode, as its callers set it. */
	@Test
	public void olderWholesaleListAndSingleProductDetail() throws Exception {
		order("WholesaleOrders", 3, "张三", "红富士苹果 5kg", 30, 1);
		String id = order("WholesaleOrders", 1, "张三", "每日坚果 750g", 45, 2);
		login();
		// wholesal_retail is a static field that must be set before the list is built; 0 selects
		// the wholesale mode.
		com.galmelio.constant.MyConstant.wholesal_retail = 0;
		WholesaleOrderActivity list = org.robolectric.Robolectric.buildActivity(WholesaleOrderActivity.class).setup().get();
		waitShown(list, "每日坚果 750g");
		System.out.println("older list: " + screen(list));
		assertTrue(screen(list).contains("红富士苹果 5kg"));
		// The first row's content opens the nuts order, which was seeded second, so the cancel is
		// checked at index 1.
		list.findViewById(R.id.wholesale_listitem_content).performClick();
		OrderDetailActivity detail = next(list);
		waitShown(detail, "每日坚果 750g");
		System.out.println("older detail: " + screen(detail));
		detail.findViewById(R.id.orderdetail_quxiaodingdan).performClick();
		assertEquals("是否取消订单？", dialogTitle());
		dialogButton(OK);
		waitToast("订单已取消");
		assertEquals(5, ShopServer.store().list(shop(), "WholesaleOrders").getJSONObject(1).getIntValue("StateId"));
	}
}

package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmelio.HomePageActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.RetailOrderActivity;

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
		assertTrue(screen(list).contains("￥7.00"));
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
}

/*
 * Exercises the sample-package subscription screens, reached from home through 推广 and then 样品包征订,
 * against the ShopServer store for shop 268801. Orders are created with the same record service
 * the app calls and are marked paid directly in the store with setPaid. The tests then check the
 * list's state tabs, row buttons and detail screens, and orders() reads the store back to confirm
 * what each action changed.
 */
package com.galmelio.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.galmelio.R;
import com.galmelio.agent.AgentActivity;
import com.galmelio.promotion.ShopTest;
import com.galmelio.sample.SamplePackageDetailActivity;
import com.galmelio.sample.SamplePackageListActivity;
import com.galmelio.sample.SamplePackageSearchActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.ui.WholesaleIndentActivity1;
import com.galmelio.webservice.AddShopActivityRecordServie;

import org.junit.Test;

/** Sample packages: orders by state, subscribing, a package's detail. */
public class SampleTest extends ShopTest {

	/**
	 * Reads shop 268801's SampleOrders from the store. Entries follow subscription order and shift
	 * down when one is deleted.
	 */
	static JSONArray orders() {
		return ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "SampleOrders");
	}

	public static void subscribe(String id) {
		// Subscribes to the package with this id, with an empty remark. The test fails with the
		// reply unless the reply reports success.
		String reply = new AddShopActivityRecordServie(id, "").GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
	}

	public static SamplePackageListActivity openList() throws Exception {
		AgentActivity agent = fromHome("推广");
		click(agent, "样品包征订");
		return next(agent);
	}

	@Test
	public void ordersByStatePayDeleteAndAdvance() throws Exception {
		logIn();
		subscribe("701");
		subscribe("702");
		subscribe("703");
		// Marking the third order paid leaves two orders waiting for payment and one waiting for
		// delivery, the counts the tabs must show.
		ShopServer.store().setPaid(orders().getJSONObject(2).getString("OrderId"));
		SamplePackageListActivity list = openList();
		waitForScreen(list, "待支付(2)");
		waitForScreen(list, "待收货(1)");
		waitForScreen(list, "山泉饮品体验包", "织梦床品样品包");

		// Row 0 is package 701. Its pay button opens OrderCommitActivity with that order's id and
		// its ￥199.0 price.
		clickRow(list, R.id.list_view, 0, R.id.bottom_tv1);
		Activity pay = next(list);
		assertEquals(OrderCommitActivity.class, pay.getClass());
		assertEquals(orders().getJSONObject(0).getString("OrderId"), pay.getIntent().getStringExtra("OrderId"));
		assertEquals("199.0", pay.getIntent().getStringExtra("PayMoney"));

		// Deleting row 1, package 702, drops the unpaid count to 1, and the paid order now sits at
		// index 1 of orders().
		clickRow(list, R.id.list_view, 1, R.id.bottom_tv2);
		confirm();
		waitForToast("删除成功");
		waitForScreen(list, "待支付(1)");
		waitForGone(list, "织梦床品样品包");

		click(list, "待收货(1)");
		waitForScreen(list, "确认收货");
		clickRow(list, R.id.list_view, 0, R.id.orderdetail_layout);
		Activity order = next(list);
		assertEquals(WholesaleIndentActivity1.class.getName(), order.getComponentName().getClassName());
		assertEquals(orders().getJSONObject(1).getString("OrderId"), order.getIntent().getStringExtra("OrderId"));
		// Confirming receipt moves the order to the 试用中 tab, and the store then holds StateId 3
		// for it.
		click(list, "确认收货");
		confirm();
		waitForToast("已处理到试用中");
		waitForScreen(list, "试用中(1)");
		assertEquals(3, orders().getJSONObject(1).getIntValue("StateId"));
	}

	/** A paid package's order detail opens from the list: the package, its price and its state. */
	@Test
	public void paidOrdersDetail() throws Exception {
		logIn();
		subscribe("701");
		// With its only order paid, the package appears under 待收货, where the detail row opens.
		ShopServer.store().setPaid(orders().getJSONObject(0).getString("OrderId"));
		SamplePackageListActivity list = openList();
		click(list, "待收货(1)");
		waitForScreen(list, "山泉饮品体验包");
		clickRow(list, R.id.list_view, 0, R.id.orderdetail_layout);
		WholesaleIndentActivity1 order = next(list);
		waitForScreen(order, "订单号：" + orders().getJSONObject(0).getString("OrderId"));
		waitForScreen(order, "山泉饮品体验包", "待收货", "￥199.0");
	}

	@Test
	public void subscribeToASamplePackage() throws Exception {
		logIn();
		subscribe("701");
		SamplePackageListActivity list = openList();
		waitForScreen(list, "待支付(1)");
		click(list, "添加");
		SamplePackageSearchActivity search = next(list);
		waitForScreen(search, "极光数码尝鲜包");
		// The search hides package 701, which is already subscribed. With 701 hidden, row 1 is
		// package 703, as the final assertion checks.
		waitForGone(search, "山泉饮品体验包");
		search.findViewById(R.id.queding_tv).performClick();
		// Confirming with no package ticked only shows a prompt.
		waitForToast("请选择一个样品包！");
		clickRow(search, R.id.list_view, 1, R.id.check_img);
		type(search, R.id.beizhu_edit, "请周末送货");
		search.findViewById(R.id.queding_tv).performClick();
		waitForToast("征订成功，请尽快支付");
		// A second order now follows the first and carries the chosen package id and the typed
		// remark.
		assertEquals(2, orders().size());
		assertEquals("703", orders().getJSONObject(1).getString("SupplyActivityId"));
		assertEquals("请周末送货", orders().getJSONObject(1).getString("Remark"));
	}

	@Test
	public void aPackagesDetail() throws Exception {
		logIn();
		subscribe("702");
		SamplePackageListActivity list = openList();
		waitForScreen(list, "织梦床品样品包");
		clickRow(list, R.id.list_view, 0, R.id.item_layout);
		SamplePackageDetailActivity detail = next(list);
		waitForScreen(detail, "织梦羽绒被");
		waitForScreen(detail, "织梦四件套");
		// The detail lists the package's items and its 核算天数 value.
		waitForScreen(detail, "核算天数:45");
	}
}

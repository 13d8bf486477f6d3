/*
 * Opens four kinds of order detail screen and checks what they write to ShopServer: a retail order
 * from the retail list, a wholesale order from the wholesale list, a retail order found by
 * scanning its own QR code, and a sample-package order opened with an intent extra. order()
 * returns the generated order id, which the screens are checked to show and which the QR code
 * encodes. The asserted state ids are 3 after shipping and 5 after cancelling.
 */
package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.ui.OrderDetailActivity2;
import com.galmelio.ui.OrderDetailActivity3;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.WholesaleIndentActivity;
import com.galmelio.ui.WholesaleIndentActivity1;
import com.galmelio.utils.CommontUtils;
import com.galmelio.ui.OrderTrackActivity;
import com.galmelio.ui.RetailOrderActivity;
import com.galmelio.ui.WholesaleIndentExpressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order details: tracking number, logistics, state change; a wholesale order's detail; an order from a QR code. */
public class OrderDetailTest extends OrderAppTest {

	@Test
	public void retailOrderTrackingAndShipping() throws Exception {
		// 香蕉 2 × 1 plus 橙子 4 × 3 is 14, and the seeded delivery fee of 5 makes the ￥19.0 checked
		// below.
		String id = order("RetailOrders", 2, "王五", "香蕉", 2, 1, "橙子", 4, 3);
		HomePageActivity home = login();
		click(home, "零售订单");
		RetailOrderActivity list = next(home);
		waitShown(list, "王五");
		list.findViewById(R.id.myorder_listitem_title).performClick();
		OrderDetailActivity2 detail = next(list);
		waitShown(detail, "订单号：" + id);
		System.out.println("detail: " + screen(detail));
		assertTrue(screen(detail).contains("香蕉") && screen(detail).contains("橙子") && screen(detail).contains("￥19.0"));

		// The express screen defaults to 顺丰速运, so only the number is typed before submitting, and
		// the screen finishes itself after success.
		detail.findViewById(R.id.tv_retail_addtrackingnumber).performClick();
		WholesaleIndentExpressActivity express = next(detail);
		waitShown(express, "顺丰速运");
		((EditText) express.findViewById(R.id.et_express_number)).setText("SF100200300");
		click(express, "提交");
		waitToast("提交成功");
		assertTrue(express.isFinishing());

		// Tracking shows the submitted number and a logistics line, here 顺丰速运已揽件.
		detail.findViewById(R.id.rl_retail_check).performClick();
		OrderTrackActivity track = next(detail);
		waitShown(track, "SF100200300");
		System.out.println("track: " + screen(track));
		assertTrue(screen(track).contains("顺丰速运已揽件"));

		// The state popup's confirm checks for a selection synchronously, so its toast is read at
		// once without waiting. Picking row 0 then moves the order from state 2 to 3 and closes
		// the detail.
		detail.findViewById(R.id.myorder_head_pay).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.dingdan_pop_queding).performClick();
		assertEquals("请选择处理状态！", ShadowToast.getTextOfLatestToast());
		ListView states = (ListView) pop.getContentView().findViewById(R.id.dingdan_pop_listview);
		shadowOf(states).performItemClick(0);
		pop.getContentView().findViewById(R.id.dingdan_pop_queding).performClick();
		waitToast("订单已处理到已发货");
		assertTrue(detail.isFinishing());
		assertEquals(3, ShopServer.store().list(shop(), "RetailOrders").getJSONObject(0).getIntValue("StateId"));
	}

	@Test
	public void wholesaleOrderDetailPayAndCancel() throws Exception {
		// 45 × 2 plus 24 × 1 is 114, and the fee of 5 gives the 119.00 that the payment screen
		// shows.
		String id = order("WholesaleOrders", 1, "张三", "每日坚果 750g", 45, 2, "奶香曲奇 500g", 24, 1);
		HomePageActivity home = login();
		click(home, "批发订单");
		RetailOrderActivity1 list = next(home);
		waitShown(list, "全部(1)");
		list.findViewById(R.id.myorder_img_layout).performClick();
		WholesaleIndentActivity detail = next(list);
		waitShown(detail, "订单号：" + id);
		System.out.println("wholesale detail: " + screen(detail));
		assertTrue(screen(detail).contains("每日坚果 750g") && screen(detail).contains("奶香曲奇 500g"));
		detail.findViewById(R.id.btn_activity_wholesaleindentdetail_pay).performClick();
		OrderCommitActivity pay = next(detail);
		assertTrue(screen(pay).contains("119.00"));
		// Starting the payment screen leaves the detail open, so its cancel button is still
		// reachable; confirming sets StateId to 5.
		detail.findViewById(R.id.btn_activity_wholesaleindentdetail_cancel).performClick();
		assertEquals("是否取消订单？", dialogTitle());
		dialogButton(OK);
		waitToast("取消成功");
		assertEquals(5, ShopServer.store().list(shop(), "WholesaleOrders").getJSONObject(0).getIntValue("StateId"));
	}

	@Test
	public void orderFromQrCodeIsAdvanced() throws Exception {
		String id = order("RetailOrders", 2, "赵六", "香蕉", 2, 5, "苹果", 3.5, 2);
		HomePageActivity home = login();
		click(home, "扫一扫");
		CaptureActivity scan = next(home);
		// The generated QR image goes straight into decodeBitmap, so no camera is involved, and
		// the decoded order id opens OrderDetailActivity3.
		scan.decodeBitmap(CommontUtils.createQRImage(id));
		OrderDetailActivity3 detail = next(scan);
		waitShown(detail, "赵六");
		System.out.println("qr order: " + screen(detail));
		assertTrue(screen(detail).contains("香蕉") && screen(detail).contains("苹果"));
		// Shipping from this screen asks for confirmation, then moves StateId from 2 to 3.
		click(detail, "已发货");
		dialogButton(OK);
		waitToast("订单已处理到已发货");
		assertEquals(3, ShopServer.store().list(shop(), "RetailOrders").getJSONObject(0).getIntValue("StateId"));
	}

	/** WholesaleIndentActivity1 is opened from the sample-package list (another area's screen); opened here with its extra. */
	@Test
	public void sampleOrderWaybillAndTrack() throws Exception {
		String id = order("WholesaleOrders", 2, "张三", "每日坚果 750g", 45, 1, "手撕面包 1kg", 19, 2);
		login();
		// The detail screen is built with only the order id, passed as the OrderId extra.
		android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), WholesaleIndentActivity1.class);
		open.putExtra("OrderId", id);
		WholesaleIndentActivity1 detail = org.robolectric.Robolectric.buildActivity(WholesaleIndentActivity1.class, open).setup().get();
		waitShown(detail, "手撕面包 1kg");
		System.out.println("sample order: " + screen(detail));
		// Before any waybill exists, the track screen is started and the test waits for an alert
		// dialog to appear; that screen is not used further.
		detail.findViewById(R.id.rl_activity_check).performClick();
		OrderTrackActivity none = next(detail);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() != null;
			}
		});
		detail.findViewById(R.id.tv_activity_addtrackingnumber).performClick();
		WholesaleIndentExpressActivity express = next(detail);
		waitShown(express, "顺丰速运");
		quiet();
		android.widget.Spinner initials = (android.widget.Spinner) express.findViewById(R.id.sp_express_navigation);
		// Under the QuietSpinner shadow the selection listener runs later from the main looper, so
		// after choosing entry 2 the test waits for 中通快递 instead of checking at once.
		initials.setSelection(2);
		waitShown(express, "中通快递");
		((EditText) express.findViewById(R.id.et_express_number)).setText("ZT778899");
		click(express, "提交");
		waitToast("提交成功");
		// A second visit to tracking now shows the new number and carrier.
		detail.findViewById(R.id.rl_activity_check).performClick();
		OrderTrackActivity track = next(detail);
		waitShown(track, "ZT778899");
		assertTrue(screen(track).contains("中通快递"));
	}
}

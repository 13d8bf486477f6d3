/*
 * Drives the receipt and value-card screens end to end under Robolectric against the in-process
 * shop server. Each test seeds members, receipts, card products, grades or coupon SMS records
 * straight into ShopServer.store(), logs in, opens a cell of the home screen's customer tab and
 * taps through the screens. Screens pass from one to the next through next or open, and a result
 * that one screen asked for is fed back by hand with requestCode and deliver. Assertions check
 * both what a screen shows and the seeded JSON objects themselves, so they rely on the server
 * changing those very objects in place, such as StateId and StoredBalance.
 */
package com.galmelio.receipt;

import static com.galmelio.money.MoneyTest.logIn;
import static com.galmelio.money.MoneyTest.shop;
import static com.galmelio.money.MoneyTest.waitForText;
import static com.galmelio.money.MoneyTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.money.MoneyTest;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.client.ClientSearchActivity;
import com.galmelio.client.coupon.SMSCouponSearchActivity;
import com.galmelio.client.card.PaymentActivity;
import com.galmelio.client.card.ValueCardDetailListActivity;
import com.galmelio.client.card.ValueCardOrderFormActivity;
import com.galmelio.client.card.ValueCardSettingActivity;
import com.galmelio.client.card.ValueCardSettingListActivity;
import com.galmelio.client.card.ValueCardStatisticsActivity;
import com.galmelio.client.gathering.GatheringActivity;
import com.galmelio.client.gathering.GatheringReceiptsListActivity;
import com.galmelio.client.gathering.PaymentQRActivity;
import com.galmelio.client.gathering.QRCodeOrScanListActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.shopserver.ShopStore;
import com.galmelio.utils.CommontUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/** Receipts and value cards. */
public class ReceiptTest extends AppTest {

	// ---- helpers ----

	@After
	public void forgetLogin() throws Exception {
		// This class extends AppTest, not MoneyTest, so MoneyTest's @After step would not run for
		// it; it is called here explicitly on a throwaway instance.
		new MoneyTest().forgetLogin();
	}

	static String now() {
		// Local time in the default time zone, to the second; a new formatter is built on each
		// call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A customer as the customer screens add one. */
	static JSONObject member(String name, String mobile, int stored) {
		ShopStore store = ShopServer.store();
		// One id from the store feeds three keys: for id 42, AmId is 42, AppShopMemberId is "42"
		// and MemberId is "M42".
		int id = store.newId();
		// fastjson's ordered constructor keeps the keys in insertion order.
		JSONObject m = new JSONObject(true);
		m.put("AmId", id);
		m.put("AppShopMemberId", String.valueOf(id));
		m.put("MemberId", "M" + id);
		m.put("Name", name);
		m.put("MobileNo", mobile);
		m.put("CreateDate", now());
		m.put("StoredBalance", stored);
		// The object added to the store is the one returned, so a test can read StoredBalance back
		// from it with getIntValue after the app has acted.
		store.list(shop(), "Members").add(m);
		return m;
	}

	/** An unpaid receipt as the receipt screen leaves it. */
	static JSONObject receipt(String name, String money) {
		ShopStore store = ShopServer.store();
		JSONObject r = new JSONObject(true);
		// Receipt ids come from the same counter as member ids, prefixed with R.
		r.put("ReceiptId", "R" + store.newId());
		r.put("Name", name);
		r.put("MobileNo", "13900000000");
		r.put("CreateDate", now());
		r.put("RecieveMoney", money);
		r.put("DataToState", new JSONArray());
		// State 1 with 待付款 is unpaid; the tests later expect 2 once paid and 3 once cancelled.
		r.put("StateId", 1);
		r.put("StateName", "待付款");
		r.put("IsOpen", 1);
		r.put("IsCancel", 1);
		r.put("IsPay", 1);
		// Inserted at index 0 so the newest receipt comes first, the same end the tests read back
		// with getJSONObject(0).
		store.list(shop(), "Receipts").add(0, r);
		return r;
	}

	static JSONObject card(String name, String pay, String value) {
		// PayPrice is what the customer pays and StoredPrice what lands on the balance: topUpOrder
		// pays 100.00 for 金卡 and expects StoredBalance to go from 0 to 120.
		JSONObject p = new JSONObject(true);
		p.put("AsProductId", String.valueOf(ShopServer.store().newId()));
		p.put("AsProductName", name);
		p.put("PayPrice", pay);
		p.put("StoredPrice", value);
		ShopServer.store().list(shop(), "StoredProducts").add(p);
		return p;
	}

	/** Taps a cell of the home screen's customer tab. */
	static <T extends Activity> T openClientCell(HomePageActivity home, int position) throws Exception {
		GridView grid = (GridView) home.findViewById(R.id.gv_client_grid);
		// The cell view is built from the adapter with no convert view, and position also serves
		// as the item id; in these tests cell 1 opens the receipt list and cell 3 the top-up
		// records.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return next(home);
	}

	/** The controller of the screen that from starts next, created and resumed. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each call of open takes
				// one started screen; waitFor retries until the screen has started one.
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		// The class comes from the intent's component name, so the type parameter T is only
		// checked by the cast where the caller uses the result.
		Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
		// setup() takes the screen through create, start and resume; the controller itself is
		// returned so a test can pause and resume the screen later.
		ActivityController<T> c = Robolectric.buildActivity(cls, started[0]).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/** The request code of the screen that from starts for a result next. */
	static int requestCode(Activity from) {
		// peek leaves the request queued, so next can still take that screen afterwards; a request
		// must already be queued when this is called.
		ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
		return r.requestCode;
	}

	/** Hands the finished screen's result back to the screen that asked for it. */
	static void deliver(Activity to, int requestCode, Activity from) throws Exception {
		// onActivityResult is protected on Activity, so it is reached by reflection and called on
		// to with the code and intent that from set as its result.
		Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
		m.setAccessible(true);
		m.invoke(to, requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list row showing this text (scrolled into view or not). */
	static View row(final ListView list, final String text) throws Exception {
		final View[] found = new View[1];
		try {
			// Retried by waitFor, since the list may still be filling from the server.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					for (int i = 0; i < list.getAdapter().getCount(); i++) {
						// Each row is rebuilt from the adapter with a null convert view, so rows
						// outside the visible area are searched as well; the first match wins.
						View v = list.getAdapter().getView(i, null, list);
						if (has(v, text)) {
							found[0] = v;
							return true;
						}
					}
					return false;
				}
			});
		} catch (AssertionError e) {
			// On timeout the error lists the rows the list did hold.
			throw new AssertionError("no row '" + text + "': " + MoneyTest.rows(list));
		}
		return found[0];
	}

	static boolean has(View v, String text) {
		// Depth-first over the view tree; a substring match is enough, so a row's price such as
		// 60.00 can be found inside a longer text.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (has(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	static void clickItem(AdapterView<?> list, int position) {
		// Builds the row from the adapter and passes position as the id too, as openClientCell
		// does.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static void confirmDialog() {
		// Takes the newest alert dialog without waiting, so a dialog must already be showing when
		// this is called.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Picks the customer with this name on the customer search screen that from opened for a result. */
	static void pickCustomer(Activity from, String name) throws Exception {
		// The request code is read first, while the request is still queued for next.
		int code = requestCode(from);
		ClientSearchActivity search = next(from);
		ListView list = (ListView) search.findViewById(R.id.lv_clientsearch_listview);
		// A row tap selects the customer and the confirm button returns it; with nothing selected,
		// confirm is refused with a toast, as the pickCustomer test checks.
		row(list, name).performClick();
		search.findViewById(R.id.btn_clientsearch_confirm).performClick();
		deliver(from, code, search);
	}

	/** Scans the customer's pay code on the capture screen that from opened. */
	static CaptureActivity scan(Activity from, String payCode) throws Exception {
		CaptureActivity capture = next(from);
		// A generated 300 by 300 QR image of payCode goes straight into the capture screen's
		// decoder, with no camera.
		capture.decodeBitmap(CommontUtils.createQRImage(payCode, 300, 300));
		return capture;
	}

	static void waitForGone(final ListView list, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Unlike row, a timeout here fails without listing the rows.
				return !MoneyTest.rows(list).contains(text);
			}
		});
	}

	// ---- jobs ----

	/** J14: receipts by state; search, cancel one, pay one. */
	@Test
	public void receiptsByState() throws Exception {
		JSONObject li = receipt("李四", "12.00");
		receipt("王五", "30.00");
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		ListView rows = (ListView) list.findViewById(R.id.lv_gatheringreceiptslist_listview);
		row(rows, "李四");
		row(rows, "王五");
		// A search for 王五 must leave 李四's row out; the empty search after it brings all rows back.
		type(list, R.id.et_gatheringreceiptslist_search, "王五");
		list.findViewById(R.id.tv_gatheringreceiptslist_search).performClick();
		waitForGone(rows, "李四");
		type(list, R.id.et_gatheringreceiptslist_search, "");
		list.findViewById(R.id.tv_gatheringreceiptslist_search).performClick();
		// 李四 is cancelled through the row's delete icon and the confirm dialog.
		row(rows, "李四").findViewById(R.id.iv_item_gatheringreceiptslist_delete).performClick();
		confirmDialog();
		waitForToast("删除成功");
		waitForGone(rows, "李四");
		// Cancelling sets StateId 3 on the seeded receipt object itself.
		assertEquals(3, li.getIntValue("StateId"));
		// Paying 王五 opens the payment screen with its 30.00 and the offline option.
		row(rows, "王五").findViewById(R.id.btn_item_gatheringreceiptslist_pay).performClick();
		PaymentActivity pay = next(list);
		waitForText(pay, "30.00");
		assertTrue(screen(pay).contains("线下已收款"));
	}

	/** J15: pick a customer for a receipt; confirming with none picked is refused. */
	@Test
	public void pickCustomer() throws Exception {
		member("李四", "13900000001", 0);
		member("王五", "13900000002", 0);
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		list.findViewById(R.id.fl_gatheringreceiptslist_addreceipts).performClick();
		GatheringActivity gathering = next(list);
		gathering.findViewById(R.id.iv_gathering_serachclient).performClick();
		int code = requestCode(gathering);
		ClientSearchActivity search = next(gathering);
		ListView rows = (ListView) search.findViewById(R.id.lv_clientsearch_listview);
		// Only waits for the list to load; no row is selected yet.
		row(rows, "李四");
		// Confirming with no row picked must be refused with this toast.
		search.findViewById(R.id.btn_clientsearch_confirm).performClick();
		assertEquals("请选择一个客户", ShadowToast.getTextOfLatestToast());
		row(rows, "王五").performClick();
		search.findViewById(R.id.btn_clientsearch_confirm).performClick();
		// Once the result is handed back, the receipt form shows the picked customer's mobile and
		// name.
		deliver(gathering, code, search);
		waitForText(gathering, "13900000002");
		assertTrue(screen(gathering).contains("王五"));
	}

	/** J16: a receipt that spends the customer's stored value (with the SMS code), the rest to pay. */
	@Test
	public void createReceipt() throws Exception {
		JSONObject wang = member("王五", "13900000002", 100);
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		list.findViewById(R.id.fl_gatheringreceiptslist_addreceipts).performClick();
		GatheringActivity gathering = next(list);
		gathering.findViewById(R.id.iv_gathering_serachclient).performClick();
		pickCustomer(gathering, "王五");
		// Worked case: amount 150, stored value covers 100 (shown as -￥100.00), leaving ￥50.00 to
		// pay.
		type(gathering, R.id.et_gathering_money, "150");
		waitForText(gathering, "￥150.00");
		gathering.findViewById(R.id.ll_gathering_stored_balance).performClick();
		waitForText(gathering, "-￥100.00");
		assertTrue(screen(gathering).contains("￥50.00"));
		// Spending stored value needs the SMS code, so confirming without one is refused.
		gathering.findViewById(R.id.btn_gathering_confirm).performClick();
		assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
		gathering.findViewById(R.id.btn_gathering_get_verification_code).performClick();
		// The code is requested in the background; the server keeps the last code per mobile, so
		// the test waits until one is there.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShopServer.lastSmsCode("13900000002") != null;
			}
		});
		type(gathering, R.id.et_gathering_sms_verification_code, ShopServer.lastSmsCode("13900000002"));
		gathering.findViewById(R.id.btn_gathering_confirm).performClick();
		PaymentActivity pay = next(gathering);
		waitForText(pay, "50.00");
		// All 100 was spent: the payment screen asks for the remaining 50.00 and the seeded
		// member's balance is now 0.
		assertEquals(0, wang.getIntValue("StoredBalance"));
	}

	/** Another customer drops the stored-value choice, and a confirm right after typing charges the typed amount. */
	@Test
	public void receiptAfterSwitchingCustomerAndAmount() throws Exception {
		member("王五", "13900000002", 100);
		member("李四", "13900000001", 0);
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		list.findViewById(R.id.fl_gatheringreceiptslist_addreceipts).performClick();
		GatheringActivity gathering = next(list);
		gathering.findViewById(R.id.iv_gathering_serachclient).performClick();
		pickCustomer(gathering, "王五");
		type(gathering, R.id.et_gathering_money, "100");
		waitForText(gathering, "￥100.00");
		gathering.findViewById(R.id.ll_gathering_stored_balance).performClick();
		waitForText(gathering, "-￥100.00");
		// Switching to 李四, who has no stored value, must drop the -￥100.00 deduction picked for
		// 王五.
		gathering.findViewById(R.id.iv_gathering_serachclient).performClick();
		pickCustomer(gathering, "李四");
		waitForText(gathering, "13900000001");
		quiet();
		// The new amount is typed and confirmed at once, with no wait for the screen to show it.
		type(gathering, R.id.et_gathering_money, "150");
		gathering.findViewById(R.id.btn_gathering_confirm).performClick();
		next(gathering);
		// The receipt just created is read from index 0 of the store's list.
		JSONObject rec = ShopServer.store().list(shop(), "Receipts").getJSONObject(0);
		// Both 150.00: no stored value was taken off for either customer.
		assertEquals("150.00", rec.getString("ExpenseAmount"));
		assertEquals("150.00", rec.getString("RecieveMoney"));
	}

	/** A cancelled receipt gives the customer back the stored value it spent. */
	@Test
	public void cancelGivesStoredValueBack() throws Exception {
		JSONObject wang = member("王五", "13900000002", 0);
		JSONObject r = receipt("王五", "50.00");
		// The receipt carries 王五's mobile, replacing receipt()'s default, and the 100.00 of stored
		// value it spent; the member starts at 0.
		r.put("MobileNo", "13900000002");
		r.put("UseStoredBalance", "100.00");
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		ListView rows = (ListView) list.findViewById(R.id.lv_gatheringreceiptslist_listview);
		row(rows, "王五").findViewById(R.id.iv_item_gatheringreceiptslist_delete).performClick();
		confirmDialog();
		waitForToast("删除成功");
		// Cancelling must put the 100 back: 0 + 100 = 100.
		assertEquals(100, wang.getIntValue("StoredBalance"));
	}

	/** An SMS with a coupon as the SMS screens leave it once sent to this customer. */
	static void couponSms(JSONObject m, String couponsId, String text) {
		// The one recipient entry is built from the member's own keys.
		JSONObject to = new JSONObject(true);
		to.put("MemberId", m.getString("MemberId"));
		to.put("MemberName", m.getString("Name"));
		to.put("MobileNo", m.getString("MobileNo"));
		JSONObject rec = new JSONObject(true);
		rec.put("SmsSendRecordId", "S" + ShopServer.store().newId());
		rec.put("SmsContent", text);
		rec.put("CreateDate", now());
		rec.put("SetSendTime", "");
		// CouponsId names the coupon, while its amount appears only in the text, which is what the
		// coupon search rows are matched by.
		rec.put("CouponsId", couponsId);
		rec.put("DataMember", new JSONArray());
		rec.getJSONArray("DataMember").add(to);
		rec.put("StateId", 2);
		// Newest first, as in receipt().
		ShopServer.store().list(shop(), "SmsRecords").add(0, rec);
	}

	/** J16: the member grade's 90% and a 20 yuan coupon sent by SMS; the SMS coupons need a customer first. */
	@Test
	public void createReceiptWithCouponAndDiscount() throws Exception {
		JSONObject grade = new JSONObject(true);
		// A grade with Disount 90 and no points needed; the test expects the receipt to charge 90%
		// of the amount.
		grade.put("AmgId", "7");
		grade.put("AppShopMemberGradeName", "银卡");
		grade.put("AppShopMemberNeedPoint", "0");
		grade.put("Disount", "90");
		grade.put("State", 1);
		ShopServer.store().list(shop(), "Grades").add(grade);
		JSONObject wang = member("王五", "13900000002", 0);
		couponSms(wang, "C1", "送您【5元券】");
		couponSms(wang, "C2", "送您【20元券】");
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		list.findViewById(R.id.fl_gatheringreceiptslist_addreceipts).performClick();
		GatheringActivity gathering = next(list);
		// SMS coupons are refused until a customer is picked.
		gathering.findViewById(R.id.rl_gathering_sms_coupon).performClick();
		assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
		gathering.findViewById(R.id.iv_gathering_serachclient).performClick();
		pickCustomer(gathering, "王五");
		type(gathering, R.id.et_gathering_money, "100");
		// Worked case: 100 at 90% is ￥90.00, and the discount field shows 90.
		waitForText(gathering, "￥90.00");
		assertEquals("90", ((TextView) gathering.findViewById(R.id.tv_gathering_discount)).getText().toString());
		gathering.findViewById(R.id.rl_gathering_sms_coupon).performClick();
		int code = requestCode(gathering);
		final SMSCouponSearchActivity search = next(gathering);
		ListView rows = (ListView) search.findViewById(R.id.lv_couponsearch_listview);
		// Both coupons sent to 王五 are listed; the 20 yuan one is chosen with its row's button.
		row(rows, "【5元券】");
		row(rows, "【20元券】").findViewById(R.id.btn_item_CouponSearch_confirm).performClick();
		// The result is handed back only once the search screen is finishing, after it has set its
		// result.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.isFinishing();
			}
		});
		deliver(gathering, code, search);
		// 90 less the 20 coupon leaves ￥70.00.
		waitForText(gathering, "-￥20.00");
		assertTrue(screen(gathering).contains("￥70.00"));
		gathering.findViewById(R.id.btn_gathering_confirm).performClick();
		PaymentActivity pay = next(gathering);
		waitForText(pay, "70.00");
		JSONObject rec = ShopServer.store().list(shop(), "Receipts").getJSONObject(0);
		// The saved receipt records 70.00 to collect and the 20.00 taken off by the coupon.
		assertEquals("70.00", rec.getString("RecieveMoney"));
		assertEquals("20.00", rec.getString("UseCouponsAmount"));
	}

	/** J17: one receipt marked received offline, another paid by the QR code shown to the customer. */
	@Test
	public void payOfflineAndByQrCode() throws Exception {
		JSONObject li = receipt("李四", "12.00");
		JSONObject wang = receipt("王五", "30.00");
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		ListView rows = (ListView) list.findViewById(R.id.lv_gatheringreceiptslist_listview);
		row(rows, "李四").findViewById(R.id.btn_item_gatheringreceiptslist_pay).performClick();
		PaymentActivity pay = next(list);
		// Payment grid cell 2 is the offline choice; confirming its dialog marks the receipt paid
		// and opens a new receipt list.
		clickItem((GridView) pay.findViewById(R.id.gv_payment_grid), 2);
		confirmDialog();
		GatheringReceiptsListActivity paid = next(pay);
		row((ListView) paid.findViewById(R.id.lv_gatheringreceiptslist_listview), "李四");
		// StateId 2 is paid.
		assertEquals(2, li.getIntValue("StateId"));

		// rows belongs to the first list screen, which is still used to pay the second receipt.
		row(rows, "王五").findViewById(R.id.btn_item_gatheringreceiptslist_pay).performClick();
		pay = next(list);
		// Cell 1 leads to the channel list, whose first channel shows a QR code.
		clickItem((GridView) pay.findViewById(R.id.gv_payment_grid), 1);
		QRCodeOrScanListActivity channels = next(pay);
		ListView channelList = (ListView) channels.findViewById(R.id.lv_qrcodelist);
		clickItem(channelList, 0);
		final PaymentQRActivity qr = next(channels);
		// Waits until the QR layout is visible before the payment is made on the server.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return qr.findViewById(R.id.rl_paymentqr_layout).getVisibility() == View.VISIBLE;
			}
		});
		// Marks the receipt paid on the server as the customer's payment would; the QR screen must
		// then show 收款成功.
		ShopServer.store().setPaid(wang.getString("ReceiptId"));
		waitForText(qr, "收款成功");
		assertTrue(screen(qr).contains("30.00"));
		assertEquals(2, wang.getIntValue("StateId"));
	}

	/** J17: scanning the customer's pay code; a code the customer has not confirmed is refused. */
	@Test
	public void payByScanningCustomerCode() throws Exception {
		JSONObject li = receipt("李四", "12.00");
		GatheringReceiptsListActivity list = openClientCell(logIn(), 1);
		ListView rows = (ListView) list.findViewById(R.id.lv_gatheringreceiptslist_listview);
		row(rows, "李四").findViewById(R.id.btn_item_gatheringreceiptslist_pay).performClick();
		PaymentActivity pay = next(list);
		// Grid cell 0 and then channel 1 lead to the capture screen.
		clickItem((GridView) pay.findViewById(R.id.gv_payment_grid), 0);
		QRCodeOrScanListActivity channels = next(pay);
		clickItem((ListView) channels.findViewById(R.id.lv_qrcodelist), 1);
		// This scan comes before the code is marked paid, so it must end in an alert dialog with
		// the receipt still at state 1.
		final CaptureActivity capture = scan(channels, "288812345678");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals(1, li.getIntValue("StateId"));
		// Once the code is marked paid, the same code scanned again succeeds and the receipt list
		// opens with the receipt at state 2.
		ShopServer.store().setPaid("288812345678");
		capture.decodeBitmap(CommontUtils.createQRImage("288812345678", 300, 300));
		waitForToast("收款成功");
		GatheringReceiptsListActivity paid = next(capture);
		row((ListView) paid.findViewById(R.id.lv_gatheringreceiptslist_listview), "李四");
		assertEquals(2, li.getIntValue("StateId"));
	}

	/** J18: top-up records by state; search, cancel one, pay one. */
	@Test
	public void valueCardRecords() throws Exception {
		JSONObject li = member("李四", "13900000001", 0);
		JSONObject wang = member("王五", "13900000002", 0);
		JSONObject card = card("金卡", "100.00", "120.00");
		HomePageActivity home = logIn();
		// Cell 3 opens the top-up records.
		ValueCardDetailListActivity list = openClientCell(home, 3);
		list.findViewById(R.id.fl_valuecarddetail_addcard).performClick();
		ValueCardOrderFormActivity form = next(list);
		// Each top-up is created through the order form for one customer.
		newTopUp(form, "李四");
		list.findViewById(R.id.fl_valuecarddetail_addcard).performClick();
		form = next(list);
		newTopUp(form, "王五");
		// The records screen is opened again from home to list both new records.
		list = openClientCell(home, 3);
		ListView rows = (ListView) list.findViewById(R.id.lv_valuecarddetail_listview);
		row(rows, "李四");
		row(rows, "王五");
		// Rows name the card product, as 储值 (金卡).
		assertTrue(MoneyTest.rows(rows).contains("储值 (金卡)"));
		// A search by mobile number must leave only 王五.
		type(list, R.id.et_valuecarddetail_search, "13900000002");
		list.findViewById(R.id.tv_valuecarddetail_search).performClick();
		waitForGone(rows, "李四");
		type(list, R.id.et_valuecarddetail_search, "");
		list.findViewById(R.id.tv_valuecarddetail_search).performClick();
		row(rows, "李四").findViewById(R.id.iv_item_valuecarddetail_delete).performClick();
		confirmDialog();
		waitForToast("删除成功");
		waitForGone(rows, "李四");
		row(rows, "王五").findViewById(R.id.btn_item_valuecarddetail_pay).performClick();
		PaymentActivity pay = next(list);
		// The payment screen asks for the card's PayPrice, 100.00, not its StoredPrice of 120.00.
		waitForText(pay, "100.00");
	}

	static PaymentActivity newTopUp(ValueCardOrderFormActivity form, String name) throws Exception {
		final GridView cards = (GridView) form.findViewById(R.id.gv_valuecardorderform_product);
		// The card grid fills after the products load, so it waits for at least one and picks the
		// first.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cards.getAdapter().getCount() > 0;
			}
		});
		clickItem(cards, 0);
		form.findViewById(R.id.iv_valuecardorderform_serachclient).performClick();
		pickCustomer(form, name);
		form.findViewById(R.id.btn_valuecardorderform_confirm).performClick();
		// Returns the payment screen that the confirm opens; valueCardRecords does not use it.
		return next(form);
	}

	/** J19: a top-up order for a customer, paid with the customer's code; a missing card is refused. */
	@Test
	public void topUpOrder() throws Exception {
		JSONObject wang = member("王五", "13900000002", 0);
		card("银卡", "50.00", "55.00");
		card("金卡", "100.00", "120.00");
		ValueCardDetailListActivity list = openClientCell(logIn(), 3);
		list.findViewById(R.id.fl_valuecarddetail_addcard).performClick();
		ValueCardOrderFormActivity form = next(list);
		final GridView cards = (GridView) form.findViewById(R.id.gv_valuecardorderform_product);
		// Waits for both seeded cards; index 1 is 金卡, the second one added.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return cards.getAdapter().getCount() == 2;
			}
		});
		// Confirming with no card picked is refused.
		form.findViewById(R.id.btn_valuecardorderform_confirm).performClick();
		assertEquals("请选择储值商品", ShadowToast.getTextOfLatestToast());
		clickItem(cards, 1);
		form.findViewById(R.id.iv_valuecardorderform_serachclient).performClick();
		pickCustomer(form, "王五");
		form.findViewById(R.id.btn_valuecardorderform_confirm).performClick();
		PaymentActivity pay = next(form);
		waitForText(pay, "100.00");
		clickItem((GridView) pay.findViewById(R.id.gv_payment_grid), 0);
		QRCodeOrScanListActivity channels = next(pay);
		clickItem((ListView) channels.findViewById(R.id.lv_qrcodelist), 0);
		// The pay code is marked paid before the scan, so the first scan already succeeds, unlike
		// in payByScanningCustomerCode.
		ShopServer.store().setPaid("288800001111");
		CaptureActivity capture = scan(channels, "288800001111");
		ValueCardDetailListActivity paid = next(capture);
		row((ListView) paid.findViewById(R.id.lv_valuecarddetail_listview), "王五");
		// Paying 100 tops 王五 up from 0 to the card's StoredPrice of 120.
		assertEquals(120, wang.getIntValue("StoredBalance"));
	}

	/** J20: value-card products: add two, edit one, delete one; a missing name is refused. */
	@Test
	public void valueCardProducts() throws Exception {
		ValueCardDetailListActivity detail = openClientCell(logIn(), 3);
		detail.findViewById(R.id.fl_valuecarddetail_setcard).performClick();
		// open, not next, because the list's controller is needed to pause and resume it below.
		ActivityController<ValueCardSettingListActivity> listCtl = open(detail);
		ValueCardSettingListActivity list = listCtl.get();
		list.findViewById(R.id.fl_valuecard_addcard).performClick();
		ValueCardSettingActivity add = next(list);
		// A form with prices but no name is refused.
		type(add, R.id.et_valuecardsetting_actualpay, "50");
		type(add, R.id.et_valuecardsetting_value, "55");
		add.findViewById(R.id.btn_valuecardsetting_save).performClick();
		assertEquals("请填写名称！", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_valuecardsetting_name, "银卡");
		add.findViewById(R.id.btn_valuecardsetting_save).performClick();
		waitForToast("保存成功");
		list.findViewById(R.id.fl_valuecard_addcard).performClick();
		add = next(list);
		type(add, R.id.et_valuecardsetting_name, "金卡");
		type(add, R.id.et_valuecardsetting_actualpay, "100");
		type(add, R.id.et_valuecardsetting_value, "120");
		add.findViewById(R.id.btn_valuecardsetting_save).performClick();
		waitForToast("保存成功");
		// The list is paused and resumed before its rows are read, and both saved products are
		// expected to show after it.
		listCtl.pause().resume();
		ListView rows = (ListView) list.findViewById(R.id.lv_valuecard_listview);
		row(rows, "金卡");
		row(rows, "银卡").findViewById(R.id.btn_item_valuecard_alter).performClick();
		ValueCardSettingActivity edit = next(list);
		// Only the stored value of 银卡 changes, from 55 to 60, which its row then shows as 60.00.
		type(edit, R.id.et_valuecardsetting_value, "60");
		edit.findViewById(R.id.btn_valuecardsetting_save).performClick();
		waitForToast("保存成功");
		listCtl.pause().resume();
		row(rows, "60.00");
		row(rows, "金卡").findViewById(R.id.iv_item_valuecard_delete).performClick();
		confirmDialog();
		waitForToast("删除成功");
		waitForGone(rows, "金卡");
		// Of the two products added, only 银卡 is left on the server.
		assertEquals(1, ShopServer.store().list(shop(), "StoredProducts").size());
	}

	/** J21: value-card statistics: customers holding stored value and its total. */
	@Test
	public void valueCardStatistics() throws Exception {
		// Balances 100, 55 and 0: the total expected is ￥155.00 and the customer count 2, so 赵六
		// with no stored value is not counted.
		member("李四", "13900000001", 100);
		member("王五", "13900000002", 55);
		member("赵六", "13900000003", 0);
		ValueCardDetailListActivity list = openClientCell(logIn(), 3);
		// The title bar's right item opens the statistics.
		list.findViewById(R.id.h_title_right_ll).performClick();
		ValueCardStatisticsActivity stats = next(list);
		waitForText(stats, "￥155.00");
		assertEquals("2", ((TextView) stats.findViewById(R.id.tv_item_valuecarddetail_membernum)).getText().toString());
	}
}

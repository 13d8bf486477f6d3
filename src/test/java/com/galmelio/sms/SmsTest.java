/*
 * Runs the SMS marketing screens end to end under Robolectric against the ShopServer store, on a
 * w400dp-h3000dp screen set for the whole class. home() logs in the seeded shop once per test and
 * caches the home screen. smsEntry() taps the SMS cell in the shop grid, and sms() accepts the
 * service agreement and hands its result back, so the other flows start from an opened account.
 * Helpers poll the main looper for toasts, dialogs, popups, list sizes and finishing screens,
 * while result() and back() deliver results and resume screens by hand. Assertions read the shop
 * record and its lists back from the store.
 */
package com.galmelio.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.sms.AddClientActivity;
import com.galmelio.client.sms.CouponsListActivity;
import com.galmelio.client.sms.MessageEditActivity;
import com.galmelio.client.sms.SmsActivity;
import com.galmelio.client.sms.SmsAddTemplateActivity;
import com.galmelio.client.sms.SmsContentTemplateListActivity;
import com.galmelio.client.sms.SmsSelectClientActivity;
import com.galmelio.client.sms.SmsSendStateDetailAvtivity;
import com.galmelio.client.sms.SmsServiceAgreementActivity;
import com.galmelio.client.sms.SmsTaskListActivity;
import com.galmelio.client.sms.SmsTrafficPackageActivity;
import com.galmelio.client.sms.SmsTrafficPackageListActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.shopserver.ShopStore;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.OrderCommitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** SMS marketing: the account and agreement, writing and paying for an SMS, templates, send tasks, packages. */
@Config(qualifiers = "w400dp-h3000dp")
public class SmsTest extends AppTest {

	/**
	 * JUnit builds a new test instance for each test, so this cache holds one login per test.
	 */
	private HomePageActivity home;

	/** Logs in the seeded shop through the login screen; the home screen opens on the shop tab. */
	private HomePageActivity home() throws Exception {
		// Later calls reuse the logged-in home screen instead of going through the login screen
		// again.
		if (home != null)
			return home;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username_et, "268801");
		type(login, R.id.password_et, "abc123");
		login.findViewById(R.id.login_btn).performClick();
		home = next(login);
		return home;
	}

	/** The shop tab's "短信" cell. */
	private SmsActivity smsEntry() throws Exception {
		// Waits until the shop grid's adapter has cells. It then builds each cell from the adapter
		// and taps every cell whose text contains "短信".
		final GridView grid = (GridView) home().findViewById(R.id.gv_fragment_shopmanage);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (screenOf(cell).contains("短信"))
				cell.performClick();
		}
		// The screen started by that tap is the SMS screen.
		return next(home);
	}

	/** The SMS screen with the account opened through the agreement. */
	private SmsActivity sms() throws Exception {
		SmsActivity sms = smsEntry();
		// For a shop without an SMS account, the SMS screen opens the agreement on its own.
		SmsServiceAgreementActivity agree = next(sms);
		// The agreement box must be ticked first. Confirming without it does nothing, as
		// openSmsAndAcceptAgreement checks.
		agree.findViewById(R.id.chenck_img).performClick();
		agree.findViewById(R.id.confirm_tv).performClick();
		finished(agree);
		// The agreement's result is handed back so the SMS screen learns that the account is now
		// open.
		result(agree, sms);
		return sms;
	}




	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String dialog() {
		// String.valueOf turns a null message into "null", so a comparison reports a mismatch
		// instead of throwing.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	private static PopupWindow popup() {
		// Pickers and previews show as popup windows, which the application shadow keeps the
		// latest of.
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static void until(final Activity a, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			// On timeout, the error is rethrown with the whole screen text, so the failure shows
			// what was there instead of the expected text.
			throw new AssertionError("no " + text + " in: " + screen(a));
		}
	}

	private static void rows(final ListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for exactly n rows; a list that passes n without stopping there never
				// satisfies it.
				return list.getAdapter().getCount() == n;
			}
		});
	}

	private static View row(ListView list, int i) {
		// Builds a fresh view for position i from the adapter. Its child views carry the listeners
		// the adapter sets, so taps on them reach the screen.
		return list.getAdapter().getView(i, null, list);
	}

	private static void tapRow(ListView list, int i) {
		// The item click passes position i as both the position and the id.
		list.performItemClick(row(list, i), i, i);
	}

	/** Hands the finished child's result back to the screen that started it for a result. */
	private static void result(Activity child, Activity parent) {
		org.robolectric.shadows.ShadowActivity sc = shadowOf(child);
		// The child's start intent, result code and data are delivered to the parent. Idling then
		// lets whatever the parent posts from the result run.
		shadowOf(parent).receiveResult(child.getIntent(), sc.getResultCode(), sc.getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void finished(final Activity a) throws Exception {
		// Waits until the activity has called finish, which is how these screens signal a
		// completed save or choice.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/** The screen comes back to the front after the one it started has closed. */
	private static void back(Activity a) {
		android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		// Pausing and resuming through Instrumentation, then idling, lets the list run whatever it
		// does on coming back to the front, such as showing a newly saved template.
		in.callActivityOnPause(a);
		in.callActivityOnResume(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JSONObject shop() {
		// The stored record for shop number 268801, the same shop home() logs in as.
		return ShopServer.store().shopBy("ShopNo", "268801");
	}

	private static JSONArray stored(String list) {
		// A named list kept in the store for that shop, such as Members, SmsRecords, SmsModules or
		// SmsOrders.
		return ShopServer.store().list(shop(), list);
	}

	/** A customer added through the add screen. */
	private void addCustomer(String name, String mobile) throws Exception {
		// home() runs first so the shop is logged in before the add screen is built on its own.
		home();
		AddClientActivity add = Robolectric.buildActivity(AddClientActivity.class).setup().get();
		type(add, R.id.input_name, name);
		type(add, R.id.input_phone, mobile);
		add.findViewById(R.id.save_tv).performClick();
		// The add screen closes once the customer is saved.
		finished(add);
	}

	@Test
	public void openSmsAndAcceptAgreement() throws Exception {
		SmsActivity sms = smsEntry();
		SmsServiceAgreementActivity agree = next(sms);
		assertTrue(screen(agree), screen(agree).contains("按条计费"));
		agree.findViewById(R.id.confirm_tv).performClick();
		// Idling lets any reaction to the unticked confirm run before the screen and the store are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!agree.isFinishing() && shop().get("SmsAccount") == null);
		agree.findViewById(R.id.chenck_img).performClick();
		agree.findViewById(R.id.confirm_tv).performClick();
		finished(agree);
		result(agree, sms);
		assertEquals(View.VISIBLE, sms.findViewById(R.id.rl_layout2).getVisibility());
		assertEquals(0, shop().getJSONObject("SmsAccount").getIntValue("SmsCount"));
	}

	@Test
	public void writeSmsToChosenCustomersAndPay() throws Exception {
		addCustomer("王小明", "13900000001");
		addCustomer("李四", "13900000002");
		SmsActivity sms = sms();
		click(sms, "写短信");
		MessageEditActivity edit = next(sms);
		// Committing with no recipients is refused before anything else is checked.
		edit.findViewById(R.id.commit_tv).performClick();
		assertEquals("请选择发送对象！", toast());
		edit.findViewById(R.id.select_duixiang).performClick();
		SmsSelectClientActivity pick = next(edit);
		ListView customers = (ListView) pick.findViewById(R.id.list_view);
		rows(customers, 2);
		row(customers, 0).findViewById(R.id.content_layout).performClick();
		row(customers, 1).findViewById(R.id.content_layout).performClick();
		pick.findViewById(R.id.message_sale_layout).performClick();
		finished(pick);
		result(pick, edit);
		// "批量(2)" shows that both picked customers came back to the editor.
		until(edit, "批量(2)");
		type(edit, R.id.input_content, "周末中奖活动");
		edit.findViewById(R.id.check_legitimate).performClick();
		// The forbidden-word dialog does not appear immediately, so the test polls for it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("内容含有违禁词：中奖", dialog());
		type(edit, R.id.input_content, "周末全场八折");
		pickSecondCoupon(edit);
		// Choosing the coupon appends its name "【20元券】" to the typed text.
		assertEquals("周末全场八折【20元券】", ((EditText) edit.findViewById(R.id.input_content)).getText().toString());
		edit.findViewById(R.id.yunlan_tv).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The preview popup shows the text as sent, with the shop signature "【示例动力店】" in
				// front.
				return popup() != null && screenOf(popup().getContentView()).contains("【示例动力店】周末全场八折【20元券】");
			}
		});
		// Two recipients at one message each, ¥0.10 a message as editTo shows, gives ¥0.20.
		until(edit, "￥0.20");
		edit.findViewById(R.id.commit_tv).performClick();
		OrderCommitActivity pay = next(edit);
		// With only one send so far, index 0 is this record, and its id is the OrderId the pay
		// screen receives.
		JSONObject rec = stored("SmsRecords").getJSONObject(0);
		assertEquals(rec.getString("SmsSendRecordId"), pay.getIntent().getStringExtra("OrderId"));
		assertEquals("0.20", pay.getIntent().getStringExtra("PayMoney"));
		assertEquals("待付款", rec.getString("StateName"));
		assertEquals(2, rec.getJSONArray("DataMember").size());
		assertEquals("C2", rec.getString("CouponsId"));
	}

	/** Opens the coupon list from the editor and picks its second coupon (20元券). */
	private static void pickSecondCoupon(MessageEditActivity edit) throws Exception {
		edit.findViewById(R.id.youhuiquan_layout).performClick();
		CouponsListActivity coupons = next(edit);
		ListView couponList = (ListView) coupons.findViewById(R.id.coupons_list_view);
		// The seeded shop has two coupons; row 1 is the 20元券.
		rows(couponList, 2);
		row(couponList, 1).findViewById(R.id.cheoose_tv).performClick();
		// The coupon list's result is handed back so the editor can append the coupon name.
		result(coupons, edit);
	}

	/** A coupon whose name makes the text longer than one message prices the send again. */
	@Test
	public void couponTextIsPricedAgain() throws Exception {
		addCustomer("王小明", "13900000001");
		sms();
		MessageEditActivity edit = editTo(stored("Members").getJSONObject(0));
		// This text fits in one message for the one customer. With the coupon name appended it
		// needs two, so the price moves from ¥0.10 to ¥0.20.
		type(edit, R.id.input_content, "Weekend sale: everything in the shop is twenty off, all!");
		pickSecondCoupon(edit);
		until(edit, "￥0.20");
	}

	/** Saves a template through the editor (the content passes the forbidden-word check first). */
	private static void saveTemplate(SmsContentTemplateListActivity list, String name, String content) throws Exception {
		// bottom_layout opens an empty template editor.
		list.findViewById(R.id.bottom_layout).performClick();
		SmsAddTemplateActivity add = next(list);
		type(add, R.id.input_name, name);
		type(add, R.id.input_content, content);
		add.findViewById(R.id.queding_tv).performClick();
		finished(add);
		// The list is resumed by hand so it shows the saved template.
		back(list);
	}

	@Test
	public void smsTemplatesListAddEditDeleteAndPick() throws Exception {
		SmsActivity sms = sms();
		click(sms, "写短信");
		MessageEditActivity edit = next(sms);
		edit.findViewById(R.id.title_right_iv).performClick();
		SmsContentTemplateListActivity list = next(edit);
		list.findViewById(R.id.bottom_layout).performClick();
		SmsAddTemplateActivity add = next(list);
		// The add screen offers tags; "店铺名称" on screen shows they have been drawn.
		until(add, "店铺名称");
		add.findViewById(R.id.queding_tv).performClick();
		// An empty name is refused before the content is checked.
		assertEquals("请输入模板名称！", toast());
		type(add, R.id.input_name, "开业");
		((android.view.ViewGroup) add.findViewById(R.id.tag_layout)).getChildAt(0).performClick();
		// The first tag has already inserted its text into the content. The typed text keeps it
		// and adds the rest, which contains the forbidden word.
		type(add, R.id.input_content, ((EditText) add.findViewById(R.id.input_content)).getText() + "开业，买一送一，中奖率100%");
		add.findViewById(R.id.queding_tv).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		assertEquals("内容含有违禁词：中奖", dialog());
		// The rejected template is not stored.
		assertEquals(0, stored("SmsModules").size());
		// The rejected add screen stays open, so it is finished by hand before the next template
		// is added.
		add.finish();
		saveTemplate(list, "周末促销", "周末全场八折");
		saveTemplate(list, "新品上架", "新品已到店");
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		rows(rows, 2);
		// Row 1 holds the first template saved (周末全场八折), so the list shows the newest first.
		tapRow(rows, 1);
		SmsAddTemplateActivity change = next(list);
		until(change, "周末全场八折");
		type(change, R.id.input_content, "周末全场七折");
		change.findViewById(R.id.queding_tv).performClick();
		finished(change);
		back(list);
		until(list, "周末全场七折");
		// After the edit, row 0 is still 新品上架. Deleting it and confirming leaves one row.
		row(rows, 0).findViewById(R.id.delete_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		rows(rows, 1);
		assertEquals("删除成功", toast());
		edit.findViewById(R.id.muban_layout).performClick();
		SmsContentTemplateListActivity picker = next(edit);
		ListView choices = (ListView) picker.findViewById(R.id.list_view);
		rows(choices, 1);
		tapRow(choices, 0);
		// Picking from the list fills the editor with the edited content.
		result(picker, edit);
		assertEquals("周末全场七折", ((EditText) edit.findViewById(R.id.input_content)).getText().toString());
	}

	/** The editor for one customer, as the customer list's "发送短信" opens it, once it has priced one message. */
	private MessageEditActivity editTo(JSONObject member) throws Exception {
		// These extras describe one customer the way the editor reads them when it is opened from
		// the customer list.
		Intent i = new Intent().putExtra("MemberId", member.getString("MemberId"))
				.putExtra("MemberName", member.getString("Name")).putExtra("MobileNo", member.getString("MobileNo"))
				.putExtra("AppShopMemebrid", member.getString("AppShopMemberId"));
		MessageEditActivity edit = Robolectric.buildActivity(MessageEditActivity.class, i).setup().get();
		// Waiting for ¥0.10 makes sure the editor has priced one message before text is typed.
		until(edit, "￥0.10");
		return edit;
	}

	/** A send task written to one customer. */
	private void sendTo(JSONObject member, String text) throws Exception {
		MessageEditActivity edit = editTo(member);
		type(edit, R.id.input_content, text);
		edit.findViewById(R.id.commit_tv).performClick();
		// Committing a single-customer send closes the editor and leaves the record pending
		// payment.
		finished(edit);
	}

	@Test
	public void sendTasksPayCancelAndRecipientStates() throws Exception {
		addCustomer("王小明", "13900000001");
		addCustomer("李四", "13900000002");
		SmsActivity sms = sms();
		sendTo(stored("Members").getJSONObject(0), "周末全场八折");
		sendTo(stored("Members").getJSONObject(1), "新品已到店");
		// SmsRecords keeps the newest first, so index 1 is the first send: 周末全场八折 to 13900000001.
		// Marking its RePayId paid moves it to sent.
		ShopServer.store().setPaid(stored("SmsRecords").getJSONObject(1).getString("RePayId"));
		click(sms, "短信任务明细");
		SmsTaskListActivity tasks = next(sms);
		ListView rows = (ListView) tasks.findViewById(R.id.main_listview);
		rows(rows, 1);
		// The tab header reads count | state for each of pending, sent and cancelled.
		assertTrue(screen(tasks), screen(tasks).contains("1 | 待付款 | 1 | 已发送 | 0 | 已取消"));
		assertTrue(screenOf(row(rows, 0)).contains("内容：新品已到店"));
		row(rows, 0).findViewById(R.id.bottom_tv1).performClick();
		OrderCommitActivity pay = next(tasks);
		// The pending row is record 0. Its pay screen carries that record's RePayId and ¥0.10 for
		// one message to one customer.
		assertEquals(stored("SmsRecords").getJSONObject(0).getString("RePayId"), pay.getIntent().getStringExtra("OrderId"));
		assertEquals("0.10", pay.getIntent().getStringExtra("PayMoney"));
		// delete_img cancels the task after the confirm dialog, which moves it from pending to
		// cancelled.
		row(rows, 0).findViewById(R.id.delete_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		until(tasks, "0 | 待付款 | 1 | 已发送 | 1 | 已取消");
		assertEquals("取消成功", toast());
		((android.view.ViewGroup) tasks.findViewById(R.id.top_layout)).getChildAt(1).performClick();
		rows(rows, 1);
		tapRow(rows, 0);
		SmsSendStateDetailAvtivity detail = next(tasks);
		until(detail, "发送成功");
		assertTrue(screen(detail), screen(detail).contains("13900000001"));
		// The server's SMS log shows the delivered text: signature, content and the "回T退订" tail.
		assertTrue(ShopServer.smsLog().contains("13900000001: 【示例动力店】周末全场八折 回T退订"));
	}

	/** Buys the package of the row through the package screen; returns the pay screen it opens. */
	private static OrderCommitActivity buy(SmsActivity sms, int rowNo, final String shown) throws Exception {
		click(sms, "短信优惠包");
		SmsTrafficPackageActivity packages = next(sms);
		ListView rows = (ListView) packages.findViewById(R.id.lv_smstrafficpackage);
		// The package screen lists three packages.
		rows(rows, 3);
		tapRow(rows, rowNo);
		// The summary popup is waited for until it shows the expected package line.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return popup() != null && popup().isShowing() && screenOf(popup().getContentView()).contains(shown);
			}
		});
		popup().getContentView().findViewById(R.id.confirm_tv).performClick();
		OrderCommitActivity pay = next(packages);
		// The package screen closes itself after opening the pay screen.
		finished(packages);
		return pay;
	}

	@Test
	public void buySmsPackage() throws Exception {
		SmsActivity sms = sms();
		OrderCommitActivity pay = buy(sms, 1, "500条短信包（500条，￥40.00） | ￥0.00 | ￥40.00");
		JSONObject order = stored("SmsOrders").getJSONObject(0);
		assertEquals(order.getString("ShopSmsOrderId"), pay.getIntent().getStringExtra("OrderId"));
		assertEquals("40.00", pay.getIntent().getStringExtra("PayMoney"));
		assertTrue(pay.getIntent().getBooleanExtra("SmsTrafficPackageActivity_intent_key", false));
		assertEquals("待付款", order.getString("StateName"));
	}

	@Test
	public void packageOrdersByStateCancelOrPayAgain() throws Exception {
		SmsActivity sms = sms();
		buy(sms, 0, "100条短信包");
		buy(sms, 2, "2000条短信包");
		// SmsOrders keeps the newest first, so index 1 is the 100-message package. Paying it
		// raises SmsCount from 0 to 100.
		ShopServer.store().setPaid(stored("SmsOrders").getJSONObject(1).getString("RePayId"));
		click(sms, "短信优惠包");
		SmsTrafficPackageActivity packages = next(sms);
		packages.findViewById(R.id.title_right_tv).performClick();
		SmsTrafficPackageListActivity orders = next(packages);
		ListView rows = (ListView) orders.findViewById(R.id.main_listview);
		rows(rows, 1);
		assertTrue(screen(orders), screen(orders).contains("1 | 待付款 | 1 | 已付款 | 0 | 已取消"));
		assertEquals(100, shop().getJSONObject("SmsAccount").getIntValue("SmsCount"));
		assertTrue(screenOf(row(rows, 0)).contains("2000条短信包"));
		row(rows, 0).findViewById(R.id.bottom_tv1).performClick();
		OrderCommitActivity pay = next(orders);
		assertEquals("150.00", pay.getIntent().getStringExtra("PayMoney"));
		// Cancelling the last pending order leaves the pending tab with no rows.
		row(rows, 0).findViewById(R.id.delete_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		rows(rows, 0);
		assertEquals("取消成功", toast());
		((android.view.ViewGroup) orders.findViewById(R.id.top_layout)).getChildAt(2).performClick();
		rows(rows, 1);
		assertTrue(screen(orders), screen(orders).contains("0 | 待付款 | 1 | 已付款 | 1 | 已取消"));
	}
}

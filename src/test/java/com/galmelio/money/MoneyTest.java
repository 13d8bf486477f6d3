/*
 * Exercises the shop's money screens under Robolectric against the in-process shop server. Each
 * test seeds the shop record and its lists directly in the server's store (paid receipts,
 * verification, Zhima balances) and logs in through the login screen. It then opens a screen by
 * the label of its home grid cell, or builds the screen with extras. Finally it waits on screen
 * text, list rows and toasts before checking the screen and the store. After every test the static
 * preferences held by CommonUtil are cleared, and BalancePayTest reuses shop and paidReceipt.
 */
package com.galmelio.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.shopserver.ShopStore;
import com.galmelio.ui.AccountDetailActivity;
import com.galmelio.ui.AccountDetailInfoActivity;
import com.galmelio.ui.AuthenticationActivity;
import com.galmelio.ui.GetCashActivity;
import com.galmelio.ui.GetCashDetailListActivity;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.MyAccountActivity;
import com.galmelio.ui.OrderAccountActivity;
import com.galmelio.ui.PersonalRenZhengPersonOkActivity;
import com.galmelio.ui.SesameTransferActivity;
import com.galmelio.ui.SesameTransferMenuActivity;
import com.galmelio.ui.SesamenTransferDetailListActivity;
import com.galmelio.ui.ShaiXuanJieGuoActivity;
import com.galmelio.ui.TixianDetailctivity;
import com.galmelio.ui.TongjiActivity;
import com.galmelio.utils.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/** Money: account overview, ledger, withdrawals, Zhima transfers, statistics, real name. */
public class MoneyTest extends AppTest {

	// ---- helpers ----

	/**
	 * utils.CommonUtil keeps the preferences it first opened in a static field, which outlives the test's
	 * application: the next test would start logged in.
	 */
	@After
	public void forgetLogin() throws Exception {
		// The field is static, so set is called with a null receiver; setAccessible lets
		// reflection write it whatever its access.
		java.lang.reflect.Field f = CommonUtil.class.getDeclaredField("sharedPreferences");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * The seeded shop's record in the store, found by its shop number. Tests put fields on it
	 * directly to seed verification, payment password and Zhima state.
	 */
	public static JSONObject shop() {
		return ShopServer.store().shopBy("ShopNo", "268801");
	}

	/** A receipt a customer paid online earlier (as the receipt screens leave it). */
	public static void paidReceipt(String name, String money) {
		ShopStore store = ShopServer.store();
		// An insertion-ordered JSONObject keeps fields in the order they are put. The id comes
		// from newId, so repeated receipts stay distinct, and the date is now, so the receipt
		// falls within today's ledger filter range.
		JSONObject r = new JSONObject(true);
		r.put("ReceiptId", "R" + store.newId());
		r.put("Name", name);
		r.put("MobileNo", "13900000000");
		r.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		r.put("RecieveMoney", money);
		r.put("StateId", 2);
		// The receipt is added to the shop's list before setPaid is given its id. Its amount then
		// counts toward the balance; for example, 25.50 + 74.50 shows as 100.00 in
		// accountOverview.
		store.list(shop(), "Receipts").add(r);
		store.setPaid(r.getString("ReceiptId"));
	}

	/** The reviewer accepted the shop's real name and bank card. */
	public static void verified() {
		// The verification details are stored under Auth. NameAuth 5 is the state that
		// realNameStatus expects the account screen to show as verified.
		JSONObject auth = new JSONObject();
		auth.put("Name", "张三");
		auth.put("Cardid", "330106199001011234");
		auth.put("BankName", "中国工商银行");
		auth.put("BankNo", "6222021234567890123");
		shop().put("Auth", auth);
		shop().put("NameAuth", 5);
	}

	/** Logs the seeded shop in through the login screen; answers the home screen. */
	public static HomePageActivity logIn() throws Exception {
		// Logs in with the shop's mobile rather than its shop number; next yields the home screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_et)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_et)).setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		return next(login);
	}

	/** Taps the home grid's entry with this name; answers the screen it opens. */
	public static <T extends Activity> T openFromHome(HomePageActivity home, String name) throws Exception {
		// The grid fills after the home screen loads, so having more than one cell is taken as
		// loaded before labels are searched.
		final GridView grid = (GridView) home.findViewById(R.id.gv_fragment_shopmanage);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 1;
			}
		});
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built afresh from the adapter and its name label is compared. The click
			// goes to that built cell, which relies on the view from getView carrying the click
			// listener; next then yields the opened screen.
			View cell = grid.getAdapter().getView(i, null, grid);
			TextView label = (TextView) cell.findViewById(R.id.tv_item_shopmanage_name);
			if (label != null && name.equals(label.getText().toString())) {
				cell.performClick();
				return next(home);
			}
		}
		throw new AssertionError("no home entry " + name);
	}

	/**
	 * Same polling as in ClientTest; on a timeout the error names the screen's class and gives its
	 * whole text.
	 */
	public static void waitForText(final Activity a, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("'" + text + "' not on " + a.getClass().getSimpleName() + ": " + screen(a));
		}
	}

	/** The texts of every row of a list, scrolled into view or not. */
	public static String rows(ListView list) {
		// Builds each row view afresh from the adapter, so rows that are not laid out are included
		// too. Every TextView text is appended depth first with " | " after it; for example, a row
		// with the texts +25.50 and 李四 adds "+25.50 | 李四 | ".
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts(list.getAdapter().getView(i, null, list), b);
		return b.toString();
	}

	/**
	 * Buttons and edit fields are TextViews too, so their text is included; the children of a
	 * group are visited in index order.
	 */
	private static void texts(View v, StringBuilder b) {
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append(" | ");
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				texts(((android.view.ViewGroup) v).getChildAt(i), b);
	}

	/**
	 * Polls the joined text of all rows; on a timeout it reports all of that text.
	 */
	public static void waitForRow(final ListView list, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return rows(list).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("'" + text + "' not in the list: " + rows(list));
		}
	}

	/** Waits for the toast, then forgets it, so that the next wait sees only a new one. */
	public static void waitForToast(final String text) throws Exception {
		// Matches only the latest toast, and exactly. reset clears it, so a later wait for the
		// same text needs a new toast.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		ShadowToast.reset();
	}


	/**
	 * The id passed is 0, so the screens under test are expected to pick the entry by its
	 * position.
	 */
	public static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/**
	 * Logs in afresh and opens the account entry of the home grid.
	 */
	static MyAccountActivity account() throws Exception {
		return openFromHome(logIn(), "我的账目");
	}

	// ---- jobs ----

	/** J6: balance from two online payments; the cash button asks for real-name verification first. */
	@Test
	public void accountOverview() throws Exception {
		// Two receipts give a balance of 25.50 + 74.50 = 100.00.
		paidReceipt("李四", "25.50");
		paidReceipt("王五", "74.50");
		MyAccountActivity account = account();
		waitForText(account, "100.00");
		assertTrue(screen(account).contains("未认证"));
		// Without verification, the cash button shows a dialog instead of starting the withdrawal
		// screen, and declining the dialog starts nothing.
		account.findViewById(R.id.zhangmu_btn_cash).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("尚未完成实名认证", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(null, shadowOf(account).getNextStartedActivity());
	}

	/** J7: the ledger by month, then one entry's detail. */
	@Test
	public void ledgerAndDetail() throws Exception {
		paidReceipt("李四", "25.50");
		paidReceipt("王五", "74.50");
		MyAccountActivity account = account();
		// The first account row opens the ledger.
		account.findViewById(R.id.zhangmuyue_rl_1).performClick();
		AccountDetailActivity ledger = next(account);
		ListView list = (ListView) ledger.findViewById(R.id.account_list);
		// Each receipt shows as a credit row, and the screen shows their sum of 100.00.
		waitForRow(list, "+74.50");
		assertTrue(rows(list).contains("+25.50"));
		assertTrue(screen(ledger).contains("￥100.00"));
		// Row 1 opens the entry for 王五's receipt.
		clickRow(list, 1);
		AccountDetailInfoActivity detail = next(ledger);
		waitForText(detail, "王五");
		assertTrue(screen(detail).contains("￥100.00"));
	}

	/** J33: the filter panel's subject class and date range. */
	@Test
	public void ledgerFilter() throws Exception {
		paidReceipt("李四", "25.50");
		paidReceipt("王五", "74.50");
		ShopStore store = ShopServer.store();
		// A top-up record of 50.00, paid (state 2) through channel 1, becomes a third ledger
		// credit whose subject class differs from the receipts'.
		JSONObject topUp = new JSONObject(true);
		topUp.put("StoredId", "S" + store.newId());
		topUp.put("Name", "赵六");
		topUp.put("RecieveMoney", "50.00");
		topUp.put("StateId", 2);
		topUp.put("PayChannel", "1");
		store.list(shop(), "StoredRecords").add(topUp);
		MyAccountActivity account = account();
		account.findViewById(R.id.zhangmuyue_rl_1).performClick();
		AccountDetailActivity ledger = next(account);
		waitForRow((ListView) ledger.findViewById(R.id.account_list), "+50.00");
		// The filter panel loads four subject classes; class 2 picks out the top-up alone.
		ledger.findViewById(R.id.title_right_tv).performClick();
		final GridView classes = (GridView) ledger.findViewById(R.id.account_gridview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return classes.getAdapter().getCount() == 4;
			}
		});
		classes.performItemClick(classes.getAdapter().getView(2, null, classes), 2, 2);
		ledger.findViewById(R.id.shaixuan_queding).performClick();
		// Confirming opens the result screen, which lists only the top-up and shows a date range
		// that includes today.
		ShaiXuanJieGuoActivity result = next(ledger);
		ListView found = (ListView) result.findViewById(R.id.account_list);
		waitForRow(found, "+50.00");
		assertTrue(!rows(found).contains("+25.50"));
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(screen(result).contains(today));
		// Filtering again on the result screen reuses its list: class 1 brings back the two
		// receipts and drops the top-up.
		result.findViewById(R.id.title_right_tv).performClick();
		final GridView again = (GridView) result.findViewById(R.id.account_gridview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return again.getAdapter().getCount() == 4;
			}
		});
		again.performItemClick(again.getAdapter().getView(1, null, again), 1, 1);
		result.findViewById(R.id.shaixuan_queding).performClick();
		waitForRow(found, "+25.50");
		assertTrue(rows(found).contains("+74.50"));
		assertTrue(!rows(found).contains("+50.00"));
	}

	/** The filter result screen: a class with no entries shows no rows, not the earlier ones. */
	@Test
	public void ledgerFilterWithNoEntries() throws Exception {
		paidReceipt("李四", "25.50");
		logIn();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Built directly with today as both ends of the range and the all class, so the receipt is
		// listed at first.
		ShaiXuanJieGuoActivity result = Robolectric.buildActivity(ShaiXuanJieGuoActivity.class, new Intent()
				.putExtra("fromdate", today).putExtra("todate", today).putExtra("subjectclass", "全部")).setup().get();
		ListView found = (ListView) result.findViewById(R.id.account_list);
		waitForRow(found, "+25.50");
		result.findViewById(R.id.title_right_tv).performClick();
		final GridView classes = (GridView) result.findViewById(R.id.account_gridview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return classes.getAdapter().getCount() == 4;
			}
		});
		// Class 3 matches none of the entries, so the list must end empty rather than keep the
		// receipt row from the first load.
		classes.performItemClick(classes.getAdapter().getView(3, null, classes), 3, 3);
		result.findViewById(R.id.shaixuan_queding).performClick();
		quiet();
		assertEquals(0, found.getAdapter().getCount());
	}

	/** J29 and J8: withdraw to the verified bank card, twice; too much is refused on the screen. */
	@Test
	public void withdrawAndRequests() throws Exception {
		verified();
		paidReceipt("李四", "100.00");
		MyAccountActivity account = account();
		waitForText(account, "100.00");
		account.findViewById(R.id.zhangmu_btn_cash).performClick();
		GetCashActivity cash = next(account);
		waitForText(cash, "￥100.00");
		// The verified card is shown masked down to its last four digits.
		assertTrue(screen(cash).contains("**** **** **** 0123"));
		// 150 exceeds the 100.00 balance, so it is refused with a toast and no screen opens.
		type(cash, R.id.cash_edt_outcash, "150");
		cash.findViewById(R.id.cash_btn_ok).performClick();
		assertEquals("没有足够的金额", ShadowToast.getTextOfLatestToast());
		// A valid amount opens the request list each time, and the cash screen stays usable for
		// the second request.
		type(cash, R.id.cash_edt_outcash, "30");
		cash.findViewById(R.id.cash_btn_ok).performClick();
		GetCashDetailListActivity requests = next(cash);
		waitForText(requests, "-30.00");
		type(cash, R.id.cash_edt_outcash, "45.5");
		cash.findViewById(R.id.cash_btn_ok).performClick();
		requests = next(cash);
		waitForText(requests, "-45.50");
		assertTrue(screen(requests).contains("-30.00"));
		assertTrue(screen(requests).contains("审核中"));
		// Ledger entries by index are the receipt and then the two withdrawals; the third entry's
		// balance after is 100.00 − 30.00 − 45.50 = 24.50.
		assertEquals("24.50", ShopServer.store().list(shop(), "Ledger").getJSONObject(2).getString("NowAmount"));
	}

	/** J39: the withdrawal history from the account screen, each entry opening its detail. */
	@Test
	public void withdrawalHistory() throws Exception {
		verified();
		paidReceipt("李四", "100.00");
		MyAccountActivity account = account();
		waitForText(account, "100.00");
		account.findViewById(R.id.zhangmu_btn_cash).performClick();
		GetCashActivity cash = next(account);
		waitForText(cash, "￥100.00");
		// Two withdrawals of 20 and 30; the request list each one opens is taken with next and not
		// used.
		type(cash, R.id.cash_edt_outcash, "20");
		cash.findViewById(R.id.cash_btn_ok).performClick();
		next(cash);
		type(cash, R.id.cash_edt_outcash, "30");
		cash.findViewById(R.id.cash_btn_ok).performClick();
		next(cash);
		// The second account row opens the withdrawal history, whose total is 20 + 30 = 50.00.
		account.findViewById(R.id.zhangmuyue_rl_2).performClick();
		TixianDetailctivity history = next(account);
		waitForText(history, "-30.00");
		assertTrue(screen(history).contains("-20.00"));
		assertTrue(screen(history).contains("￥50.00"));
		// Row 1 is the first entry, since row 0 is the total (as tapTheWithdrawalTotal shows); its
		// detail names the bank.
		clickRow((ListView) history.findViewById(R.id.tixian_list), 1);
		AccountDetailInfoActivity detail = next(history);
		waitForText(detail, "提现到中国工商银行");
	}

	/** Tapping the withdrawal history's total (its header row) opens nothing, as in the ledger. */
	@Test
	public void tapTheWithdrawalTotal() throws Exception {
		// With no withdrawals the total reads 0.00, and tapping row 0 starts no activity.
		verified();
		MyAccountActivity account = account();
		account.findViewById(R.id.zhangmuyue_rl_2).performClick();
		TixianDetailctivity history = next(account);
		waitForText(history, "￥0.00");
		clickRow((ListView) history.findViewById(R.id.tixian_list), 0);
		assertEquals(null, shadowOf(history).getNextStartedActivity());
	}

	/** J16 and J9: owner to shop from the home entry, twice; a zero amount is refused. */
	@Test
	public void zhimaTransfer() throws Exception {
		// A Zhima member id is put on the shop; zhimaMenu later expects the transfer screen to
		// display it.
		shop().put("Memberid", "ZM10001");
		SesameTransferActivity transfer = openFromHome(logIn(), "芝麻账户");
		// Opened from home, the screen allows three transfers for today.
		waitForText(transfer, "今日还可转账3次");
		// A zero amount is refused with a toast.
		type(transfer, R.id.input_edit, "0");
		transfer.findViewById(R.id.queding_tv).performClick();
		assertEquals("请正确输入转账金额！", ShadowToast.getTextOfLatestToast());
		// 300 goes from the owner to the shop and shows as a credit in the history.
		type(transfer, R.id.input_edit, "300");
		transfer.findViewById(R.id.queding_tv).performClick();
		SesamenTransferDetailListActivity history = next(transfer);
		waitForText(history, "+300");
		// Built again with value 2, the screen shows two transfers left, so the remaining count
		// comes from that extra.
		transfer = Robolectric.buildActivity(SesameTransferActivity.class,
				new Intent().putExtra("value", "2")).setup().get();
		waitForText(transfer, "今日还可转账2次");
		// After 200 more, both the history and the shop's ZmBalance hold 300 + 200 = 500.
		type(transfer, R.id.input_edit, "200");
		transfer.findViewById(R.id.queding_tv).performClick();
		history = next(transfer);
		waitForText(history, "+200");
		assertTrue(screen(history).contains("500"));
		assertEquals(500, shop().getIntValue("ZmBalance"));
	}

	/** A digit over a limit below 10 empties the amount and names the limit. */
	@Test
	public void zhimaOverASmallLimit() throws Exception {
		shop().put("Memberid", "ZM10001");
		// With a balance of 5, the limit in the hint is 5. Typing 8, which is over it, empties the
		// field and toasts the limit formatted as a decimal, 5.0.
		shop().put("ZmBalance", 5);
		logIn();
		final SesameTransferActivity transfer = Robolectric.buildActivity(SesameTransferActivity.class,
				new Intent().putExtra("value", "1")).setup().get();
		// The hint is filled only after the screen loads the balance, so it is polled.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "最多可转5".equals("" + ((EditText) transfer.findViewById(R.id.input_edit)).getHint());
			}
		});
		type(transfer, R.id.input_edit, "8");
		assertEquals("", ((EditText) transfer.findViewById(R.id.input_edit)).getText().toString());
		assertEquals("输入芝麻不能超过5.0", ShadowToast.getTextOfLatestToast());
	}

	/** J35: the transfer menu (nothing in the app starts it), shop to owner. */
	@Test
	public void zhimaMenu() throws Exception {
		// Built directly with its title extra. Its first item moves money from the shop to the
		// owner, the opposite direction to the home entry.
		shop().put("Memberid", "ZM10001");
		shop().put("ZmBalance", 80);
		logIn();
		final SesameTransferMenuActivity menu = Robolectric.buildActivity(SesameTransferMenuActivity.class,
				new Intent().putExtra("APIDisplayName", "芝麻转账")).setup().get();
		waitForText(menu, "店主账户转入店铺");
		android.widget.LinearLayout items = (android.widget.LinearLayout) menu.findViewById(R.id.contents_layout);
		items.getChildAt(0).performClick();
		SesameTransferActivity transfer = next(menu);
		waitForText(transfer, "ZM10001");
		// The limit in the hint is the shop's ZmBalance of 80. Transferring 50 shows as a debit
		// and leaves 80 − 50 = 30.
		assertEquals("最多可转80", ((EditText) transfer.findViewById(R.id.input_edit)).getHint().toString());
		type(transfer, R.id.input_edit, "50");
		transfer.findViewById(R.id.queding_tv).performClick();
		SesamenTransferDetailListActivity history = next(transfer);
		waitForText(history, "-50");
		assertEquals(30, shop().getIntValue("ZmBalance"));
	}

	/** ui2 J1: the statistics report counts what the shop has. */
	@Test
	public void statistics() throws Exception {
		// Two receipts are seeded; the report must show the shop name and the count 2 somewhere in
		// its text.
		paidReceipt("李四", "10.00");
		paidReceipt("王五", "20.00");
		TongjiActivity report = openFromHome(logIn(), "统计");
		waitForText(report, "收款");
		assertTrue(screen(report).contains("示例动力店"));
		assertTrue(screen(report).contains("2"));
	}

	/** J10: a verified shop's real-name status, masked. */
	@Test
	public void realNameStatus() throws Exception {
		// Once verified, the status screen masks the 18-character ID number to its first and last
		// characters with 16 stars between. It masks the 19-digit card to its last three digits
		// after 16 stars.
		verified();
		MyAccountActivity account = account();
		waitForText(account, "已认证");
		account.findViewById(R.id.zhangmuyue_rl_3).performClick();
		PersonalRenZhengPersonOkActivity status = next(account);
		waitForText(status, "3****************4");
		assertTrue(screen(status).contains("张三"));
		assertTrue(screen(status).contains("****************123"));
	}

	/** J11: submitting the real name and ID number from the order account screen; an empty name is refused. */
	@Test
	public void submitRealName() throws Exception {
		// Logs in first. The order account screen is built directly, and its header prompt opens
		// the verification form.
		logIn();
		OrderAccountActivity order = Robolectric.buildActivity(OrderAccountActivity.class).setup().get();
		order.findViewById(R.id.accout_list_head_tishi3).performClick();
		AuthenticationActivity form = next(order);
		// With only the ID number typed, the empty name is refused.
		type(form, R.id.authentication_id_edittext, "330106199001011234");
		form.findViewById(R.id.authentication_button).performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		type(form, R.id.authentication_name_edittext, "张三");
		form.findViewById(R.id.authentication_button).performClick();
		// On success the form finishes, and the server stores the ID number as Cardid under Auth.
		waitForToast("更新真实姓名和身份证成功");
		assertTrue(form.isFinishing());
		assertEquals("330106199001011234", shop().getJSONObject("Auth").getString("Cardid"));
	}
}

/*
 * Exercises the jobs reached from the settings screen MoreActivity. These are the login and
 * payment passwords behind an SMS check, binding an outside account, the about page, update
 * checks, the image cache, log out, and filling the code field from an SMS. Most tests log in the
 * seeded shop 268801, build MoreActivity by hand and click its rows by their text; the screens it
 * starts are built from their intents. Results are checked both on screen and in the shop's record
 * in ShopServer.store(), which changes as the app's requests reach the server.
 */
package com.galmelio.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.StartActivity;
import com.galmelio.service.UpdateVersionService;
import com.galmelio.shopserver.AccountArea;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.BangdingZhimaActivity;
import com.galmelio.ui.GetVerificationActivity1;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.ModifiPassWordActivity3;
import com.galmelio.ui.ModifiPayPassActivity;
import com.galmelio.ui.ModifiPayPassActivity2;
import com.galmelio.ui.MoreAboutActivity;
import com.galmelio.ui.MoreActivity;
import com.galmelio.ui.PayPassWordActivity;
import com.galmelio.utils.ImageUtil;
import com.galmelio.utils.LocalConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Account and security jobs, from the settings screen (MoreActivity) of a logged-in shop. */
public class AccountTest extends AppTest {

	/**
	 * The phone bound to shop 268801. Its codes come from lastSmsCode, and the code screens show
	 * it masked as 138****0001.
	 */
	private static final String PHONE = "13800000001";

	/** Logs the seeded shop in through the login screen; returns the home screen it opens. */
	private HomePageActivity login(String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username_et, "268801");
		type(login, R.id.password_et, password);
		login.findViewById(R.id.login_btn).performClick();
		return next(login);
	}

	/** The settings screen, as WeiShopSettingActivityNew opens it. */
	private static MoreActivity more() {
		// Idling runs the work the screen posted during setup, so its rows are in place before any
		// click.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return more;
	}

	/** Like next(), but hands back the controller, for a screen that later comes to the front again. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> nextController(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
		// Keeping the controller lets a test pause and resume the same screen, which
		// setThenResetThePaymentPassword does to make the payment menu load again.
		ActivityController<T> c = Robolectric.buildActivity(cls, started[0]).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}



	/** Waits for an alert dialog whose message contains the text; returns it. */
	private static AlertDialog waitDialog(final String text) throws Exception {
		// The wait ends only on an AlertDialog that is showing and whose message contains the
		// text, so an older dialog or another message keeps it waiting. String.valueOf turns a
		// null message into "null" instead of throwing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d instanceof AlertDialog && d.isShowing()
						&& String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text);
			}
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void waitList(final ListView list, final int items) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == items;
			}
		});
	}

	/**
	 * Inflates a fresh row for position i and reads its item_name text, without using the list's
	 * own row views.
	 */
	private static String item(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_name)).getText().toString();
	}

	/**
	 * Goes through the list's item listener with the row view, and with both position and id set
	 * to i.
	 */
	private static void clickItem(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Asks for the SMS code on the bound-phone check and types what the SMS brought. */
	private static void verifyPhone(GetVerificationActivity1 verify) throws Exception {
		// The success toast is awaited so the code request has been answered before lastSmsCode is
		// read.
		verify.findViewById(R.id.getauthcode).performClick();
		waitToast("获取成功！");
		type(verify, R.id.edittext, ShopServer.lastSmsCode(PHONE));
		verify.findViewById(R.id.new_verification_next).performClick();
	}

	private static JSONObject shop() {
		return ShopServer.store().shopBy("ShopNo", "268801");
	}

	@Test
	public void changeLoginPasswordAfterTheSmsCheck() throws Exception {
		login("abc123");
		MoreActivity more = more();
		click(more, "修改登录密码");
		GetVerificationActivity1 verify = next(more);
		// The code screen shows the bound phone with four digits masked: 13800000001 becomes
		// 138****0001.
		assertTrue(screen(verify).contains("138****0001"));
		verify.findViewById(R.id.getauthcode).performClick();
		waitToast("获取成功！");
		// A wrong code gets an alert containing 验证码错误, and the screen stays open for a second try.
		type(verify, R.id.edittext, "000000");
		verify.findViewById(R.id.new_verification_next).performClick();
		waitDialog("验证码错误");
		type(verify, R.id.edittext, ShopServer.lastSmsCode(PHONE));
		verify.findViewById(R.id.new_verification_next).performClick();
		ModifiPassWordActivity3 pass = next(verify);
		type(pass, R.id.edit1, "xyz789");
		// Different entries are refused on the screen itself, so the toast is checked with no
		// wait.
		type(pass, R.id.edit2, "xyz788");
		pass.findViewById(R.id.wancheng_tv).performClick();
		assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
		type(pass, R.id.edit2, "xyz789");
		pass.findViewById(R.id.wancheng_tv).performClick();
		// Success finishes the screen, and the record's Password now equals what was typed.
		waitToast("密码修改成功");
		assertTrue(pass.isFinishing());
		assertEquals("xyz789", shop().getString("Password"));
	}

	/** The code screen masks digits 4 to 7, also when they repeat the first four. */
	@Test
	public void codeScreenMasksTheMiddleDigits() throws Exception {
		// The phone 13813810001 has digits 4 to 7 equal to 1381, which are also its first four.
		// The expected 138****0001 therefore shows that masking goes by position, not by replacing
		// the first match of that text.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GetVerificationActivity1.class)
				.putExtra("phone", "13813810001").putExtra("from", "findpass");
		GetVerificationActivity1 verify = Robolectric.buildActivity(GetVerificationActivity1.class, i).setup().get();
		assertTrue(screen(verify), screen(verify).contains("138****0001"));
	}

	/** Both password screens refuse all letters and all digits, however long (the rule they state). */
	@Test
	public void newPasswordsMustMixLettersAndDigits() throws Exception {
		login("abc123");
		MoreActivity more = more();
		click(more, "修改登录密码");
		GetVerificationActivity1 verify = next(more);
		verifyPhone(verify);
		ModifiPassWordActivity3 pass = next(verify);
		// abcdefgh has no digit and 1234567 has no letter, yet both are long enough, so the
		// refusal can only come from the rule on mixing letters and digits.
		type(pass, R.id.edit1, "abcdefgh");
		type(pass, R.id.edit2, "abcdefgh");
		pass.findViewById(R.id.wancheng_tv).performClick();
		assertEquals("密码中必须包含数字和字母，并且长度大于6位！", ShadowToast.getTextOfLatestToast());
		// The test goes back to the same MoreActivity, which is still alive, to reach the payment
		// password menu.
		click(more, "支付密码");
		PayPassWordActivity menu = next(more);
		ListView list = (ListView) menu.findViewById(R.id.main_listview);
		waitList(list, 1);
		clickItem(list, 0);
		verify = next(menu);
		verifyPhone(verify);
		ModifiPayPassActivity set = next(verify);
		type(set, R.id.edit1, "1234567");
		type(set, R.id.edit2, "1234567");
		set.findViewById(R.id.wancheng_tv).performClick();
		assertEquals("密码中必须包含数字和字母，并且长度大于6位！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setThenResetThePaymentPassword() throws Exception {
		login("abc123");
		MoreActivity more = more();
		click(more, "支付密码");
		ActivityController<PayPassWordActivity> menu = nextController(more);
		ListView list = (ListView) menu.get().findViewById(R.id.main_listview);
		// With no payment password set, the menu holds only the set entry. Once a password is set
		// it holds two entries.
		waitList(list, 1);
		assertEquals("设置支付密码", item(list, 0));
		clickItem(list, 0);
		GetVerificationActivity1 verify = next(menu.get());
		verifyPhone(verify);
		ModifiPayPassActivity set = next(verify);
		assertTrue(screen(set).contains("设置支付密码"));
		// 123456 has no letter and is refused. pay123 mixes letters and digits and is accepted.
		type(set, R.id.edit1, "123456");
		type(set, R.id.edit2, "123456");
		set.findViewById(R.id.wancheng_tv).performClick();
		assertEquals("密码中必须包含数字和字母，并且长度大于6位！", ShadowToast.getTextOfLatestToast());
		type(set, R.id.edit1, "pay123");
		type(set, R.id.edit2, "pay123");
		set.findViewById(R.id.wancheng_tv).performClick();
		waitToast("支付密码设置成功");
		assertEquals("pay123", shop().getString("PayPassword"));

		// Pausing and resuming the kept controller makes the menu load again. The same ListView
		// then holds the change and forgot entries.
		menu.pause().resume();
		waitList(list, 2);
		assertEquals("修改支付密码", item(list, 0));
		assertEquals("忘记支付密码", item(list, 1));
		// Entry 1, forgot, goes through the SMS check again. Entry 0, change, asks for the old
		// password instead, as the next test shows.
		clickItem(list, 1);
		verify = next(menu.get());
		verifyPhone(verify);
		ModifiPayPassActivity reset = next(verify);
		type(reset, R.id.edit1, "pay456");
		type(reset, R.id.edit2, "pay456");
		reset.findViewById(R.id.wancheng_tv).performClick();
		waitToast("支付密码修改成功");
		assertTrue(reset.isFinishing());
		assertEquals("pay456", shop().getString("PayPassword"));
	}

	@Test
	public void changeThePaymentPasswordAfterTheOldOne() throws Exception {
		// Setting PayPassword straight in the store gives the menu two entries from the start,
		// without going through the set flow.
		shop().put("PayPassword", "pay123");
		login("abc123");
		MoreActivity more = more();
		click(more, "支付密码");
		PayPassWordActivity menu = next(more);
		ListView list = (ListView) menu.findViewById(R.id.main_listview);
		waitList(list, 2);
		clickItem(list, 0);
		ModifiPayPassActivity2 check = next(menu);
		// pay124 differs from the stored pay123 only in its last character and is refused with an
		// alert. The right old password then opens the change screen.
		type(check, R.id.edit1, "pay124");
		check.findViewById(R.id.wancheng_tv).performClick();
		waitDialog("支付密码错误");
		type(check, R.id.edit1, "pay123");
		check.findViewById(R.id.wancheng_tv).performClick();
		ModifiPayPassActivity change = next(check);
		assertTrue(screen(change).contains("修改支付密码"));
		type(change, R.id.edit1, "new789");
		type(change, R.id.edit2, "new789");
		change.findViewById(R.id.wancheng_tv).performClick();
		waitToast("支付密码修改成功");
		assertEquals("new789", shop().getString("PayPassword"));
	}

	@Test
	public void bindThenShowTheOwnersZhimaAccount() throws Exception {
		login("abc123");
		MoreActivity more = more();
		click(more, "绑定");
		BangdingZhimaActivity bind = next(more);
		// The button's text comes from a server reply about the binding, so the wait ends only
		// once it shows the prompt for an unbound shop.
		final TextView button = (TextView) bind.findViewById(R.id.bottmo_tv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return button.getText().toString().equals("输入芝迷登录名和密码验证绑定");
			}
		});
		button.performClick();
		// The binding form is a popup window, found through the application's shadow. An empty
		// login name is refused with a toast at once.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.pop_bangding).performClick();
		assertEquals("请输入登录名！", ShadowToast.getTextOfLatestToast());
		((EditText) pop.getContentView().findViewById(R.id.dengluming_tv)).setText("zhima01");
		((EditText) pop.getContentView().findViewById(R.id.mima_tv)).setText("abc124");
		pop.getContentView().findViewById(R.id.pop_bangding).performClick();
		// abc124 is refused by the server with an alert. abc123 binds, finishes the screen with
		// RESULT_OK and stores the member id ZM10001 on the shop.
		waitDialog("芝麻账号或密码错误");
		((EditText) pop.getContentView().findViewById(R.id.mima_tv)).setText("abc123");
		pop.getContentView().findViewById(R.id.pop_bangding).performClick();
		waitToast("绑定成功");
		assertTrue(bind.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		assertEquals("ZM10001", shop().getString("Memberid"));

		// Opening the screen again from the same MoreActivity must show the bound account's id,
		// name and phone, plus a change button, joined by screen's " | " separator.
		click(more, "绑定");
		final BangdingZhimaActivity again = next(more);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen(again).contains("修改");
			}
		});
		assertTrue(screen(again).contains("ZM10001 | 张三 | 13800000001 | 修改"));
	}

	@Test
	public void aboutPageShowsTheVersionAndTheAboutPage() throws Exception {
		// This test runs without login; it checks the version text and the WebView's last loaded
		// address.
		MoreActivity more = more();
		click(more, "关于");
		MoreAboutActivity about = next(more);
		assertTrue(screen(about).contains("V 1.0"));
		WebView web = (WebView) about.findViewById(R.id.webView);
		assertEquals("http://www.store.example/about/default.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void checkForAnUpdateByHand() throws Exception {
		// The storage state is set before anything else runs, so the whole update flow sees
		// mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MoreActivity more = more();
		// Before anything is published, the check answers with the latest-version toast.
		// Publishing version 2 as optional makes the next check offer it.
		click(more, "更新");
		waitToast("已是最新版本");
		AccountArea.publish(ShopServer.store(), "android2688webshop", 2, false, "新增收款统计|修复若干问题");
		click(more, "更新");
		// The offer's message puts the published notes one per line, split at "|", and ends with
		// the upgrade question. For an optional update the negative button reads 取消.
		AlertDialog offer = waitDialog("新增收款统计\n修复若干问题\n是否升级?");
		assertEquals("取消", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting starts UpdateVersionService with newAppUrl built from the server URL, the app
		// key and the version, which gives /download/android2688webshop-2.apk.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateVersionService.class.getName(), download.getComponent().getClassName());
		assertEquals(url + "/download/android2688webshop-2.apk", download.getStringExtra("newAppUrl"));
	}

	@Test
	public void versionCheckAtStartOffersAMustUpdate() throws Exception {
		// Version 3 is published as a must. The offer has to carry its notes, and its negative
		// button reads 退出.
		AccountArea.publish(ShopServer.store(), "android2688webshop", 2, false, "新增收款统计");
		AccountArea.publish(ShopServer.store(), "android2688webshop", 3, true, "修复登录问题");
		// The first start covers the first run, so the second start is a later run. The dialog is
		// awaited only after the screen that start opens has been built.
		Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		next(start);
		AlertDialog offer = waitDialog("修复登录问题\n是否升级?");
		assertEquals("退出", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void clearTheImageCache() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MoreActivity more = more();
		File ext = Environment.getExternalStorageDirectory();
		// Files go to three places: the image cache path and two folders on external storage, the
		// last one nested a level deeper. Each holds 4096 bytes, so there is something to clear.
		File[] cached = { new File(ImageUtil.getCacheImgPath(), "a.jpg"), new File(ext, "2688/b.jpg"),
				new File(ext, "Cache2688/c/d.jpg") };
		for (File f : cached) {
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			out.write(new byte[4096]);
			out.close();
		}
		// Clearing asks for confirmation in a custom dialog. The toast, the closed dialog, the
		// deleted files and the 0KB label are all checked with no wait, so the positive button has
		// to do all of it synchronously.
		click(more, "清除缓存");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_positive_button).performClick();
		assertEquals("缓存图片删除完成", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		for (File f : cached)
			assertFalse(f.exists());
		assertEquals("0KB", ((TextView) more.findViewById(R.id.more_txt_huancun)).getText().toString());
	}

	@Test
	public void logOutGoesBackToLoginWithoutTheSavedLogin() throws Exception {
		HomePageActivity home = login("abc123");
		// LocalConfig is read before and after log out. Log out must empty the saved password and
		// the API key but keep the user name in the login field.
		assertEquals("abc123", new LocalConfig().Getpsd());
		MoreActivity more = more();
		more.findViewById(R.id.more_btn_quit).performClick();
		LoginActivity login = next(more);
		// Log out finishes both the home shell and the settings screen.
		assertTrue(home.isFinishing());
		assertTrue(more.isFinishing());
		assertEquals("", new LocalConfig().Getpsd());
		assertEquals("", new LocalConfig().GetAPIKey());
		assertEquals("268801", ((EditText) login.findViewById(R.id.username_et)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.password_et)).getText().toString());
	}

	@Test
	public void smsCodeFillsTheCodeField() throws Exception {
		Intent arrived = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// No receiver for SMS_RECEIVED is registered before the code screen exists, so the one
		// that fills the field must come from that screen.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(arrived).isEmpty());
		login("abc123");
		MoreActivity more = more();
		click(more, "修改登录密码");
		GetVerificationActivity1 verify = next(more);
		verify.findViewById(R.id.getauthcode).performClick();
		waitToast("获取成功！");
		EditText code = (EditText) verify.findViewById(R.id.edittext);
		// An unrelated message, even one with digits, must leave the field empty. The second
		// message reuses the text the server logged, taken after its ": " prefix, so it carries
		// the real code.
		receiveSms("10690000", "您的快递已到，取件码8812");
		assertEquals("", code.getText().toString());
		String sms = ShopServer.smsLog().get(ShopServer.smsLog().size() - 1);
		receiveSms("10690000", sms.substring(sms.indexOf(": ") + 2));
		assertEquals(ShopServer.lastSmsCode(PHONE), code.getText().toString());
		verify.findViewById(R.id.new_verification_next).performClick();
		assertTrue(next(verify) instanceof ModifiPassWordActivity3);
	}

	/** Delivers an SMS as the phone does: an SMS_RECEIVED broadcast with a GSM deliver PDU (UCS2 text). */
	private static void receiveSms(String from, String text) throws Exception {
		// Assembles the PDU byte by byte: header bytes, the sender address, the protocol and
		// coding bytes, a fixed time stamp, and then the length-prefixed UCS2 body.
		java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		// The address length is the number of digits, not of bytes.
		pdu.write(from.length());
		pdu.write(0x81);
		// Digits are packed two to a byte with each pair swapped, and an odd count is padded with
		// F. For 10690000 the pairs 10, 69, 00, 00 become bytes 01, 96, 00, 00.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2)
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		pdu.write(0); // PID
		pdu.write(0x08); // UCS2
		pdu.write(new byte[] { 0x62, 0x21, 0x71, 0x21, 0x30, 0x00, 0x23 }); // time stamp
		// UTF-16BE uses two bytes per character here, so the length byte written next is twice the
		// character count.
		byte[] body = text.getBytes("UTF-16BE");
		pdu.write(body.length);
		pdu.write(body);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		sms.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		// Idling lets the registered receiver run on the main looper, so the field can be checked
		// as soon as this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

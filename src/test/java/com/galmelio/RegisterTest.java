/*
 * Drives the two flows behind the login screen's links: registering a shop, and resetting a
 * forgotten password. Both share the phone screen and the SMS code screen. throughCode runs that
 * shared part, including one refused code, and hands back whichever screen follows the code check.
 * Each test then completes its last screen and logs in through the login screen it comes back to,
 * so the server must accept the new shop or the new password.
 */
package com.galmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.GetVerificationActivity;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.RegistActivity;
import com.galmelio.ui.RegistCompleteActivity;
import com.galmelio.ui.SetPassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Register a shop with the SMS code, and reset a forgotten password; each then logs in. */
public class RegisterTest extends AppTest {


	/** From the login screen's link to the code screen, with the code that the replacement "sent" typed in. */
	private static <T extends Activity> T throughCode(int link, String phone, String wrongCode) throws Exception {
		// The link id chooses the flow, and both flows go to RegistActivity for the phone number
		// and then to the code screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(link).performClick();
		RegistActivity regist = next(login);
		type(regist, R.id.regist_edit, phone);
		regist.findViewById(R.id.new_regist_next).performClick();
		final GetVerificationActivity verify = next(regist);
		type(verify, R.id.edittext, wrongCode);
		verify.findViewById(R.id.new_verification_next).performClick();
		// A wrong code must bring up a dialog before the right code is typed. The wait ends on any
		// dialog that ShadowDialog has recorded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null;
			}
		});
		// ShopServer.lastSmsCode gives the code the server last sent to this phone. The generic
		// return type lets callers take RegistCompleteActivity or SetPassActivity without a cast.
		type(verify, R.id.edittext, ShopServer.lastSmsCode(phone));
		verify.findViewById(R.id.new_verification_next).performClick();
		return next(verify);
	}

	/**
	 * Each region spinner is filled from a background reply, so the test waits for more than one
	 * entry and then selects index 1.
	 */
	private static void choose(final Spinner spinner) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return spinner.getAdapter().getCount() > 1;
			}
		});
		spinner.setSelection(1);
	}

	@Test
	public void registerWithSmsCodeThenLogIn() throws Exception {
		RegistCompleteActivity complete = throughCode(R.id.begin_register, "13912345678", "000000");
		type(complete, R.id.regist_shopname_et, "新开小店");
		type(complete, R.id.regist_address_et, "学院路8号");
		// The three-letter password is refused by the screen itself, so the toast is asserted
		// right after the click, with no wait.
		type(complete, R.id.regist_pass_et1, "abc");
		type(complete, R.id.regist_pass_et2, "abc");
		choose((Spinner) complete.findViewById(R.id.sp_sheng));
		choose((Spinner) complete.findViewById(R.id.sp_shi));
		choose((Spinner) complete.findViewById(R.id.sp_xian));
		complete.findViewById(R.id.regist_complete_btn).performClick();
		assertEquals("密码中必须包含数字和字母，并且长度大于6位！", ShadowToast.getTextOfLatestToast());
		type(complete, R.id.regist_pass_et1, "pass1234");
		type(complete, R.id.regist_pass_et2, "pass1234");
		complete.findViewById(R.id.regist_complete_btn).performClick();
		LoginActivity login = next(complete);
		// The new shop is found in the store through its phone under the key MophileNo. Logging in
		// with the phone as user name must then show the new shop name.
		assertEquals("新开小店", ShopServer.store().shopBy("MophileNo", "13912345678").getString("AppShopName"));
		assertTrue(screen(login(login, "13912345678", "pass1234")).contains("新开小店"));
	}

	@Test
	public void resetForgottenPasswordThenLogIn() throws Exception {
		// 13800000001 is the phone of the seeded shop 268801, so the password set here is then
		// used to log in as 268801.
		SetPassActivity set = throughCode(R.id.forget_pasword, "13800000001", "999999");
		type(set, R.id.edit1, "newpass88");
		type(set, R.id.edit2, "newpass88");
		set.findViewById(R.id.new_setpass_next).performClick();
		LoginActivity login = next(set);
		assertTrue(screen(login(login, "268801", "newpass88")).contains("示例动力店"));
	}

	/**
	 * Unlike AppTest.login, this helper reuses the login screen the flow returned to, instead of
	 * building a new one.
	 */
	private static HomePageActivity login(LoginActivity login, String name, String password) throws Exception {
		type(login, R.id.username_et, name);
		type(login, R.id.password_et, password);
		login.findViewById(R.id.login_btn).performClick();
		return next(login);
	}
}

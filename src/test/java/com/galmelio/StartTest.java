/*
 * Covers the launch paths from StartActivity: a first run through the three-page guide and login,
 * a later run that logs in by itself, a saved login the server now refuses, and a start whose
 * server is down. A later run depends on what an earlier start and login within the same test left
 * in the app's preferences. AppTest resets the cached preferences only before each test. So the
 * later-run tests build one StartActivity and log in before they start again.
 */
package com.galmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.SplashActivity;

import com.galmelio.shopserver.ShopServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

/** The start: the launcher's first run shows the guide, then the login screen, then home; later runs log in. */
public class StartTest extends AppTest {

	@Test
	public void firstRunShowsGuideThenLoginThenHome() throws Exception {
		// On a first run the start screen opens the guide, which has three pages.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		SplashActivity guide = next(start);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.splash_viewpage);
		assertEquals(3, pager.getAdapter().getCount());
		System.out.println("guide: " + pager.getAdapter().getCount() + " pages");
		// After paging to the last page, the test clicks whichever of the pager's children has a
		// listener, instead of looking one up by id. The guide then starts StartActivity again,
		// and that start leads to login.
		pager.setCurrentItem(2);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).hasOnClickListeners())
				pager.getChildAt(i).performClick();
		StartActivity again = next(guide);
		LoginActivity login = next(again);
		System.out.println("login: " + screen(login));
		((android.widget.EditText) login.findViewById(R.id.username_et)).setText("268801");
		((android.widget.EditText) login.findViewById(R.id.password_et)).setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		HomePageActivity home = next(login);
		System.out.println("home: " + screen(home));
		assertTrue(screen(home).contains("示例动力店"));
	}

	@Test
	public void laterRunLogsInWithSavedLoginAfterTheAdvert() throws Exception {
		// A first start and a login leave behind the saved state that a later run reads. Finishing
		// home lets the second StartActivity go straight to home without the login screen.
		Robolectric.buildActivity(StartActivity.class).setup();
		login("268801", "abc123").finish();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		HomePageActivity home = next(start);
		assertTrue(screen(home).contains("示例动力店"));
	}

	@Test
	public void failedAutoLoginEndsOnLoginScreenWithItsMessage() throws Exception {
		Robolectric.buildActivity(StartActivity.class).setup();
		login("268801", "abc123").finish();
		// Changing the stored password makes the saved login fail on the server. The next start
		// must then end on the login screen with the server's message as a toast.
		ShopServer.store().shopBy("ShopNo", "268801").put("Password", "changed9");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		LoginActivity login = next(start);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isTaskRoot() || !login.isFinishing());
	}

	/** The start advert's request fails (the web service is down): the start goes on all the same. */
	@Test
	public void failedAdvertRequestGoesOnToLogin() throws Exception {
		StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Drains the intents that the first start queued, so next() below sees only what the
		// second start opens.
		while (org.robolectric.Shadows.shadowOf(first).getNextStartedActivity() != null)
			;
		// With the server stopped the advert request fails. The start must still reach a login
		// screen that is not finishing.
		ShopServer.stop();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		LoginActivity login = next(start);
		assertTrue(!login.isFinishing());
	}
}

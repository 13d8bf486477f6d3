/*
 * Checks login against the server's seeded shop 268801, whose password is abc123. A wrong password
 * must leave the login screen with the server's message and start no screen. The right password
 * must reach a home screen where each entry of the shop grid starts a screen.
 */
package com.galmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.galmelio.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/** Log in: a wrong password shows the service's message; the right one opens the home shell and its menu grid. */
public class LoginTest extends AppTest {

	@Test
	public void wrongPasswordShowsMessage() throws Exception {
		// The screen is built by hand instead of through AppTest.login, because that helper waits
		// for a next screen, and a failed login starts none.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_et)).setText("268801");
		((EditText) login.findViewById(R.id.password_et)).setText("wrong1");
		login.findViewById(R.id.login_btn).performClick();
		// Any toast ends the wait, and the assertion then pins the text. A different message
		// therefore fails with its actual text instead of timing out.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void loginOpensHomeWhoseMenuOpensEachScreen() throws Exception {
		final HomePageActivity home = login("268801", "abc123");
		// The grid's adapter is filled from a background reply, so the test waits for entries
		// before it reads the screen or clicks.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) home.findViewById(R.id.gv_fragment_shopmanage);
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		System.out.println("home: " + screen(home));
		assertTrue(screen(home).contains("示例动力店"));
		GridView grid = (GridView) home.findViewById(R.id.gv_fragment_shopmanage);
		ListAdapter adapter = grid.getAdapter();
		Set<String> opened = new HashSet<String>();
		// The loop needs at least 19 entries, and each click must start a screen at once. Entries
		// may share a target, so only 15 distinct classes are required.
		for (int i = 0; i < 19; i++) {
			adapter.getView(i, null, grid).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertTrue("menu entry " + i, started != null);
			opened.add(started.getComponent().getClassName());
		}
		assertTrue(opened.size() >= 15);
	}
}

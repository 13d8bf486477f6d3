package com.galmelio.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.sms.ClientManagerActivity;
import com.galmelio.fragment.Client_Guanzhufragment;
import com.galmelio.fragment.Client_Kaifafragmen;
import com.galmelio.fragment.Client_PingJiafragment;
import com.galmelio.ui.ClientActivity;
import com.galmelio.ui.ClientDetailActivity;
import com.galmelio.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Customers: the hub of the second tab, followers, customers, labels, grades. */
@Config(qualifiers = "w400dp-h3000dp")
public class ClientTest extends AppTest {

	/** Logs in the seeded shop through the login screen and opens the home screen's second tab. */
	private HomePageActivity clientTab() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_et)).setText("268801");
		((EditText) login.findViewById(R.id.password_et)).setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		HomePageActivity home = next(login);
		home.findViewById(R.id.main_bottom_rl2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Opens a cell of the customer hub's grid. */
	private <T extends Activity> T hub(int cell) throws Exception {
		HomePageActivity home = clientTab();
		GridView grid = (GridView) home.findViewById(R.id.gv_client_grid);
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return next(home);
	}

	private static void until(final Activity a, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " in: " + screen(a));
		}
	}

	private static void tapRow(ListView list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	@Test
	public void hubOpensCustomerManagement() throws Exception {
		ClientManagerActivity manage = hub(0);
		assertTrue(screen(manage), screen(manage).contains("客户管理"));
	}

	/** The list of the pager's fragment of the given class. */
	private static ListView list(ClientActivity a, Class<?> fragment) {
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
			if (fragment.isInstance(f))
				return (ListView) f.getView().findViewById(R.id.client_list_guanzhu);
		throw new AssertionError("no " + fragment);
	}

	private static void rows(final ListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == n;
			}
		});
	}

	@Test
	public void followersDevelopedAndReviews() throws Exception {
		ClientManagerActivity manage = hub(0);
		manage.findViewById(R.id.rl_layout3).performClick();
		ClientActivity clients = next(manage);
		rows(list(clients, Client_Guanzhufragment.class), 3);
		assertTrue(screen(clients), screen(clients).contains("晴天"));
		clients.findViewById(R.id.client_txt_pingjia).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		rows(list(clients, Client_PingJiafragment.class), 2);
		assertTrue(screen(clients), screen(clients).contains("好店，发货快"));
		clients.findViewById(R.id.client_txt_kaifa).performClick();
		ListView developed = list(clients, Client_Kaifafragmen.class);
		rows(developed, 2);
		tapRow(developed, 1);
		ClientDetailActivity detail = next(clients);
		until(detail, "周末逛街");
		assertTrue(screen(detail).contains("地区：广东省广州市"));
	}
}

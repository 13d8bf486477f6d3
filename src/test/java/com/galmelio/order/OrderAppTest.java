package com.galmelio.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Helpers of the order and buying tests: log in as the seeded shop, find and click texts, seed orders. */
@Config(qualifiers = "w400dp-h3000dp", shadows = { OrderAppTest.QuietSpinner.class, OrderAppTest.QuietSpinnerToo.class })
public abstract class OrderAppTest extends AppTest {

	/** Each test is a fresh app, so it starts with no search keyword left by the last test. */
	@org.junit.Before
	public void freshSearchKeywords() {
		com.galmelio.constant.MyConstant.search_keywords = null;
	}

	protected HomePageActivity login() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_et)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_et)).setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		return next(login);
	}

	protected static JSONObject shop() {
		return ShopServer.store().shopByLogin("268801");
	}

	/** Stores an order in the shop's list (RetailOrders or WholesaleOrders): products as name, price, number. */
	protected static String order(String list, int state, String member, Object... products) {
		JSONObject o = new JSONObject(true);
		String id = "D" + ShopServer.store().newId();
		o.put("SendOrderId", id);
		o.put("StateId", state);
		o.put("MemberName", member);
		o.put("MemberPhone", "13900000002");
		o.put("MemberAddress", "杭州市西湖区文一路2号");
		o.put("CreateDate", "2026-12-01 10:00:00");
		o.put("DeliverFee", 5);
		JSONArray ps = new JSONArray();
		for (int i = 0; i < products.length; i += 3) {
			JSONObject p = new JSONObject(true);
			p.put("ProductId", String.valueOf(ShopServer.store().newId()));
			p.put("ProductName", products[i]);
			p.put("PicLink", "");
			p.put("TradePrice", products[i + 1]);
			p.put("Number", products[i + 2]);
			ps.add(p);
		}
		o.put("Products", ps);
		if (list.equals("WholesaleOrders")) {
			o.put("AppShopId", "2001");
			o.put("AppShopName", "优选食品批发");
		}
		ShopServer.store().list(shop(), list).add(o);
		return id;
	}

	protected static void waitShown(final Activity a, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no '" + text + "' in: " + screen(a));
		}
	}


	/** Presses the latest dialog's button (DialogInterface.BUTTON_POSITIVE ...). */
	protected static void dialogButton(int which) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(which).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	protected static String dialogTitle() {
		return String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	static final int OK = DialogInterface.BUTTON_POSITIVE;

	/**
	 * Robolectric's spinner calls the selection listener at once on every setSelection, even for the item already
	 * selected; a device calls it later, from the looper, and only for a change. Screens that re-select inside their
	 * listener, or set a field right after setSelection, rely on that, so the device's way is kept here.
	 */
	@Implements(android.widget.AbsSpinner.class)
	public static class QuietSpinner extends ShadowAbsSpinner {
		@RealObject
		android.widget.AbsSpinner real;
		private int last = -1;

		@Implementation
		@Override
		protected void setSelection(final int position) {
			org.robolectric.util.reflector.Reflector.reflector(SpinnerReflector.class, real).setSelection(position);
			if (position == last)
				return;
			last = position;
			new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (real.getOnItemSelectedListener() != null && real.getAdapter() != null)
						real.getOnItemSelectedListener().onItemSelected(real, null, position, real.getAdapter().getItemId(position));
				}
			});
		}
	}

	/**
	 * All test classes share one sandbox, where Robolectric rebinds the shadow only of classes whose shadow changed:
	 * a Spinner made in an earlier test class keeps making ShadowAbsSpinners here unless Spinner itself is shadowed.
	 */
	@Implements(android.widget.Spinner.class)
	public static class QuietSpinnerToo extends QuietSpinner {
	}

	@org.robolectric.util.reflector.ForType(android.widget.AbsSpinner.class)
	interface SpinnerReflector {
		@org.robolectric.util.reflector.Direct
		void setSelection(int position);
	}
}

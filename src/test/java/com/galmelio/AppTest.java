package com.galmelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelio.shopserver.ShopServer;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.GetWebServiceData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Runs the app under Robolectric against the web service replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected String url;

	@Before
	public void startServer() throws Exception {
		// The app caches its preferences file in a static; each test has a new application and preferences.
		java.lang.reflect.Field prefs = com.galmelio.utils.CommonUtil.class.getDeclaredField("sharedPreferences");
		prefs.setAccessible(true);
		prefs.set(null, null);
		// Likewise its worker pool: tasks a finished test left running (a poll, a wait) must not hold this test's.
		java.lang.reflect.Field pool = com.galmelio.utils.ThreadPoolManager.class.getDeclaredField("taskService");
		pool.setAccessible(true);
		((java.util.concurrent.ExecutorService) pool.get(com.galmelio.utils.ThreadPoolManager.getInstance())).shutdownNow();
		pool.set(com.galmelio.utils.ThreadPoolManager.getInstance(),
				java.util.concurrent.Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2));
		url = ShopServer.start();
		GetWebServiceData.WebserviceUrl = url;
		MyMdbHttp.UploadUrl = url + "/upload";
		HomePageActivity.GeocoderUrl = url + "/geocoder/v2/";
	}

	@After
	public void stopServer() {
		ShopServer.stop();
		if (uploads != null)
			uploads.stop(0);
		uploads = null;
	}

	private static HttpServer uploads;

	/** Points the app's picture uploads at a local server that reads each one and answers this reply; returns its count of uploads. */
	protected static AtomicInteger uploadsAnswer(final String reply) throws Exception {
		final AtomicInteger sent = new AtomicInteger();
		uploads = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		uploads.createContext("/", ex -> {
			ex.getRequestBody().readAllBytes();
			sent.incrementAndGet();
			byte[] body = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		uploads.start();
		MyMdbHttp.UploadUrl = "http://127.0.0.1:" + uploads.getAddress().getPort() + "/upload";
		return sent;
	}

	/** Runs the main looper (its clock 100 ms a step), letting worker threads answer, until the condition holds (30 s at most). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until no request of the app's thread pool is running or queued and the main looper is idle, twice in a
	 * row: for screens whose replies can land in any order, or whose old text would pass a wait at once.
	 */
	protected static void quiet() throws Exception {
		java.lang.reflect.Field f = com.galmelio.utils.ThreadPoolManager.class.getDeclaredField("taskService");
		f.setAccessible(true);
		final java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f
				.get(com.galmelio.utils.ThreadPoolManager.getInstance());
		final int[] calm = { 0 };
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
						&& shadowOf(Looper.getMainLooper()).isIdle();
				calm[0] = idle ? calm[0] + 1 : 0;
				return calm[0] >= 2;
			}
		});
	}

	/** Waits for the screen that from starts next, then creates, starts and resumes it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, started[0]).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Logs in through the login screen and returns the home screen it opens. */
	protected static HomePageActivity login(String name, String password) throws Exception {
		com.galmelio.ui.LoginActivity login = Robolectric.buildActivity(com.galmelio.ui.LoginActivity.class).setup().get();
		while (shadowOf(login).getNextStartedActivity() != null)
			;
		((android.widget.EditText) login.findViewById(R.id.username_et)).setText(name);
		((android.widget.EditText) login.findViewById(R.id.password_et)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return next(login);
	}

	/** The texts that a screen shows, in layout order. */
	protected static String screen(Activity a) {
		return screenOf(a.getWindow().getDecorView());
	}

	/** The texts that a view shows, in layout order. */
	protected static String screenOf(View v) {
		StringBuilder b = new StringBuilder();
		texts(v, b);
		return b.toString();
	}

	/** Types the text into a text field of the screen. */
	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Waits until the latest toast shows the text. */
	protected static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits for the text to show, then clicks it as a user would: the view, or its nearest parent that listens. */
	protected static void click(final Activity a, final String text) throws Exception {
		final View[] shown = new View[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				shown[0] = withText(a.getWindow().getDecorView(), text);
				return shown[0] != null;
			}
		});
		View v = shown[0];
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first visible TextView showing exactly this text. */
	protected static TextView withText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = withText(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	private static void texts(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			b.append(b.length() > 0 ? " | " : "").append(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), b);
	}
}

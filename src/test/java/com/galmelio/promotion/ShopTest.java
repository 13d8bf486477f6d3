package com.galmelio.promotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.utils.AutoLogIn;
import com.galmelio.utils.CommonUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** Logs the seeded shop in as the app does, opens the home screen and its menu entries. */
public abstract class ShopTest extends AppTest {

	/** Logs in through AutoLogIn (what LoginActivity calls), then opens home and taps the menu entry named name. */
	protected static <T extends Activity> T fromHome(String name) throws Exception {
		logIn();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		click(home, name);
		return next(home);
	}

	private static String loggedInAt;

	/**
	 * utils.CommonUtil keeps the preferences it first opened in a static field, which outlives the test's
	 * application: the next test would start logged in.
	 */
	@After
	public void forgetLogin() throws Exception {
		java.lang.reflect.Field f = CommonUtil.class.getDeclaredField("sharedPreferences");
		f.setAccessible(true);
		f.set(null, null);
		loggedInAt = null;
	}

	/** Logs the seeded shop in through AutoLogIn, as LoginActivity does (once per server). */
	protected static void logIn() throws Exception {
		if (ShopServer.url().equals(loggedInAt))
			return;
		loggedInAt = ShopServer.url();
		final int[] what = { 0 };
		new AutoLogIn("13800000001", "abc123", new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				what[0] = msg.what;
			}
		}).Login();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return what[0] != 0;
			}
		});
	}

	/** Waits until the screen shows a text view whose text is text, and returns it. */
	protected static View waitForText(final Activity a, final String text) throws Exception {
		final View[] found = new View[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				found[0] = withText(a.getWindow().getDecorView(), text);
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** The texts a screen shows, its lists' rows all laid out (a tall enough screen would show them). */
	protected static String seen(Activity a) {
		StringBuilder b = new StringBuilder();
		texts(a.getWindow().getDecorView(), b);
		return b.toString();
	}

	private static void texts(View v, StringBuilder b) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			b.append(b.length() > 0 ? " | " : "").append(((TextView) v).getText());
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				texts(list.getAdapter().getView(i, null, list), b);
		} else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), b);
	}

	/** Presses 确定 on the question shown last (a dialog with 确定 and 取消; messages from other screens are left). */
	protected static void confirm() throws Exception {
		final AlertDialog[] question = new AlertDialog[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
				for (int i = shown.size() - 1; i >= 0 && question[0] == null; i--) {
					if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()
							&& ((AlertDialog) shown.get(i)).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE)
						question[0] = (AlertDialog) shown.get(i);
				}
				return question[0] != null;
			}
		});
		question[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for an alert dialog whose message is text. */
	protected static void waitForDialog(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && text.equals(String.valueOf(shadowOf(d).getMessage()));
			}
		});
	}

	/** Waits for a toast with text text. */
	protected static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/**
	 * Takes a photo for a screen as the user does: taps its picture, picks 照相, the camera writes a picture to the
	 * file the screen asked for, then the crop screen's 确定; its result goes back to the screen.
	 */
	protected static void takePhoto(Activity a, View picture) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		picture.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.takePictures).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new File(out.getPath()).getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(160, 230, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		ShadowActivity.IntentForResult clip = shadowOf(a).getNextStartedActivityForResult();
		Activity crop = Robolectric.buildActivity(ClipPictureActivity.class, clip.intent).setup().get();
		crop.findViewById(R.id.right_layout_tv).performClick();
		shadowOf(a).receiveResult(clip.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// the screen compresses the picture in the background, as a user waits for the preview
		final java.lang.reflect.Field pressed = a.getClass().getDeclaredField("PressedPath");
		pressed.setAccessible(true);
		final Activity screen = a;
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return pressed.get(screen) != null;
			}
		});
	}

	/** Opens the screen that a started for a result, lets act run on it, and hands its result back to a. */
	protected static <T extends Activity> T forResult(Activity a, Class<T> cls) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		if (started == null || !started.intent.getComponent().getClassName().equals(cls.getName()))
			throw new AssertionError("not started: " + cls.getSimpleName());
		T t = Robolectric.buildActivity(cls, started.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		pending.put(t, new Object[] { a, started });
		return t;
	}

	private static final java.util.Map<Activity, Object[]> pending = new java.util.HashMap<Activity, Object[]>();

	/** After the screen opened by forResult finished: its result goes back to the screen that started it. */
	protected static void backFrom(Activity t) {
		Object[] p = pending.remove(t);
		ShadowActivity.IntentForResult started = (ShadowActivity.IntentForResult) p[1];
		shadowOf((Activity) p[0]).receiveResult(started.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view with id viewId in row position of the list listId. */
	protected static void clickRow(Activity a, int listId, int position, int viewId) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		View row = list.getAdapter().getView(position, null, list);
		(viewId == 0 ? row : row.findViewById(viewId)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pauses and resumes a screen, as when the user comes back to it. */
	protected static void returnTo(Activity a) {
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		shadowOf(Looper.getMainLooper()).idle();
	}


	/** Waits until the screen's texts contain every part. */
	protected static void waitForScreen(Activity a, String... parts) throws Exception {
		for (String part : parts)
			waitForScreen(a, part);
	}

	/** Waits until the screen's texts no longer contain part. */
	protected static void waitForGone(final Activity a, final String part) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !seen(a).contains(part);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("still '" + part + "' in: " + seen(a));
		}
	}

	/** Waits until the screen's texts contain part. */
	protected static void waitForScreen(final Activity a, final String part) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return seen(a).contains(part);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no '" + part + "' in: " + seen(a));
		}
	}
}

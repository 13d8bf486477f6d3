package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.WeiShopSettingActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Shop-settings tests: log in as the seeded shop through the login screen and open "我的门店" from the home grid. */
public abstract class ShopAppTest extends AppTest {

	/** A phone with its SD card in; spinners select as on a device (the listener fires on a change, after layout). */
	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void plainSpinners() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** The seeded shop as the replacement stores it. */
	protected static JSONObject shop() {
		return ShopServer.store().shopBy("ShopNo", "268801");
	}

	protected static HomePageActivity login() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.username_et)).setText("13800000001");
		((TextView) login.findViewById(R.id.password_et)).setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		return next(login);
	}

	protected static WeiShopSettingActivityNew myShop() throws Exception {
		HomePageActivity home = login();
		click(home, "我的门店");
		return next(home);
	}

	/** Waits until the screen shows this text somewhere. */
	protected static void waitForText(final Activity a, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen(a).contains(text);
			}
		});
	}


	/** Waits until the screen has finished, then hands its result to the caller as Android would. */
	protected static void returnTo(final Activity caller, final Activity child) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return child.isFinishing();
			}
		});
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the edit-details list from the overview. */
	protected static WeiShopSettingActivity editList() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		overview.findViewById(R.id.gengduo_bianji_layout).performClick();
		WeiShopSettingActivity edit = next(overview);
		waitForText(edit, "文三路1号");
		return edit;
	}


	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Acts as the camera for the screen's last capture request: writes a picture (or junk) where it asked, answers OK. */
	protected static void takePhoto(Activity a, boolean picture) throws Exception {
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream f = new FileOutputStream(out.getPath());
		if (picture) {
			Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.RED);
			b.compress(Bitmap.CompressFormat.JPEG, 90, f);
		} else {
			f.write("not a picture".getBytes("UTF-8"));
		}
		f.close();
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Crops in the started ClipPictureActivity with its confirm button and hands the result back. */
	protected static void crop(Activity a) throws Exception {
		Activity clip = next(a);
		clip.findViewById(R.id.right_layout_tv).performClick();
		returnTo(a, clip);
	}

	/** Lets the looper and worker threads run for a while (an upload that shows nothing while it runs). */
	protected static void settle(long ms) throws Exception {
		final long end = System.currentTimeMillis() + ms;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > end;
			}
		});
	}

	/** Waits until the spinner lists this name, then selects it as a user would. */
	protected static void choose(final Spinner sp, final String name) throws Exception {
		final int[] at = { -1 };
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < sp.getCount(); i++) {
					View row = sp.getAdapter().getView(i, null, sp);
					if (row instanceof TextView ? name.equals(((TextView) row).getText().toString())
							: withText(row, name) != null)
						at[0] = i;
				}
				return at[0] >= 0;
			}
		});
		sp.setSelection(at[0]);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

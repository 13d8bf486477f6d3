package com.galmelio.multichoice;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, taken from the activity passed to initScreen, or from the system
 * metrics before any call to it.
 */
public class ScreenUtils {
	private static int screenW;
	private static int screenH;

	public static void initScreen(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
	}

	public static int getScreenW() {
		return screenW != 0 ? screenW : Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenH() {
		return screenH != 0 ? screenH : Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}

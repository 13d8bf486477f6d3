/*
 * Reads the default display's metrics through the activity's window manager and returns only the
 * pixel width.
 */
package com.galmelio.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ProductUtil {
	/** Screen width in pixels. */
	public static int getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
}

/*
 * Static wrappers over android.util.Log that write each message at the chosen level under one
 * fixed tag, but only while the allowLog flag, true by default, is set.
 */
package com.galmelio.utils;

import android.util.Log;

public class H_LogUtils {

	private static boolean allowLog = true;

	private static String TAG = "applog";

	public static void LogV(String info) {
		if (allowLog) {
			Log.v(TAG, info);
		}
	}

	public static void LogD(String info) {
		if (allowLog) {
			Log.d(TAG, info);
		}
	}

	public static void LogI(String info) {
		if (allowLog) {
			Log.i(TAG, info);
		}
	}

	public static void LogW(String info) {
		if (allowLog) {
			Log.w(TAG, info);
		}
	}

	public static void LogE(String info) {
		if (allowLog) {
			Log.e(TAG, info);
		}
	}

}

package com.galmelio.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where pictures taken or compressed by the app are written.
 */
public class StorageUtils {
	/** The app's external cache folder, or its internal cache when no card is mounted. */
	public static File getExternalCacheDir(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}

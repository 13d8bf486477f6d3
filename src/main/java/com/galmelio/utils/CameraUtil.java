package com.galmelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CameraUtil {
	/**
	 * Decodes the picture file for a preview, halved until it is no wider than the screen. Returns
	 * null when the file is missing or is not an image.
	 */
	public static Bitmap getxtsldraw(Context context, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int sample = 1;
		while (options.outWidth / sample > screenWidth) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}

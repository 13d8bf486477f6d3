package com.galmelio.multichoice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.utils.ThreadPoolManager;

/**
 * Loads pictures from local files off the UI thread, scaled down to the screen, and keeps the
 * decoded bitmaps in a memory cache.
 */
public class SDCardImageLoader {
	private LruCache<String, Bitmap> imageCache;
	private Handler handler = new Handler(Looper.getMainLooper());
	private int screenW, screenH;

	public SDCardImageLoader(int screenW, int screenH) {
		this.screenW = screenW;
		this.screenH = screenH;
		// An eighth of the heap for decoded pictures.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		imageCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/**
	 * Shows the file in imageView, decoded to at most the screen size divided by smallRate. When
	 * imageView carries a tag, the picture is set only while the tag is still filePath, so a
	 * recycled view does not get another row's picture.
	 */
	public void loadImage(final int smallRate, final String filePath, final SimpleDraweeView imageView) {
		Bitmap cached = imageCache.get(filePath);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = decode(filePath, smallRate);
				if (bmp == null) {
					return;
				}
				imageCache.put(filePath, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						Object tag = imageView.getTag();
						if (tag == null || filePath.equals(tag)) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(String filePath, int smallRate) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int rate = smallRate > 0 ? smallRate : 1;
		int maxW = Math.max(screenW / rate, 1);
		int maxH = Math.max(screenH / rate, 1);
		int sample = 1;
		while (options.outWidth / sample > maxW || options.outHeight / sample > maxH) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(filePath, options);
	}
}

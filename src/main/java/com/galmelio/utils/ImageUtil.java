/*
 * Loads bitmaps from a local file cache and falls back to downloading them by URL. Downloads run
 * either on the caller's thread or on a pooled worker thread, which hands the result back through
 * a Handler to the calling thread's callback. Cache directories sit on external storage when it is
 * mounted, otherwise under the app's internal cache directory. Downloaded bitmaps are written back
 * as JPEG bytes through bitmap2Bytes and saveImage, and each local read refreshes the file's
 * modification time.
 */
package com.galmelio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

/**
 * 网络图片加载
 */
public class ImageUtil {
	/**
	 * These paths are fixed at class load from the external storage root, so later mount changes
	 * do not alter them.
	 */
	private static final String SDCARD_CACHE_IMG_PATH_HOME = Environment
			.getExternalStorageDirectory().getPath() + "/goods2688/images/home/";
	private static final String SDCARD_CACHE_IMG_PATH_NOTICE = Environment
			.getExternalStorageDirectory().getPath() + "/goods2688/images/notice/";
	private static final String SDCARD_CACHE_IMG_PATH_IM = Environment
			.getExternalStorageDirectory().getPath() + "/goods2688/imimgs/";
	public static final String SDCARD_CACHE_IMG_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/goods2688/images/";
	/**
	 * Writes only when the file does not exist yet and data is non-null, so an existing cache
	 * entry is never overwritten. Missing parent directories are created first. Errors inside the
	 * try are printed rather than rethrown.
	 */
	public static void saveImage(String imagePath, byte[] data)
			throws IOException {
		File file = new File(imagePath);
		if (!file.exists() && data != null) {
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
			FileOutputStream fos = null;
			try {
				file.createNewFile();
				fos = new FileOutputStream(imagePath);
				fos.write(data);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					closeQuietly(fos);
				}
			}
		}
	}

	public static Bitmap getImageFromLocal(String imagePath) {
		return getImageFromLocal(imagePath, 1);
	}

	/**
	 * scale becomes inSampleSize: 2 decodes at half width and half height, a quarter of the
	 * pixels. The result is null when the file is missing, cannot be decoded, or decoding runs out
	 * of memory.
	 */
	public static Bitmap getImageFromLocal(String imagePath, int scale) {
		Bitmap bitmap = null;
		File file = new File(imagePath);
		if (file.exists()) {

			InputStream is = null;
			try {
				try {
					is = new FileInputStream(imagePath);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// These flags let the system reclaim the decoded pixel memory on platforms
					// that honour them.
					opts.inPurgeable = true;
					opts.inSampleSize = scale;
					opts.inInputShareable = true;
					bitmap = BitmapFactory.decodeStream(is, null, opts);
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				}
				// Marks the file as recently used whether or not decoding produced a bitmap. If
				// opening the stream fails, control skips straight to the outer catch instead.
				file.setLastModified(System.currentTimeMillis());
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				if (is != null) {
					closeQuietly(is);
				}
			}
		}
		return bitmap;
	}

	/**
	 * Encodes at JPEG quality 100. A null bitmap gives null rather than an empty array, and
	 * saveImage then writes nothing.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		byte[] bs = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			if (bm != null) {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				bs = baos.toByteArray();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return bs;
	}

	/**
	 * Returns the cached bitmap at once, or null. In the null case the download arrives later
	 * through callback, and only if decoding produced a bitmap. This variant does not write the
	 * download to disk. The no-argument Handler binds to the calling thread's Looper, so the
	 * caller must be on a thread that has one, such as the main thread.
	 */
	public static Bitmap loadImages(String imagePath, String imgUrl,
			final ImageCallback callback) {
		Bitmap bmp = getImageFromLocal(imagePath);
		if (bmp == null) {

			/**
			 * 在调用线程创建Handler，下载完成后回到该线程调用callback
			 */
			final Handler handler = new Handler() {

				/**
				 * 接收下载线程发来的Message，然后显示图片
				 */
				@Override
				public void handleMessage(Message msg) {
					// A failed decode posts a null obj, which is dropped here, so the callback
					// never receives null.
					if (msg.obj != null) {
						Bitmap bmp = (Bitmap) msg.obj;
						callback.loadImage(bmp, imagePath);
					}
				}
			};

			Runnable task = new Runnable() {
				private Bitmap bmp;

				@Override
				public void run() {
					try {
						// Any exception here, such as a malformed URL or a timeout, is caught
						// below and no message is posted. The callback is then not called for this
						// request.
						URL url = new URL(imgUrl);
						Log.e("图片加载", imgUrl);
						URLConnection conn = url.openConnection();
						// Five-second limits on both connecting and reading keep a stalled server
						// from holding a pool thread indefinitely.
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(5000);
						conn.connect();

						final BufferedInputStream bis = new BufferedInputStream(
								conn.getInputStream(), 8192);
						try {
							bmp = BitmapFactory.decodeStream(bis);
						} catch (OutOfMemoryError e2) {
							e2.printStackTrace();
						} finally {
							closeQuietly(bis);
						}
						final Message mess = handler.obtainMessage();
						mess.obj = bmp;
						handler.sendMessage(mess);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(ImageUtil.class.getName(), "保存图片到本地存储卡出错！");
					}
				}
			};
			// The task runs on ThreadPoolManager's pool, and this method returns before the task
			// finishes.
			ThreadPoolManager.getInstance().addTask(task);
		}
		return bmp;
	}

	/**
	 * Same flow as the callback form of loadImages. The worker also caches the download under
	 * imagePath when external storage is mounted, before posting it, so the next call finds the
	 * image locally.
	 */
	public static Bitmap loadImage(String imagePath, String imgUrl,
			final ImageCallback callback) {
		Bitmap bitmap = getImageFromLocal(imagePath);
		if (bitmap == null) {

			/**
			 * 在调用线程创建Handler，下载完成后回到该线程调用callback
			 */
			final Handler handler = new Handler() {

				/**
				 * 接收下载线程发来的Message，然后显示图片
				 */
				@Override
				public void handleMessage(Message msg) {
					if (msg.obj != null) {
						Bitmap bmp = (Bitmap) msg.obj;
						callback.loadImage(bmp, imagePath);
					}
				}
			};

			Runnable task = new Runnable() {
				private Bitmap bmp;

				@Override
				public void run() {
					try {
						URL url = new URL(imgUrl);
						Log.e("图片加载", imgUrl);
						URLConnection conn = url.openConnection();
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(5000);
						conn.connect();

						final BufferedInputStream bis = new BufferedInputStream(
								conn.getInputStream(), 8192);
						try {
							bmp = BitmapFactory.decodeStream(bis);
						} catch (OutOfMemoryError e2) {
							e2.printStackTrace();
						} finally {
							closeQuietly(bis);
						}

						// Runs on the worker thread. bitmap2Bytes(null) returns null and saveImage
						// ignores null data, so a failed decode writes no file.
						if (ExistSDCard()) {
							saveImage(imagePath, bitmap2Bytes(bmp));
						}
						final Message mess = handler.obtainMessage();
						mess.obj = bmp;
						handler.sendMessage(mess);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(ImageUtil.class.getName(), "保存图片到本地存储卡出错！");
					}
				}
			};
			ThreadPoolManager.getInstance().addTask(task);
		}
		return bitmap;
	}

	/**
	 * Blocking variant: the network read happens on the calling thread, so it must not be called
	 * on the Android main thread. The result is null if the file is missing and the download or
	 * decode fails.
	 */
	public static Bitmap GetUrlImage(String imagePath, String imgUrl) {
		Bitmap bitmap = getImageFromLocal(imagePath);
		if (bitmap == null) {
			try {
				URL url = new URL(imgUrl);
				Log.e("图片加载", imgUrl);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.connect();

				final BufferedInputStream bis = new BufferedInputStream(
						conn.getInputStream(), 8192);
				try {
					bitmap = BitmapFactory.decodeStream(bis);
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				} finally {
					closeQuietly(bis);
				}
				if (ExistSDCard()) {
					if (bitmap != null)
						saveImage(imagePath, bitmap2Bytes(bitmap));
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(ImageUtil.class.getName(), "保存图片到本地存储卡出错！");
			}
		}
		return bitmap;
	}
	
	/**
	 * Streams raw bytes straight to imagePath without decoding. Returns true when the file already
	 * exists or was written fully, and false when storage is unmounted or anything fails.
	 */
	public static boolean LoadUrlImageToLocal(String imagePath, String imgUrl) {
		boolean IsExist = true;
		File file = new File(imagePath);
		if (!file.exists()) {
			try {
				URL url = new URL(imgUrl);
				Log.e("图片加载", imgUrl);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.connect();
				int size = 0;
				byte[] buf = new byte[1024 * 8];
				final BufferedInputStream bis = new BufferedInputStream(
						conn.getInputStream());
				FileOutputStream fOutStream = null;
				try {
					if (ExistSDCard()) {
						fOutStream = new FileOutputStream(
								imagePath);
						while ((size = bis.read(buf)) != -1) {
							fOutStream.write(buf, 0, size);
						}
						fOutStream.close();
						// Clearing the reference marks success. The finally block treats a
						// non-null stream as an interrupted write and deletes the partial file.
						fOutStream = null;
						bis.close();
					} else {
						// Without mounted external storage nothing is written, and the method
						// reports failure.
						IsExist = false;
					}
					
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
					IsExist=false;
				} finally {
					closeQuietly(bis);
					if (fOutStream != null) {
						closeQuietly(fOutStream);
						file.delete();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(ImageUtil.class.getName(), "保存图片到本地存储卡出错！");
				IsExist = false;
			}
		}
		return IsExist;
	}

	/**
	 * Returns the shared image cache directory and creates it if absent. The returned path depends
	 * only on mount state, not on whether mkdirs succeeds.
	 */
	public static String getCacheImgPath() {
		String mPath;
		if (ImageUtil.ExistSDCard()) {
			File file = new File(SDCARD_CACHE_IMG_PATH);
			if (file.exists()) {
				mPath = SDCARD_CACHE_IMG_PATH;
			} else {
				file.mkdirs();
				mPath = SDCARD_CACHE_IMG_PATH;
			}
		} else {
			mPath = BaseApplication.getInstance().getCacheDir()
					.getAbsolutePath()
					+ "/goods2688/images/";
			File file = new File(mPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return mPath;
	}
	
	public static String getNoticeImgPath() {
		String mPath;
		if (ImageUtil.ExistSDCard()) {
			File file = new File(SDCARD_CACHE_IMG_PATH_NOTICE);
			if (file.exists()) {
				mPath = SDCARD_CACHE_IMG_PATH_NOTICE;
			} else {
				file.mkdirs();
				mPath = SDCARD_CACHE_IMG_PATH_NOTICE;
			}
		} else {
			mPath = BaseApplication.getInstance().getCacheDir()
					.getAbsolutePath()
					+ "/goods2688/imimgs/";
			File file = new File(mPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return mPath;
	}

	public static String getIMImgPath() {
		String mPath;
		if (ImageUtil.ExistSDCard()) {
			File file = new File(SDCARD_CACHE_IMG_PATH_IM);
			if (file.exists()) {
				mPath = SDCARD_CACHE_IMG_PATH_IM;
			} else {
				file.mkdirs();
				mPath = SDCARD_CACHE_IMG_PATH_IM;
			}
		} else {
			mPath = BaseApplication.getInstance().getCacheDir()
					.getAbsolutePath()
					+ "/goods2688/images/";
			File file = new File(mPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return mPath;
	}

	/**
	 * Unlike the other path getters, this one creates no directory. saveImage makes any missing
	 * parent directories when it writes.
	 */
	public static String getHomeImagePath() {
		String mPath;
		if (ImageUtil.ExistSDCard())
			mPath = SDCARD_CACHE_IMG_PATH_HOME;
		else
			mPath = BaseApplication.getInstance().getCacheDir()
					.getAbsolutePath()
					+ "/goods2688/images/home/";
		return mPath;
	}

	/**
	 * Same MD5-to-hex routine as IMuitls.GetMd5. If digesting throws, the plain text is returned
	 * unchanged.
	 */
	public static String md5(String plainText) {
		String result = plainText;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			result = byteToHexString(b);
		} catch (Exception e) {
		}
		return result;
	}

	public static String byteToHexString(byte[] tmp) {
		String s;
		// 用字节表示就是 16 个字节
		// 每个字节用 16 进制表示的话，使用两个字符，
		// 所以表示成 16 进制需要 32 个字符
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < tmp.length; i++) { // 从第一个字节开始，对 MD5
												// 的每一个字节
			byte byte0 = tmp[i]; // 取第 i 个字节
			s = Integer.toHexString(byte0 & 0xFF);

			// A byte value of 10 gives "a", which is padded to "0A", keeping every byte at two
			// characters.
			if (s.length() == 1) {
				s = "0" + s;
			}

			hexString.append(s.toUpperCase());
		}
		return hexString.toString();
	}

	/**
	 * Only MEDIA_MOUNTED counts, so read-only or removed media is treated as absent.
	 */
	public static boolean ExistSDCard() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}


	/**
	 * Close failures are printed and swallowed, so cleanup in finally blocks does not replace the
	 * method's result with an exception.
	 */
	private static void closeQuietly(Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static interface ImageCallback {
		public void loadImage(Bitmap bitmap, String imagePath);
	}
	
	/**
	 * 先从本地读取图片，没有则从网络加载并缓存
	 */
	public static Bitmap loadImages(String imagePath, String imgUrl) {
		Bitmap bmp = null;
		Bitmap bitmap = null;
		try {
			// Blocking cache-then-network load. When external storage is mounted, the download is
			// saved under imagePath, and exceptions leave the local result, usually null, as the
			// return value.
			bitmap = getImageFromLocal(imagePath);
			if (bitmap == null) {
				URL url = new URL(imgUrl);
				Log.e("图片加载", imgUrl);
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
				conn.connect();
				final BufferedInputStream bis = new BufferedInputStream(
						conn.getInputStream(), 8192);
				try {
					bmp = BitmapFactory.decodeStream(bis);
				} catch (OutOfMemoryError e2) {
					e2.printStackTrace();
				} finally {
					closeQuietly(bis);
				}
				if (ExistSDCard()) {
					saveImage(imagePath, bitmap2Bytes(bmp));
				}
				bitmap = bmp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(ImageUtil.class.getName(), "保存图片到本地存储卡出错！");
		}
		return bitmap;
	}
	
	/**
	 * 从网络上加载图片
	 */
	public static Bitmap loadImageFromNet(String imgUrl) {
		Bitmap bitmap = null;
		try {
			// Network only, with no cache read or write. A malformed URL or an IO error yields
			// null, while an OutOfMemoryError from decoding is not caught and reaches the caller.
			URL url = new URL(imgUrl);
			Log.e("图片加载", imgUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.connect();

			final BufferedInputStream bis = new BufferedInputStream(
					conn.getInputStream(), 8192);
			try {
				bitmap = BitmapFactory.decodeStream(bis);
			} finally {
				closeQuietly(bis);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Deletes the entries directly inside the external home folder. The internal-cache fallback
	 * folder is not touched.
	 */
	public static void deleteHomeImage(){
		File file = new File(SDCARD_CACHE_IMG_PATH_HOME);
		if(file.exists()){
			File[] files = file.listFiles();
			for(File f : files){
				f.delete();
			}
		}
	}
	/**
	 * Same as deleteHomeImage, for the external notice folder.
	 */
	public static void deleteNoticeImage(){
		File file = new File(SDCARD_CACHE_IMG_PATH_NOTICE);
		if(file.exists()){
			File[] files = file.listFiles();
			for(File f: files){
				f.delete();
			}
		}
	}

}

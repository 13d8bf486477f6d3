package com.galmelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.RL_UserInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens: text and list checks, prices, dates, sizes, drawables,
 * pictures, the soft keyboard, lists kept in the preferences, MD5 and QR codes.
 */
public class CommontUtils {
	private static final String KEY_SEARCH_HISTORY = "search_history";
	private static final String KEY_SEARCH_HISTORY_SHOP = "search_history_shop";
	private static final String KEY_HISTORY_TAG = "history_tag";
	private static final String KEY_RY_USER_LIST = "ry_user_list";

	// ---- checks ----

	/** False for null, empty or blank text. */
	public static boolean checkString(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** False for a null or empty list. */
	public static boolean checkList(List<?> list) {
		return list != null && list.size() > 0;
	}

	/** Equality that accepts null on either side; two nulls are equal. */
	public static boolean S1_equals_S2(String s1, String s2) {
		if (s1 == null) {
			return s2 == null;
		}
		return s1.equals(s2);
	}

	/** An area name picked from a list: it must not be empty. */
	public static boolean checkarae(String area) {
		return checkString(area);
	}

	/** An 11-digit mainland mobile number. */
	public static boolean checkPhoneNum(String phone) {
		return phone != null && phone.matches("^1[3-9]\\d{9}$");
	}

	public static boolean isRunYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	/** The days of a month (1-12), e.g. 29 for February 2028 and 30 for April. */
	public static int monthDays(int year, int month) {
		return month == 2 ? (isRunYear(year) ? 29 : 28)
				: (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31;
	}

	public static boolean isBackground(Context context, String packageName) {
		return CommonUtil.isBackground(context, packageName);
	}

	// ---- numbers and prices ----

	/** 0 for text that is not a number. */
	public static double StringToDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** "¥" and the price with two decimals, e.g. "12.5" gives "¥12.50"; other text is kept after "¥". */
	public static String Main_showPriceText(String price) {
		try {
			return "¥" + new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (Exception e) {
			return "¥" + price;
		}
	}

	/** Shows the price part (from "¥" on) of a cart total in red. */
	public static CharSequence Shopping_car(String text) {
		SpannableString span = new SpannableString(text);
		int start = text.indexOf('¥');
		if (start >= 0) {
			span.setSpan(new ForegroundColorSpan(0xffc51a1b), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** A product name for a list row. */
	public static CharSequence setSpannableString(String name) {
		return new SpannableString(name == null ? "" : name);
	}

	/** The text with every forbidden word shown in red. */
	public static CharSequence SetInputTextColor(String text, List<String> blackWords) {
		SpannableString span = new SpannableString(text);
		if (blackWords != null) {
			for (String word : blackWords) {
				if (!checkString(word)) {
					continue;
				}
				int start = text.indexOf(word);
				while (start >= 0) {
					span.setSpan(new ForegroundColorSpan(Color.RED), start, start + word.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					start = text.indexOf(word, start + word.length());
				}
			}
		}
		return span;
	}

	// ---- dates ----

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	/** Today, "yyyy-MM-dd". */
	public static String getNowData() {
		return now("yyyy-MM-dd");
	}

	/** Now to the minute, "yyyy-MM-dd HH:mm:00". */
	public static String getNowData1() {
		return now("yyyy-MM-dd HH:mm:00");
	}

	/** Now, "HH:mm". */
	public static String getNowData3() {
		return now("HH:mm");
	}

	/** One month before today, "yyyy-MM-dd". */
	public static String getBeforeData() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
	}

	/** The current hour and minute with the given second, "HH:mm:ss". */
	public static String getNowTime(int second) {
		return now("HH:mm:") + (second < 10 ? "0" + second : "" + second);
	}

	public static String getHourMin() {
		return now("HH:mm");
	}

	/** This month, "yyyy-MM". */
	public static String getDate() {
		return now("yyyy-MM");
	}

	/** This year, "yyyy". */
	public static String getYear() {
		return now("yyyy");
	}

	/** "yyyy-MM" as "yyyy年MM月". */
	public static String formatDate(String yearAndMonth) {
		String[] parts = yearAndMonth.split("-");
		if (parts.length < 2) {
			return yearAndMonth;
		}
		return parts[0] + "年" + parts[1] + "月";
	}

	/** Whether the "yyyy-MM" month a is before b. */
	public static boolean isSmaller(String a, String b) {
		return a.compareTo(b) < 0;
	}

	// ---- sizes ----

	private static DisplayMetrics metrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static int getScreenWidth(Activity activity) {
		return metrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return metrics(activity).heightPixels;
	}

	/** Screen width in pixels. */
	public static int getScreenSize(Activity activity) {
		return metrics(activity).widthPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static float dp2px(Context context, float dpValue) {
		return dpValue * context.getResources().getDisplayMetrics().density;
	}

	/** Height of a picture of width x height shown across the screen's width. */
	public static int getRealHeight(Activity activity, int width, int height) {
		if (width <= 0) {
			return 0;
		}
		return (int) ((long) getScreenWidth(activity) * height / width);
	}

	/** Side of a square cell when four fit across the screen. */
	public static int setMainMiddleSize(Activity activity) {
		return getScreenWidth(activity) / 4;
	}

	/** Height of a subject's title picture (72:29) across the screen. */
	public static int setSubjectHeight(Activity activity) {
		return getScreenWidth(activity) * 29 / 72;
	}

	/** Side of the round count badge on the home screen's bottom bar. */
	public static int setGoodsNum(HomePageActivity activity) {
		return dip2px(activity, 16);
	}

	// ---- drawables and pictures ----

	/**
	 * A rounded rectangle. Colours are hex without '#', e.g. "c51a1a"; alpha (0-255) applies to the
	 * fill.
	 */
	public static GradientDrawable setDrawable(int cornerRadius, int strokeWidth, String strokeColor, String solidColor,
			int alpha) {
		GradientDrawable gd = new GradientDrawable();
		int solid = Color.parseColor("#" + solidColor);
		gd.setColor(Color.argb(alpha, Color.red(solid), Color.green(solid), Color.blue(solid)));
		gd.setCornerRadius(cornerRadius);
		gd.setStroke(strokeWidth, Color.parseColor("#" + strokeColor));
		return gd;
	}

	private static Uri toUri(String url) {
		if (url.startsWith("/")) {
			return Uri.fromFile(new File(url));
		}
		return Uri.parse(url);
	}

	/**
	 * Loads the picture at url (a web address, a "file://" address or a file path). Without a url
	 * the default picture for the kind is shown: "shop" a shop logo, "head" a person, otherwise
	 * the plain placeholder.
	 */
	public static void setImageUri(String url, SimpleDraweeView view, String kind) {
		if (checkString(url)) {
			view.setImageURI(toUri(url));
		} else if ("shop".equals(kind)) {
			view.setImageResource(R.drawable.activity_weidian_logo);
		} else if ("head".equals(kind)) {
			view.setImageResource(R.drawable.me_default);
		} else {
			view.setImageResource(R.drawable.image_place_holder);
		}
	}

	/** Loads the picture at url; without a url the view is left as it is. */
	public static void setImageUri1(String url, SimpleDraweeView view) {
		if (checkString(url)) {
			view.setImageURI(toUri(url));
		}
	}

	/** A black on white QR code of the text, 500 x 500 pixels. */
	public static Bitmap createQRImage(String content) {
		return createQRImage(content, 500, 500);
	}

	/** A black on white QR code of the text; null for empty text or on failure. */
	public static Bitmap createQRImage(String content, int width, int height) {
		if (!checkString(content) || width <= 0 || height <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Opens the gallery; the picture comes back to the activity under requestCode. */
	public static void toGetLocalImage(Activity activity, int requestCode) {
		Intent intent = new Intent();
		if (Build.MANUFACTURER.equals("Xiaomi")) {
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else {
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			} else {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the camera, which writes the photo to the returned file (a time-stamped name in the
	 * cache folder); the activity hears back under requestCode.
	 */
	public static File toGetCameraImage(Activity activity, int requestCode) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		File out = new File(StorageUtils.getExternalCacheDir(activity), time + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		activity.startActivityForResult(intent, requestCode);
		return out;
	}

	/** Deletes the files in the app's cache folder, where downloaded pictures are kept. */
	public static void ClearCache() {
		deleteChildren(BaseApplication.getInstance().getCacheDir());
	}

	private static void deleteChildren(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteChildren(f);
			}
			f.delete();
		}
	}

	/** The URL with the area code added as a parameter "areacode". */
	public static String setNoticInfo(String url, String areaCode, BaseActivity activity) {
		if (!checkString(url)) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + "areacode=" + areaCode;
	}

	// ---- keyboard ----

	public static void showSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Hides the keyboard of the activity's focused view. */
	public static void SoftInput(Context context) {
		if (context instanceof Activity) {
			View focus = ((Activity) context).getCurrentFocus();
			if (focus != null) {
				hideSoftInput(context, focus);
			}
		}
	}

	// ---- lists kept in the preferences (JSON) ----

	private static List<String> readStrings(SharedPreferences sp, String key) {
		String json = sp.getString(key, "");
		if (!checkString(json)) {
			return null;
		}
		return JSON.parseArray(json, String.class);
	}

	private static int loadStrings(SharedPreferences sp, String key, List<String> target) {
		target.clear();
		List<String> list = readStrings(sp, key);
		if (list != null) {
			target.addAll(list);
		}
		return target.size();
	}

	/** Saves the goods search history. */
	public static void setArrayList2SP(SharedPreferences sp, List<String> list) {
		sp.edit().putString(KEY_SEARCH_HISTORY, JSON.toJSONString(list)).commit();
	}

	/** Saves the shop search history. */
	public static void setArrayList2SP1(SharedPreferences sp, List<String> list) {
		sp.edit().putString(KEY_SEARCH_HISTORY_SHOP, JSON.toJSONString(list)).commit();
	}

	/** Saves the note tag history. */
	public static void setArrayList2SP2(SharedPreferences sp, List<String> list) {
		sp.edit().putString(KEY_HISTORY_TAG, JSON.toJSONString(list)).commit();
	}

	/** Loads the goods search history into MyConstant.search_history; returns its size. */
	public static int getArrayList2Sp(SharedPreferences sp) {
		return loadStrings(sp, KEY_SEARCH_HISTORY, MyConstant.search_history);
	}

	/** Loads the shop search history into MyConstant.search_history; returns its size. */
	public static int getArrayList2Sp1(SharedPreferences sp) {
		return loadStrings(sp, KEY_SEARCH_HISTORY_SHOP, MyConstant.search_history);
	}

	/** Loads the note tag history into MyConstant.historyTag; returns its size. */
	public static int getArrayList2Sp2(SharedPreferences sp) {
		return loadStrings(sp, KEY_HISTORY_TAG, MyConstant.historyTag);
	}

	/** Adds the chat user to MyConstant.ry_userList, replacing one with the same id, and saves the list. */
	public static void setUserList2Sp(SharedPreferences sp, RL_UserInfo user) {
		if (user == null || user.getId() == null) {
			return;
		}
		for (int i = 0; i < MyConstant.ry_userList.size(); i++) {
			if (user.getId().equals(MyConstant.ry_userList.get(i).getId())) {
				MyConstant.ry_userList.remove(i);
				break;
			}
		}
		MyConstant.ry_userList.add(user);
		sp.edit().putString(KEY_RY_USER_LIST, JSON.toJSONString(MyConstant.ry_userList)).commit();
	}

	/** Loads the saved chat users into MyConstant.ry_userList. */
	public static void getUserList2Sp(SharedPreferences sp) {
		MyConstant.ry_userList.clear();
		String json = sp.getString(KEY_RY_USER_LIST, "");
		if (checkString(json)) {
			MyConstant.ry_userList.addAll(JSON.parseArray(json, RL_UserInfo.class));
		}
	}

	// ---- other ----

	/** A deep copy of a list of Serializable items. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> deepClone(List<T> src) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(byteOut);
		out.writeObject(src);
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
		try {
			return (List<T>) in.readObject();
		} finally {
			in.close();
		}
	}

	/** Lower-case hex MD5 of the UTF-8 text. */
	public static String getMD5Str(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				String hex = Integer.toHexString(b & 0xff);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void logI(String tag, String msg) {
		Log.i(tag, msg);
	}
}

/*
 * Static helpers shared by the app: a single cached preferences file, several dialog builders,
 * current date strings, regex checks for email, mobile number and URL, JSON conversion, a ListView
 * height fix, queries on running services and processes, and device facts such as version code,
 * phone number and GPS state. The preferences accessors all fill and return the same static field,
 * so whichever one runs first decides which context opened the file. No state other than that
 * field is kept between calls.
 */
package com.galmelio.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtil {
	/**
	 * Created once by whichever accessor runs first; later calls ignore the context they are given
	 * and return this same object.
	 */
	private static SharedPreferences sharedPreferences = null;

	/**
	 * Uses BaseApplication.getInstance(), so it should be called only after the application's
	 * onCreate has run.
	 */
	public static SharedPreferences getSharedPreferences() {
		if (sharedPreferences == null) {
			sharedPreferences = BaseApplication.getInstance()
					.getSharedPreferences("oalocal.xml", Context.MODE_PRIVATE);
		}
		return sharedPreferences;

	}

	public static SharedPreferences getSharedPreferences(Context context) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("oalocal.xml",
					Context.MODE_PRIVATE);
		}
		return sharedPreferences;

	}
	
	public static SharedPreferences LocalSharedPreferences(Context contxContext) {
		if (sharedPreferences == null){
			sharedPreferences =  contxContext.getSharedPreferences("oalocal.xml",
					Context.MODE_PRIVATE);
		}
		return sharedPreferences;
	}
	
	/**
	 * @Title: showInfoDialog
	 * @Description: TODO(显示弹出框)
	 * @param @param context 上下文
	 * @param @param message 显示的信息
	 * @param @param titleStr 标题内容
	 * @param @param positiveStr 确认按钮显示内容
	 * @param @param onClickListener 确认按钮回调监听
	 * @return void 返回类型
	 * @throws
	 */
	public static void showInfoDialog(Context context, String message,
			String titleStr, String positiveStr,
			DialogInterface.OnClickListener onClickListener) {

		// A null listener is swapped for an empty one so the positive button is still shown and
		// still closes the dialog. Errors such as showing on a finished activity are printed and
		// dropped.
		try {
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
			localBuilder.setTitle(titleStr);
			localBuilder.setMessage(message);
			if (onClickListener == null) {
				onClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						//do noting
					}};
			}
			localBuilder.setPositiveButton(positiveStr,onClickListener);
			localBuilder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * @Title: showOkCloseDialog
	 * @Description: TODO(Activity上弹框,弹框内有 确认，关闭按钮，提示内容）
	 * @param @param context 弹出框所在的上下文 Activity
	 * @param @param message 提示内容
	 * @param @param canCancle 是否可取消
	 * @return void 返回类型
	 * @throws
	 */
	public static void showOkCloseDialog(final BaseActivity context,String message,boolean canCancle){
		LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.exit_dialog_okclose, null);
		try {
			// show() comes before setContentView on the window, and the views are looked up only
			// after the content is set.
			final Dialog logoutDialog = new Dialog(context, R.style.dialog);
			logoutDialog.show();
			logoutDialog.getWindow().setContentView(linearlayout);
			TextView textview = (TextView) logoutDialog.findViewById(R.id.textView);
			Button button = (Button) logoutDialog.findViewById(R.id.ok);
			textview.setText(message);
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The button closes the dialog, sets result 210001 and finishes the activity.
					logoutDialog.dismiss();
					context.setResult(210001);
					context.finish();

				}
			});
			logoutDialog.setCanceledOnTouchOutside(canCancle);
			logoutDialog.setCancelable(canCancle);
		} catch (Exception e) {
			
			System.out.println("出错了");
			e.printStackTrace();
			// On any failure the activity gets the same result and finishes, so the caller sees
			// the same outcome as a button press.
			context.setResult(210001);
			context.finish();
		}
	}
	
	/**
	 * @Title: showOkAndCancleDialog
	 * @Description: TODO(Activity上弹框,弹框内有 确认，与取消按钮)
	 * @param @param context
	 * @param @param message 提示内容
	 * @param @param canCancle 弹出框是否可以点击框外取消
	 * @param @param onOkClickListener 确定按钮回调
	 * @param @param onCancelClickListener 取消按钮回调
	 * @return void 返回类型
	 * @throws
	 */
	public static void showOkAndCancleDialog(final BaseActivity context,String message,boolean canCancle,View.OnClickListener onOkClickListener,View.OnClickListener onCancelClickListener){
		LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.exit_dialog_okclose, null);
			// No try/catch here, so exceptions reach the caller. The ok listener replaces the
			// default one and must dismiss the dialog itself.
			final Dialog logoutDialog = new Dialog(context, R.style.dialog);
			logoutDialog.show();
			logoutDialog.getWindow().setContentView(linearlayout);
			TextView textview = (TextView) logoutDialog.findViewById(R.id.textView);
			Button button = (Button) logoutDialog.findViewById(R.id.ok);
			textview.setText(message);
			button.setOnClickListener(onOkClickListener);
			// 设置点击外部是否可取消
			logoutDialog.setCanceledOnTouchOutside(canCancle);
			// 设置返回键是否可关闭
			logoutDialog.setCancelable(canCancle);
	}
	
	
	public static void showInfoDialog(Context context, String message) {
		// Short form with a fixed title and button text.
		showInfoDialog(context, message, "温馨提示", "确定", null);
	}
	
	/**
	 * @Title: getCurrentTime
	 * @Description: TODO(获取当前时间字符串)
	 * @param @return 字符串 yyyy-MM-dd HH:mm:ss
	 * @return String 返回类型
	 * @throws
	 */
	public static String getCurrentTime(){
		// Uses the default locale and time zone; a new formatter per call avoids sharing a
		// SimpleDateFormat across threads. The result is 19 characters long.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		return dateFormat.format(new Date()); // 当期日期
	}
	
	public static String getCurrentMonth(){
		// Produces a 7-character year-month string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");//设置日期格式
		return dateFormat.format(new Date()); //月份
	}
	
	public static boolean checkEmailWithSuffix(String s) {
		
		String s1;
		boolean flag;
		// Local part: letters, digits, underscore, hyphen or dot. Domain: either a bracketed
		// three-octet IP prefix or one or more labels ending in a dot, then 2–4 letters or 1–3
		// digits, and an optional closing bracket.
		s1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		flag = startCheck(s1, s);

		return flag;
	}
	
	/**
	 * The first argument is the pattern and the second the text; matches() needs the whole text to
	 * match, and a null text throws NullPointerException. The pattern is compiled again on every
	 * call.
	 */
	public static boolean startCheck(String s, String s1) {
		Pattern pattern;
		java.util.regex.Matcher matcher;
		pattern = Pattern.compile(s);
		matcher = pattern.matcher(s1);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @Title: isMobileNO
	 * @Description: TODO(验证手机号是否有效)
	 * @param @param mobiles
	 * @param @return 有效返回true 否则返回 false
	 * @return boolean 返回类型
	 * @throws
	 */
	public static boolean isMobileNO(String mobiles) {
		// All three alternatives mean "1 followed by any digit", so any 11-digit string starting
		// with 1 passes and one starting with 0 fails.
		String s1 = "^((1[0-9])|(1[0-9])|(1[0-9]))\\d{9}$";// 手机号字段验证
		return startCheck(s1, mobiles);

	}
	
	/**
	 * @Title: ToJsonPars
	 * @Description: TODO(转化为JSONST)
	 * @param @param to 需要转化的对象
	 * @param @return json字符串
	 * @return String 返回类型
	 * @throws
	 */
	public static String ToJsonPars(Object obj) {
		// Serialized with fastjson using its default settings.
		String jsonString = JSON.toJSONString(obj);
		return jsonString;
	}
	
	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// measure(0, 0) measures each row with unspecified width and height, i.e. its natural
		// size.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304; an empty adapter gives
		// 0, and max keeps the divider term from going negative. The list must already have layout
		// params.
		params.height = totalHeight +listView.getDividerHeight()
				* Math.max(0, listAdapter.getCount() - 1);
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 
	 * @Title: isServiceRunning
	 * @Description: TODO(检测系统中的服务是否运行)
	 * @param @param context
	 * @param @param serviceName
	 * @param @return
	 * @return boolean 返回类型
	 * @throws
	 */
	public static boolean isServiceRunning(Context context, String serviceName) {
		
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		
		// 获取运行的服务,参数表示最多返回的数量
		List<ActivityManager.RunningServiceInfo> infos = activityManager
				.getRunningServices(100);
		// Looks at up to 100 running services and compares full class names exactly.
		for (ActivityManager.RunningServiceInfo info : infos) {
			if (serviceName.equals(info.service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
	/**
	 * @Title: isActivityRunning
	 * @Description:TODO(按进程名判断自己的应用是否运行)
	 * @param @param context
	 * @param @param serviceName
	 * @param @return
	 * @return boolean 返回类型
	 * @throws
	 */
	public static boolean isActivityRunning(Context context,String serviceName){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : infos) {
			// The process name is lowercased before comparison, so a serviceName with capital
			// letters never matches.
			if (info.processName.toLowerCase().equals(serviceName)) {
				return true;
			}
		}
		return false;
		
	}
	
	public static boolean isBackground(Context context,String serviceName){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : infos) {
			// True only when the importance equals IMPORTANCE_BACKGROUND exactly; other
			// non-foreground levels give false.
			if (info.processName.toLowerCase().equals(serviceName)&&info.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
				return true;
			}
		}
		return false;
		
	}

	public static boolean checkUrl(String url) {
		boolean cFalg = false;
		// cFalg is still false here, so the result is always that of checkUrl2.
		if (!cFalg) {
			cFalg = checkUrl2(url);
		}
		return cFalg;

	}

	public static boolean checkUrl2(String url) {
		// Optional http, https or ftp scheme, a host ending in one of the listed suffixes,
		// optional ports and optional path segments; the whole string must match, and null throws.
		String RegexStr = "^((http|https|ftp)\\://)?(www.|[a-zA-Z0-9].)[a-zA-Z0-9\\-\\.]+\\.(com|edu|gov|int|mil|net|org|biz|info|pro|name|museum|us|cn|uk)(\\:[0-9]+)*(/($|[a-zA-Z0-9\\.\\,\\;\\?\\'\\\\+&amp;%\\$#\\=~_\\-]+))*$";
		return url.matches(RegexStr);

	}
	
	/**
	 * 
	 * @Title: getVersionName
	 * @Description: TODO(获取当前版本号)
	 * @param @param context
	 * @param @return
	 * @return int 返回类型
	 * @throws
	 */
	public static int getVersionName(Context context){
		// Returns the integer versionCode, or -1 when the package is not found.
		int version = -1;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version =  packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 
	 * @Title: getLocalNumber
	 * @Description: TODO(成功获取返回当前号码，否则返回"" 空字符串)	
	 * @param @param context
	 * @param @return
	 * @return String 返回类型
	 * @throws
	 */
	public static String getLocalNumber(Context context) {
		TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String number = tManager.getLine1Number(); // 获取本机号码
		// A null from the telephony service becomes "", so callers get a string in either case.
		if(number == null){
			number = "";
		}
		return number;
	}
	
	public static String getLocalSystemVersion(){
		// The user-visible OS release string, not the API level.
		String sysVerion = Build.VERSION.RELEASE;// 获取系统版本字符串。
		return sysVerion;
	}
	
	 /**
     * 获取GSP开启状态 如果GPS是开启的，返回true，否则返回false
     * 
     * @param context
     * @return
     */
    public static final boolean getLocationEnabled(Context context) {
        // Checks only the GPS provider, not network location.
        boolean locationEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER);
        return locationEnabled;
    }
    
    
    public static final  int getGPSstate(){
		   int isopen = 0;
		   BaseApplication mbsBaseApplication = BaseApplication.getInstance();
		   Context context = mbsBaseApplication.getApplicationContext() ;
		   boolean locationEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER);
		   // Same check as getLocationEnabled but through the application context, giving 1 for on
		   // and 0 for off.
		   if(locationEnabled)  isopen = 1;
		return isopen;
		   
	   }

    /**
     * 开启GPS
     * 
     * @param context
     */
    public static final void openLocation(Context context) {
        // Writes the secure setting only when the state differs; the platform allows this write
        // only for apps holding the secure-settings write permission.
        if (!getLocationEnabled(context)) {
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER, true);
        }
    }

    /**
     * 关闭GPS
     * 
     * @param context
     */
    public static final void closeLocation(Context context) {
        // Mirror of openLocation: turns the GPS provider off only when it is on.
        if (getLocationEnabled(context)) {
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER, false);
        }
    }
}

/*
 * Settings screen that routes taps on its rows and quit button through one shared listener, which
 * switches on the view id. Depending on the row, it opens another screen, asks the server whether
 * a phone number is bound, starts a manual version check, clears cached files, or logs out.
 * findViewWithId sets up the listener and prepares two cache folders on external storage;
 * clearCache later empties those folders and measures what is left. Logout ends the JPush and
 * RongIM sessions, broadcasts an app-wide finish, opens the login screen, and closes the home
 * screens and this one.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.NewHomePageActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.IsBindMobilePhoneParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.IsBindMobilePhoneParseTask;
import com.galmelio.utils.AutoUpgrade;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.ImageUtil;
import com.galmelio.view.ClearCacheDialog;
import com.galmelio.webservice.IsBindMobilePhoneService;

import io.rong.imkit.RongIM;

import java.io.File;
import java.math.BigDecimal;

public class MoreActivity extends BaseActivity {
	private Button btnQuit;
	private TextView txtBack, txtUpdate, txtClean;
	private RelativeLayout lnAbout, lnClean, lnUpdate;
	/**
	 * Absolute paths of the two cache folders under the external storage root. They stay null when
	 * storage is not mounted, and deleteFolderFile then skips them because the path is empty.
	 */
	private String CachePath, CachePath2;
	/**
	 * File handles for the same two paths, used only to re-measure sizes after a clear. A null
	 * handle measures as 0 because getFolderSize catches the exception.
	 */
	private File CacheFile, CacheFile2;
	private AutoUpgrade upgrade;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_more);
	}

	@Override
	protected void findViewWithId() {

		// One listener instance serves every clickable view here, and its switch tells them apart
		// by id.
		moreListener moreLnn = new moreListener();
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout1);
		layout1.setOnClickListener(moreLnn);
		RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.layout2);// 修改支付密码
		layout2.setOnClickListener(moreLnn);
		// The pay-password row is hidden only when the stored shop type equals "0".
		if (getStringFromPreference("AppShopType").equals("0")) {
			layout2.setVisibility(View.GONE);

		}
		RelativeLayout bingding_layout = (RelativeLayout) findViewById(R.id.bingding_layout);
		bingding_layout.setOnClickListener(moreLnn);
		// Kept in a field because the version label below and the update row's click both use it.
		upgrade = new AutoUpgrade(getApplicationContext(), true);
		txtBack = (TextView) findViewById(R.id.more_txt_back);
		txtUpdate = (TextView) findViewById(R.id.more_txt_banben);
		txtClean = (TextView) findViewById(R.id.more_txt_huancun);
		lnUpdate = (RelativeLayout) findViewById(R.id.more_ln_update);
		lnClean = (RelativeLayout) findViewById(R.id.more_ln_huancun);
		lnAbout = (RelativeLayout) findViewById(R.id.more_ln_about);
		btnQuit = (Button) findViewById(R.id.more_btn_quit);
		txtBack.setOnClickListener(moreLnn);
		lnAbout.setOnClickListener(moreLnn);
		lnClean.setOnClickListener(moreLnn);
		lnUpdate.setOnClickListener(moreLnn);
		btnQuit.setOnClickListener(moreLnn);
		/** 清缓存 */
		String state = Environment.getExternalStorageState();
		// The cache paths are set only when external storage is mounted; otherwise a toast is
		// shown and the path fields stay null. Only the first folder is created when absent.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			CachePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/2688";// 第一种缓存地址
			CachePath2 = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/Cache2688";// 第二种缓存地址
			CacheFile = new File(CachePath);
			CacheFile2 = new File(CachePath2);
			if (!CacheFile.exists()) {
				CacheFile.mkdirs();
			}
		} else {
			Toast.makeText(context, "内存卡不存在", Toast.LENGTH_SHORT).show();
		}

		// Shows the local version name prefixed with "V ".
		txtUpdate.setText("V " + upgrade.CurrentLocalVersionName());// 版本号
	}

	@Override
	protected void processLogic() {
	}

	/***
	 * 点击事件
	 * 
	 */
	class moreListener implements OnClickListener {
		/**
		 * One Intent shared by every tap on the about row, re-targeted each time; the "url" extra
		 * is overwritten under the same key on each tap.
		 */
		Intent i = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.more_txt_back:
				finish();
				break;
			case R.id.layout1:
				IsBindMobilePhone();
				break;
			case R.id.layout2:
				Intent intent2 = new Intent(context,
						PayPassWordActivity.class);
				startActivity(intent2);
				break;
			case R.id.bingding_layout:
				Intent intent3 = new Intent(context,
						BangdingZhimaActivity.class);
				startActivity(intent3);
				break;
			case R.id.more_ln_about:
				i.setClass(context, MoreAboutActivity.class);
				i.putExtra("url", "http://www.store.example/about/default.html");
				startActivity(i);
				break;
			case R.id.more_ln_update:
				// While the update service is already running, a toast is shown instead of
				// starting another manual check.
				if(BaseApplication.isServiceWork("com.galmelio.service.UpdateVersionService")){
					Toast.makeText(MoreActivity.this, "正在更新中", Toast.LENGTH_SHORT).show();
				}else{
					upgrade.CheckVersionByHand();
				}
				break;
			case R.id.more_ln_huancun:
				clearCache();
				break;
			case R.id.more_btn_quit:
				// Logout order: end the app session, disconnect the RongIM client, raise the
				// global logout flag, blank the stored token, stop JPush delivery, then close
				// screens in LogOut.
				BaseApplication.getInstance();
				BaseApplication.logOut();
				RongIM.getInstance().logout(); // 断开连接融云
				MyConstant.isLogOut = true;
				putStringToPreference("token", "");
				JPushInterface.stopPush(context);
				LogOut();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 退出登录
	 */
	private void LogOut() {

		// Sets the inherited IsAutoFinished flag to 1 before the finish broadcast goes out, and
		// only then opens the login screen.
		IsAutoFinished = 1;
		Intent mIntent = new Intent("com.goods2688.FinishAppReceiver");
		sendBroadcast(mIntent);
		// 发送结束应用的去广播
		GoToLog();

	}

	/** 跳转登录页 */
	private void GoToLog() {
		// 跳转到登录页面
		Intent lIntent = new Intent();
		lIntent.setClass(MoreActivity.this, LoginActivity.class);
		startActivity(lIntent);
		// Either home screen may still be alive, so each static instance is finished only when
		// non-null; this screen finishes last.
		if (HomePageActivity.instance != null) {
			HomePageActivity.instance.finish();
		}
		if (NewHomePageActivity.instance != null) {
			NewHomePageActivity.instance.finish();
		}
		finish();
	}

	/**
	 * 清除缓存
	 */

	public void clearCache() {
		// The dialog is final so both anonymous listeners can capture it. Cancel only dismisses,
		// while clear wipes the caches and then dismisses.
		final ClearCacheDialog dialog = new ClearCacheDialog(context);
		OnClickListener cancleListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};

		OnClickListener clearListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommontUtils.ClearCache();
				// The && short-circuits, so the two external folders are tried only while the
				// earlier calls return true. The label is refreshed only when all three return
				// true, and the dialog is dismissed either way.
				if (deleteFolderFile(ImageUtil.getCacheImgPath(), true)
						&& deleteFolderFile(CachePath, true)
						&& deleteFolderFile(CachePath2, true)) {
					Toast.makeText(context, "缓存图片删除完成", Toast.LENGTH_SHORT).show();
					// Re-measures after deletion, so the label shows what remains; for example, 0
					// bytes left gives "0KB".
					double fileSixe = getFolderSize(new File(ImageUtil
							.getCacheImgPath()))
							+ getFolderSize(CacheFile)
							+ getFolderSize(CacheFile2);
					String cache = getFormatSize(fileSixe);
					txtClean.setText(cache);
				}
				dialog.dismiss();
			}
		};

		dialog.clickNegativeButton("取消", cancleListener);
		dialog.clickPositionButton("清除", clearListener);

		dialog.show();

	}

	/** ** 获取文件指定文件的大小 ** */
	@SuppressWarnings("resource")
	public long getFolderSize(File file) {
		// Recursively sums file lengths in bytes, and each subfolder adds its own total. For
		// example, a 300-byte file plus a subfolder holding 200 bytes returns 500. If listFiles
		// yields null or the file is null, the exception is caught and the total so far is
		// returned.
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/** ** 删除指定目录下文件及目录 ** */
	@SuppressWarnings("resource")
	public boolean deleteFolderFile(String filePath, boolean deleteThisPath) {
		// A null or empty path touches nothing and counts as success.
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				// Children are deleted depth-first, so a folder is already emptied before its own
				// deletion is tried. The children's results are ignored.
				if (file.isDirectory()) {// 处理目录
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {// 如果是文件，删除
						file.delete();
					} else {// 目录
						// A folder is removed only when nothing is left in it. The method returns
						// false only when an exception is thrown; a delete() that returns false
						// still yields true.
						if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/** ** 格式化单位 ** */
	public String getFormatSize(double size) {
		// Divides by 1024 per step and stops at the first unit where the value is at least 1,
		// rounding half-up to two decimals. For example, 1,572,864 bytes gives 1536 KB, then 1.5
		// MB, returned as "1.50MB". Anything under 1024 bytes returns "0KB".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return "0KB";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Double.toString hands BigDecimal the double's shortest decimal text, so rounding
			// works on a value such as 1.5 rather than its binary expansion.
			BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
			return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
			return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
			return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal result4 = new BigDecimal(teraBytes);
		return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	/**
	 * 判断是否绑定手机号的回调
	 */
	DataCallBack<IsBindMobilePhoneParseEntity> dataCallBack1 = new DataCallBack<IsBindMobilePhoneParseEntity>() {
		@Override
		public void processData(IsBindMobilePhoneParseEntity paramObject) {
			// When a phone number is bound, opens the verification screen with that number plus
			// the "findpass" and "logining" extras. When none is bound, shows a toast and closes
			// this screen. A failed result shows the server message in a dialog when there is one.
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMobilePhone())) {
					Intent intent = new Intent(context,
							GetVerificationActivity1.class);
					intent.putExtra("phone", paramObject.getMobilePhone());
					intent.putExtra("from", "findpass");
					 intent.putExtra("logining", "logining");
					startActivity(intent);
				} else {
					Toast.makeText(context, "未绑定手机！", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/** 判断是否绑定手机号 */
	private void IsBindMobilePhone() {
		// Runs the bound-phone query as a one-task batch through the base class; the handler hands
		// the parsed reply to dataCallBack1.
		IsBindMobilePhoneService service = new IsBindMobilePhoneService();
		BaseHandler hand = new BaseHandler(context, dataCallBack1);
		IsBindMobilePhoneParseTask task = new IsBindMobilePhoneParseTask(
				context, service, hand);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
}

/*
 * Launch screen that chooses between the first-run splash and a server-provided start image, then
 * signs the user in automatically. loadViewLayout compares the stored version code with the
 * installed one. On a match it fetches the image URL, and the callback either shows the image with
 * a countdown or posts message 0 at once. Message 0 runs Autolog and StartLoad. AutoLogIn reports
 * through lgHandler, which forwards message 1 or 2 to mHandler after 500 ms to open the home or
 * login screen.
 */
package com.galmelio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.galmelio.constant.MyConstant;
import com.galmelio.listener.ControllerListener1;
import com.galmelio.parseentity.StartImageParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.StartImageParseTask;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.SplashActivity;
import com.galmelio.utils.AutoLogIn;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.utils.NetUtils;
import com.galmelio.webservice.IGetServiceData;
import com.galmelio.webservice.StartImageAppListData;

public class StartActivity extends BaseActivity implements View.OnClickListener {
	SimpleDraweeView loadImgView;
	private InputHandler lgHandler;
	View startView;
	int NewStartImg = 0;
	String logName;
	String passWord;

	@Override
	protected void loadViewLayout() {
		BaseApplication.getInstance().IsMustUpdate = false;
		BaseApplication.getInstance().GetSessionId();
		BaseApplication.getInstance().GetAppShopId();
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		setContentView(R.layout.start_activity);

		String isFirst = getStringFromPreference("isFirst", "");
		int VersionCode = -1;
		try {
			VersionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		int update_should_show_splash = getIntFromPreference("update_should_show_splash", -1);
		lgHandler = new InputHandler();

		// The lookup fallback and the preference default are both -1. With version 7 installed and
		// 7 stored by an earlier launch, the start image path runs. After an upgrade to 8 the
		// stored 7 no longer matches, so the splash shows once and 8 is stored.
		if (update_should_show_splash == VersionCode && CommontUtils.checkString(isFirst)) {
			loadImgView = (SimpleDraweeView) findViewById(R.id.loadImgView);
			dingshi_layout = (RelativeLayout) findViewById(R.id.dingshi_layout);
			dingshi_layout.setVisibility(View.GONE);
			dingshi_layout.setOnClickListener(this);
			startView = findViewById(R.id.startView);
			dingshi_tv = (TextView) findViewById(R.id.dingshi_tv);
			getWebImageUrl();
		} else {
			putStringToPreference("isFirst", "isFirst");
			putIntToPreference("update_should_show_splash", VersionCode);
			startActivity(new Intent(this, SplashActivity.class));
			finish();
		}
	}

	@Override
	protected void findViewWithId() {

	}

	@Override
	protected void processLogic() {

	}

	/**
	 * Dispatches navigation steps by what value; 1 and 2 arrive from lgHandler 500 ms after a
	 * login result, and 4 simply re-queues 0.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Autolog();
				StartLoad();
				break;
			case 1:
				GoToMain();
				break;
			case 2:
				GoToLog();
				break;
			case 3:
				NewStartImg = 1;
				break;
			case 4:
				mHandler.sendEmptyMessage(0);
				break;

			}
		}
	};

	/**
	 * The no-network dialog does not stop the client update call that follows.
	 */
	private void StartLoad() {
		if (!NetUtils.hasNetWork(getApplicationContext())) {
			showHintDialog();
		}
		BaseApplication.getInstance().CilentUpdate();
	}

	private void showHintDialog() {
		AlertDialog aDialog = new AlertDialog.Builder(StartActivity.this).create();
		aDialog.setTitle("网络不佳");
		aDialog.setMessage("您当前的网络不佳，请稍后再试");
		aDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				BaseApplication.exit();
				aDialog.dismiss();
			}
		});
		aDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back logs out before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BaseApplication.logOut();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handles AutoLogIn results: what 1 schedules the home screen, and what 2 toasts the text
	 * under key Msg and then schedules the login screen. The null checks cover messages that
	 * arrive after onDestroy has cleared mHandler.
	 */
	private class InputHandler extends Handler {
		@Override
		public void handleMessage(android.os.Message msg) {
			Bundle mBundle = msg.getData();
			switch (msg.what) {
			case 1:
				if (mHandler != null) {
					mHandler.sendEmptyMessageDelayed(1, 500);
				}
				break;
			case 2:
				Toast.makeText(getApplicationContext(), mBundle.getString("Msg"), Toast.LENGTH_SHORT).show();
				if (mHandler != null) {
					mHandler.sendEmptyMessageDelayed(2, 500);
				}
				break;
			}
			super.handleMessage(msg);
		}
	}

	private void GoToLog() {
		Intent lIntent = new Intent();
		lIntent.setClass(this, LoginActivity.class);
		startActivity(lIntent);
		finish();
	}

	/**
	 * Clears the logged-out flag before opening the home screen with a fade transition.
	 */
	private void GoToMain() {
		MyConstant.isLogOut = false;
		Intent mIntent = new Intent(this, HomePageActivity.class);
		startActivity(mIntent);
		overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10000 with result 10001 opens the home screen and 10002 exits; other codes are
		// ignored.
		switch (requestCode) {
		case 10000:
			if (resultCode == 10001) {
				System.out.println("登录主页面");
				GoToMain();
			} else if (resultCode == 10002) {
				BaseApplication.exit();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Removing queued messages and the countdown runnable, then nulling the handlers, stops
		// delayed navigation or relabelling after the activity is gone.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (lgHandler != null) {
			lgHandler.removeCallbacksAndMessages(null);
			lgHandler = null;
		}
		if (timer_handler != null) {
			timer_handler.removeCallbacksAndMessages(null);
			timer_handler = null;
		}
		loadImgView = null;
		super.onDestroy();
	}

	private RelativeLayout dingshi_layout;
	private TextView dingshi_tv;
	/**
	 * Set when skip is tapped; after that the image callback and the countdown no longer post
	 * message 0.
	 */
	boolean isClick = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dingshi_layout:
			dingshi_layout.setVisibility(View.GONE);
			isClick = true;
			// Skip logs in directly and, unlike message 0, does not run StartLoad.
			Autolog();
			break;
		default:
			break;
		}

	}

	/**
	 * The login name comes from SupplyUserId when AppShopType is "0", otherwise from ShopNo. If
	 * the name or the password fails checkString, the login screen opens instead.
	 */
	private void Autolog() {
		if (getStringFromPreference("AppShopType").equals("0")) {
			logName = getStringFromPreference("SupplyUserId", "");
		} else {
			logName = getStringFromPreference("ShopNo", "");
		}
		passWord = getStringFromPreference("passWord", "");

		if (CommontUtils.checkString(logName) && CommontUtils.checkString(passWord)) {
			AutoLogIn aLogIn = new AutoLogIn(logName, passWord, lgHandler);
			aLogIn.Login();
		} else {
			GoToLog();
		}
	}



	/**
	 * Shows the start image only for a successful response with a usable URL, and gives its
	 * listener the countdown handler, runnable, skip layout and start view. Any other response
	 * goes straight to login through message 0.
	 */
	DataCallBack<StartImageParseEntity> imgurl_callBack = new DataCallBack<StartImageParseEntity>() {

		@Override
		public void processData(StartImageParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getImgUrl())) {
					ControllerListener1 control = new ControllerListener1(timer_handler, runnable, dingshi_layout, getApplicationContext(),startView);
					DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(control).setUri(Uri.parse(paramObject.getImgUrl())).build();
					loadImgView.setController(controller);
				} else if (!isClick) {
					mHandler.sendEmptyMessage(0);
				}
			} else if (!isClick) {
				mHandler.sendEmptyMessage(0);
			}
		}
	};

	private int timer_count = 5;
	Handler timer_handler = new Handler();
	/**
	 * Reposts itself each second and counts down from 5, labelling skip with 4, 3, 2, 1 and then
	 * 0. At 1 it sends message 0 unless skip was pressed. Below 0 it only reschedules and logs
	 * until onDestroy removes it.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			timer_handler.postDelayed(this, 1000);
			timer_count--;

			H_LogUtils.LogE("timer_count = " + timer_count);

			if (timer_count >= 0) {
				dingshi_tv.setText(timer_count + " 跳过 >>");
				if (timer_count == 1 && !isClick) {
					if (mHandler != null) {
						H_LogUtils.LogE("run()---mHandler");
						mHandler.sendEmptyMessage(0);
					}
				}
			}
		}
	};

	/**
	 * Builds a one-task batch that requests the start image for the stored AreaCode; BaseHandler
	 * delivers the parsed result to imgurl_callBack.
	 */
	private void getWebImageUrl() {
		String AreaCode = getStringFromPreference("AreaCode", "");
		IGetServiceData IGSsImg = new StartImageAppListData(AreaCode);
		BaseHandler handler = new BaseHandler(this.getApplicationContext(), imgurl_callBack);
		BaseTaskService[] baseTaskServices = new BaseTaskService[1];
		StartImageParseTask sImgPt1 = new StartImageParseTask(this.getApplicationContext(), IGSsImg, handler);
		baseTaskServices[0] = sImgPt1;
		getDataFromServer(baseTaskServices);
	}
}

/*
 * Application object that starts the image, push, analytics, map, IM and sharing libraries once
 * per process, and serves as a shared holder for login values, server time and push registration.
 * Login values such as APIKey, SessionId and ShopNo live in fields and are read from the shared
 * preferences given by CommonUtil the first time they are empty. Server time is fetched by queuing
 * ServiceDataUtils tasks with mHandler; the handler stores the reported time and schedules retries
 * through message 3001. Push alias and tags go through setAliasAndTags, whose callback stores them
 * on success and re-queues message 1001 on code 6002.
 */
package com.galmelio.utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.galmelio.BaseActivity;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.rongyun.MyLocationProvider;
import com.galmelio.rongyun.MyMessageClickListen;
import com.galmelio.rongyun.MyReceiveMessageListener;
import com.galmelio.rongyun.MyReceivePushMessageListener;
import com.galmelio.runnable.DelAlarmRunnable;
import com.galmelio.runnable.ServiceDataUtils;
import com.galmelio.runnable.SessionLoad;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.model.Conversation;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Static fields are shared across the process, and getInstance hands other classes the object that
 * onCreate stored.
 */
public class BaseApplication extends MultiDexApplication {

	private static BaseApplication instance;

	public BaseActivity baseActivity;
	public static String mykey = "CHANGEME";
	public boolean isNeedUpdate = true;// 是否需要检测更新
	public boolean IsMustUpdate = false;
	public String APIKey = "", APISecret = "";
	public static String SessionId, ShopName, ShopNo, appShopId;
	public static String PublicKey = "-1";

	public static String ClientUserAuthId = "YOUR_CLIENT_AUTH_ID";
	public static String ClientUserAuthPsd = "YOUR_CLIENT_AUTH_PASSWORD";

	/**
	 * -1 means "not loaded yet"; GetOnLineState reads preferences while it stays -1.
	 */
	public static int OnLineState = -1;
	public RongIM.LocationProvider.LocationCallback mLastLocationCallback;

	public UMSocialService mController;

	/**
	 * nowLongTime is the last reported server time; serciceTime is the value GetServiceTime
	 * subtracts from the device clock, reset to 0 after a failed fetch.
	 */
	public long nowLongTime = 0, serciceTime = 0;
	/**
	 * isGetNetTime is true while a fetch is queued and stops a second one starting from message
	 * 3001; isNetTime turns true after a successful fetch.
	 */
	boolean isGetNetTime = false, isNetTime = false;
	/**
	 * 1 until the first successful time report, then 2; only the first report skips the drift
	 * check.
	 */
	int isFrist = 1;

	TimeReceiver tReceiver;

	/**
	 * Any broadcast this receiver gets triggers a new server-time fetch.
	 */
	public class TimeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			StartNetTime();
		}
	}

	public static BaseApplication getInstance() {
		if (instance == null)
			instance = new BaseApplication();
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored before the crash handler and JPush setup run, because both are given
		// getInstance() and must receive this running object.
		BaseApplication.instance = this;
		Fresco.initialize(this.getApplicationContext());

		BaseUncaughtExceptionHandler.getInstance().inte(
				BaseApplication.getInstance());
		// Push and analytics setup errors are swallowed so the remaining libraries still start.
		try {
			JPushInterface.setDebugMode(true); // 打印调试信息
			JPushInterface.init(getInstance());
		} catch (Exception e) {
		}
		
		try {
			MobclickAgent.setDebugMode(false);
		} catch (Exception e) {
		}

		SDKInitializer.initialize(this.getApplicationContext());

		RongIM.init(this);
		RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener(
				this.getApplicationContext()));
		RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
		RongIM.setConversationBehaviorListener(new MyMessageClickListen());
		RongIM.setLocationProvider(new MyLocationProvider());
		// Private chats get image, camera and location extensions, replacing the IM library's
		// default set for that conversation type.
		InputProvider.ExtendProvider[] provider = {
				new ImageInputProvider(RongContext.getInstance()),
				new CameraInputProvider(RongContext.getInstance()),
				new LocationInputProvider(RongContext.getInstance()),
		};
		RongIM.getInstance();
		RongIM.resetInputExtensionProvider(
				Conversation.ConversationType.PRIVATE, provider);

		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	}

	/**
	 * The flag is raised before the task is queued so a 3001 message arriving meanwhile does not
	 * start a second fetch.
	 */
	public void StartNetTime() {
		ServiceDataUtils sTimeRun = new ServiceDataUtils(mHandler);
		isGetNetTime = true;
		ThreadPoolManager.getInstance().addTask(sTimeRun);
	}

	/**
	 * Runs on the thread that created the application object, so the field updates below happen
	 * there.
	 */
	public final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			// Retry path from the push callback: re-registers the alias and tags saved in the
			// message bundle.
			case 1001:
				String Alias = msg.getData().getString("Alias");
				String Tags = msg.getData().getString("Tags");
				setAliasAndTags(Alias, Tags);
				break;
			case 2000:
				nowLongTime = msg.getData().getLong("serviceTime");

				if (isFrist == 1)
					serciceTime = nowLongTime;
				else {
					// Drift check: with a previous value of 1,000,000 and a new value of 1,045,000
					// the gap is 45,000 ms, outside ±30,000, so a product-list refresh broadcast
					// is sent as well.
					if (nowLongTime - serciceTime < 30000
							&& nowLongTime - serciceTime > -30000) {
						serciceTime = nowLongTime;
					} else {
						serciceTime = nowLongTime;
						Intent mIntent = new Intent(
								"com.goods2688.RefreshProductListReceiver");
						sendBroadcast(mIntent);
					}
				}

				isGetNetTime = false;
				isNetTime = true;
				isFrist = 2;
				break;
			// Failure: the next attempt is scheduled 10 s later; isNetTime is cleared only if no
			// fetch has ever succeeded.
			case 2001:
				serciceTime = 0;
				isGetNetTime = false;
				if (isFrist == 1)
					isNetTime = false;
				this.sendEmptyMessageDelayed(3001, 10000);
				break;
			// Schedules the next periodic fetch 60 s later.
			case 2002:
				this.sendEmptyMessageDelayed(3001, 60000);
				break;
			case 3001:
				if (!isGetNetTime)
					StartNetTime();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads preferences only while the field is null or empty, so after logOut the next call
	 * reloads it.
	 */
	public String GetAPIKey() {
		if (APIKey == null || APIKey.equals(""))
			APIKey = CommonUtil.LocalSharedPreferences(getInstance()).getString(
					"APIKey", "");
		return APIKey;
	}

	public String GetAPISecret() {
		if (APISecret == null || APISecret.equals(""))
			APISecret = CommonUtil.LocalSharedPreferences(getInstance())
					.getString("APISecret", "");
		return APISecret;
	}

	/**
	 * Reads preferences on every call; with AppShopId "57" it returns a user whose id is "B57",
	 * and null when the id fails CommontUtils.checkString.
	 */
	public RL_UserInfo GetUserInfo() {
		SharedPreferences sp = CommonUtil
				.LocalSharedPreferences(getInstance());
		String AppShopId = sp.getString("AppShopId", "");
		String Name = sp.getString("AppShopName", "");
		String imgurl = sp.getString("ImgLogoUrl", "");
		if (CommontUtils.checkString(AppShopId))
			return new RL_UserInfo("B" + AppShopId, Name, imgurl);
		else
			return null;
	}

	public String GetShopNo() {
		if (ShopNo == null || ShopNo.equals(""))
			ShopNo = CommonUtil.LocalSharedPreferences(getInstance())
					.getString("ShopNo", "");
		return ShopNo;
	}

	public String GetShopName() {
		if (ShopName == null || ShopName.equals(""))
			ShopName = CommonUtil.LocalSharedPreferences(getInstance())
					.getString("ShopName", "");
		return ShopName;
	}

	/**
	 * When no session id is stored, a SessionLoad task is queued and "" is returned at once;
	 * callers see the new value only on a later call.
	 */
	public String GetSessionId() {
		if (SessionId == null || SessionId.equals(""))
			SessionId = CommonUtil.LocalSharedPreferences(getInstance())
					.getString("sessionid", "");
		if (SessionId.equals("")) {
			SessionLoad getSession = new SessionLoad();
			ThreadPoolManager.getInstance().addTask(getSession);
		}
		return SessionId;
	}

	public String GetAppShopId() {
		if (appShopId == null || appShopId.equals(""))
			appShopId = CommonUtil.LocalSharedPreferences(getInstance())
					.getString("AppShopId", "");
		return appShopId;
	}

	/**
	 * Because the preference default is also -1, a missing entry leaves the sentinel and causes a
	 * re-read on every call.
	 */
	public int GetOnLineState() {
		if (OnLineState == -1)
			OnLineState = CommonUtil.LocalSharedPreferences(getInstance()).getInt("OnLineState", -1);
		return OnLineState;
	}

	// 退出
	public static void exit() {
		// Lets analytics record the shutdown before the process is killed; nothing runs after
		// killProcess.
		MobclickAgent.onKillProcess(getInstance());
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Clears the in-memory values first, so ClearLogInfo then writes the now-null APIKey and
	 * APISecret.
	 */
	public static void logOut() {
		getInstance().APIKey = null;
		getInstance().APISecret = null;
		ShopNo = null;
		ShopName = null;
		appShopId = null;
		SessionId = null;
		OnLineState = -1;
		getInstance().ClearLogInfo();
	}

	/**
	 * Each edit() is its own synchronous commit; passing null to putString removes that key, while
	 * the other keys are set to "".
	 */
	private void ClearLogInfo() {
		SharedPreferences defaltPreference = CommonUtil
				.LocalSharedPreferences(getInstance());
		defaltPreference.edit();
		defaltPreference.edit().putString("APIKey", APIKey).commit();
		defaltPreference.edit().putString("APISecret", APISecret).commit();
		defaltPreference.edit().putString("AppShopType", "").commit();
		defaltPreference.edit().putString("passWord", "").commit();
		defaltPreference.edit().putString("ShopName", "").commit();
		defaltPreference.edit().putString("SupplyUserId", "").commit();
		defaltPreference.edit().putString("token", "").commit();
		defaltPreference.edit().putString("ShopNo", "").commit();
		defaltPreference.edit().putString("MENTOU_IMAGE_PATH", "").commit();
		defaltPreference.edit().putString("ImgDoorUrl", "").commit();
		defaltPreference.edit().putString("AppShopId", "").commit();
		defaltPreference.edit().putString("AreaCode", "").commit();
		defaltPreference.edit().putString("AppShopName", "").commit();
		defaltPreference.edit().putString("Latitude", "").commit();
		defaltPreference.edit().putString("Longitude", "").commit();
		defaltPreference.edit().putString("CanNationwideSale", "").commit();
		defaltPreference.edit().putString("keyWord", "").commit();
		defaltPreference.edit().putString("Province", "").commit();
		defaltPreference.edit().putString("Country", "").commit();
		defaltPreference.edit().putString("Town", "").commit();

	}

	// 监测更新
	public void CilentUpdate() {
		// Version checking runs only while isNeedUpdate is true.
		if (getInstance().isNeedUpdate) {
			AutoUpgrade autoup = new AutoUpgrade(getInstance()
					.getApplicationContext());
			autoup.CheckVersion();
		}
	}

	// 删除过期的闹钟
	public void DelOutTimeAlarm() {
		// Both alarm methods hand the work to a DelAlarmRunnable on the thread pool and return at
		// once.
		DelAlarmRunnable dRunnable = new DelAlarmRunnable(-1, 0);
		ThreadPoolManager.getInstance().addTask(dRunnable);
	}

	// 提醒
	public void UpAlarmRemind(int ActId) {
		DelAlarmRunnable dRunnable = new DelAlarmRunnable(ActId, 1);
		ThreadPoolManager.getInstance().addTask(dRunnable);
	}

	/**
	 * After a failed fetch serciceTime is 0, so this returns the plain device clock.
	 */
	public long GetServiceTime() {
		return System.currentTimeMillis() - serciceTime;
	}

	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String Tags = "";
			// Codes other than 0 and 6002 are ignored.
			switch (code) {
			case 0:

				SharedPreferences defaltPreference = CommonUtil
						.LocalSharedPreferences(getInstance());

				defaltPreference.edit().putString("Alias", alias).commit();

				if (tags != null) {
					// Joins the tags with commas in set order, e.g. {"a","b"} becomes "a,b".
					for (String mtag : tags) {
						if (Tags.equals(""))
							Tags += mtag;
						else
							Tags += "," + mtag;
					}
				}

				defaltPreference.edit().putString("Tags", Tags).commit();

				break;
			case 6002:
				// Retries only while connected, 60 s later, through message 1001; null tags stay
				// null so the retry also passes no tags.
				if (JPushUtil.isConnected(getApplicationContext())) {
					String Alias = alias;
					Bundle myBundle = new Bundle();
					myBundle.putString("Alias", Alias);

					Tags = "";
					if (tags != null) {
						for (String mtag : tags) {
							if (Tags.equals(""))
								Tags += mtag;
							else
								Tags += "," + mtag;
						}
					} else
						Tags = null;

					myBundle.putString("Tags", Tags);

					Message myMsg = new Message();
					myMsg.setData(myBundle);
					myMsg.what = 1001;
					mHandler.sendMessageDelayed(myMsg, 1000 * 60);
				}
				break;
			}
		}

	};

	/**
	 * An invalid alias or any invalid tag cancels the whole call. Empty alias or tags are passed
	 * as null; "a,b,a" becomes the ordered set {a, b} because duplicates collapse.
	 */
	public void setAliasAndTags(String Alias, String Tags) {
		// 校验后设置 JPush 别名和标签
		Set<String> tagSet = new LinkedHashSet<String>();

		if (!TextUtils.isEmpty(Alias)) {
			if (!JPushUtil.isValidTagAndAlias(Alias)) {
				return;
			}
		} else
			Alias = null;

		if (!TextUtils.isEmpty(Tags)) {
			String[] sArray = Tags.split(",");
			for (String sTagItme : sArray) {
				if (!JPushUtil.isValidTagAndAlias(sTagItme))
					return;
				tagSet.add(sTagItme);
			}
		} else
			tagSet = null;

		JPushInterface.setAliasAndTags(getApplicationContext(), Alias, tagSet,
				mTagsCallback);
	}

	public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
		return mLastLocationCallback;
	}

	public void setLastLocationCallback(
			RongIM.LocationProvider.LocationCallback mLastLocationCallback) {
		this.mLastLocationCallback = mLastLocationCallback;
	}
	
	/**
	 * Uses the static instance, so it needs onCreate to have run; it looks at up to 40 running
	 * services and compares full class names.
	 */
	public static boolean isServiceWork(String serviceName) {  
        boolean isWork = false;  
        ActivityManager myManager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningServiceInfo> myList = myManager.getRunningServices(40);
        if (myList.size() > 0) {  
            for (int i = 0; i < myList.size(); i++) {  
                String mName = myList.get(i).service.getClassName().toString();    
                if (mName.equals(serviceName)) {  
                    isWork = true;  
                    break;  
                }  
            }   
        }  
        return isWork;  
    }  

}

/*
 * Runs the same reminder scheduler as MdbService under its own class, with its own static
 * instance, its own counter and a PendingIntent aimed at this class. Its alarm therefore wakes
 * this service and not the other one. Upload-action wake-ups read pending reminders and compare
 * them to server time, then reschedule, notify or delete. onCreate must run first, because it
 * prepares the alarm manager and the PendingIntent that every later call uses.
 */
package com.galmelio.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.galmelio.R;
import com.galmelio.database.ProductAlarmTable;
import com.galmelio.entity.ProductAlarm;
import com.galmelio.runnable.OnlineState;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.ThreadPoolManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MdbService_FromGoods extends Service {
	private final IBinder mdbBinder = new MdbBinder();
	private static MdbService_FromGoods instance = null;
	private SharedPreferences sharedPreferences;
	private NotificationManager mNM;
	/**
	 * Begins at 4096 and grows by one per notification, which keeps notification ids and broadcast
	 * request codes distinct while the process lives.
	 */
	private static int MOOD_NOTIFICATIONS = 0;
	static {
		MOOD_NOTIFICATIONS = 4096;
	}

	AlarmManager alarmMgr;
	PendingIntent upPIntent;
	public static final String ACTION_STOP_ALARM = "ACTION_STOP_ALARM";
	public static final String ACTION_UPLOAD_TIME = "Action_UpLoad_Time";
	public static final String ACTION_STEP_SEEVICE = "Action_Stop_Time_Service";
	/**
	 * Five-minute fallback interval (300000 ms), assigned in onCreate.
	 */
	private long AutoUpdateTimes;

	/**
	 * Null before onCreate, afterwards the latest created service of this class.
	 */
	public static MdbService_FromGoods getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AutoUpdateTimes = 300000;
		instance = this;
		sharedPreferences = CommonUtil.getSharedPreferences();
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		setAlarmIntent();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Each branch needs a non-null intent and action, so a null intent is ignored.
		if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(ACTION_STEP_SEEVICE)) {
			stepService();
		} else if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(ACTION_STOP_ALARM)) {
			stopAlarmService();
		} else if (intent != null && intent.getAction() != null
				&& intent.getAction().equals(ACTION_UPLOAD_TIME)) { 
			GetProductAlarm();
		}
	} 
	/**
	 * 取消定时闹钟
	 */
	private void stopAlarmService() {
		if (upPIntent != null && alarmMgr != null) {
			alarmMgr.cancel(upPIntent);
		}
	}

	/**
	 * Cancelling first stops a later alarm from restarting the service after stopSelf.
	 */
	private void stepService() {
		if (upPIntent != null && alarmMgr != null) {
			alarmMgr.cancel(upPIntent);
		}
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mdbBinder;
	}

	public class MdbBinder extends Binder {
		public MdbService_FromGoods getService() {
			return MdbService_FromGoods.this;
		}
	}

	private void setAlarmIntent() {
		Intent intent = new Intent();
		intent.setClass(this, MdbService_FromGoods.class);
		intent.setAction(ACTION_UPLOAD_TIME);
		// With a fixed request code and a matching intent, every cancel and set below refers to
		// the same single alarm.
		upPIntent = PendingIntent.getService(this, 0, intent, 0);
	}

	/**
	 * 功能 上下线统计
	 * */
	public void SendOnLineState() {
		// Acts only when the named package is in the background: it queues an offline-state task
		// and records 0 in the application field and in preferences.
		if (CommonUtil.isBackground(BaseApplication.getInstance(),
				"com.goods2688")) {
			OnlineState onlineState = new OnlineState(0, 0);
			ThreadPoolManager.getInstance().addTask(onlineState);
			BaseApplication.OnLineState = 0;
			putIntToPreference("OnLineState", 0);
		}
	}

	/**
	 * The first entry more than 2000 ms from its alarm sets the wake-up and stops the scan. The
	 * wake-up is that distance if it is 300000 or less, otherwise 300000. For example, an alarm
	 * 60000 ms ahead wakes in 60000 ms, and one an hour ahead wakes in 300000 ms.
	 */
	public void GetProductAlarm() {
		ArrayList<ProductAlarm> pList = ProductAlarmTable.GetNoAlarmList(instance);
		boolean Relongtime = false;
		for (int i = 0; i < pList.size(); i++) {
			try {
				String AlarmTime = pList.get(i).getAlarmTime();
				String BeginTime =pList.get(i).getBeginTime();
				// Dates must match this pattern. Otherwise the exception is caught and that entry
				// is skipped.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d1 = df.parse(AlarmTime);
				Date d2 = df.parse(BeginTime);
				long alTime = d1.getTime();
				long beginTime=d2.getTime();
				long Dutime = alTime - BaseApplication.getInstance().GetServiceTime();
				long beTime = beginTime - BaseApplication.getInstance().GetServiceTime();
				if (Dutime > 2000) {
					if (Dutime <= AutoUpdateTimes) {
						schudelToAlarm(Dutime);
						Relongtime = true;
						break;
					} else {
						schudelToAlarm(AutoUpdateTimes);
						Relongtime = true;
						break;
					}
				} else {
					// From one minute after begin onward, entries are notified. At five minutes or
					// more after begin they are removed from the table and from JPush, and entries
					// in between are left for a later pass.
					if (beTime >= -60000) {
						showNotification(pList.get(i));
					} else {
						if (beTime <= -300000) {
							ProductAlarmTable.DelProductAlarmByActId(pList.get(i).getActId(),instance);
							JPushInterface.removeLocalNotification(BaseApplication.getInstance().getApplicationContext(),pList.get(i).getActId());
						} 
					}
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}

		} 
		// Reached when nothing was scheduled in the loop, which includes an empty list.
		if (!Relongtime) {
			schudelToAlarm(AutoUpdateTimes);
		}
	}

	public void putIntToPreference(String key, int value) {
		// Synchronous write, and it blocks the calling thread.
		sharedPreferences.edit().putInt(key, value).commit();
	}

	// 每隔五分钟重复触发一次
	private void schudelToGeUpLocation() {
		long startTime = System.currentTimeMillis() + 40 * 1000;
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime,
				AutoUpdateTimes, upPIntent);
	}

	private void schudelToAlarm(long duttime) {
		long elapsedTimeRtc = SystemClock.elapsedRealtime();
		long startTime = elapsedTimeRtc + duttime;
		alarmMgr.cancel(upPIntent);
		// Uses the elapsed-realtime clock so device time changes do not affect it, and the cancel
		// ensures that one wake-up replaces any earlier one.
		alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + duttime, upPIntent);
	}

	
	private void showNotification(ProductAlarm pAlarm) {
		// Removes a JPush local notification for the same activity before posting its own.
		JPushInterface.removeLocalNotification(BaseApplication.getInstance().getApplicationContext(),pAlarm.getActId());
		CharSequence text = null;
		long when = System.currentTimeMillis();
		Notification messagenotification = new Notification(
				R.drawable.mdb_2688, text, when);
		messagenotification.flags = Notification.FLAG_AUTO_CANCEL;
		messagenotification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE;
		Intent messageintent = new Intent("com.goods2688.alarmReceiver");
		messageintent.putExtra("begintime", pAlarm.getBeginTime());
		messageintent.putExtra("alarmmsg", "提醒:您设置提醒活动即将开始，请您不要离开");
		// Post-increment, so ids run 4096, 4097 and onward.
		int notifyId = MOOD_NOTIFICATIONS++;
		PendingIntent mymessagependingintent = PendingIntent.getBroadcast(this,
				notifyId, messageintent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		messagenotification.setLatestEventInfo(this, "抢购提醒",
				pAlarm.getNoteText(), mymessagependingintent);
		mNM.notify(notifyId, messagenotification);
		BaseApplication.getInstance().UpAlarmRemind(pAlarm.getActId());
	}
}

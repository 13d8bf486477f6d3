/*
 * Downloads a new APK and opens the package installer, showing progress in an ongoing
 * notification. onStartCommand reads the URL extra, posts the first notification and starts an
 * AsyncTask. If the URL is blank, the task asks SoftdownUri for one. The background download
 * publishes byte counts, and the UI-thread callback turns them into a percentage in a volatile
 * field and starts a separate thread once to refresh the notification every second. Builder,
 * manager and the failure flag are shared across these threads under the service's monitor, and
 * nulling builder or manager ends the refresher.
 */
package com.galmelio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.ui.MoreActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.webservice.SoftdownUri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新服务
 * **/
public class UpdateVersionService extends Service {
	private volatile Notification.Builder builder;
	private volatile NotificationManager notificationManager;
	private Intent updateIntent;
	private PendingIntent pendingIntent;
	/**
	 * File name inside getExternalFilesDir(null), used by both the download and the installer.
	 */
	private String appName = "WebShop2688.apk";
	private String AppUrl = "";
	private int notification_id = 0;
	/**
	 * Response content length, used as the divisor for the percentage, which stays 0 while it is
	 * not positive.
	 */
	long totalSize = 0;
	private int currentProgress = 0;

	private Thread thread;
	/**
	 * Percentage from 0 to 100, written on the UI thread and read by the refresher thread.
	 */
	private volatile int progress = 0;
	private volatile boolean downloadFailed = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			if (intent != null) {
				// The extra may be missing or blank, in which case the task looks the URL up
				// itself.
				AppUrl = intent.getStringExtra("newAppUrl");
				createNotification();
				new DownLoadAPKAsyncTask().execute(new String[] { AppUrl });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void createNotification() {
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		updateIntent = new Intent();
 		pendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
		
		
		// Ongoing keeps the notification from being swiped away during the download, and a maximum
		// of 100 matches the percentage scale.
		builder=new Notification.Builder(this)
		.setSmallIcon(R.drawable.mdb_2688)
		.setContentIntent(pendingIntent)
		.setContentTitle("正在下载")
		.setContentText("0%")
		.setOngoing(true)
		.setProgress(100, 0, false)
		;
		notificationManager.notify(notification_id, builder.build());
	}

	
	public void InStallNewApk() {
		// Clears the application's update flag before starting the installer on the downloaded
		// file.
		BaseApplication.getInstance().isNeedUpdate=false;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Must point at the same path that doInBackground writes.
		File file = new File(getExternalFilesDir(null), appName);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		// Only logs the refresher's state, and the refresher ends on its own once the fields below
		// are nulled.
		if (thread != null) {
		switch(thread.getState()){   
		case NEW: 
			H_LogUtils.LogE("onDestroy()---NEW---The thread has been created, but has never been started.");
			break;   
		case RUNNABLE:
			H_LogUtils.LogE("onDestroy()---RUNNABLE---The thread may be run.");
			break;   
		case BLOCKED:
			H_LogUtils.LogE("onDestroy()---BLOCKED---The thread is blocked and waiting for a lock.");
			break;   
		case WAITING:
			H_LogUtils.LogE("onDestroy()---WAITING---The thread is waiting.");
			break;   
		case TIMED_WAITING:
			H_LogUtils.LogE("onDestroy()---TIMED_WAITING---The thread is waiting for a specified amount of time.");
			break;       
		case TERMINATED:
			H_LogUtils.LogE("onDestroy()---TERMINATED---The thread has been terminated.");
			break;   
		
		}   
		}
		// Nulling under the lock makes the refresher's next locked check return without notifying.
		synchronized (this) {
			builder = null;
			notificationManager = null;
		}
		super.onDestroy();
	}

	class DownLoadAPKAsyncTask extends AsyncTask<String, Integer, Boolean> {

		private int mCount=0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			String downloadUrl = params[0];
			// For a blank URL, ClientUri is used only when Result is true. A JSON error leaves the
			// URL empty, and the task then returns false.
			if (downloadUrl == null || "".equals(downloadUrl.trim())) {
				SoftdownUri sUri = new SoftdownUri();
				try {
					JSONObject jsonObject = new JSONObject(sUri.GetJsonData());
					if (jsonObject.getBoolean("Result"))
						downloadUrl = jsonObject.getString("ClientUri");
				} catch (JSONException e) {
					e.printStackTrace();
					downloadUrl = "";
				}
			}
			if (downloadUrl == null || "".equals(downloadUrl)) {
				return false;
			}

			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(downloadUrl);
			HttpEntity entity;
			boolean downloadFlag = false;
			InputStream isStream = null;
			FileOutputStream fopStream = null;
			try {
				entity = client.execute(get).getEntity();
				totalSize = (int) entity.getContentLength();

				isStream = entity.getContent();
				if (isStream != null) {

					File file = new File(getExternalFilesDir(null), appName);

					// Deletes an earlier file of the same name so the new download starts empty.
					if (file.exists()) {
						file.delete();
					}
					fopStream = new FileOutputStream(file);

					byte[] buf = new byte[4096];
					int length = 0;
					// Reads 4096-byte chunks until read returns no data, adding each chunk to the
					// running total sent to the UI thread.
					do {
						length = isStream.read(buf);
						if (length > 0) {
							fopStream.write(buf, 0, length);
							currentProgress += length;
							publishProgress(currentProgress);
						}
					} while (length > 0);
					downloadFlag = true;
					H_LogUtils.LogE("doInBackground  downloadFlag = true");
				} else {
					throw new RuntimeException("no stream");
				}
			} catch (Exception e) {
				downloadFlag = false;
			} finally {

				if (isStream != null) {
					try {
						isStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fopStream != null) {
					try {
						fopStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				client.getConnectionManager().shutdown();
			}
			return downloadFlag;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			if (totalSize > 0) {
				// Multiplies as a long before dividing. For example, 2,500,000 of 5,000,000 bytes
				// gives 250,000,000 / 5,000,000 = 50.
				progress = (int) (values[0] * 100L / totalSize);
			}
			// Starts the refresher on the first progress update only.
			if (thread == null) {
				thread = new UpdateNotificationThread();
				thread.start();
			}
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			
			
			H_LogUtils.LogE("onPostExecute aBoolean = "+ aBoolean);
			
			if (aBoolean) {
				H_LogUtils.LogE("mCount = "+mCount);
				InStallNewApk();
				// Cancels this app's notifications and nulls builder, which stops the refresher
				// loop.
				synchronized (UpdateVersionService.this) {
					notificationManager.cancelAll();
					builder = null;
				}
				stopSelf();
			} else {
				// Setting the flag first makes the refresher return instead of overwriting the
				// failure text with a percentage.
				synchronized (UpdateVersionService.this) {
					downloadFailed = true;
				}

				Intent cancelIntent = new Intent(UpdateVersionService.this,
						MoreActivity.class);
				cancelIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				pendingIntent = PendingIntent.getActivity(UpdateVersionService.this, 0,
						cancelIntent, 0);
				
				// Zero progress removes the bar, auto-cancel lets the user dismiss the notice, and
				// tapping it opens MoreActivity.
				builder.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setContentText( "下载失败，请稍后重试")
				.setProgress(0, 0, false)
				 ;
				notificationManager.notify(notification_id, builder.build());
				Toast.makeText(UpdateVersionService.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				stopSelf();
			}
		}

	}

	class UpdateNotificationThread extends Thread {
		@Override
		public void run() {
			// The unlocked check gives a cheap exit, and the locked recheck covers fields being
			// nulled in between.
			while (builder != null && notificationManager != null) {

				synchronized (UpdateVersionService.this) {
					if (builder == null || notificationManager == null || downloadFailed) {
						return;
					}
					builder.setProgress(100, progress, false).setContentText(
							progress + "%");
					notificationManager.notify(notification_id, builder.build());
				}
				// Stops after posting 100 percent or after a failure, otherwise refreshes about
				// once a second.
				if (progress == 100 || downloadFailed) {
					return;
				}

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

/*
 * An Android service that logs its lifecycle callbacks under the "hjw" tag. On each start command
 * it calls startForeground, using the start id as the id, and returns START_STICKY so the system
 * restarts it if it is killed. onDestroy leaves the foreground with removal set to true, and
 * onBind returns null, so clients cannot bind to it.
 */
package com.galmelio.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Myimgserve extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		Log.e("hjw", "绑定了服务");
		return null;
	}

	@Override
	public void onCreate() {
		Log.e("hjw", "ServiceDemo onCreate");
		super.onCreate();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.e("hjw", "ServiceDemo onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		Log.e("hjw", "ServiceDemo onDestroy");
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("hjw", "ServiceDemo onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("hjw", "ServiceDemo onStartCommand");
		startForeground(startId, null);
		return START_STICKY;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}

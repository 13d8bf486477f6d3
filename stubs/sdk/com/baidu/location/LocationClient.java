// Stand-in for the Baidu location SDK (com.baidu.location): the SDK is not served here and needs a device
// and Baidu's location service.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers nothing by itself. Only when a fix has been given with setTestLocation does start() (or
 * requestLocation() on a started client) hand that fix to the registered listeners, once, on the
 * main thread.
 */
public class LocationClient {

	private static BDLocation sTestLocation;

	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private boolean mStarted;
	private boolean mPending;

	public static void setTestLocation(BDLocation location) {
		sTestLocation = location;
	}

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		if (!mStarted) {
			mStarted = true;
			deliver();
		}
	}

	/** Returns 0 when a request was taken, 1 when the client is not started. */
	public int requestLocation() {
		if (!mStarted) {
			return 1;
		}
		deliver();
		return 0;
	}

	public boolean isStarted() {
		return mStarted;
	}

	public void stop() {
		mStarted = false;
	}

	private void deliver() {
		final BDLocation location = sTestLocation;
		if (location == null || mPending) {
			return;
		}
		mPending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mPending = false;
				if (!mStarted) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}

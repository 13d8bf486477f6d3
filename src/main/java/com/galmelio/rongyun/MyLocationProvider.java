package com.galmelio.rongyun;

import android.content.Context;

import com.galmelio.utils.BaseApplication;

import io.rong.imkit.RongIM;

/**
 * Chat location messages: RongIM's callback is kept in BaseApplication, where the screen that
 * picks the location hands its result back.
 */
public class MyLocationProvider implements RongIM.LocationProvider {

	@Override
	public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback callback) {
		BaseApplication.getInstance().setLastLocationCallback(callback);
	}
}

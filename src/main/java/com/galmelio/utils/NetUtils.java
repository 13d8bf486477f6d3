/*
 * Reports whether an active, available network exists, using either the given Context or the
 * application context from BaseApplication.
 */
package com.galmelio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
	/**
	 * 判断当前是否有网络
	 */
	public static boolean hasNetWork(Context context){
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline here.
		if (netInfo != null && netInfo.isAvailable()) {
			return true; 
		}
		return false;
	}
	/**
	 * 判断当前是否有网络
	 */
	public static boolean hasNetWork(){
		ConnectivityManager conManager = (ConnectivityManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conManager.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isAvailable()) {
			return true;
		}
		return false;
	}

}

// Stand-in for the Umeng SDK (com.umeng.*): the SDK is not served here and its analytics/share services
// cannot be reached, so calls do nothing.
package com.umeng.socialize.utils;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}

// Stand-in for the Umeng SDK (com.umeng.*): the SDK is not served here and its analytics/share services
// cannot be reached, so calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onKillProcess(Context context) {
	}
}

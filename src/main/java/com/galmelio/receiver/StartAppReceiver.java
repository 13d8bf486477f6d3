/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package com.galmelio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @Description:启动App接收器
 */

public class StartAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


    }

}

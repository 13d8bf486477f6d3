/*
 * Sets the shared flag MyConstant.isFromRLMessage to true whenever an IM push notification
 * arrives, without reading the notification, and returns false.
 */
package com.galmelio.rongyun;

import android.content.Context;

import com.galmelio.constant.MyConstant;

import io.rong.imlib.RongIMClient;
import io.rong.notification.PushNotificationMessage;

public class MyReceivePushMessageListener implements RongIMClient.OnReceivePushMessageListener {
	
	private Context activity;
	private final static int NOTIFICATION_FLAG = 1;

	public MyReceivePushMessageListener(Context fromAct) {
		this.activity = fromAct;
	}
	
	@Override
	public boolean onReceivePushMessage(PushNotificationMessage message) {
		MyConstant.isFromRLMessage = true;
		return false;
	}
}

/*
 * When run, reports the given online state to the server through UserAppInfoOnlineState. When
 * IsFinished is 1 it then calls BaseApplication.exit, so the report request completes before the
 * exit.
 */
package com.galmelio.runnable;

import android.os.Handler;

import com.galmelio.utils.BaseApplication;
import com.galmelio.webservice.UserAppInfoOnlineState;

public class OnlineState implements Runnable {

	int IsOnline = 0;
	/**阻断后是否退出程序**/
	int IsFinished = 0;
	Handler myhHandler;
	
	public OnlineState(int _OnlineType,int _IsFinished){
		IsOnline = _OnlineType;
		IsFinished=_IsFinished;
	}
	
	@Override
	public void run() {
		UserAppInfoOnlineState upAppInfoOnlineState = new UserAppInfoOnlineState(IsOnline);
		upAppInfoOnlineState.GetJsonData();
		//如果需要发送后退出APP
		if(IsFinished==1){
			BaseApplication.exit();
		}
	}
	
}

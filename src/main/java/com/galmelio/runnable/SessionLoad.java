/*
 * When run, fetches a session id through ClientSession. A non-empty reply is committed to shared
 * preferences under "sessionid" and copied to the static BaseApplication.SessionId. A null or
 * empty reply leaves both unchanged.
 */
package com.galmelio.runnable;

import android.content.SharedPreferences;

import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.ClientSession;

public class SessionLoad implements Runnable {

	private SharedPreferences preferences;

	@Override
	public void run() {
		ClientSession Strsession = new ClientSession();
		String strsession = Strsession.GetJsonData();
		preferences = CommonUtil.getSharedPreferences();
		SharedPreferences.Editor editor = preferences.edit();
		if(strsession==null||strsession.equals("")){
			
		}else{
			editor.putString("sessionid", strsession);
			editor.commit();
			BaseApplication.getInstance();
			BaseApplication.SessionId = strsession;
		}
	}

}

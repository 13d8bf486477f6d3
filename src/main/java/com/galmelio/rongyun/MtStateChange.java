package com.galmelio.rongyun;

import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.constant.MyConstant;

import io.rong.imlib.RongIMClient;

/**
 * Follows the RongIM connection. When it is lost, isVerificaty goes back to 0, so the home
 * screens connect again on their next resume; when another device logs in with the same
 * account, the user is told.
 */
public class MtStateChange implements RongIMClient.ConnectionStatusListener {
	private BaseActivity activity;

	public MtStateChange(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(ConnectionStatus status) {
		switch (status) {
		case CONNECTED:
			MyConstant.isVerificaty = 1;
			break;
		case KICKED_OFFLINE_BY_OTHER_CLIENT:
			MyConstant.isVerificaty = 0;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity.getApplicationContext(), "您的账号已在其他设备登录，消息功能已断开", Toast.LENGTH_LONG).show();
				}
			});
			break;
		case DISCONNECTED:
			MyConstant.isVerificaty = 0;
			break;
		default:
			break;
		}
	}
}

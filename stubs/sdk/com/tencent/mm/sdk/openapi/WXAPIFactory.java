// Stand-in for the WeChat SDK (com.tencent.mm.sdk.*): the SDK is not served here and WeChat (app and pay
// service) cannot be had, so every pay answer is "not paid".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	/**
	 * handleIntent answers at once with a pay response (type 5) that failed (errCode -1):
	 * without WeChat nothing can be paid.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return 5;
					}
				};
				resp.errCode = -1;
				resp.errStr = "WeChat is not available";
				handler.onResp(resp);
				return true;
			}

			/** No WeChat app to hand the request to: nothing is sent, nothing is paid. */
			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}

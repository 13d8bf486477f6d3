// Stand-in for the WeChat SDK (com.tencent.mm.sdk.*): the SDK is not served here and WeChat (app and pay
// service) cannot be had, so every pay answer is "not paid".
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A pay request handed to IWXAPI.sendReq (fields the app sets). */
public class PayReq extends BaseReq {

	public String appId;
	public String extData;
}

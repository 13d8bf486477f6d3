// Stand-in for the WeChat SDK (com.tencent.mm.sdk.*): the SDK is not served here and WeChat (app and pay
// service) cannot be had, so every pay answer is "not paid".
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

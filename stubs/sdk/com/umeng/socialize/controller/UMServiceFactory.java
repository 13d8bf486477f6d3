// Stand-in for the Umeng SDK (com.umeng.*): the SDK is not served here and its analytics/share services
// cannot be reached, so calls do nothing.
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService() {
			public void setShareContent(String content) {
			}

			public void setShareMedia(com.umeng.socialize.media.UMImage image) {
			}

			public void openShare(android.app.Activity activity, boolean forceLogin) {
			}
		};
	}
}

// Stand-in for the Umeng SDK (com.umeng.*): the SDK is not served here and its analytics/share services
// cannot be reached, so calls do nothing.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;

public interface UMSocialService {
	void setShareContent(String content);

	void setShareMedia(UMImage image);

	void openShare(Activity activity, boolean forceLogin);
}

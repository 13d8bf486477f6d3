// Stand-in for the Umeng share SDK (com.umeng.*): the SDK is not served here and its share service
// cannot be reached; the image only keeps what it is given.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public String url;
	public String title;
	public String targetUrl;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}

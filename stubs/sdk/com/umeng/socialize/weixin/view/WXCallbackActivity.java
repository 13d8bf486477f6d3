// Stand-in for the Umeng SDK (com.umeng.*): the SDK is not served here and its analytics/share services
// cannot be reached, so calls do nothing.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

// WeChat opens it with a share result; WeChat is not here, so nothing opens it.
public class WXCallbackActivity extends Activity {
}

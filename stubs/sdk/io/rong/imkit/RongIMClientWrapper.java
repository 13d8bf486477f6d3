// Stand-in for the RongCloud IM SDK (io.rong.*): the SDK is not served here and its chat service cannot be
// reached, so nothing connects, no message arrives and no chat screen opens; the code around it still runs.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

public class RongIMClientWrapper {

	// Static here because the code calls it on the class.
	public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
	}
}

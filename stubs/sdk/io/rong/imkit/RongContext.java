// Stand-in for the RongCloud IM SDK (io.rong.*): the SDK is not served here and its chat service cannot be
// reached, so nothing connects, no message arrives and no chat screen opens; the code around it still runs.
package io.rong.imkit;

public class RongContext {

	private static final RongContext sInstance = new RongContext();

	public static RongContext getInstance() {
		return sInstance;
	}
}

// Stand-in for the RongCloud IM SDK (io.rong.*): the SDK is not served here and its chat service cannot be
// reached, so nothing connects, no message arrives and no chat screen opens; the code around it still runs.
package io.rong.imlib.model;

import org.json.JSONObject;

public abstract class MessageContent {

	private String extra;

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	// The user info the SDK attaches to a received message; none here.
	public JSONObject getJSONUserInfo() {
		return new JSONObject();
	}
}

// Stand-in for the RongCloud IM SDK (io.rong.*): the SDK is not served here and its chat service cannot be
// reached, so nothing connects, no message arrives and no chat screen opens; the code around it still runs.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {

	InputProvider(RongContext context) {
	}

	public abstract static class ExtendProvider extends InputProvider {
		public ExtendProvider(RongContext context) {
			super(context);
		}
	}
}

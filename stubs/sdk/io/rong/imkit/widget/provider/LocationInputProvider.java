// Stand-in for the RongCloud IM SDK (io.rong.*): the SDK is not served here and its chat service cannot be
// reached, so nothing connects, no message arrives and no chat screen opens; the code around it still runs.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class LocationInputProvider extends InputProvider.ExtendProvider {

	public LocationInputProvider(RongContext context) {
		super(context);
	}
}

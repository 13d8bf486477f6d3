// Stand-in for the Baidu location SDK (com.baidu.location): the SDK is not served here and needs a device
// and Baidu's location service.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}

// Stand-in for the Baidu location SDK (com.baidu.location): the SDK is not served here and needs a device
// and Baidu's location service.
package com.baidu.location;

// The options change nothing here: there is no location engine to configure.
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setProdName(String prodName) {
	}
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK is not served here and draws its map from
// Baidu's servers, which cannot be reached; this map draws nothing and keeps no state.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		return this;
	}
}

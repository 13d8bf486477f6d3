// Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK is not served here and draws its map from
// Baidu's servers, which cannot be reached; this map draws nothing and keeps
// only its click listener, so that a test can tap it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	private OnMapClickListener mClickListener;

	BaiduMap() {
	}

	/** Tests: a tap on the map at this point, as the SDK would report it. */
	public void performMapClick(LatLng point) {
		if (mClickListener != null) {
			mClickListener.onMapClick(point);
		}
	}

	public void clear() {
	}

	// Only marker options exist here, so every overlay is a Marker.
	public Marker addOverlay(OverlayOptions options) {
		return new Marker();
	}

	public void setMapStatus(MapStatusUpdate update) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
	}
}

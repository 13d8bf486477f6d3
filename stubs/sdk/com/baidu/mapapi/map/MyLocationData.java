// Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK is not served here and draws its map from
// Baidu's servers, which cannot be reached; this map draws nothing and keeps no state.
package com.baidu.mapapi.map;

public class MyLocationData {

	MyLocationData() {
	}

	public static class Builder {

		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder latitude(double latitude) {
			return this;
		}

		public Builder longitude(double longitude) {
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData();
		}
	}
}

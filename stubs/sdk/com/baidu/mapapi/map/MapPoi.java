// Stand-in for the Baidu map SDK (com.baidu.mapapi): the SDK is not served here and draws its map from
// Baidu's servers, which cannot be reached; this map draws nothing and keeps no state.
package com.baidu.mapapi.map;

public class MapPoi {
}

// Stands in for the Baidu map SDK (BaiduMapSDK_Map), a map renderer that the registry does not
// serve. The app only keeps markers in its live-location records, so the marker is its type alone.
package com.baidu.mapapi.map;

/** A point drawn on a Baidu map. */
public final class Marker {
}

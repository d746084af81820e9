/* Plain stand-in for the Baidu map SDK (a map service that cannot be had here): a change of map status, only the members this app calls. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}

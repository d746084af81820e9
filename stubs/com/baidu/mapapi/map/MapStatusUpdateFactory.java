/* Plain stand-in for the Baidu map SDK (a map service that cannot be had here): only the members this app calls. */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}

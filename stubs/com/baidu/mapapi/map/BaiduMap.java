/* Plain stand-in for the Baidu map SDK (a map service that cannot be had here): the map behind a blank MapView; it only keeps what it is told, shows nothing. */
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatusUpdate status;
    private InfoWindow infoWindow;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }
}

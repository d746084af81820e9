/* Plain stand-in for the Baidu map SDK (a map service that cannot be had here): a point, only the members this app calls. */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

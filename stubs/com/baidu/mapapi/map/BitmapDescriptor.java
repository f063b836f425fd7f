// Stand-in for the Baidu map SDK (com.baidu.mapapi): an image drawn on the map.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

/*
 * Stand-in for the Baidu map SDK, which no registry here serves: only the members that the app calls.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps the map type, the last status update and the overlays that it was given. */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType;
    private MapStatusUpdate mapStatus;
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate mapStatus) {
        this.mapStatus = mapStatus;
    }

    /**
     * Returns the last update given; Baidu's returns a MapStatus describing the current view.
     */
    public MapStatusUpdate getMapStatus() {
        return mapStatus;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}

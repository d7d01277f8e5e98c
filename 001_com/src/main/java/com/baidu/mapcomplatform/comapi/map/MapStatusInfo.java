package com.baidu.mapcomplatform.comapi.map;

/**
 * Where the map looks: zoom level, centre (map coordinates), rotation and overlooking angle.
 */
public class MapStatusInfo {

    public float level = 12f;
    public double centerX;
    public double centerY;
    public int rotation;
    public int overlooking;

    public MapStatusInfo copy() {
        MapStatusInfo copy = new MapStatusInfo();
        copy.level = level;
        copy.centerX = centerX;
        copy.centerY = centerY;
        copy.rotation = rotation;
        copy.overlooking = overlooking;
        return copy;
    }
}

package com.baidu.mapcom.map;

/**
 * Layers of the map whose drawing order can be set.
 */
public enum MapLayer {
    MAP_LAYER_OVERLAY,
    MAP_LAYER_TRACKER
}

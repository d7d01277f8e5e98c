package com.baidu.mapcomplatform.comapi.map;

/**
 * One map layer as the map code names it: its type, its name and how often (ms) it is refreshed.
 * Subclasses fill the three fields in their constructors.
 */
public class LayerInfo {
    int type;
    String name;
    int interval;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getInterval() {
        return interval;
    }
}

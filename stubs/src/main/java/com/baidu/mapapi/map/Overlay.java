// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): an overlay on the map (kept as state).
package com.baidu.mapapi.map;

public class Overlay {

    private boolean removed;

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}

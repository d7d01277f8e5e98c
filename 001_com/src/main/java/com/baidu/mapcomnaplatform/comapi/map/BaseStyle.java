/*
 * Adds setters that return this, so calls chain: setColor(0xFFFF0000).setWidth(3).
 */
package com.baidu.mapcomnaplatform.comapi.map;

/**
 * A geometry style with chained setters.
 */
public class BaseStyle extends GeometryStyle {

    public BaseStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public BaseStyle setWidth(int width) {
        this.width = width;
        return this;
    }
}

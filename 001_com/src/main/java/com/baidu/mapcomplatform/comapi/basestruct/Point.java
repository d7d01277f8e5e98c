package com.baidu.mapcomplatform.comapi.basestruct;

/**
 * A point in map (Mercator) metres: x east, y north.
 */
public class Point {
    private double mX;
    private double mY;

    public Point(double x, double y) {
        mX = x;
        mY = y;
    }

    public double getDoubleX() {
        return mX;
    }

    public double getDoubleY() {
        return mY;
    }
}

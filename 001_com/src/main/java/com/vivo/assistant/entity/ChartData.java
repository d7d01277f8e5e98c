/*
 * Holds one chart point: an x label, a y value, and whether the goal was reached.
 */
package com.vivo.assistant.entity;

public class ChartData {
    public String xText;
    public int yValue;
    public boolean goalComplete;
}

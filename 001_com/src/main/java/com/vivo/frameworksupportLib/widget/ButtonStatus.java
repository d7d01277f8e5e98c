package com.vivo.frameworksupportLib.widget;

/**
 * A snapshot of a CompatMoveBoolButton: status 0 loading starts, 1 loading, 2 loading ends,
 * 3 idle; progress of the start/end fade and the loading dots' rotation in degrees.
 */
public class ButtonStatus {
    public int status;
    public float progress;
    public float rotation;
}

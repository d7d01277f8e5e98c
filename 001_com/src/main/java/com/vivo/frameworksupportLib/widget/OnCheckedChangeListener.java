package com.vivo.frameworksupportLib.widget;

/**
 * Told when a CompatMoveBoolButton settles in a new state after a tap or drag.
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(CompatMoveBoolButton button, boolean checked);
}

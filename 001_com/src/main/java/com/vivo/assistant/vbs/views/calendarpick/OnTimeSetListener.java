/*
 * Receives three date values from the picker, then an hour and minute.
 */
package com.vivo.assistant.vbs.views.calendarpick;

public interface OnTimeSetListener {
    void onTimeSet(int i, int i2, int i3, int i4, int i5);
}

package com.vivo.assistant.ui;

import android.app.Activity;

/**
 * A picker of a reminder time: shows the current time and passes the picked one on.
 */
public interface TimePicker {
    void show(Activity activity, long timeMillis, TimeSelectListener listener);

    void release();
}

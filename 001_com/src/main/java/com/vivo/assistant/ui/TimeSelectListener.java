package com.vivo.assistant.ui;

/**
 * Told the time the user picked, in milliseconds.
 */
public interface TimeSelectListener {
    void onTimeSelected(long timeMillis);
}

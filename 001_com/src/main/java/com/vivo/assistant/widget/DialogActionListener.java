package com.vivo.assistant.widget;

/**
 * Told when a picker dialog's button (positive or negative) is pressed.
 */
public interface DialogActionListener {
    void onAction();
}

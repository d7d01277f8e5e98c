package com.vivo.assistant.ui;

/**
 * Told when a ViVoProgressCircleView is pressed (show) and released (dismiss).
 */
public interface ClickShowListener {
    void show();

    void dismiss();
}

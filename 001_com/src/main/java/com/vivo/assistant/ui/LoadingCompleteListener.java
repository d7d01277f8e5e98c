package com.vivo.assistant.ui;

/**
 * Told when the ring of a ViVoProgressCircleView has been held to 100.
 */
public interface LoadingCompleteListener {
    void complete();
}

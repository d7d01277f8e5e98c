package com.vivo.assistant.ui;

/**
 * Told when a SportDetailTrackView has drawn the last segment of its track, or has none to draw.
 */
public interface TrackFinishListener {
    void onFinish();
}

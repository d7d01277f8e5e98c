package com.vivo.assistant.ui;

/**
 * Keeps the trend bars moving after the finger lifts: each frame adds the last drag delta to the
 * scroll offset and slows it down, until it is below a pixel; then the callback rescales the axis.
 */
class FlingTask implements Runnable {
    private static final long FRAME_DELAY = 16;
    private static final float FRICTION = 0.9f;
    private final SportHistoryTrendView view;
    private final FlingCallback callback;
    private float delta;

    FlingTask(SportHistoryTrendView view, float delta, FlingCallback callback) {
        this.view = view;
        this.delta = delta;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Math.abs(delta) < 1.0f) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        view.scrollX += delta;
        view.clampScroll();
        delta *= FRICTION;
        view.invalidate();
        view.postDelayed(this, FRAME_DELAY);
    }
}

package com.vivo.assistant.ui;

/**
 * Tries the burst of a BoomView again, once its paths are ready.
 */
class BoomStartRunnable implements Runnable {
    private final BoomView view;

    BoomStartRunnable(BoomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startBoomAnimation();
    }
}

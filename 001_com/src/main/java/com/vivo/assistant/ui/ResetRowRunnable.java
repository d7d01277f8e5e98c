package com.vivo.assistant.ui;

/**
 * Runs a moment after a stop was picked, while its row still shows the selected colour: the
 * station selection screen closes.
 */
class ResetRowRunnable implements Runnable {
    private final StationSelectActivity activity;

    ResetRowRunnable(StationSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

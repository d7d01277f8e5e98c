package com.vivo.assistant.ui;

import java.util.TimerTask;

/**
 * Runs 100 ms into the unlock move back to the running layout, when the pause button starts to
 * fade in: from then on it can be tapped again. The timer thread hands the change to the main
 * thread.
 */
class CountdownTimerTask extends TimerTask {
    private final StartRunningActivity activity;

    CountdownTimerTask(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pauseButton.setClickable(true);
            }
        });
    }
}

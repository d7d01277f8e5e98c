package com.vivo.assistant.ui;

/**
 * While the stop button is held, its hint tells to keep holding; the hint goes on release.
 */
class StopShowListener implements ClickShowListener {
    private final StartRunningActivity activity;

    StopShowListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.showStopMark();
    }

    @Override
    public void dismiss() {
        activity.stopMarkText.setVisibility(8);
    }
}

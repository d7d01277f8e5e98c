package com.vivo.assistant.ui;

/**
 * While the unlock button is held, its hint tells to keep holding; the hint goes on release.
 */
class UnlockShowListener implements ClickShowListener {
    private final StartRunningActivity activity;

    UnlockShowListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        activity.showUnlockMark();
    }

    @Override
    public void dismiss() {
        activity.unlockMarkText.setVisibility(8);
    }
}

package com.vivo.assistant.ui.magnetsticker;

/**
 * Runs a moment after the unchosen grid changed: its order is stored for the next visit.
 */
class UpdateDummyTask implements Runnable {
    private final MagnetStickersSettingActivity activity;

    UpdateDummyTask(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveUnchosenStickers();
    }
}

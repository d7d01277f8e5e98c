package com.vivo.assistant.ui.magnetsticker;

/**
 * When the screen stops, the stickers now chosen are reported against those the service holds.
 */
class StopRunnable implements Runnable {
    private final MagnetStickersSettingActivity activity;

    StopRunnable(MagnetStickersSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.chosenAdapter != null) {
            activity.reportStickerChanges(activity.chosenAdapter.getData());
        }
    }
}

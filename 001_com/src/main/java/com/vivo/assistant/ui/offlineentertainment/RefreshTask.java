/*
 * Calls the activity's refreshData unless the activity is finishing, so a queued reload does no
 * work for a closing page.
 */
package com.vivo.assistant.ui.offlineentertainment;

/**
 * Reloads the browsing history off the main thread.
 */
class RefreshTask implements Runnable {
    private final OfflineEntertainmentHistoryActivity activity;

    RefreshTask(OfflineEntertainmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.refreshData();
        }
    }
}

/*
 * After a history reload, passes the activity's reloaded entries to its adapter, unless the
 * activity is finishing or its list view isn't set.
 */
package com.vivo.assistant.ui.offlineentertainment;

/**
 * Shows the reloaded history rows, on the main thread.
 */
class MainThreadTask implements Runnable {
    private final OfflineEntertainmentHistoryActivity activity;

    MainThreadTask(OfflineEntertainmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.historyListView == null) {
            return;
        }
        activity.historyAdapter.setData(activity.historyEntries);
        // The adapter is attached only once; later reloads just refresh the rows.
        if (activity.historyListView.getAdapter() != activity.historyAdapter) {
            activity.historyListView.setAdapter(activity.historyAdapter);
        }
    }
}

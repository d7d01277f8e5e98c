package com.vivo.assistant.ui;

/**
 * Runs as the race settings screen closes: when the followed leagues differ from those at entry,
 * the new choice is reported once, and the entry snapshot is dropped.
 */
class ClearCallback implements Runnable {
    private final RaceActivity activity;

    ClearCallback(RaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isListChanged()) {
            activity.reportSelectedLeagues(activity.addedAdapter.getList());
        }
        activity.leagueNames.clear();
    }
}

package com.vivo.assistant.ui;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.services.scene.race.http.RaceDateService;

/**
 * Loads the leagues for the race settings screen off the main thread: the stored list, or the
 * server's when none is stored yet. The names of the leagues followed so far are kept, so the
 * screen can tell later whether the choice changed. The list is parsed on the main thread.
 */
class DataLoadRunnable implements Runnable {
    private final RaceActivity activity;

    DataLoadRunnable(RaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String leagues = RaceCardManager.getInstance().getData("leagues", "");
        if (TextUtils.isEmpty(leagues)) {
            leagues = RaceDateService.getMatchLeagues();
        }
        final String leagueJson = leagues;
        final java.util.List<String> followed = followedNames(leagueJson);
        activity.runOnUiThread(() -> {
            activity.leagueNames.clear();
            activity.leagueNames.addAll(followed);
            activity.parseLeagueData(leagueJson);
        });
    }

    /** Names of the leagues in the stored "attention" ids, from "name###id###logo," entries. */
    private static java.util.List<String> followedNames(String leagueJson) {
        java.util.List<String> names = new java.util.ArrayList<>();
        String attention = RaceCardManager.getInstance().getData("attention", "");
        if (TextUtils.isEmpty(leagueJson) || TextUtils.isEmpty(attention)) {
            return names;
        }
        for (String id : attention.split(",")) {
            for (String entry : leagueJson.split(",")) {
                String[] columns = entry.split("###");
                if (columns.length > 2 && columns[1].equals(id)) {
                    names.add(columns[0].trim());
                    break;
                }
            }
        }
        return names;
    }
}

package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.match.http.bean.MatchLeaguesBean;

/**
 * A league the user follows on the race settings screen, with how many of its teams are
 * followed.
 */
class LeagueItem {
    private final RaceActivity activity;
    MatchLeaguesBean.MatchLeagueBean league;
    int attentionNum;

    LeagueItem(RaceActivity activity) {
        this.activity = activity;
    }
}

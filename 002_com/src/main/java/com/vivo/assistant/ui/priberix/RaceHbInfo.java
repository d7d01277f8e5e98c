package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The race card on the board: the add prompt when no league is followed, otherwise up to three
 * matches.
 */
public class RaceHbInfo extends BaseHbCardInfo {
    private static final long serialVersionUID = 1L;

    public String addRaceText;
    public ArrayList<RaceBean> itemList = new ArrayList<RaceBean>();

    /**
     * One match: the teams with their logos, scores (regular, penalty and overtime), state and
     * time, and whether the user follows each team.
     */
    public static class RaceBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String matchId;
        public int status;
        public String statusText;
        public String scriptText;
        public String videoText;
        public String time;
        public String leagueName;
        public String teamA;
        public String iconAUrl;
        public String teamB;
        public String iconBUrl;
        public String scoreA;
        public String scoreB;
        public String preScoreA;
        public String preScoreB;
        public String overTimeScoreA;
        public String overTimeScoreB;
        public boolean attentionA;
        public boolean attentionB;
    }
}

/*
 * Field holder for a sports match card: title and status texts, a map from String keys to
 * MatchHbModel groups, and an optional league map. Each MatchHbModel holds an ordered list of
 * MatchBean records plus a tips string, and each MatchBean carries one match's teams, scores,
 * time, league and status.
 */
package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MatchHbInfo extends BaseHbCardInfo {
    public int firstMatchStatus;
    public int tab = 0;
    public String footTitle;
    public String basketTitle;
    public String nbaSeason;
    public String all;
    public String loading;
    public String addMatchText;
    public String matchExcption;
    public String matchRank;
    public String cricketTitle;
    public String cricketIPLTitle;
    public String addedAlarm;
    public String deletedAlarm;
    /**
     * A HashMap, so iteration order is not insertion order, and putting an existing key replaces
     * its model.
     */
    public Map<String, MatchHbModel> items = new HashMap<String, MatchHbModel>();


    /**
     * Starts null rather than empty, so check for null before reading it.
     */
    public Map<String, String> leagues = null;
    public boolean hasBasketLeagues = false;


    public static class MatchHbModel implements Serializable {
        private static final long serialVersionUID = 1L;

        public ArrayList<MatchBean> matchBeans = new ArrayList<MatchBean>();
        /**
         * Defaults to an empty string rather than null.
         */
        public String matchTips = "";
    }

    public static class MatchBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String leagueName;
        public String matchId;
        public String fetchType;
        public String teamA;
        public String teamB;
        public String teamAScore;
        public String teamBScore;
        public String score;
        public String time;
        public String leagueId;
        public String matchSeason;
        public String round;
        public String status;
        public int statusValue;
        public long startTime;
        public int hot = 0;
    }
}

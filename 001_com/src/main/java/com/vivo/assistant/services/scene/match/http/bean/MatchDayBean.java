/*
 * Holds one day's match schedule as returned by a match service: an id, a name, an error string
 * and a map from a String key to lists of single-match records. SingleMatchBean is the per-match
 * record, carrying title, status, time, result, home and away teams, dates, winner, type and
 * innings data. Both classes are plain Serializable holders with getters and setters, so any
 * ordering or validation comes from whoever fills them.
 */
package com.vivo.assistant.services.scene.match.http.bean;

import com.vivo.assistant.services.scene.race.http.bean.MatchTeamBean;

import android.util.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchDayBean implements Serializable {

    private String thirdPartId;
    private String name;
    /**
     * Defaults to an empty string rather than null, so callers can test it with an emptiness check
     * without a null guard.
     */
    private String requestError = "";

    /**
     * Public and never initialised here, so it stays null until a caller assigns a map; readers
     * must check for null before iterating.
     */
    public ArrayMap<String, ArrayList<SingleMatchBean>> allMatches;

    public String getThirdPartId() {
        return thirdPartId;
    }

    public void setThirdPartId(String thirdPartId) {
        this.thirdPartId = thirdPartId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequestError() {
        return requestError;
    }

    public void setRequestError(String requestError) {
        this.requestError = requestError;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MatchDayBean to be created and
     * keeps a reference to it; serialising a SingleMatchBean therefore also serialises that
     * enclosing bean.
     */
    public class SingleMatchBean implements Serializable {

        private String title;
        private String titleCode;
        private String thirdPartMatchId;
        private String status;
        private String time;
        private String result;
        private MatchTeamBean away;
        private MatchTeamBean home;
        private String startDate;
        private String endDate;
        private String winningteam;
        private String matchType;

        /**
         * Starts at 1 so a match with no innings data set still reports one inning.
         */
        private int inningNumber = 1;
        /**
         * No default, so it is null until setInningNames is called, even when inningNumber is
         * above 1.
         */
        private String[] inningNames;

        public String getTitleCode() {
            return titleCode;
        }

        public void setTitleCode(String titleCode) {
            this.titleCode = titleCode;
        }

        public MatchTeamBean getAway() {
            return away;
        }

        public void setAway(MatchTeamBean away) {
            this.away = away;
        }

        public String getWinningteam() {
            return winningteam;
        }

        public void setWinningteam(String winningteam) {
            this.winningteam = winningteam;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public MatchTeamBean getHome() {
            return home;
        }

        public void setHome(MatchTeamBean home) {
            this.home = home;
        }

        public String getMatchType() {
            return matchType;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getThirdPartMatchId() {
            return thirdPartMatchId;
        }

        public void setThirdPartMatchId(String thirdPartMatchId) {
            this.thirdPartMatchId = thirdPartMatchId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public int getInningNumber() {
            return inningNumber;
        }

        public void setInningNumber(int inningNumber) {
            this.inningNumber = inningNumber;
        }

        public String[] getInningNames() {
            return inningNames;
        }

        public void setInningNames(String[] inningNames) {
            this.inningNames = inningNames;
        }

        @Override
        public String toString() {
            // Reads the name and score of both home and away, so it needs both teams set; a null
            // team makes this throw a NullPointerException.
            return status + " : " + home.getName() + "," + home.getScore() + " : " + away.getName() + "," + away.getScore()+","+inningNumber+","+inningNames;
        }
    }

}

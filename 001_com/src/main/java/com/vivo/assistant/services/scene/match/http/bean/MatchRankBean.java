package com.vivo.assistant.services.scene.match.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A league's standings from the match server: league id, name, season and the table by region
 * and division; netError holds the message shown when the standings could not be had.
 */
public class MatchRankBean implements Serializable {
    private String leagueId;
    private String name;
    private String season;
    private List<RegionRankBean> regionRankList;
    private String netError;

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public List<RegionRankBean> getRegionRankList() {
        return regionRankList;
    }

    public void setRegionRankList(List<RegionRankBean> regionRankList) {
        this.regionRankList = regionRankList;
    }

    public String getNetError() {
        return netError;
    }

    public void setNetError(String netError) {
        this.netError = netError;
    }

    /** One region (conference) of the table and its divisions (groups). */
    public static class RegionRankBean implements Serializable {
        private String name;
        private List<DivisionBean> divisions;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DivisionBean> getDivisions() {
            return divisions;
        }

        public void setDivisions(List<DivisionBean> divisions) {
            this.divisions = divisions;
        }
    }

    /** One division (group) and its teams in table order. */
    public static class DivisionBean implements Serializable {
        private String name;
        private List<SingleRankBean> teams;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SingleRankBean> getTeams() {
            return teams;
        }

        public void setTeams(List<SingleRankBean> teams) {
            this.teams = teams;
        }
    }

    /**
     * A row of the table: a team with its place in its group (sortNum), or a group heading when
     * groupName is set.
     */
    public static class SingleRankBean implements Serializable {
        private String groupName;
        private int sortNum;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }
    }
}

package com.vivo.assistant.services.scene.race.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * All teams of one league (race), as the match server lists them.
 */
public class TeamsBean implements Serializable {
    /** The league the teams belong to. */
    public String raceId;
    public List<TeamBean> allTeams;

    public String getMatchId() {
        return raceId;
    }

    public void setMatchId(String matchId) {
        this.raceId = matchId;
    }

    public List<TeamBean> getAllTeams() {
        return allTeams;
    }

    /**
     * One team: its id, name and logo address.
     */
    public static class TeamBean implements Serializable {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}

package com.vivo.assistant.services.scene.race.http.bean;

import java.io.Serializable;

/**
 * One side of a match: the team's name, logo, id at the data provider, its score (and the
 * pre-score some sports report), and whether it is a hot team (1).
 */
public class MatchTeamBean implements Serializable {
    private String name;
    private String logo;
    private String thirdPartTeamId;
    private String score;
    private String prescore;
    private int hot;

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

    public String getThirdPartTeamId() {
        return thirdPartTeamId;
    }

    public void setThirdPartTeamId(String thirdPartTeamId) {
        this.thirdPartTeamId = thirdPartTeamId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPrescore() {
        return prescore;
    }

    public void setPrescore(String prescore) {
        this.prescore = prescore;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}

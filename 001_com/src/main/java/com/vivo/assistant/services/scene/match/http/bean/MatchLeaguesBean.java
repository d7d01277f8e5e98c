/*
 * Models a league-list response: an integer return code plus a list of leagues. Each
 * MatchLeagueBean carries ids, name, logo, an activation flag, a fetch type string and a list of
 * teams, and is a plain Serializable holder with getters and setters.
 */
package com.vivo.assistant.services.scene.match.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.vivo.assistant.services.scene.race.http.bean.TeamsBean;

public class MatchLeaguesBean implements Serializable{

    private int retcode;

    /**
     * Null until setData is called; there is no empty-list default as there is for a league's team
     * list.
     */
    private List<MatchLeagueBean> data;

    public void setRetcode(int retcode){
        this.retcode = retcode;
    }
    public int getRetcode(){
        return this.retcode;
    }
    public void setData(List<MatchLeagueBean> data){
        this.data = data;
    }
    public List<MatchLeagueBean> getData(){
        return this.data;
    }

    /**
     * Static, so unlike the inner match record in the day bean it can be created and serialised
     * without an enclosing response object.
     */
    public static class MatchLeagueBean implements Serializable {
        private String fetchType;
        /**
         * Starts as an empty list, so getTeamList returns a non-null list unless setTeamList has
         * been given null.
         */
        private List<TeamsBean.TeamBean> mTeamList = new ArrayList<>();
        private int id;
        private int thirdPartId;
        private String name;
        private String logo;
        private int activated;

        public String getFetchType() {
            return fetchType;
        }

        public void setFetchType(String fetchType) {
            this.fetchType = fetchType;
        }

        public List<TeamsBean.TeamBean> getTeamList() {
            return mTeamList;
        }

        /**
         * Stores the given list itself, so later changes by the caller show through getTeamList.
         */
        public void setTeamList(List<TeamsBean.TeamBean> teamList) {
            this.mTeamList = teamList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getThirdPartId() {
            return this.thirdPartId;
        }

        public void setThirdPartId(int thirdPartId) {
            this.thirdPartId = thirdPartId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return this.logo;
        }

        public void setActivated(int activated) {
            this.activated = activated;
        }

        public int getActivated() {
            return this.activated;
        }
    }
}

/*
 * Holds one day of match data in Serializable form: allMatches groups lists of SingleMatchBean
 * under string keys, and matchMessage carries three metadata strings. The outer class and the
 * static MatchMessage expose public fields, while SingleMatchBean keeps private fields behind
 * plain getter and setter pairs with no checks or conversions. Only toString combines fields,
 * reading status and both teams' names and scores, so home and away must be set before it is
 * called.
 */
package com.vivo.assistant.services.scene.race.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MatchDayBean implements Serializable {
    /**
     * Each key maps to its own list of matches; the map is not created here, so it stays null
     * until something assigns it.
     */
    public HashMap<String,ArrayList<SingleMatchBean>> allMatches;
    public MatchMessage matchMessage;


    /**
     * Static nested, so it can be built and serialized without any MatchDayBean instance.
     */
    public static class MatchMessage implements Serializable{
        public String miniVersion;
        public String dataSourse;
        public String packageName;
    }

    /**
     * Inner, non-static class: every instance is tied to an enclosing MatchDayBean, so code
     * outside it has to construct one as outer.new SingleMatchBean().
     */
    public class SingleMatchBean implements Serializable{
        private String status;
        private MatchTeamBean home;
        private MatchTeamBean away;
        private String time;
        private String roundType;
        /**
         * Primitive ints default to 0 when never set, so a 0 here cannot be told apart from an
         * unset value.
         */
        private int roundNumber;
        private String groupName;
        private String matchType;
        private int matchDay;
        private String leagueName;
        /**
         * The id and the link fields are stored exactly as given; the bean picks none of them over
         * another.
         */
        private String thirdPartMatchId;
        private String textLiveLink;
        private String deeplink;
        private String rpkLink;

        private String youKuDeepLink;

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public int getMatchDay() {
            return matchDay;
        }

        public void setMatchDay(int matchDay) {
            this.matchDay = matchDay;
        }

        public String getMatchType() {
            return matchType;
        }

        public void setMatchType(String matchType) {
            this.matchType = matchType;
        }

        public SingleMatchBean() {
        }

        public void setHome(MatchTeamBean home){
            this.home = home;
        }

        public MatchTeamBean getHome(){
            return this.home;
        }

        public void setAway(MatchTeamBean away){
            this.away = away;
        }

        public MatchTeamBean getAway(){
            return this.away;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus(){
            return this.status;
        }

        public void setTime(String time){
            this.time = time;
        }

        public String getTime(){
            return time;
        }

        public void setRoundType(String roundType){
            this.roundType = roundType;
        }

        public String getRoundType(){
            return roundType;
        }

        public void setRoundNumber(int roundNumber){
            this.roundNumber = roundNumber;
        }

        public int getRoundNumber(){
            return roundNumber;
        }

        public void setGroupName(String groupName){
            this.groupName = groupName;
        }

        public String getGroupName(){
            return this.groupName;
        }

        public String getThirdPartMatchId() {
            return thirdPartMatchId;
        }

        public void setThirdPartMatchId(String thirdPartMatchId) {
            this.thirdPartMatchId = thirdPartMatchId;
        }

        public String getTextLiveLink() {
            return textLiveLink;
        }

        public void setTextLiveLink(String textLiveLink) {
            this.textLiveLink = textLiveLink;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public String getRpkLink() {
            return rpkLink;
        }

        public void setRpkLink(String rpkLink) {
            this.rpkLink = rpkLink;
        }


        public String getYouKuDeepLink() {
            return youKuDeepLink;
        }

        public void setYouKuDeepLink(String youKuDeepLink) {
            this.youKuDeepLink = youKuDeepLink;
        }

        /**
         * Produces status : homeName,homeScore : awayName,awayScore, for example "live : A,1 :
         * B,2".
         */
        @Override
        public String toString() {
            return status + " : " + home.getName() + "," + home.getScore() + " : " + away.getName() + "," + away.getScore();
        }
    }
}

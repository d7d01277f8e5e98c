package com.vivo.assistant.ui.priberix;

import java.io.Serializable;
import java.util.ArrayList;

public class RaceHbInfo extends BaseHbCardInfo {
    /**
     * Starts empty, not null.
     */
    public ArrayList<RaceBean> itemList = new ArrayList<>();
    public String addRaceText;

    public static class RaceBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String time;    //比赛时间
        public String teamA;
        public String teamB;
        public String statusText;    // 实时、已经完场、赛前
        public String scriptText;  //文案，空的时候不显示
        public String videoText;    // 视频、资讯、空的时候不显示
        public String leagueName;  //联赛名称
        public String matchId;

        /**
         * A numeric status, kept separate from the display text in statusText.
         */
        public int status;    //状态
        /**
         * Main scores are ints that default to 0, while the pre and overtime scores are strings
         * that start null.
         */
        public int scoreA;
        public int scoreB;
        public String preScoreA;
        public String preScoreB;
        public String overTimeScoreA;
        public String overTimeScoreB;

        public boolean attentionA;
        public boolean attentionB;
        public String iconAUrl;
        public String iconBUrl;
    }
}

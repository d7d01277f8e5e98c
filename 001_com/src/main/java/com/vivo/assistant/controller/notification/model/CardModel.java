package com.vivo.assistant.controller.notification.model;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.race.RaceCardManager;
import com.vivo.assistant.services.scene.race.http.bean.MatchDayBean;

import java.util.ArrayList;
import java.util.List;

import app.log3.DateFormatUtils;

/**
 * Detail of the race card: the leagues followed (each with its matches), the matches shown and
 * the ones reminded of, and the texts of the card.
 */
public class CardModel implements ExpandedCardInfo {
    public String title;
    public CharSequence content;
    public CharSequence firstLine;
    public CharSequence secondLine;
    /**
     * The card was built from fresh data / was refreshed since it was shown.
     */
    public boolean updated;
    public boolean refreshed;
    /**
     * One line of content only (no match to show).
     */
    public boolean singleLayout;
    /**
     * The leagues followed, in the order they were fetched; raceModels is the same list.
     */
    public ArrayList<RaceCardInfo$RacelModel> raceList = new ArrayList<>();
    public ArrayList<RaceCardInfo$RacelModel> raceModels = raceList;
    public ArrayList<RaceCardInfo$RacelModel.Detail> showList = new ArrayList<>();
    public ArrayList<RaceCardInfo$RacelModel.Detail> allDetailList = new ArrayList<>();

    /**
     * The league of the first match shown; the first league when none is shown.
     */
    public RaceCardInfo$RacelModel getCurrentRaceModel() {
        if (!showList.isEmpty()) {
            String leagueId = showList.get(0).leagueId;
            for (RaceCardInfo$RacelModel model : raceList) {
                if (model != null && TextUtils.equals(model.raceId, leagueId)) {
                    return model;
                }
            }
        }
        return raceList.isEmpty() ? null : raceList.get(0);
    }

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof CardModel)) {
            return;
        }
        CardModel other = (CardModel) expandedCardInfo;
        this.title = other.title;
        this.content = other.content;
        this.firstLine = other.firstLine;
        this.secondLine = other.secondLine;
        this.updated = other.updated;
        this.refreshed = other.refreshed;
        this.singleLayout = other.singleLayout;
        this.raceList = other.raceList;
        this.raceModels = other.raceList;
        this.showList = other.showList;
        this.allDetailList = other.allDetailList;
    }

    /**
     * One league followed: its name and id, where its data comes from (source, app package and
     * minimum version), and its matches.
     */
    public static class RaceCardInfo$RacelModel {
        public String raceName;
        public String raceId;
        public String source;
        public String packageName;
        public String miniVersion;
        public ArrayList<Detail> detialList = new ArrayList<>();

        /**
         * One match: the teams with their ids, logos and scores, its state and start, and where
         * it can be watched or followed.
         */
        public static class Detail {
            public String matchId;
            public String leagueId;
            public String leagueName;
            public String teamA;
            public String teamAId;
            public String iconAUrl;
            public String scoreA;
            public String preScoreA;
            public String overTimeScoreA;
            public String teamB;
            public String teamBId;
            public String iconBUrl;
            public String scoreB;
            public String preScoreB;
            public String overTimeScoreB;
            /**
             * RaceCardManager.RaceConstant status (1 not started ... 6 abandoned).
             */
            public int status;
            public long startTime;
            public String notifyInfo;
            public String bigCardTip;
            public String deeplink;
            public String rpkLink;
            public String h5Link;
            public String schemaYouku;

            /**
             * The match of the feed in the given league; null when the match has no start time or
             * teams.
             */
            public static Detail getDetail(MatchDayBean.SingleMatchBean match, String leagueName, String leagueId) {
                if (match == null || match.getHome() == null || match.getAway() == null) {
                    return null;
                }
                long startTime = parseStartTime(match.getTime());
                if (startTime <= 0) {
                    return null;
                }
                Detail detail = new Detail();
                detail.matchId = match.getThirdPartMatchId();
                detail.leagueId = leagueId;
                detail.leagueName = TextUtils.isEmpty(match.getLeagueName()) ? leagueName : match.getLeagueName();
                detail.teamA = match.getHome().getName();
                detail.teamAId = match.getHome().getThirdPartTeamId();
                detail.iconAUrl = match.getHome().getLogo();
                detail.scoreA = valueOrNull(match.getHome().getScore());
                detail.preScoreA = valueOrNull(match.getHome().getPrescore());
                detail.teamB = match.getAway().getName();
                detail.teamBId = match.getAway().getThirdPartTeamId();
                detail.iconBUrl = match.getAway().getLogo();
                detail.scoreB = valueOrNull(match.getAway().getScore());
                detail.preScoreB = valueOrNull(match.getAway().getPrescore());
                detail.status = toStatus(match.getStatus());
                detail.startTime = startTime;
                detail.notifyInfo = match.getMatchType();
                detail.deeplink = match.getDeeplink();
                detail.rpkLink = match.getRpkLink();
                detail.h5Link = match.getTextLiveLink();
                detail.schemaYouku = match.getYouKuDeepLink();
                return detail;
            }

            /**
             * The feed may send "null" for an empty value.
             */
            private static String valueOrNull(String value) {
                return TextUtils.isEmpty(value) || "null".equals(value) ? null : value;
            }

            private static long parseStartTime(String time) {
                if (TextUtils.isEmpty(time) || "null".equals(time)) {
                    return -1L;
                }
                long millis = DateFormatUtils.parseToMillis(time, "yyyy-MM-dd HH:mm:ss");
                return millis > 0 ? millis : DateFormatUtils.parseToMillis(time, "yyyy-MM-dd HH:mm");
            }

            /**
             * The status text of the feed as a RaceConstant status; unknown texts count as not
             * started.
             */
            private static int toStatus(String statusText) {
                if (statusText == null) {
                    return RaceCardManager.RaceConstant.STATUS_NOT_START;
                }
                switch (statusText) {
                    case RaceCardManager.RaceConstant.STATUS_TEXT_PROCESSING:
                        return RaceCardManager.RaceConstant.STATUS_PROCESSING;
                    case RaceCardManager.RaceConstant.STATUS_TEXT_FINISH:
                    case RaceCardManager.RaceConstant.STATUS_TEXT_FINISH_1:
                        return RaceCardManager.RaceConstant.STATUS_FINISH;
                    case RaceCardManager.RaceConstant.STATUS_TEXT_DELAY:
                    case RaceCardManager.RaceConstant.STATUS_TEXT_DELAY_1:
                    case RaceCardManager.RaceConstant.STATUS_TEXT_DELAY_2:
                        return RaceCardManager.RaceConstant.STATUS_DELAY;
                    case RaceCardManager.RaceConstant.STATUS_TEXT_CANCEL:
                    case RaceCardManager.RaceConstant.STATUS_TEXT_CANCEL_1:
                        return RaceCardManager.RaceConstant.STATUS_CANCEL;
                    case RaceCardManager.RaceConstant.STATUS_TEXT_ABANDON:
                        return RaceCardManager.RaceConstant.STATUS_ABANDON;
                    default:
                        return RaceCardManager.RaceConstant.STATUS_NOT_START;
                }
            }

            /**
             * The key of the match in reminders and alarms: "leagueId:matchId:startTime". It holds
             * no comma, since the alarm joins several keys with commas.
             */
            @Override
            public String toString() {
                return leagueId + ":" + matchId + ":" + startTime;
            }
        }
    }
}

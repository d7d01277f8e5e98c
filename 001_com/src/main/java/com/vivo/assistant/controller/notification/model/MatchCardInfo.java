/*
 * Builds and holds the data behind a sports-match card. MatchModel.Detail turns one fetched match
 * bean into flat fields and a numeric status, and the outer object keeps several lists of such
 * details plus ball models and display texts. Details are made through getDetail, which returns
 * null rather than throwing when the bean is missing or its fields cannot be read. clone gives a
 * copy whose lists and models are new containers holding the same Detail objects. update instead
 * makes this card share the other card's lists and models by reference, so a card that must stay
 * apart from later changes has to be cloned, not updated.
 */
package com.vivo.assistant.controller.notification.model;

import android.text.TextUtils;

import com.vivo.assistant.services.scene.match.http.bean.MatchDayBean;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchCardInfo implements ExpandedCardInfo {
    /**
     * Status texts as the match bean reports them. The Detail constructor maps each one to a
     * MatchModel STATUS_ code, and any text not listed here maps to the not-started code.
     */
    public static final String STATUS_TEXT_NORESULT = "noresult";
    private static final String STATUS_TEXT_ABANDON = "vacated";
    private static final String STATUS_TEXT_CANCEL = "cancelled";
    private static final String STATUS_TEXT_DELAY = "delayed";
    private static final String STATUS_TEXT_FINISH = "finished";
    private static final String STATUS_TEXT_FORFEIT = "forfeit";
    private static final String STATUS_TEXT_NOT_START = "not_started";
    private static final String STATUS_TEXT_POSTPOMED = "postponed";
    private static final String STATUS_TEXT_PROCESSING = "in_progress";
    private static final String STATUS_TEXT_SUSPENDED = "suspended";
    private static final String TAG = "MatchCardInfo";
    private static final String MATCH_ALL_STAR = "\u5168\u660e\u661f\u8d5b";
    private static final String MATCH_ALL_STAR_EN = "All-Star Game";
    /**
     * Detail lists start empty. clone copies their elements into new lists, and a null list in the
     * source leaves the copy's list empty rather than null.
     */
    public List<MatchModel.Detail> alarmDetialList = new ArrayList();
    public List<MatchModel.Detail> allDetialList = new ArrayList();
    public MatchBallModel matchBallModel = new MatchBallModel();
    /**
     * Values may be null; clone keeps a null value under its key and clones every other value.
     */
    public Map<String, MatchBallModel> matchBallModelsHashMap = new HashMap();
    public MatchModel matchModel = new MatchModel();
    /**
     * Unlike the lists above, this starts as null and stays null in a clone until update or a
     * caller assigns it.
     */
    public List<MatchModel.Detail> notifyDetailList;

    /**
     * Groups the details of one fetch. clone makes a new detail list holding the same Detail
     * objects, so a change to a Detail through either model shows in both, while adding or
     * removing entries does not.
     */
    public static class MatchModel implements Serializable {
        /**
         * Numeric codes the Detail constructor assigns from the status text; 9 also serves as the
         * fallback for unknown text.
         */
        public static final int STATUS_ABANDON = 5;
        public static final int STATUS_CANCEL = 4;
        public static final int STATUS_DELAY = 2;
        public static final int STATUS_FINISH = 8;
        public static final int STATUS_FORFEIT = 7;
        public static final int STATUS_NOT_START = 9;
        public static final int STATUS_NO_RESULT = 1;
        public static final int STATUS_POSTPONED = 3;
        public static final int STATUS_PROCESSING = 10;
        public static final int STATUS_SUSPENDED = 6;
        public String fetchType;
        public String matchName;
        public String mNoMatchTips = "";
        public List<Detail> detailList = new ArrayList();

        public MatchModel clone() {
            MatchModel model = new MatchModel();
            model.matchName = this.matchName;
            model.fetchType = this.fetchType;
            model.mNoMatchTips = this.mNoMatchTips;
            model.detailList.addAll(this.detailList);
            return model;
        }

        /**
         * One match flattened from a MatchDayBean.SingleMatchBean, with the bean's home side read
         * into the A fields and its away side into the B fields.
         */
        public static class Detail implements Serializable {
            /**
             * notifyInfo receives the bean's match type during construction; cardTip and
             * bigCardTip start empty and the constructor does not touch them.
             */
            public StringBuilder notifyInfo = new StringBuilder();
            public StringBuilder cardTip = new StringBuilder();
            public StringBuilder bigCardTip = new StringBuilder();
            public String leagueName;
            public String leagueId;
            public String matchId;
            public String matchFetchType;
            public String realMatchFetchType;
            public String matchSeason;
            public long startTime;
            public int hot;
            public String teamA;
            public String teamAId;
            public String teamB;
            public String teamBId;
            public String startDate;
            public String result;
            public String round;
            public String winningteam;
            public String scoreA;
            public String scoreB;
            public String presCoreA;
            public String presCoreB;
            public String iconAUrl;
            public String iconBUrl;
            public int status;

            /**
             * Throws if the bean's home or away side is missing, or if fetchType or the status
             * text is null, because a switch on a null String throws NullPointerException;
             * getDetail catches this.
             */
            public Detail(MatchDayBean.SingleMatchBean mb, String leagueName, String leagueId, String fetchType) {
                this.leagueName = leagueName;
                this.leagueId = leagueId;
                this.matchId = mb.getThirdPartMatchId();
                this.matchFetchType = fetchType;
                // IPL matches are handled as plain cricket
                this.realMatchFetchType = TextUtils.equals(fetchType, "CRICKET_IPL") ? "CRICKET" : this.matchFetchType;
                this.matchSeason = mb.getTitleCode();
                // A missing time, or the literal text null, falls back to the start date alone
                // under the yyyy-MM-dd pattern; otherwise date and time to the minute are parsed
                // together.
                String sTime = mb.getTime();
                if (TextUtils.isEmpty(sTime) || "null".equals(sTime)) {
                    this.startTime = DateFormatUtils.parseToMillis(mb.getStartDate(), "yyyy-MM-dd");
                } else {
                    this.startTime = DateFormatUtils.parseToMillis(sTime, "yyyy-MM-dd HH:mm");
                }
                // hot keeps its default 0 unless either side reports hot equal to 1; for example,
                // home 0 and away 1 gives 1.
                if (mb.getHome().getHot() == 1 || mb.getAway().getHot() == 1) {
                    this.hot = 1;
                }
                String score;
                String preScore;
                // The switch tests the raw fetchType, not realMatchFetchType, so CRICKET_IPL falls
                // to the default branch and also reads prescores; only an exact CRICKET skips
                // them.
                switch (fetchType) {
                    case "CRICKET":
                        this.teamA = mb.getHome().getName();
                        this.teamAId = mb.getHome().getThirdPartTeamId();
                        this.teamB = mb.getAway().getName();
                        this.teamBId = mb.getAway().getThirdPartTeamId();
                        this.startDate = mb.getStartDate();
                        this.result = mb.getResult();
                        this.round = mb.getTitle();
                        this.winningteam = mb.getWinningteam();
                        score = mb.getHome().getScore();
                        // An empty score, or the literal text null, leaves scoreA or scoreB null
                        // instead of storing that text.
                        if (!TextUtils.isEmpty(score) && !"null".equals(score)) {
                            this.scoreA = score;
                        }
                        score = mb.getAway().getScore();
                        if (!TextUtils.isEmpty(score) && !"null".equals(score)) {
                            this.scoreB = score;
                        }
                        this.iconAUrl = mb.getHome().getLogo();
                        this.iconBUrl = mb.getAway().getLogo();
                        this.notifyInfo.append(mb.getMatchType());
                        break;
                    default:
                        this.teamA = mb.getHome().getName();
                        this.teamAId = mb.getHome().getThirdPartTeamId();
                        this.teamB = mb.getAway().getName();
                        this.teamBId = mb.getAway().getThirdPartTeamId();
                        this.startDate = mb.getStartDate();
                        this.result = mb.getResult();
                        this.round = mb.getTitle();
                        this.winningteam = mb.getWinningteam();
                        score = mb.getHome().getScore();
                        if (!TextUtils.isEmpty(score) && !"null".equals(score)) {
                            this.scoreA = score;
                        }
                        score = mb.getAway().getScore();
                        if (!TextUtils.isEmpty(score) && !"null".equals(score)) {
                            this.scoreB = score;
                        }
                        // Prescores follow the same rule: empty or null text leaves presCoreA or
                        // presCoreB unset.
                        preScore = mb.getHome().getPrescore();
                        if (!TextUtils.isEmpty(preScore) && !"null".equals(preScore)) {
                            this.presCoreA = preScore;
                        }
                        preScore = mb.getAway().getPrescore();
                        if (!TextUtils.isEmpty(preScore) && !"null".equals(preScore)) {
                            this.presCoreB = preScore;
                        }
                        this.iconAUrl = mb.getHome().getLogo();
                        this.iconBUrl = mb.getAway().getLogo();
                        this.notifyInfo.append(mb.getMatchType());
                        break;
                }
                // Example: in_progress gives 10 and finished gives 8, while an unlisted text such
                // as live gives 9, the same as not_started.
                switch (mb.getStatus()) {
                    case STATUS_TEXT_SUSPENDED:
                        this.status = STATUS_SUSPENDED;
                        break;
                    case STATUS_TEXT_PROCESSING:
                        this.status = STATUS_PROCESSING;
                        break;
                    case STATUS_TEXT_FORFEIT:
                        this.status = STATUS_FORFEIT;
                        break;
                    case STATUS_TEXT_FINISH:
                        this.status = STATUS_FINISH;
                        break;
                    case STATUS_TEXT_ABANDON:
                        this.status = STATUS_ABANDON;
                        break;
                    case STATUS_TEXT_CANCEL:
                        this.status = STATUS_CANCEL;
                        break;
                    case STATUS_TEXT_NOT_START:
                        this.status = STATUS_NOT_START;
                        break;
                    case STATUS_TEXT_NORESULT:
                        this.status = STATUS_NO_RESULT;
                        break;
                    case STATUS_TEXT_DELAY:
                        this.status = STATUS_DELAY;
                        break;
                    case STATUS_TEXT_POSTPOMED:
                        this.status = STATUS_POSTPONED;
                        break;
                    default:
                        this.status = STATUS_NOT_START;
                        break;
                }
            }

            /**
             * Returns null instead of throwing in two cases. The first is a null mb or leagueId;
             * leagueName and the fetch type are not checked here. The second is any exception from
             * the constructor, for instance on a null fetch type.
             */
            public static Detail getDetail(MatchDayBean.SingleMatchBean mb, String leagueName, String leagueId, String matchFetchType) {
                if (mb == null || leagueId == null) {
                    LogUtils.log(MatchCardInfo.TAG, "getDetail null");
                    return null;
                }
                try {
                    return new Detail(mb, leagueName, leagueId, matchFetchType);
                } catch (Exception e) {
                    LogUtils.logError(MatchCardInfo.TAG, "getDetail, e = ", e);
                    return null;
                }
            }

            /**
             * Joins the league, both team ids, start time, status, match id and normalized fetch
             * type with colons. Two details built from the same data therefore give equal strings;
             * notifyInfo, scores and names are left out.
             */
            public String toString() {
                return this.leagueId + ":" + this.teamAId + ":" + this.teamBId + ":" + this.startTime + ":" + this.status + ":" + this.matchId + ":" + this.realMatchFetchType;
            }
        }
    }
    public CharSequence mirafenFirstMatchDesc;
    public CharSequence mirafenMatchOnline;
    public CharSequence mirafenMatchTitle;
    public CharSequence mirafenSecondMatchDesc;
    public boolean isMatchHelpCard;
    public boolean matchOnlineVisible;
    public boolean updateMiraFenData;
    public boolean updateTabData;

    /**
     * Lists become new lists over the same Detail objects, matchModel and each ball model get
     * their own clone, and the CharSequence texts are shared. A null alarmDetialList,
     * allDetialList, matchModel or matchBallModel in the source leaves the copy with the fresh
     * default from its field initializer. A null notifyDetailList stays null.
     */
    public MatchCardInfo clone() {
        MatchCardInfo matchInfo = new MatchCardInfo();
        matchInfo.isMatchHelpCard = this.isMatchHelpCard;
        matchInfo.matchOnlineVisible = this.matchOnlineVisible;
        if (this.alarmDetialList != null) {
            matchInfo.alarmDetialList.addAll(this.alarmDetialList);
        }
        matchInfo.mirafenFirstMatchDesc = this.mirafenFirstMatchDesc;
        matchInfo.updateMiraFenData = this.updateMiraFenData;
        matchInfo.updateTabData = this.updateTabData;
        if (this.allDetialList != null) {
            matchInfo.allDetialList.addAll(this.allDetialList);
        }
        matchInfo.mirafenMatchTitle = this.mirafenMatchTitle;
        matchInfo.mirafenMatchOnline = this.mirafenMatchOnline;
        if (this.notifyDetailList != null) {
            matchInfo.notifyDetailList = new ArrayList(this.notifyDetailList);
        }
        matchInfo.mirafenSecondMatchDesc = this.mirafenSecondMatchDesc;
        if (this.matchModel != null) {
            matchInfo.matchModel = this.matchModel.clone();
        }
        if (this.matchBallModel != null) {
            matchInfo.matchBallModel = this.matchBallModel.clone();
        }
        // Each entry's value is cloned separately, so the copy's map can change without touching
        // this map; null values are kept as null.
        if (this.matchBallModelsHashMap != null) {
            for (Map.Entry<String, MatchBallModel> entry : this.matchBallModelsHashMap.entrySet()) {
                if (entry != null) {
                    MatchBallModel model = entry.getValue();
                    if (model != null) {
                        matchInfo.matchBallModelsHashMap.put(entry.getKey(), model.clone());
                    } else {
                        matchInfo.matchBallModelsHashMap.put(entry.getKey(), null);
                    }
                }
            }
        }
        return matchInfo;
    }

    /**
     * Takes the other card's lists and models by reference, so later changes to data show here
     * too. Any other ExpandedCardInfo type is ignored. alarmDetialList, the mirafen texts and
     * every flag except updateTabData keep their current values.
     */
    public void update(ExpandedCardInfo data) {
        // instanceof is false for null, so update(null) changes nothing.
        if (data instanceof MatchCardInfo) {
            MatchCardInfo info = (MatchCardInfo) data;
            this.notifyDetailList = info.notifyDetailList;
            this.allDetialList = info.allDetialList;
            this.updateTabData = info.updateTabData;
            this.matchBallModelsHashMap = info.matchBallModelsHashMap;
            this.matchBallModel = info.matchBallModel;
            this.matchModel = info.matchModel;
        }
    }
}

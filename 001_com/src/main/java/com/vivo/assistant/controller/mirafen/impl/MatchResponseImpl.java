/*
 * Dispatches clicks on the match card and tracks how long it is shown. executeResponse parses the
 * click's data as JSON and branches on the flag: it opens the race screen or a match view,
 * switches the shown ball type, shows match details, saves a season, or forces a data refresh.
 * Most branches look up the live MATCH NotificationCard by the click's card id and make the tab's
 * entry in matchBallModelsHashMap the card's current ball and match model. The instance keeps the
 * last card id, the tab, the last refresh time and a display start time, which moveIn, clicks and
 * moveOut all read and write.
 */
package com.vivo.assistant.controller.mirafen.impl;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.MatchCardInfo;
import com.vivo.assistant.report.DataReporter;
import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.MatchHbInfo;
import com.vivo.assistant.ui.RaceActivity;
import com.vivo.assistant.ui.match.list.adapter.MatchDetailAdapter;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import com.vivo.assistant.utils.ActivityUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MatchUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;

import java.util.HashMap;

import org.json.JSONObject;

public class MatchResponseImpl implements IRemoteResponseInterface {
    /**
     * Minimum gap in milliseconds between two non-forced refreshes: 120000 ms, or two minutes.
     */
    public static final long RACE_UPDATE_INTERVAL_NEW_TIME = 120000;
    private static final String TAG = "MatchResponseImpl";
    /**
     * -1 means no refresh yet; measured against the current wall time, the delta is far above the
     * interval, so the first non-forced call refreshes.
     */
    private long mLastUpdateRaceTime = -1;
    /**
     * Tab of the previous tab-switch click. It starts empty, so the first switch to any non-empty
     * tab reports display time.
     */
    private String mLastType = "";
    /**
     * elapsedRealtime at which the current display period began; set by moveIn and by each report
     * that passes the 100 ms guard.
     */
    private long mInitTime = 0;
    /**
     * Card id of the latest click, used by moveOut to look the card up again.
     */
    private int mID;
    /**
     * Tab most recently chosen by a tab-switch click; moveOut passes it on to the display report.
     */
    private String type;

    @Override

    public void executeResponse(Context context, ViewClick viewClick) throws Exception {
        if (viewClick == null) {
            return;
        }
        LogUtils.info(TAG, "executeResponse viewClick:" + viewClick.toString());
        JSONObject data = null;
        int flag = viewClick.getFlag();
        // Stored before any branch, so moveOut can find this card even when the click itself is
        // ignored.
        mID = viewClick.getCardId();
        // Data stays null when the string is empty, and the branches that need it check for that;
        // data that is not valid JSON makes the constructor throw out of executeResponse.
        if (!TextUtils.isEmpty(viewClick.getData())) {
            data = new JSONObject(viewClick.getData());
        }
        // Card button: it either opens the race screen or opens the match view for the tab named
        // in the data.
        if (flag == 11) {
            NotificationCard notification = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
            if (notification != null && data != null) {
                MatchCardInfo matchCardInfo = (MatchCardInfo) notification.getCardInfo();
                if (matchCardInfo == null) {
                    return;
                }
                String btnName = data.optString("btnname");
                String fetchType = data.optString("tab");
                String matchId = data.optString("match_id");
                // The button label is compared with a localized string, so this test follows the
                // device language.
                if (TextUtils.equals(btnName, context.getString(R.string.go_open))) {
                    Intent intent = new Intent(context, RaceActivity.class);
                    intent.addFlags(536870912);
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    return;
                }
                // The data's tab selects the ball model; if there is none for that tab, nothing
                // opens and only a warning is logged.
                MatchBallModel matchBallModel = matchCardInfo.matchBallModelsHashMap.get(fetchType);
                LogUtils.warn(TAG, "race btn is clicked btnName " + btnName + " fetchType " + fetchType
                        + " isRaceList " + TextUtils.equals(btnName, context.getString(R.string.all))
                        + " currentRaceMatchId = " + matchId);
                if (matchBallModel != null) {
                    // Making this ball model current on the card before opening keeps later clicks
                    // and refreshes on the same tab.
                    matchCardInfo.matchBallModel = matchBallModel;
                    matchCardInfo.matchModel = matchBallModel.getMatchModel();
                    // The boolean argument is the same label test that the log above reports as
                    // isRaceList.
                    MatchUtils.openMatch(context, matchCardInfo.matchBallModelsHashMap.get(fetchType), matchBallModel.getMatchModel(), TextUtils.equals(btnName, context.getString(R.string.all)), null, matchId);
                    return;
                }
                LogUtils.warn(TAG, "race btn is clicked but cannot jump");
                return;
            }
            return;
        } else if (flag == 12) {
            if (data != null) {
                String fetchType2 = data.getString("current_match_fetch_type");
                LogUtils.info(TAG, "responseBtn fetchType " + fetchType2);
                if (TextUtils.equals(fetchType2, "CRICKET") || TextUtils.equals(fetchType2, "CRICKET_IPL")) {
                    String detailMatchId = data.getString("current_match_match_id");
                    NotificationCard raceNotification = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
                    if (raceNotification != null) {
                        MatchCardInfo matchCardInfo2 = (MatchCardInfo) raceNotification.getCardInfo();
                        if (matchCardInfo2 != null) {
                            MatchBallModel ballModel = matchCardInfo2.matchBallModelsHashMap.get(fetchType2);
                            if (ballModel != null) {
                                LogUtils.info(TAG, "responseBtn ballMdel is not null");
                                MatchUtils.openMatch(context, ballModel.getMatchModel(), detailMatchId, "hb");
                                return;
                            }
                            LogUtils.info(TAG, "responseBtn ballMdel is null");
                            // With no ball model for the tab, the registry's default tab is used
                            // instead, so the match still opens.
                            String fetchDefaultType = EventRegistry.getInstance().getDefaultTab();
                            MatchUtils.openMatch(context, fetchDefaultType, detailMatchId, "hb");
                            return;
                        }
                        LogUtils.info(TAG, "responseBtn matchCardInfo is null");
                        MatchUtils.openMatch(context, EventRegistry.getInstance().getDefaultTab(), detailMatchId, "hb");
                        return;
                    }
                    // For cricket a missing card opens nothing, while the non-cricket path below
                    // still opens the match by id.
                    LogUtils.info(TAG, "responseBtn faceItem notification is null");
                    return;
                }
                String currentRaceModelId = data.getString("current_match_id");
                NotificationCard notification2 = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
                if (notification2 == null) {
                    LogUtils.warn(TAG, "notification is null");
                    MatchUtils.openMatch(context, currentRaceModelId, "");
                    return;
                }
                MatchCardInfo matchCardInfo3 = (MatchCardInfo) notification2.getCardInfo();
                if (matchCardInfo3 != null) {
                    MatchBallModel matchBallModel2 = matchCardInfo3.matchBallModelsHashMap.get(fetchType2);
                    if (matchBallModel2 != null) {
                        MatchUtils.openMatch(context, matchBallModel2, matchBallModel2.getMatchModel(), false, currentRaceModelId);
                        return;
                    }
                    LogUtils.warn(TAG, "ballModel is null");
                    MatchUtils.openMatch(context, currentRaceModelId, "");
                    return;
                }
                LogUtils.warn(TAG, "raceCardInfo is null");
                MatchUtils.openMatch(context, currentRaceModelId, "");
                return;
            }
            LogUtils.warn(TAG, "race time data is null");
            return;
        } else if (flag == 109) {
            DataReporter.getInstance().report("10005_8", "10005_8_1", 1);
            return;
        } else if (flag == 13) {
            if (data == null) {
                return;
            }
            this.type = data.getString("tab");
            int position = data.getInt("position");
            String from = data.getString("from");
            LogUtils.info(TAG, "race fetchType click type " + this.type + " position " + position + " from " + from);
            NotificationCard raceNotification2 = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
            EventRegistry.getInstance().saveString("main_ball_position", this.type);
            EventRegistry.getInstance().saveBallPosition(position);
            if (raceNotification2 != null) {
                LogUtils.info(TAG, "mLastType=" + this.mLastType + ",type=" + this.type);
                // Display time is reported only when the tab actually changes; repeated clicks on
                // the same tab skip it.
                if (!TextUtils.equals(this.mLastType, this.type)) {
                    reportMatchCardDisplayTime(raceNotification2, this.type);
                }
                MatchCardInfo matchCardInfo4 = (MatchCardInfo) raceNotification2.getCardInfo();
                if (matchCardInfo4 != null) {
                    MatchBallModel matchBallModel3 = matchCardInfo4.matchBallModelsHashMap.get(this.type);
                    if (matchBallModel3 != null) {
                        matchCardInfo4.matchBallModel = matchBallModel3;
                        matchCardInfo4.matchModel = matchBallModel3.getMatchModel();
                        // Only a switch that comes from "main" asks the registry to show the ball;
                        // other sources request a throttled refresh below instead.
                        if (TextUtils.equals(from, "main")) {
                            EventRegistry.getInstance().showMatchBall(matchBallModel3.getMatchModel(), matchBallModel3, true, true);
                        }
                    } else {
                        LogUtils.error(TAG, "ballModel is null");
                    }
                }
                // Keeps the header info's tab index in step with the position the user picked.
                MatchHbInfo itemInfo = (MatchHbInfo) raceNotification2.getHbCardInfo();
                if (itemInfo != null) {
                    itemInfo.tab = position;
                }
                if (!TextUtils.equals(from, "main")) {
                    updateRaceCardIfNeeded(false);
                }
            }
            this.mLastType = this.type;
            return;
        } else if (flag == 15) {
            if (data == null) {
                return;
            }
            String type2 = data.getString("tab");
            String matchId2 = data.getString("matchid");
            LogUtils.info(TAG, "race alarm click type " + type2 + " matchId " + matchId2);
            NotificationCard notificationCard = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
            if (notificationCard != null) {
                MatchCardInfo matchCardInfo5 = (MatchCardInfo) notificationCard.getCardInfo();
                if (matchCardInfo5 != null) {
                    MatchBallModel matchBallModel4 = matchCardInfo5.matchBallModelsHashMap.get(type2);
                    if (matchBallModel4 != null) {
                        MatchCardInfo.MatchModel matchModel2 = matchBallModel4.getMatchModel();
                        if (matchModel2 == null || ActivityUtils.isEmpty(matchModel2.detailList)) {
                            LogUtils.warn(TAG, "raceModel is null or detaillist is null");
                            return;
                        }
                        EventRegistry.getInstance().showDetails(MatchUtils.filterDetails(matchModel2.detailList, matchId2), true);
                        return;
                    }
                    LogUtils.error(TAG, "ballModel is null");
                    return;
                }
                return;
            }
            return;
        } else if (flag == 116) {
            if (data == null) {
                return;
            }
            String curSeason = data.optString("nbaSeason");
            if (!TextUtils.isEmpty(curSeason)) {
                EventRegistry.getInstance().saveString("nba_season", curSeason);
                return;
            }
            return;
        } else if (flag == 16) {
            Intent intent2 = new Intent(context, RaceActivity.class);
            intent2.setFlags(268435456);
            context.startActivity(intent2);
            return;
        } else if (flag == 14) {
            if (data == null) {
                LogUtils.info(TAG, "data is null");
                return;
            }
            String ballType = data.optString("tab");
            int position2 = data.optInt("position");
            String from2 = data.optString("from");
            LogUtils.info(TAG, "RACE_BALL_INIT ballType " + ballType + " postion " + position2 + " from " + from2);
            NotificationCard notification3 = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
            if (notification3 != null) {
                MatchCardInfo info = (MatchCardInfo) notification3.getCardInfo();
                if (info != null) {
                    MatchBallModel model = info.matchBallModelsHashMap.get(ballType);
                    if (model != null) {
                        info.matchBallModel = model;
                        info.matchModel = model.getMatchModel();
                        if (TextUtils.equals(from2, "main")) {
                            EventRegistry.getInstance().showMatchBall(model.getMatchModel(), model, false, true);
                            return;
                        }
                        return;
                    }
                    LogUtils.error(TAG, "ballModel is null");
                    return;
                }
                return;
            }
            return;
        } else if (flag == 17) {
            if (data == null) {
                LogUtils.info(TAG, "data is null");
                return;
            }
            String ballType2 = data.optString("tab");
            // optInt gives 0 when the key is missing or not a number, so a missing value also
            // takes the immediate refresh.
            int from3 = data.optInt("from");
            LogUtils.error(TAG, "[MATCH_FORCE_REFRESH] from=" + from3);
            if (from3 == 0) {
                updateRaceCardIfNeeded(true);
                return;
            }
            NotificationCard notification4 = NotificationCardManager.getInstance().getCard("MATCH", viewClick.getCardId());
            if (notification4 != null) {
                MatchHbInfo itemInfo2 = (MatchHbInfo) notification4.getHbCardInfo();
                MatchCardInfo matchCardInfo6 = (MatchCardInfo) notification4.getCardInfo();
                if (itemInfo2 != null) {
                    MatchHbInfo.MatchHbModel itemListInfo = itemInfo2.items.get(ballType2);
                    if (itemListInfo != null) {
                        LogUtils.error(TAG, "itemListInfo =" + itemListInfo.matchBeans.size());
                        LogUtils.error(TAG, "[MATCH_FORCE_REFRESH] immediately=" + false);
                        if (matchCardInfo6 != null) {
                            MatchBallModel model2 = matchCardInfo6.matchBallModelsHashMap.get(ballType2);
                            if (model2 != null) {
                                matchCardInfo6.matchBallModel = model2;
                                matchCardInfo6.matchModel = model2.getMatchModel();
                                EventRegistry.getInstance().showMatchBall(model2.getMatchModel(), model2, false, true);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    LogUtils.error(TAG, "ballModel is null");
                }
            }
        }
    }

    /**
     * Refreshes match data unless the last refresh was at most RACE_UPDATE_INTERVAL_NEW_TIME ago;
     * immediately skips that check. Example: a last refresh at 1000000 ms and now 1090000 ms give
     * a delta of 90000, which is under 120000, so a non-forced call returns without refreshing.
     */
    private void updateRaceCardIfNeeded(boolean immediately) {
        // With Math.abs, a wall clock set back by more than the interval still gives a large
        // positive delta, so it does not block refreshes.
        long deltaTime = Math.abs(System.currentTimeMillis() - this.mLastUpdateRaceTime);
        if (!immediately && deltaTime <= RACE_UPDATE_INTERVAL_NEW_TIME) {
            LogUtils.info(TAG, "updateRaceCardIfNeeded delta is limit ");
            return;
        }
        // The time is stored before the refresh is requested, so every requested refresh restarts
        // the throttle window.
        this.mLastUpdateRaceTime = System.currentTimeMillis();
        LogUtils.info(TAG, "update race card data!");
        EventRegistry.getInstance().refreshMatchData();
    }

    /**
     * Ends a display period. A call within 100 ms of the period start is ignored; otherwise the
     * start is reset to now and the league ids of the card's current matches are gathered.
     */
    private void reportMatchCardDisplayTime(NotificationCard notificationCard, String matchType) {
        // elapsedRealtime is not affected by clock changes. Example: moveIn at 5000 and a tab
        // switch at 5060 give 60, which is too short.
        if (SystemClock.elapsedRealtime() - this.mInitTime < 100) {
            LogUtils.info(TAG, "reportMatchCardDisplayTime duration too short");
            return;
        }
        this.mInitTime = SystemClock.elapsedRealtime();
        // The adapter is built on the card's current matchModel, not on matchType. The card must
        // hold a MatchCardInfo; a card without card info reports nothing.
        MatchCardInfo cardInfo = (MatchCardInfo) notificationCard.getCardInfo();
        if (cardInfo == null) {
            return;
        }
        MatchDetailAdapter adapter = new MatchDetailAdapter(BaseApplication.getAppContext(), cardInfo.matchModel, true);
        int count = adapter.getCount();
        if (count != 0) {
            StringBuilder typeKeyTemp = new StringBuilder();
            // Used only as a seen-set keyed by league id; every value is null.
            HashMap<String, String> sorterArray = new HashMap();
            // collect each league id once, comma separated
            for (int i = 0; i < count; i++) {
                MatchCardInfo.MatchModel.Detail detail = adapter.getDetail(i);
                if (detail != null) {
                    String leagueId = detail.leagueId;
                    if (!TextUtils.isEmpty(leagueId) && !sorterArray.containsKey(leagueId)) {
                        typeKeyTemp.append(leagueId + ",");
                        sorterArray.put(leagueId, null);
                    }
                }
            }
            // Drops the trailing comma, so "12,34," becomes "12,34".
            if (typeKeyTemp.length() > 0) {
                typeKeyTemp.deleteCharAt(typeKeyTemp.length() - 1).toString();
            }
            sorterArray.clear();
        }
        LogUtils.info(TAG, "reportMatchCardDisplayTime");
    }


    @Override
    public void moveIn(int from, NotificationCard notificationCard) throws Exception {
        LogUtils.info(TAG, "MatchResponseImpl moveIn");
        // Starts the display period that reportMatchCardDisplayTime later measures; it is set
        // before the model check, so it resets even when the card is turned off.
        this.mInitTime = SystemClock.elapsedRealtime();
        IModel model = ModuleController.getModel("MATCH");
        if (model == null || !model.isModelValid()) {
            return;
        }
        ConfigInfo configInfo = model.getConfigInfo();
        if (configInfo == null || !configInfo.isSettingOpen()) {
            return;
        }
        // The refresh is throttled, so moving the card in and out quickly does not refresh every
        // time.
        updateRaceCardIfNeeded(false);
        if (notificationCard != null) {
            BaseHbCardInfo hbCardInfo = notificationCard.getHbCardInfo();
            // The header info's tab is set to the registry's current tab, so the card shows the
            // tab last saved.
            if (hbCardInfo != null && (hbCardInfo instanceof MatchHbInfo)) {
                ((MatchHbInfo) hbCardInfo).tab = EventRegistry.getInstance().getCurrentTab();
            }
        }
    }

    @Override
    public void moveOut(int from, NotificationCard notificationCard) throws Exception {
        LogUtils.info(TAG, "MatchResponseImpl moveOut");
        IModel model = ModuleController.getModel("MATCH");
        if (model == null || !model.isModelValid()) {
        } else {
            ConfigInfo configInfo = model.getConfigInfo();
            if (configInfo != null && configInfo.isSettingOpen()) {
                // Marks the match view hidden and in the background, then closes the display
                // period using the card id and tab from the last click.
                EventRegistry.getInstance().setMatchVisible(false);
                EventRegistry.getInstance().setMatchBackground(true);
                // mID is still 0 before the first click, so the lookup then uses id 0.
                NotificationCard currentNotification = NotificationCardManager.getInstance().getCard("MATCH", this.mID);
                if (currentNotification != null) {
                    reportMatchCardDisplayTime(currentNotification, this.type);
                }
            }
        }
    }
}

package com.vivo.assistant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.SettingNames;
import com.vivo.assistant.controller.match.EventRegistry;
import com.vivo.assistant.controller.notification.model.MatchCardInfo;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail;
import com.vivo.assistant.ui.match.list.MatchListActivity;
import com.vivo.assistant.ui.match.model.MatchBallModel;
import com.vivo.assistant.ui.match.rank.MatchRankActivity;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;

/**
 * Helpers of the match scene: the match server of the user's country, the order of a schedule's
 * matches and finding a match in it, and ending requests that are no longer wanted.
 */
public class MatchUtils {
    private static final String MATCH_HOST = "match-api.example";
    private static final String FETCH_ERROR_EVENT = "10005_6";
    private static final String TAG = "MatchUtils";
    /** Days of schedule asked for around today; cricket matches run over several days (a guess: no range is given). */
    private static final int DAYS_BEFORE = 1;
    private static final int DAYS_AFTER = 7;
    private static final int CRICKET_DAYS_BEFORE = 3;
    private static final int CRICKET_DAYS_AFTER = 14;

    private static String sStartDate;
    private static String sEndDate;
    private static String sCricketStartDate;
    private static String sCricketEndDate;

    /** Matches in the order they start. */
    public static final Comparator<Detail> DETAIL_COMPARATOR = new Comparator<Detail>() {
        @Override
        public int compare(Detail a, Detail b) {
            return Long.compare(a.startTime, b.startTime);
        }
    };

    private MatchUtils() {
    }

    /** The match server for the country code; the global one when the code is empty. */
    public static String getBaseUrl(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "https://" + MATCH_HOST;
        }
        return "https://" + countryCode.toLowerCase(Locale.ROOT) + "." + MATCH_HOST;
    }

    /** Ends the request the subscription belongs to, unless it has ended already. */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Index of the match with the id in the schedule's list, 0 when it is not there. */
    public static int getMatchPosition(MatchCardInfo.MatchModel model, String matchId) {
        if (model == null || model.detailList == null) {
            return 0;
        }
        for (int i = 0; i < model.detailList.size(); i++) {
            Detail detail = model.detailList.get(i);
            if (detail != null && TextUtils.equals(detail.matchId, matchId)) {
                return i;
            }
        }
        return 0;
    }

    /** The matches of the list with the id. */
    public static List<Detail> filterDetails(List<Detail> details, String matchId) {
        List<Detail> result = new ArrayList<>();
        if (details == null) {
            return result;
        }
        for (Detail detail : details) {
            if (detail != null && TextUtils.equals(detail.matchId, matchId)) {
                result.add(detail);
            }
        }
        return result;
    }

    /** Start time of a match as hour and minute (24-hour), in the locale's order. */
    public static String formatMatchTime(long time) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hm");
        return DateFormat.format(pattern, time).toString();
    }

    /**
     * Reports a failed schedule fetch of the ball type as sub event subEventId of "10005_6"
     * (10005_6_1 no answer, _2 empty answer, _3 and _5 error codes, _6 no matches).
     */
    public static void reportFetchError(String fetchType, String subEventId) {
        Map<String, String> params = new HashMap<>();
        params.put("sub_id", subEventId == null ? "" : subEventId);
        params.put("type", "3");
        params.put("fetch_type", fetchType == null ? "" : fetchType);
        Tracker.onSingleEvent(new SingleEvent(FETCH_ERROR_EVENT, String.valueOf(System.currentTimeMillis()), "0", params));
    }

    /** Reports a request that failed on the way (the NetErrorParser code) as sub event 10005_6_4. */
    public static void reportRequestError(int code) {
        Map<String, String> params = new HashMap<>();
        params.put("sub_id", FETCH_ERROR_EVENT + "_4");
        params.put("type", "3");
        params.put("code", String.valueOf(code));
        Tracker.onSingleEvent(new SingleEvent(FETCH_ERROR_EVENT, String.valueOf(System.currentTimeMillis()), "0", params));
    }

    /** Title of the ball type's match list, as the list screen shows it; "" for an unknown type. */
    public static String getLeagueTitle(Context context, String fetchType) {
        if (TextUtils.equals(fetchType, "CRICKET")) {
            return context.getString(R.string.cricket_match);
        } else if (TextUtils.equals(fetchType, "BASKETBALL")) {
            return context.getString(R.string.basketball_match);
        } else if (TextUtils.equals(fetchType, "SOCCER")) {
            return context.getString(R.string.football_match);
        } else if (TextUtils.equals(fetchType, "CRICKET_IPL")) {
            return "IPL";
        }
        return "";
    }

    /** Whether the user keeps the match scene on (the "race_select" setting, on by default). */
    public static boolean isEnabled() {
        Context context = VivoAssistantApplication.sContext;
        if (context == null) {
            return false;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SettingNames.SETTING_RACE_SELECT_ITEM, true);
    }

    /** Works out the schedule ranges (yyyy-MM-dd) from today; the getters below keep them until the next call. */
    public static synchronized void refreshDates() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        sStartDate = format.format(dayFromToday(-DAYS_BEFORE));
        sEndDate = format.format(dayFromToday(DAYS_AFTER));
        sCricketStartDate = format.format(dayFromToday(-CRICKET_DAYS_BEFORE));
        sCricketEndDate = format.format(dayFromToday(CRICKET_DAYS_AFTER));
    }

    private static Date dayFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static synchronized String getStartDate() {
        if (sStartDate == null) {
            refreshDates();
        }
        return sStartDate;
    }

    public static synchronized String getEndDate() {
        if (sEndDate == null) {
            refreshDates();
        }
        return sEndDate;
    }

    public static synchronized String getCricketStartDate() {
        if (sCricketStartDate == null) {
            refreshDates();
        }
        return sCricketStartDate;
    }

    public static synchronized String getCricketEndDate() {
        if (sCricketEndDate == null) {
            refreshDates();
        }
        return sCricketEndDate;
    }

    /**
     * Opens the ball's match list. The "all" button lists every league of the ball; otherwise
     * only the league of the match with matchId, when the model holds it. The list scrolls to
     * matchId.
     */
    public static void openMatch(Context context, MatchBallModel ballModel, MatchCardInfo.MatchModel model, boolean all, String from, String matchId) {
        if (context == null || ballModel == null) {
            LogUtils.warn(TAG, "openMatch no ball model");
            return;
        }
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        Detail detail = findDetail(model, matchId);
        if (!all && detail != null && !TextUtils.isEmpty(detail.leagueId)) {
            ids.add(detail.leagueId);
            names.add(detail.leagueName == null ? "" : detail.leagueName);
        } else {
            for (Map.Entry<String, String> entry : ballModel.leagueMaps.entrySet()) {
                ids.add(entry.getKey());
                names.add(entry.getValue());
            }
        }
        MatchCardInfo.MatchModel shown = model != null ? model : ballModel.getMatchModel();
        Intent intent = new Intent(context, MatchListActivity.class);
        intent.putStringArrayListExtra("current_match_ids", ids);
        intent.putStringArrayListExtra("current_match_names", names);
        intent.putExtra("match_id", matchId);
        intent.putExtra("match_model", shown);
        intent.putExtra("match_ball_model", ballModel);
        startActivity(context, intent);
        LogUtils.info(TAG, "openMatch " + ballModel.getFetchType() + " all " + all + " from " + from + " matchId " + matchId);
    }

    public static void openMatch(Context context, MatchBallModel ballModel, MatchCardInfo.MatchModel model, boolean all, String matchId) {
        openMatch(context, ballModel, model, all, null, matchId);
    }

    /** Opens the match list of the model's ball type, scrolled to matchId. */
    public static void openMatch(Context context, MatchCardInfo.MatchModel model, String matchId, String from) {
        MatchBallModel ballModel = new MatchBallModel();
        if (model != null) {
            ballModel.setFetchType(model.fetchType == null ? "" : model.fetchType);
            ballModel.setMatchModel(model);
        }
        openMatch(context, ballModel, model, false, from, matchId);
    }

    /**
     * Opens the match list of the ball type, scrolled to matchId: with the matches last shown when
     * that ball was the one shown, else with none.
     */
    public static void openMatch(Context context, String fetchType, String matchId, String from) {
        MatchBallModel shown = EventRegistry.getInstance().getShownBall();
        if (shown != null && TextUtils.equals(shown.getFetchType(), fetchType)) {
            openMatch(context, shown, shown.getMatchModel(), false, from, matchId);
            return;
        }
        MatchCardInfo.MatchModel model = new MatchCardInfo.MatchModel();
        model.fetchType = fetchType;
        openMatch(context, model, matchId, from);
    }

    /** Opens the match list of the tab last picked on the card, scrolled to matchId. */
    public static void openMatch(Context context, String matchId, String from) {
        openMatch(context, EventRegistry.getInstance().getDefaultTab(), matchId, from);
    }

    /** Opens the rankings of the league ids (comma separated, as the list's "all" tab joins them). */
    public static void openRanking(Context context, String matchIds, String matchName) {
        if (context == null || TextUtils.isEmpty(matchIds)) {
            return;
        }
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(matchIds.split(",")));
        ArrayList<String> names = new ArrayList<>();
        if (ids.size() == 1) {
            names.add(matchName == null ? "" : matchName);
        } else {
            // the joined tab has one name for all its leagues, so each tab shows its id
            names.addAll(ids);
        }
        Intent intent = new Intent(context, MatchRankActivity.class);
        intent.putStringArrayListExtra("current_match_ids", ids);
        intent.putStringArrayListExtra("current_match_names", names);
        intent.putExtra("current_match_position", 0);
        intent.putExtra("rank_type", EventRegistry.getInstance().getDefaultTab());
        startActivity(context, intent);
    }

    private static Detail findDetail(MatchCardInfo.MatchModel model, String matchId) {
        if (model == null || model.detailList == null || TextUtils.isEmpty(matchId)) {
            return null;
        }
        for (Detail detail : model.detailList) {
            if (detail != null && TextUtils.equals(detail.matchId, matchId)) {
                return detail;
            }
        }
        return null;
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error(TAG, "startActivity " + e.getMessage());
        }
    }
}

package com.vivo.assistant.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vivo.assistant.controller.notification.model.MatchCardInfo;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;

import java.util.ArrayList;
import java.util.Comparator;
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
}

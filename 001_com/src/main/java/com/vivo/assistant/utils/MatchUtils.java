package com.vivo.assistant.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vivo.assistant.controller.notification.model.MatchCardInfo;
import com.vivo.assistant.controller.notification.model.MatchCardInfo.MatchModel.Detail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

/**
 * Helpers of the match scene: the match server of the user's country, the order of a schedule's
 * matches and finding a match in it, and ending requests that are no longer wanted.
 */
public class MatchUtils {
    private static final String MATCH_HOST = "match-api.example";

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
}

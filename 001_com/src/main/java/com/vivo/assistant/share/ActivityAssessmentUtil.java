package com.vivo.assistant.share;

import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.log.CommonLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports of the share dialogs: which platform a page was shared to.
 */
public final class ActivityAssessmentUtil {
    private static final String TAG = "ActivityAssessmentUtil";
    /** The share events carry no event id of their own. */
    private static final String EVENT_SHARE = "";

    private ActivityAssessmentUtil() {
    }

    /** A share of the spring outing page: platform ("1" to "5") and the kind of share. */
    public static void reportSpringShare(String platform, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("share_plat", platform);
        params.put("share_type", type);
        report(params);
    }

    /** A share of a sport page: the kind of share, the page, platform ("1" to "7") and sport type. */
    public static void reportSportShare(String type, String page, String platform, String sportType) {
        Map<String, String> params = new HashMap<>();
        params.put("share_type", type);
        params.put("page", page == null ? "" : page);
        params.put("share_plat", platform);
        params.put("sport_type", sportType);
        report(params);
    }

    private static void report(Map<String, String> params) {
        CommonLogger.d(TAG, "report " + params);
        StatisticsUtils.reportEvent(EVENT_SHARE, String.valueOf(System.currentTimeMillis()), null, params);
    }
}

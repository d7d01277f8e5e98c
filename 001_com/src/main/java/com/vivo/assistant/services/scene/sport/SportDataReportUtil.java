/*
 * Turns user actions on the sport pages into flat maps of string parameters, each handed to the
 * statistics reporter through the single private report step. Every method is static and keeps no
 * state. Overloads and aliases funnel into shared builders: reportButtonClick and the
 * four-argument reportBtnClick both end in the five-argument reportBtnClick, with null for the
 * fields they lack. The page-show path first reads its source page from an Intent extra, then
 * builds the page-jump map.
 */
package com.vivo.assistant.services.scene.sport;

import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;

/**
 * Analytics events of the sport pages. Each method fills a map of string parameters (null becomes
 * "") and sends it stamped with the current time. Button clicks go under the sport page click
 * event, permission windows under the window show/click events, the settings switches under the
 * sport settings event; the other events carry no id of their own.
 */
public class SportDataReportUtil {
    private static final String TAG = "SportDataReportUtil";
    /** Intent extra naming the page a sport page was opened from. */
    public static final String KEY_PAGE_FROM = "page_from";
    /**
     * These ids pass through to the reporter unchanged. EVENT_UNNAMED is the empty id that every
     * event outside the four named groups is sent under.
     */
    private static final String EVENT_PAGE_CLICK = "00117|053";
    private static final String EVENT_WINDOW_SHOW = "00118|053";
    private static final String EVENT_WINDOW_CLICK = "00119|053";
    private static final String EVENT_SETTINGS = "00124|053";
    private static final String EVENT_UNNAMED = "";

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private SportDataReportUtil() {
    }

    /**
     * Every key a builder puts is present with a string value, so a null argument shows up as ""
     * rather than as a missing or null entry.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Logs the id and the map at debug level, then passes the current System.currentTimeMillis()
     * as a decimal string in the second slot and null in the third.
     */
    private static void report(String eventId, Map<String, String> params) {
        JoviLog.debug(TAG, "report " + eventId + " " + params);
        StatisticsUtils.reportEvent(eventId, String.valueOf(System.currentTimeMillis()), null, params);
    }

    /** The page the intent's sender names, or "" when none. */
    public static String getPageFromIntent(Intent intent) {
        // A null intent gives "" without touching any extras.
        if (intent == null) {
            return "";
        }
        try {
            // An intent without the extra gives null from getStringExtra, which becomes "".
            return nullToEmpty(intent.getStringExtra(KEY_PAGE_FROM));
        } catch (Exception e) {
            // a bad extra bundle is read as no source page
            JoviLog.error(TAG, "getPageFromIntent: " + e.getMessage());
            return "";
        }
    }

    /**
     * Same click event, but "info" is sent as "".
     */
    public static void reportBtnClick(String page, String btn, String jumpTo, String openId) {
        reportBtnClick(page, btn, jumpTo, openId, null);
    }

    /**
     * All five keys are always sent, even when every argument is null.
     */
    public static void reportBtnClick(String page, String btn, String jumpTo, String openId, String info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", nullToEmpty(page));
        params.put("btn", nullToEmpty(btn));
        params.put("jp_to", nullToEmpty(jumpTo));
        params.put("openid", nullToEmpty(openId));
        params.put("info", nullToEmpty(info));
        report(EVENT_PAGE_CLICK, params);
    }

    /**
     * The jump target and info are both sent as "".
     */
    public static void reportButtonClick(String page, String btn, String openId) {
        reportBtnClick(page, btn, null, openId, null);
    }

    /**
     * Unlike the click below, there are no "btn" or "jp_to" keys, and "info" is fixed to "".
     */
    public static void reportPermissionWindowShow(String cardType, String openId, String window, String src) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cd_ty", nullToEmpty(cardType));
        params.put("openid", nullToEmpty(openId));
        params.put("window", nullToEmpty(window));
        params.put("src", nullToEmpty(src));
        params.put("info", "");
        report(EVENT_WINDOW_SHOW, params);
    }

    /**
     * The caller cannot set "jp_to" and "info"; both are fixed to "".
     */
    public static void reportPermissionWindowClick(String cardType, String openId, String window, String src, String btn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cd_ty", nullToEmpty(cardType));
        params.put("openid", nullToEmpty(openId));
        params.put("window", nullToEmpty(window));
        params.put("src", nullToEmpty(src));
        params.put("btn", nullToEmpty(btn));
        params.put("jp_to", "");
        params.put("info", "");
        report(EVENT_WINDOW_CLICK, params);
    }

    /**
     * This takes window before openId and src last, then reorders them for
     * reportPermissionWindowClick, so callers must follow this method's own parameter order.
     */
    public static void reportWindowClick(String cardType, String window, String openId, String btn, String src) {
        reportPermissionWindowClick(cardType, openId, window, src, btn);
    }

    /** A page was shown; its source is the intent's page_from. */
    public static void pageShowReport(Intent intent, String page, String info) {
        // The openid is passed as null and so is reported as "": a page-show event never carries
        // the user.
        reportPageJumpWithInfo(getPageFromIntent(intent), null, page, info);
    }

    public static void reportPageJumpWithInfo(String src, String openId, String page, String info) {
        HashMap<String, String> params = new HashMap<>();
        params.put("src", nullToEmpty(src));
        params.put("openid", nullToEmpty(openId));
        params.put("page", nullToEmpty(page));
        params.put("info", nullToEmpty(info));
        // The source, openid, page and info are sent under the empty id.
        report(EVENT_UNNAMED, params);
    }

    /**
     * Height, weight and birthday go out as the exact strings given; nothing is parsed or checked.
     */
    public static void reportPersonalInfo(String openId, String sex, String height, String weight, String birthday, String location) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", nullToEmpty(openId));
        params.put("sex", nullToEmpty(sex));
        params.put("height", nullToEmpty(height));
        params.put("weight", nullToEmpty(weight));
        params.put("birth", nullToEmpty(birthday));
        params.put("loc", nullToEmpty(location));
        report(EVENT_UNNAMED, params);
    }

    public static void reportPersonalGoal(String openId, String stepGoal, String weightGoal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", nullToEmpty(openId));
        params.put("step_goal", nullToEmpty(stepGoal));
        params.put("weight_goal", nullToEmpty(weightGoal));
        report(EVENT_UNNAMED, params);
    }

    public static void reportShare(String page, String btn, String openId, String component) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", nullToEmpty(page));
        params.put("btn", nullToEmpty(btn));
        params.put("openid", nullToEmpty(openId));
        // The share target is reported under "share_to".
        params.put("share_to", nullToEmpty(component));
        report(EVENT_UNNAMED, params);
    }

    /** The account's sport settings: voice broadcast, voice type and rank list switch. */
    public static void reportSwitchStatus(AccountBean accountBean) {
        // With no account, nothing is reported at all.
        if (accountBean == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Only a value of exactly 1 is reported as "开"; 0, 2 or any other value gives "关".
        params.put("voice_sw", accountBean.getVoiceBroadCast() == 1 ? "开" : "关");
        // Voice type 1 gives "女", and any other value gives "男".
        params.put("voice_ty", accountBean.getVoiceType() == 1 ? "女" : "男");
        params.put("rank_sw", accountBean.isRankSwitchOpen() ? "开" : "关");
        params.put("openid", nullToEmpty(accountBean.getOpenId()));
        report(EVENT_SETTINGS, params);
    }

    public static void reportSportRecordDelete(String openId, String sportType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", nullToEmpty(openId));
        params.put("sp_ty", nullToEmpty(sportType));
        report(EVENT_UNNAMED, params);
    }

    /**
     * The sport type is fixed here, so running callers cannot send another type.
     */
    public static void reportRunningEndDetails(String distance, String calorie, String openId, String location, String duration) {
        reportSportEnd("跑步", distance, calorie, openId, location, duration);
    }

    public static void reportCyclingEndDetails(String distance, String calorie, String openId, String location, String duration) {
        reportSportEnd("骑行", distance, calorie, openId, location, duration);
    }

    /**
     * "sp_ty" skips nullToEmpty, because both callers pass a constant.
     */
    private static void reportSportEnd(String sportType, String distance, String calorie, String openId, String location, String duration) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sp_ty", sportType);
        params.put("dis", nullToEmpty(distance));
        params.put("cal", nullToEmpty(calorie));
        params.put("openid", nullToEmpty(openId));
        params.put("loc", nullToEmpty(location));
        params.put("dur", nullToEmpty(duration));
        report(EVENT_UNNAMED, params);
    }

    public static void reportNotification(String openId, String sportType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openid", nullToEmpty(openId));
        params.put("sp_ty", nullToEmpty(sportType));
        report(EVENT_UNNAMED, params);
    }

    /**
     * Used for install prompts; here "pkg" goes under the empty id.
     */
    public static void reportInStall(String page, String cardType, String btn, String pkgName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", nullToEmpty(page));
        params.put("cd_ty", nullToEmpty(cardType));
        params.put("btn", nullToEmpty(btn));
        // TextUtils.isEmpty gives "" for null and for "" alike, so this acts the same as
        // nullToEmpty.
        params.put("pkg", TextUtils.isEmpty(pkgName) ? "" : pkgName);
        report(EVENT_UNNAMED, params);
    }
}

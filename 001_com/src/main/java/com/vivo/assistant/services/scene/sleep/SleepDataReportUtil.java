/*
 * Builds analytics events for the sleep feature and passes them to StatisticsUtils. Each method
 * fills a HashMap of string parameters, stamps the event with the current time in milliseconds and
 * picks a fixed event id. The public constants name the parameter keys and values, while most
 * methods put the matching literals directly. The class keeps no state, so callers such as
 * SleepGuideManager invoke a method at the moment the reported action happens.
 */
package com.vivo.assistant.services.scene.sleep;

import android.content.Intent;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.assistant.services.scene.sleep.scenesys.PackageRecord4AIengine;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.ui.mirafen.MiraFenManager;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.HybridPlatformUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataReportUtil {
    private static final String TAG = SleepDataReportUtil.class.getSimpleName();
    public static final String SLEEP_PERMISSION_SRC_SG = "sg";
    public static final String SLEEP_PERMISSION_SRC_MP_POP = "mp_pop";
    public static final String SLEEP_PERMISSION_SRC_ST_POP = "st_pop";
    public static final String SLEEP_PERMISSION_SRC_JOVI_GD = "jovi_gd";
    public static final String SLEEP_PERMISSION_SRC_SLEEP_GD_NO = "sleep_gd_no";

    public static final String KEY_MAIN_PAGE_NAME = "page";
    public static final String KEY_MAIN_PAGE_VALUE = "睡眠主页";
    public static final String KEY_MAIN_PAGE_FROM = "src";
    public static final String KEY_MAIN_PAGE_FROM_MP = "mp";
    public static final String KEY_MAIN_PAGE_FROM_HB_LK = "hb_lk";
    public static final String KEY_MAIN_PAGE_FROM_NT = "nt";
    public static final String KEY_MAIN_PAGE_BTN_NAME = "btn";
    public static final String KEY_MAIN_PAGE_INFO = "info";

    public static final String KEY_NOTIFICATION_IS_AD = "is_ad";
    public static final String KEY_NOTIFICATION_IS_AD_YES = "1";
    public static final String KEY_NOTIFICATION_IS_AD_NO = "0";
    public static final String KEY_NOTIFICATION_CD_TY = "cd_ty";
    public static final String KEY_NOTIFICATION_CD_TY_CODE = "sleep";
    public static final String KEY_NOTIFICATION_NT_FROM = "nt_from";
    public static final String KEY_NOTIFICATION_NT_FROM_PUSH = "push";
    public static final String KEY_NOTIFICATION_NT_FROM_SCENE = "scene";
    public static final String KEY_NOTIFICATION_NT_TY = "nt_ty";
    public static final String KEY_NOTIFICATION_NT_TY_CAUTION_CODE = "sleep_caution";
    public static final String KEY_NOTIFICATION_NT_TY_REPORT_CODE = "sleep_report";
    public static final String KEY_NOTIFICATION_NT_JP = "nt_jp";
    public static final String KEY_NOTIFICATION_NT_JP_MAIN = "智慧场景";
    public static final String KEY_NOTIFICATION_NT_JP_NIGHT = "";
    public static final String KEY_NOTIFICATION_NT_JP_SLEEP_MAIN = "睡眠主页";
    public static final String KEY_NOTIFICATION_NT_INF = "nt_inf";
    public static final String KEY_NOTIFICATION_NT_INF_CLOCK = "作息习惯_检测到闹钟";
    public static final String KEY_NOTIFICATION_NT_INF_NO_CLOCK = "作息习惯_未检测到闹钟";
    public static final String KEY_NOTIFICATION_NT_INF_CUSTOM = "自定义";

    /**
     * Private so that the class is used only through its static methods.
     */
    private SleepDataReportUtil() {
    }

    /**
     * The page parameter is always present, and src is copied from the intent's "src" extra. When
     * the intent is null or reading the extra throws, the event is still sent without src.
     */
    public static void reportMainPageJump(Intent intent) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", "睡眠主页");
        if (intent != null) {
            try {
                hashMap.put("src", intent.getStringExtra("src"));
            } catch (Exception e) {
                CommonLogger.e(TAG, "reportMainPageJump Exception:" + e);
            }
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00169|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
    }

    /**
     * Same shape as reportMainPageJump, but it copies the "btn" extra, so a missing intent yields
     * an event that carries only the page.
     */
    public static void reportMainPageBtnClick(Intent intent) {
        HashMap hashMap = new HashMap();
        hashMap.put("page", "睡眠主页");
        if (intent != null) {
            try {
                hashMap.put("btn", intent.getStringExtra("btn"));
            } catch (Exception e) {
                CommonLogger.e(TAG, "reportMainPageBtnClick Exception:" + e);
            }
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00170|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
    }

    /**
     * Nothing is reported for a null SleepData. The flag i is sent as decimal text under
     * is_active, and every value becomes a string by concatenation with "".
     */
    public static void reportSleepDuration(SleepData sleepData, int i) {
        if (sleepData != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("gup_time", sleepData.getWakeTime() + "");
            hashMap.put("slp_time", sleepData.getSleepTime() + "");
            hashMap.put("is_active", i + "");
            // Multiplying by the long 60000L forces long arithmetic, so a duration of 480 gives
            // "28800000" without int overflow.
            hashMap.put("dur", (sleepData.getDuration() * 60000L) + "");
            StatisticsUtils.reportSingleEvent(new SingleEvent("00165|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
        }
    }

    /**
     * z selects success or failure. Both outcomes carry is_qa_supp, which is "1" when the hybrid
     * platform is installed and "0" otherwise.
     */
    public static void reportSleepCard(boolean z) {
        HashMap hashMap = new HashMap();
        if (z) {
            hashMap.put("result", "succ");
            hashMap.put("is_qa_supp", HybridPlatformUtils.isHybridPlatformInstalled(VivoAssistantApplication.sContext) ? "1" : "0");
        } else {
            hashMap.put("result", "fail");
            // On failure the version from PackageRecord4AIengine is appended to the error text, so
            // the report records which version it was.
            hashMap.put("err_code", "no_aie_supp：" + PackageRecord4AIengine.getVersion());
            hashMap.put("is_qa_supp", HybridPlatformUtils.isHybridPlatformInstalled(VivoAssistantApplication.sContext) ? "1" : "0");
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00164|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
    }

    /**
     * SleepGuideManager calls this with false when the scene engine is unsupported and with true
     * when the open guide is shown; only the result field differs.
     */
    public static void reportSleepGuideNoCard(boolean z) {
        HashMap hashMap = new HashMap();
        if (z) {
            hashMap.put("result", "succ");
        } else {
            hashMap.put("result", "fail");
        }
        StatisticsUtils.reportSingleEvent(new SingleEvent("00182|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
    }

    /**
     * Sent with no parameter map when the permission-granted guide card is first shown.
     */
    public static void reportSleepGuideYesCard() {
        StatisticsUtils.reportSingleEvent(new SingleEvent("00181|053", String.valueOf(System.currentTimeMillis()), null, null));
    }

    /**
     * cd_ty is read from SleepSettingManager at call time, so it reflects the current permission
     * state. z picks between two event ids, and when it is true the version from MiraFenManager is
     * added. The event goes through reportSingleEventNow rather than reportSingleEvent.
     */
    public static void reportSleepGuideClick(String str, boolean z) {
        HashMap hashMap = new HashMap();
        hashMap.put("cd_ty", SleepSettingManager.getInstance().isPermission() ? "sleep_gd_yes" : "sleep_gd_no");
        hashMap.put("btn", str);
        hashMap.put("jp_to", "");
        String str2 = z ? "00051|053" : "00020|053";
        if (z) {
            hashMap.put("hb_ver", MiraFenManager.getInstance().getMiraFenVersion());
        }
        StatisticsUtils.reportSingleEventNow(new SingleEvent(str2, String.valueOf(System.currentTimeMillis()), null, hashMap));
    }

    /**
     * str is the button and str2 the jump target. The info field holds JSON text such as {"id":1}
     * when z is true or {"id":0} when it is false.
     */
    public static void reportSleepJumpClick(String str, String str2, boolean z, boolean z2) {
        HashMap hashMap = new HashMap();
        hashMap.put("cd_ty", "sleep");
        hashMap.put("btn", str);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", z ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hashMap.put("info", jSONObject.toString());
        hashMap.put("jp_to", str2);
        // z2 chooses the event id in the same way as reportSleepGuideClick. The true branch adds
        // hb_ver and the false branch adds an empty loc instead.
        String str3 = z2 ? "00051|053" : "00020|053";
        if (z2) {
            hashMap.put("hb_ver", MiraFenManager.getInstance().getMiraFenVersion());
        } else {
            hashMap.put("loc", "");
        }
        StatisticsUtils.reportSingleEventNow(new SingleEvent(str3, String.valueOf(System.currentTimeMillis()), null, hashMap));
    }

    /**
     * str is sent unchanged under src, and a null str goes into the HashMap as a null value.
     */
    public static void reportSleepPermission(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("src", str);
        StatisticsUtils.reportSingleEventNow(new SingleEvent("00183|053", String.valueOf(System.currentTimeMillis()), null, hashMap));
    }
}

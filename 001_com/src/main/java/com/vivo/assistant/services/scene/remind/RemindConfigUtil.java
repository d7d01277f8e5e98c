/*
 * Keeps overtime reminder tables, one HashMap per system locale, in static fields and picks a
 * table by locale when a reminder is looked up. updateRemindConfig replaces every table and the
 * interval string with those of the RemindConfigBundle that ConfigUpdateManager returns under
 * "VARemind". Until it runs, the maps are empty and the interval is null, so lookups return null.
 * getRemindInfo selects one map from the exact locale string, then looks up the language key in
 * it. All state is static, so the instance from getInstance carries none of it.
 */
package com.vivo.assistant.services.scene.remind;

import com.vivo.base.config.ConfigUpdateManager;
import com.vivo.common.config.bean.RemindConfigBundle;
import com.vivo.common.log.CommonLogger;

import java.util.HashMap;

public class RemindConfigUtil {
    private static final String TAG = "RemindConfigUtil";
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    public static RemindConfigUtil mInstance = null;
    /**
     * Each table maps a language key to its RemindInfo; they start empty and are swapped wholesale
     * by updateRemindConfig rather than edited in place.
     */
    public static HashMap<String, RemindInfo> mOvertimeRemindCN = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindHK = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindTW = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindUL = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindZL = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindEN = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindKR = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindJP = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindEG = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindLA = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindRU = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindKH = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindVI = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindTL = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindHI = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindTH = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindMS = new HashMap();
    public static HashMap<String, RemindInfo> mOvertimeRemindIN = new HashMap();
    /**
     * Interval string taken from the bundle; it stays null until a bundle is loaded.
     */
    public static String mRemindInterval = null;

    public static RemindConfigUtil getInstance() {
        if (mInstance == null) {
            mInstance = new RemindConfigUtil();
        }
        return mInstance;
    }

    public static void updateRemindConfig() {
        CommonLogger.d(TAG, "updateRemindConfig");
        Object config = ConfigUpdateManager.getInstance().getConfig("VARemind");
        try {
            // Any other object, including null, leaves every table and the interval as they were.
            if (config instanceof RemindConfigBundle) {
                RemindConfigBundle remindConfigBundle = (RemindConfigBundle) config;
                mOvertimeRemindCN = remindConfigBundle.getCnRemind();
                mOvertimeRemindHK = remindConfigBundle.getHkRemind();
                mOvertimeRemindTW = remindConfigBundle.getTwRemind();
                mOvertimeRemindUL = remindConfigBundle.getUlRemind();
                mOvertimeRemindZL = remindConfigBundle.getZlRemind();
                mOvertimeRemindEN = remindConfigBundle.getEnRemind();
                mOvertimeRemindKR = remindConfigBundle.getKrRemind();
                mOvertimeRemindJP = remindConfigBundle.getJpRemind();
                mOvertimeRemindEG = remindConfigBundle.getEgRemind();
                mOvertimeRemindLA = remindConfigBundle.getLaRemind();
                mOvertimeRemindRU = remindConfigBundle.getRuRemind();
                mOvertimeRemindKH = remindConfigBundle.getKhRemind();
                mOvertimeRemindVI = remindConfigBundle.getViRemind();
                mOvertimeRemindTL = remindConfigBundle.getTlRemind();
                mOvertimeRemindHI = remindConfigBundle.getHiRemind();
                mOvertimeRemindTH = remindConfigBundle.getThRemind();
                mOvertimeRemindMS = remindConfigBundle.getMsRemind();
                mOvertimeRemindIN = remindConfigBundle.getInRemind();
                mRemindInterval = remindConfigBundle.getRemindInterval();
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "updateRemindConfig error:", e);
        }
    }

    /**
     * Returns null when either argument is null or when defualtLan matches none of the listed
     * locales. The match is exact and case-sensitive, so "en_us" finds nothing; for ("k", "en_US")
     * the result is mOvertimeRemindEN.get("k"), which is null if that key is absent.
     */
    public static RemindInfo getRemindInfo(String language, String defualtLan) {
        if (null == language) {
            return null;
        }
        if (null == defualtLan) {
            return null;
        }
        if (defualtLan.equals("zh_CN")) {
            return (RemindInfo) mOvertimeRemindCN.get(language);
        }
        if (defualtLan.equals("zh_HK")) {
            return (RemindInfo) mOvertimeRemindHK.get(language);
        }
        if (defualtLan.equals("zh_TW")) {
            return (RemindInfo) mOvertimeRemindTW.get(language);
        }
        // Map names do not follow every locale code: bo_CN reads the ZL table and ug_CN reads the
        // UL table.
        if (defualtLan.equals("bo_CN")) {
            return (RemindInfo) mOvertimeRemindZL.get(language);
        }
        if (defualtLan.equals("ug_CN")) {
            return (RemindInfo) mOvertimeRemindUL.get(language);
        }
        if (defualtLan.equals("en_US")) {
            return (RemindInfo) mOvertimeRemindEN.get(language);
        }
        if (defualtLan.equals("ko_KR")) {
            return (RemindInfo) mOvertimeRemindKR.get(language);
        }
        if (defualtLan.equals("ja_JP")) {
            return (RemindInfo) mOvertimeRemindJP.get(language);
        }
        if (defualtLan.equals("ar_EG")) {
            return (RemindInfo) mOvertimeRemindEG.get(language);
        }
        if (defualtLan.equals("lo_LA")) {
            return (RemindInfo) mOvertimeRemindLA.get(language);
        }
        if (defualtLan.equals("ru_RU")) {
            return (RemindInfo) mOvertimeRemindRU.get(language);
        }
        if (defualtLan.equals("km_KH")) {
            return (RemindInfo) mOvertimeRemindKH.get(language);
        }
        if (defualtLan.equals("vi_VN")) {
            return (RemindInfo) mOvertimeRemindVI.get(language);
        }
        // fil_PH reads the TL table.
        if (defualtLan.equals("fil_PH")) {
            return (RemindInfo) mOvertimeRemindTL.get(language);
        }
        if (defualtLan.equals("hi_IN")) {
            return (RemindInfo) mOvertimeRemindHI.get(language);
        }
        if (defualtLan.equals("th_TH")) {
            return (RemindInfo) mOvertimeRemindTH.get(language);
        }
        if (defualtLan.equals("ms_MY")) {
            return (RemindInfo) mOvertimeRemindMS.get(language);
        }
        if (defualtLan.equals("in_ID")) {
            return (RemindInfo) mOvertimeRemindIN.get(language);
        }
        return null;
    }

    /**
     * Counts only the zh_CN table, whatever locale is in use.
     */
    public static int getRemindInfoSize() {
        return mOvertimeRemindCN.size();
    }

    /**
     * Fixed at 6; it does not depend on any loaded config.
     */
    public static int getLateInfoSize() {
        return 6;
    }
}

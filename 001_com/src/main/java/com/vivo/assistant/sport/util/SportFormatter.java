package com.vivo.assistant.sport.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.main.activity.SportMainActivity;
import com.vivo.assistant.sport.run.ui.RunDailyActivity;
import com.vivo.assistant.sport.run.model.RunLevelInfo;
import com.vivo.assistant.sport.run.model.RunTargetItem;
import com.vivo.assistant.sport.run.ui.WalkDetailActivity;
import com.vivo.assistant.utils.NumberFormatUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import account.AccountManager2;

/**
 * Helpers of the sport screens: the user's targets and units kept in the "sp_sport" preferences,
 * distance, calorie, pace and time texts in the chosen unit, weight and BMI conversions, the
 * screens' reports and a few dialog and animation helpers.
 */
public final class SportFormatter {
    private static final String TAG = "SportFormatter";

    private static final String PREFS_SPORT = "sp_sport";
    private static final String KEY_RUN_TARGET = "sp_run_target";
    private static final String KEY_WALK_TARGET = "sp_walk_target";
    private static final String KEY_WEIGHT = "sp_weight";
    private static final String KEY_RUN_UNIT = "sp_run_unit";
    private static final String KEY_TIPS_CLOSED_TIME = "sp_fast_tips_closed_time";
    private static final String KEY_OLD_CLEAR_TIME = "sp_read_d_w_week_clear_time";
    /** Switch of the daily sport report (my sport settings). */
    private static final String KEY_DAILY_REPORT = "sport_report";
    /** Account total of the running distance, stored by the sport main page. */
    private static final String KEY_RUNNING_DISTANCE = "running_distance";

    private static final String CARD_TYPE = "sp";
    private static final String PAGE_MAIN = "\u8fd0\u52a8\u4e3b\u9875";
    private static final String WINDOW_TIPS = "\u5feb\u8d70\u63d0\u793a";

    public static final int UNIT_KM = 0;
    public static final int UNIT_MILE = 1;

    private static final float KM_PER_MILE = 1.609344f;
    private static final float LB_PER_KG = 2.2046226f;
    private static final long FAST_CLICK_INTERVAL = 500L;
    private static final long TIPS_HIDDEN_DAYS = 30;

    private static long sLastClickTime = 0L;
    private static int sUnitType = -1;

    private SportFormatter() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_SPORT, Context.MODE_PRIVATE);
    }

    private static Context appContext() {
        return VivoAssistantApplication.getInstance();
    }

    // ---- stored values ----

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Forgets that the daily and weekly records were read. */
    public static void clearReadRecord(Context context) {
        prefs(context).edit().remove("sp_read_d_w").remove("sp_read_d_w_show")
                .remove("sp_read_d_w_week_time").apply();
    }

    /** Drops the old shared clear date once it was moved to the daily and weekly keys. */
    public static void removeOldClearTime(Context context) {
        prefs(context).edit().remove(KEY_OLD_CLEAR_TIME).apply();
    }

    /** Reads the distance unit into memory before a long list is drawn. */
    public static void init(Context context) {
        sUnitType = prefs(context).getInt(KEY_RUN_UNIT, UNIT_KM);
    }

    /** 0 for kilometres, 1 for miles. */
    public static int getUnitType(Context context) {
        if (sUnitType < 0) {
            init(context);
        }
        return sUnitType;
    }

    public static void saveRunUnit(Context context, int unit) {
        sUnitType = unit;
        prefs(context).edit().putInt(KEY_RUN_UNIT, unit).apply();
    }

    public static void saveWeight(float weightKg) {
        prefs(appContext()).edit().putFloat(KEY_WEIGHT, weightKg).apply();
    }

    /** Weekly run target in kilometres; 0 while none is set. */
    public static float getWeeklyRunTarget(Context context) {
        return prefs(context).getFloat(KEY_RUN_TARGET, 0f);
    }

    public static boolean hasDailyTarget(Context context) {
        return getWeeklyRunTarget(context) > 0;
    }

    public static boolean hasWeekTarget(Context context) {
        return getWeeklyRunTarget(context) > 0;
    }

    /** The run guide saves the run target, so a stored target means it was gone through. */
    public static boolean isRunGuideShown(Context context) {
        return prefs(context).contains(KEY_RUN_TARGET);
    }

    public static boolean isGuideFinished(Context context) {
        return isRunGuideShown(context);
    }

    public static boolean isWalkGuideShown(Context context) {
        return prefs(context).getInt(KEY_WALK_TARGET, 0) > 0;
    }

    public static boolean isDailyReportEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DAILY_REPORT, true);
    }

    /** Running distance of the account in kilometres, as the sport main page stored it. */
    public static double getRunDistance(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_RUNNING_DISTANCE, "0.0");
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- the fast-walk tips ----

    public static void markTipsClosed(Context context) {
        putLong(context, KEY_TIPS_CLOSED_TIME, System.currentTimeMillis());
    }

    public static boolean shouldShowTips(Context context) {
        return getLong(context, KEY_TIPS_CLOSED_TIME, 0L) == 0L;
    }

    /** Closed tips come back 30 days after they were closed. */
    public static void checkLast30Day(Context context) {
        long closed = getLong(context, KEY_TIPS_CLOSED_TIME, 0L);
        if (closed > 0 && System.currentTimeMillis() - closed > TIPS_HIDDEN_DAYS * 24 * 60 * 60 * 1000) {
            prefs(context).edit().remove(KEY_TIPS_CLOSED_TIME).apply();
        }
    }

    // ---- units and conversions ----

    public static float kmToMile(float km) {
        return km / KM_PER_MILE;
    }

    public static float kgToLb(float kg) {
        return kg * LB_PER_KG;
    }

    public static float lbToKg(float lb) {
        return lb / LB_PER_KG;
    }

    /** The first decimal of the value, e.g. 3 for 70.3. */
    public static int getDecimalDigit(float value) {
        return Math.abs(Math.round(value * 10)) % 10;
    }

    public static boolean isInteger(float value) {
        return value == (float) Math.floor(value);
    }

    /** BMI from kilograms and centimetres, to one decimal; 0 without a height. */
    public static float calculateBmi(float weightKg, int heightCm) {
        if (heightCm <= 0) {
            return 0f;
        }
        float meters = heightCm / 100f;
        return Math.round(weightKg / (meters * meters) * 10) / 10f;
    }

    /** 0 underweight (below 18.5), 1 normal (below 24), 2 overweight (below 28), 3 obese. */
    public static int getBmiLevel(float bmi) {
        if (bmi < 18.5f) {
            return 0;
        } else if (bmi < 24f) {
            return 1;
        } else if (bmi < 28f) {
            return 2;
        }
        return 3;
    }

    public static String getBmiPrefix(android.view.View host) {
        return "BMI ";
    }

    /** Daily steps suggested for the BMI: more walking the higher the BMI. */
    public static int getWalkTarget(float bmi) {
        switch (getBmiLevel(bmi)) {
            case 0:
                return 6000;
            case 1:
                return 8000;
            default:
                return 10000;
        }
    }

    /** Weekly run kilometres suggested for the BMI; heavier runners start with less. */
    public static float getRunTarget(float bmi) {
        switch (getBmiLevel(bmi)) {
            case 1:
                return 10f;
            case 2:
                return 8f;
            default:
                return 5f;
        }
    }

    // ---- targets and equivalents ----

    /** Kilometres of one playground lap, one football and one basketball match (distances run). */
    private static final float KM_PLAYGROUND_LAP = 0.4f;
    private static final float KM_FOOTBALL_MATCH = 10f;
    private static final float KM_BASKETBALL_MATCH = 4f;
    private static final float KM_MARATHON = 42.195f;
    /** Kilocalories of one can of cola and one hamburger. */
    private static final int KCAL_COLA = 150;
    private static final int KCAL_HAMBURGER = 250;

    /**
     * The daily walk targets, 2000 steps and up by 1000 to 30000, or from min when higher. With
     * label each entry shows its steps as text.
     */
    public static List<RunTargetItem> getWalkTargets(Context context, int min, boolean label) {
        List<RunTargetItem> targets = new ArrayList<>();
        for (int steps = Math.max(2000, min); steps <= 30000; steps += 1000) {
            RunTargetItem item = new RunTargetItem();
            item.value = String.valueOf(steps);
            if (label) {
                item.defaultText = NumberFormatUtils.format(steps);
                item.displayText = item.defaultText;
            }
            targets.add(item);
        }
        return targets;
    }

    /** Index of the entry with the value, compared as numbers; -1 when none has it. */
    public static int findTargetPosition(List<RunTargetItem> targets, String value) {
        if (targets == null || TextUtils.isEmpty(value)) {
            return -1;
        }
        for (int i = 0; i < targets.size(); i++) {
            RunTargetItem item = targets.get(i);
            if (item == null || item.value == null) {
                continue;
            }
            try {
                if (Float.parseFloat(item.value) == Float.parseFloat(value)) {
                    return i;
                }
            } catch (NumberFormatException e) {
                if (TextUtils.equals(item.value, value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * What the kilometres equal: marathons, football or basketball matches, else playground laps
     * (in steps of count laps at least). Null without a distance.
     */
    public static RunLevelInfo getDistanceLevel(Context context, float km, int count) {
        if (km <= 0) {
            return null;
        }
        String desc;
        if (km >= KM_MARATHON) {
            desc = context.getString(R.string.sport_run_tagret_allhorse);
        } else if (km >= KM_FOOTBALL_MATCH) {
            desc = context.getString(R.string.sport_run_target_football, NumberFormatUtils.formatInt((int) (km / KM_FOOTBALL_MATCH)));
        } else if (km >= KM_BASKETBALL_MATCH) {
            desc = context.getString(R.string.sport_run_target_basketball, NumberFormatUtils.formatInt((int) (km / KM_BASKETBALL_MATCH)));
        } else {
            int laps = Math.max(Math.max(1, count), Math.round(km / KM_PLAYGROUND_LAP));
            desc = context.getString(R.string.sport_run_target_playground, NumberFormatUtils.formatInt(laps));
        }
        return new RunLevelInfo(desc, R.drawable.sport_card_run_icon);
    }

    /** What the kilocalories equal: hamburgers from 250 on, else cans of cola. Null without any. */
    public static RunLevelInfo getCalorieLevel(Context context, int kcal) {
        if (kcal <= 0) {
            return null;
        }
        int type = getEqualType(kcal);
        int count = Math.max(1, Math.round(kcal / (float) (type == 2 ? KCAL_HAMBURGER : KCAL_COLA)));
        String desc = NumberFormatUtils.formatInt(count) + " " + context.getString(type == 2
                ? R.string.sport_calorie_hamburger : R.string.sport_calorie_cola);
        return new RunLevelInfo(desc, getEqualTypeIcon(type));
    }

    public static RunLevelInfo getKcalLevel(Context context, int kcal) {
        return getCalorieLevel(context, kcal);
    }

    /** 2 (hamburger) from 250 kcal on, 1 (cola) below. */
    public static int getEqualType(int kcal) {
        return kcal >= KCAL_HAMBURGER ? 2 : 1;
    }

    /** The picture of an equivalent type. */
    public static int getEqualTypeIcon(int type) {
        return type == 2 ? R.drawable.health_kcal_large : R.drawable.health_kcal;
    }

    public static int getEqualIconRes(int type) {
        return getEqualTypeIcon(type);
    }

    // ---- texts ----

    private static double toUserUnit(Context context, double km, boolean convert) {
        return convert && getUnitType(context) == UNIT_MILE ? km / KM_PER_MILE : km;
    }

    public static String getDistanceUnit(Context context, boolean convert) {
        return context.getString(convert && getUnitType(context) == UNIT_MILE
                ? R.string.sport_unit_mi : R.string.sport_run_kilometre);
    }

    private static String twoDecimals(double value) {
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    /** Kilometres in the user's unit, two decimals. */
    public static String formatDistance(Context context, double km) {
        return formatDistance(context, km, true);
    }

    public static String formatDistance(Context context, double km, boolean convert) {
        return twoDecimals(toUserUnit(context, km, convert));
    }

    public static String formatDistanceValue(Context context, double km, boolean convert) {
        return NumberFormatUtils.format(toUserUnit(context, km, convert));
    }

    public static String formatDistanceWithUnit(Context context, double km, boolean convert) {
        return formatDistanceValue(context, km, convert) + " " + getDistanceUnit(context, convert);
    }

    public static String formatTargetDistance(Context context, double km, boolean convert) {
        return formatDistanceWithUnit(context, km, convert);
    }

    public static String formatTotalDistance(Context context, double km, boolean convert) {
        return formatDistance(context, km, convert);
    }

    /** A target entered as text: whole numbers without decimals. */
    public static String formatTarget(String target) {
        try {
            float value = Float.parseFloat(target);
            return isInteger(value) ? NumberFormatUtils.formatInt((int) value) : NumberFormatUtils.formatDecimal(value);
        } catch (NumberFormatException e) {
            return target;
        }
    }

    public static String formatTargetCalorie(Context context, int kcal) {
        return NumberFormatUtils.format(kcal) + " " + context.getString(R.string.sport_unit_kcal);
    }

    public static String formatCalorie(int kcal) {
        return NumberFormatUtils.format(kcal);
    }

    public static String formatCalories(int kcal) {
        return formatCalorie(kcal);
    }

    public static String formatKcal(int kcal) {
        return formatCalorie(kcal);
    }

    /** Milliseconds as H:mm:ss. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Kilometres per hour from milliseconds and kilometres; 0 without time. */
    public static float calculateSpeed(long millis, float km) {
        if (millis <= 0) {
            return 0f;
        }
        return km / (millis / 3600000f);
    }

    public static String formatSpeed(double speed) {
        return NumberFormatUtils.formatDecimal(speed);
    }

    /** A pace handed over as text; seconds per unit are shown as m'ss". */
    public static String formatSpeed(String pace) {
        if (TextUtils.isEmpty(pace)) {
            return "";
        }
        try {
            return formatPace((int) Float.parseFloat(pace));
        } catch (NumberFormatException e) {
            return pace;
        }
    }

    /** Seconds per kilometre as seconds per the user's unit. */
    public static float convertPace(float secondsPerKm) {
        return getUnitType(appContext()) == UNIT_MILE ? secondsPerKm * KM_PER_MILE : secondsPerKm;
    }

    public static String formatPace(int seconds) {
        return String.format(Locale.getDefault(), "%d'%02d\"", seconds / 60, seconds % 60);
    }

    // ---- screens ----

    /** Opens the sport main page on the walk (type 1) or run (type 0) part. */
    public static void startSportMain(Context context, String type, String src) {
        Intent intent = new Intent(context, SportMainActivity.class);
        intent.putExtra("type", "walk".equals(type) ? 1 : 0);
        if (!TextUtils.isEmpty(src)) {
            intent.putExtra("src", src);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Sport type 2 (walk) opens the walk detail; the others the daily report. */
    public static void openSportDetail(Activity activity, String src, int sportType) {
        Intent intent = new Intent(activity, sportType == 2 ? WalkDetailActivity.class : RunDailyActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("type", sportType);
        activity.startActivity(intent);
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static void cancelAnimation(Animation animation) {
        if (animation != null) {
            animation.cancel();
        }
    }

    public static void cancelDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.error(TAG, "dismissDialog", e);
            }
        }
    }

    public static void dismissPicker(Dialog picker) {
        dismissDialog(picker);
    }

    // ---- reports ----

    private static String openId() {
        try {
            return AccountManager2.getInstance().getOpenId();
        } catch (Exception e) {
            return "";
        }
    }

    /** A button of the sport main page. */
    public static void reportClick(String btn) {
        SportDataReportUtil.reportButtonClick(PAGE_MAIN, btn, openId());
    }

    public static void reportClick(String btn, String page) {
        SportDataReportUtil.reportButtonClick(page, btn, openId());
    }

    /** A button of a report page; the state and target kind go into info. */
    public static void reportClick(String page, int state, int kind, String btn) {
        SportDataReportUtil.reportBtnClick(page, btn, null, openId(), state + "#" + kind);
    }

    public static void reportPageClick(String page, String btn) {
        SportDataReportUtil.reportButtonClick(page, btn, openId());
    }

    public static void reportTargetClick(String page, String btn) {
        SportDataReportUtil.reportButtonClick(page, btn, openId());
    }

    public static void reportSportClick(String sport, String btn) {
        SportDataReportUtil.reportBtnClick(sport, btn, null, openId(), sport);
    }

    public static void reportTipsClick(String btn) {
        SportDataReportUtil.reportPermissionWindowClick(CARD_TYPE, openId(), WINDOW_TIPS, PAGE_MAIN, btn);
    }

    public static void recordDialogShown(String window) {
        SportDataReportUtil.reportPermissionWindowShow(CARD_TYPE, openId(), window, PAGE_MAIN);
    }

    /** The page was reached from src. */
    public static void reportSource(String src, String page) {
        SportDataReportUtil.reportPageJumpWithInfo(src, openId(), page, null);
    }

    public static void reportEvent(String src, String page) {
        reportSource(src, page);
    }

    public static void reportWeekEvent(String src, String page) {
        reportSource(src, page);
    }

    public static void reportEvent(String page, int state, int kind, String btn) {
        reportClick(page, state, kind, btn);
    }

    public static void reportDuration(String page, long duration) {
        SportDataReportUtil.reportPageJumpWithInfo(null, openId(), page, "dur=" + duration);
    }

    public static void reportDuration(String page, int state, int kind, long duration) {
        SportDataReportUtil.reportPageJumpWithInfo(null, openId(), page,
                state + "#" + kind + "#dur=" + duration);
    }

    public static void reportPageDuration(String page, long duration) {
        reportDuration(page, duration);
    }

    public static void reportPageDuration(String src, String page, long duration) {
        SportDataReportUtil.reportPageJumpWithInfo(src, openId(), page, "dur=" + duration);
    }

    public static void reportStayDuration(String src, String page, long duration) {
        reportPageDuration(src, page, duration);
    }

    /** Time on the end page of a sport, with the sport's own duration. */
    public static void reportSportStopDuration(String page, long duration, long sportTime) {
        SportDataReportUtil.reportPageJumpWithInfo(null, openId(), page,
                "dur=" + duration + "#sp_dur=" + sportTime);
    }
}

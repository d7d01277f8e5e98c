/*
 * Static helpers for the sport scene that turn step counts into distance and calories, format
 * distances, paces and calories for display, and build per-day step lists for charts. The day
 * lists come from replaceAndFillDailyEntity, which snaps each record to local midnight with
 * getDailyStartTime, lays out the range with getDateList and sums records per day; with no records
 * they come from fillDefaultNullExerciseDailyData, which fills today from live data. Distances
 * pass from stepToDistance, in metres, to getDistance, as km text. The class also gates features
 * with checkPermission, asks about ending short sessions through one shared dialog, and queries
 * whether the sport card is on screen. The two number formats are created on first use and then
 * reused.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;

import app.auth.UiAuthUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.compat.SportDataUtils;
import com.vivo.assistant.compat.SportDelegate;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.services.scene.sport.ranklist.RankListBean;
import com.vivo.assistant.services.scene.sport.ranklist.UserRankBean;
import com.vivo.assistant.services.scene.sport.simpleranklist.SimpleRankListBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;
import com.vivo.lib.step.db.entity.StepHourEntity;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import app.sport.ipc.DecimalFormatUtils;

import config.ConfigRegistry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import app.brilaro.CursorUtils;

public class SportUtils {
    /**
     * Created on the first formatDistance call and reused for every later one.
     */
    private static DecimalFormat decimalFormat;
    /**
     * The last finish dialog built; showFinishDialog checks whether it is still showing so that
     * only one is up at a time.
     */
    private static AlertDialog mAlertDialog;
    /**
     * Metres per step; stepToDistance(long) uses the same 0.65 as a literal.
     */
    public static final double STRIDE_COEFFICIENT = 0.65d;
    private static final String TAG = "SportUtils";
    /**
     * Calories per step: 1000 steps give 27.
     */
    private static final double CALORIE_RATIO = 0.027d;
    /**
     * Created on the first stepToCalorie call with at most one fraction digit, then reused.
     */
    private static volatile NumberFormat sFormat;

    /**
     * Picks a food band by the calorie value and says how much of that food it equals: 40 gives
     * (40/32)*100 = 125 plus the coke text, and 120 gives 120/86 ≈ 1.395, shown as "1.4" plus the
     * noodles text. Up to 10 gives "". Null or text that does not parse ends in the catch and also
     * gives "", and "NaN" fails every comparison and falls through to "".
     */
    public static String calorieToFood(Context context, String calorie) {
        try {
            float calorieF = Float.valueOf(calorie);
            return calorieF <= 10.0f ? "" : calorieF <= 50.0f ? ((int) ((calorieF / 32.0f) * 100.0f)) + context.getString(R.string.sport_calorie_coke) : calorieF <= 100.0f ? ((int) ((calorieF / 42.0f) * 100.0f)) + context.getString(2131235377) : calorieF <= 150.0f ? getDecimalPoint(calorieF / 86.0f, 1) + context.getString(R.string.sport_calorie_noodles) : calorieF <= 500.0f ? getDecimalPoint(calorieF / 150.0f, 1) + context.getString(R.string.sport_calorie_fried) : calorieF > 500.0f ? getDecimalPoint(calorieF / 540.0f, 1) + context.getString(R.string.sport_calorie_pork) : "";
        } catch (Exception e) {
            JoviLog.debugWithThrowable(TAG, "calorieToFood, e", e);
            return "";
        }
    }

    /**
     * Returns 0 only when every check passes, otherwise the code of the first failing check, in
     * this order: -6 the application is not up yet, -7 the user guide is not agreed, -3 the status
     * bar AI card is off, -5 SportSceneService has no instance, -4 the default config is disabled.
     */
    public static int checkPermission(Context context) {
        if (VivoAssistantApplication.getAppFrameApplication() == null) {
            JoviLog.debug(TAG, "application has not init");
            return -6;
        } else if (!UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug(TAG, "Permission is not agree");
            return -7;
        } else if (!StatusBarAICardManager.getInstance().isEnabled()) {
            JoviLog.debug(TAG, "StatusBarAICard is close");
            return -3;
        } else if (SportSceneService.isInstanceNull()) {
            JoviLog.debug(TAG, "SportSceneService is not init");
            return -5;
        } else if (!ConfigRegistry.getDefaultConfig(context).isEnable()) {
            return -4;
        } else {
            return 0;
        }
    }

    public static String formatCalorie(double calorie) {
        return DecimalFormatUtils.formatDouble(calorie);
    }

    /** Orders the rank list's top users by steps, most first (the list order is the shown rank). */
    public static void sortData(RankListBean bean) {
        if (bean != null && bean.getTop() != null) {
            Collections.sort(bean.getTop(), STEP_ORDER);
        }
    }

    /** Same order for the short rank list. */
    public static void sortSimpleRankData(SimpleRankListBean bean) {
        if (bean != null && bean.getTop() != null) {
            Collections.sort(bean.getTop(), STEP_ORDER);
        }
    }

    /**
     * Sorts by step count, highest first; Integer.compare avoids the overflow a subtraction could
     * hit. Null entries go to the end: a null a returns 1, placing it after b, and a null b
     * returns -1. Collections.sort is stable, so equal counts keep their input order.
     */
    private static final Comparator<UserRankBean> STEP_ORDER =
            new Comparator<UserRankBean>() {
                @Override
                public int compare(UserRankBean a,
                                   UserRankBean b) {
                    if (a == null || b == null) {
                        return a == null ? (b == null ? 0 : 1) : -1;
                    }
                    return Integer.compare(b.getStepNum(), a.getStepNum());
                }
            };

    /** The calories of a session as the sport pages show them. */
    public static String getConsumption(double calorie) {
        return formatCalorie(calorie);
    }

    /** Today's steps as this app counts them. */
    public static int getLocalStep() {
        // Goes through getInstance with the application context, so the caller needs no context of
        // its own.
        return SportSceneService.getInstance(VivoAssistantApplication.getInstance()).getTodayStepCount();
    }

    /**
     * Asks whether to end a session too short to be kept: "cancel" ends it without saving it,
     * "continue" keeps it going. Outside an activity the dialog shows over other apps.
     */
    public static void showFinishDialog(final Context context, final boolean fromCard) {
        // A dialog from an earlier call that is still showing blocks a second one.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.run_short_string);
        builder.setNegativeButton(R.string.run_short_string_cancel, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Ends the session through SportRecordManager first, then sends the stop report
                // with fromCard as its source.
                SportRecordManager.getInstance().stopSport(TAG, false, "");
                reportStopData(fromCard);
            }
        });
        // A null listener just closes the dialog, so the session keeps running.
        builder.setPositiveButton(R.string.run_short_string_continue, null);
        mAlertDialog = builder.create();
        // A non-activity context has no window to attach to, so the dialog gets the overlay window
        // type; an activity context keeps its normal window.
        if (!(context instanceof android.app.Activity) && mAlertDialog.getWindow() != null) {
            mAlertDialog.getWindow().setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        try {
            mAlertDialog.show();
        } catch (RuntimeException e) {
            // Without the right to draw over other apps a dialog from a service cannot show.
            JoviLog.error(TAG, "showFinishDialog: " + e.getMessage());
        }
    }

    /** Reports that a session was ended, from the sport card (true) or the sport page. */
    public static void reportStopData(boolean fromCard) {
        // An empty open id is sent when the account manager has no account bean.
        String openId = VivoAccountManager.getInstance().getAccountBean() != null
                ? VivoAccountManager.getInstance().getAccountBean().getOpenId() : "";
        SportDataReportUtil.reportButtonClick(fromCard ? "运动卡片" : "运动页", "结束", openId);
    }

    /**
     * Gives the same text as formatCalorie.
     */
    public static String FormatCalorie(double calorie) {
        return formatCalorie(calorie);
    }

    /** A distance in km as shown on the sport page (at most two decimals). */
    public static String parseDistanceToString(double distance) {
        return formatDistance(distance);
    }

    /** The next running goal above the total (km): 5, 10, 20, 50, 100 ... */
    public static String getNextRunningTargetDistance(double totalDistance) {
        return formatDistance(nextTargetDistance(totalDistance, 5));
    }

    /** The next cycling goal above the total (km): 10, 20, 50, 100 ... */
    public static String getNextCyclingTargetDistance(double totalDistance) {
        return formatDistance(nextTargetDistance(totalDistance, 10));
    }

    /** The smallest 1, 2 or 5 times a power of ten above distance, at least min. */
    private static double nextTargetDistance(double distance, double min) {
        // Traced: distance 7 with min 5 turns 5 into 10, which is returned. Distance 25 with min
        // 10 goes 10 -> 20 (lead 1, times 2) -> 50 (lead 2, times 2.5), and 50 is returned. A
        // distance below min, or NaN, returns min unchanged.
        double target = min;
        int step = 0;
        while (target <= distance) {
            // 5 -> 10 -> 20 -> 50 -> 100 ..., 10 -> 20 -> 50 -> 100 ...
            double lead = target / Math.pow(10, Math.floor(Math.log10(target)));
            // lead is the leading digit of the target (1, 2 or 5), so a 2 grows by 2.5 and a 1 or
            // 5 doubles.
            target = lead < 1.5 ? target * 2 : (lead < 3 ? target * 2.5 : target * 2);
            // The cap bounds the loop, for example with an infinite distance, stopping it after 31
            // growths; min must be above zero, since from 0 the target never grows.
            if (++step > 30) {
                break;
            }
        }
        return target;
    }

    /** The distance (km text) a step count (as text) stands for; "0.00" for a bad count. */
    public static String stepToDistance(String step) {
        // Traced: " 12000 " -> 7800 m -> "7.80". Null or non-numeric text gives "0.00", and so
        // does a negative count, because getDistance shows anything at or below zero as "0.00".
        try {
            return getDistance(stepToDistance(Long.parseLong(step.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return getDistance(0);
        }
    }

    /**
     * Up to two decimals, rounded half up, with trailing zeros dropped and always '.' as the
     * separator whatever the locale: 3.456 -> "3.46", 5.0 -> "5", 0.004 -> "0".
     */
    public static String formatDistance(double distance) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("#.##");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
        }
        return decimalFormat.format(distance);
    }

    /**
     * Returns one entity per local day from the start day to the end day, in ascending order, each
     * holding the summed steps, distance and calorie of the records on that day; days without
     * records stay as freshly built entities. A null or empty list goes to
     * fillDefaultNullExerciseDailyData instead, and that is the only path here that fills today
     * from live data.
     */
    public static List<StepHourEntity> replaceAndFillDailyEntity(List<StepHourEntity> steps, long startTimestamp, long endTimestamp) {
        if (steps == null || steps.size() <= 0) {
            return fillDefaultNullExerciseDailyData(startTimestamp, endTimestamp);
        }
        List<StepHourEntity> result = new ArrayList();
        // Keyed by day start, the TreeMap keeps the days in time order for the result.
        TreeMap<Long, StepHourEntity> data = new TreeMap();
        for (Date date : getDateList(startTimestamp, endTimestamp)) {
            long dailyStartTime = getDailyStartTime(date.getTime());
            StepHourEntity entity = new StepHourEntity();
            entity.setTimestamp(dailyStartTime);
            data.put(Long.valueOf(dailyStartTime), entity);
        }
        for (StepHourEntity stepHourEntity : steps) {
            StepHourEntity si = stepHourEntity;
            long stepHourStart = getDailyStartTime(si.getTimestamp());
            StepHourEntity entity2 = (StepHourEntity) data.get(Long.valueOf(stepHourStart));
            // A record whose day lies outside the range is kept as its own day, and its timestamp
            // is moved to midnight on the caller's object itself.
            if (entity2 == null) {
                si.setTimestamp(stepHourStart);
                data.put(Long.valueOf(stepHourStart), si);
            } else {
                // A merged day takes the id of the last record folded into it.
                entity2.setId(si.getId());
                entity2.setStep(entity2.getStep() + si.getStep());
                entity2.setDistance(entity2.getDistance() + si.getDistance());
                entity2.setCalorie(entity2.getCalorie() + si.getCalorie());
                data.put(Long.valueOf(stepHourStart), entity2);
            }
        }
        result.addAll(data.values());
        JoviLog.debug(TAG, "fillAndConvertDailyEntity: result=" + result);
        return result;
    }

    /**
     * Walks from startTimestamp in fixed 24-hour steps, without snapping to midnight, adding one
     * entity per step; a start after the end gives an empty list. Only an entity whose timestamp
     * falls today gets values, which replaceToday copies from the live sport data.
     */
    public static List<StepHourEntity> fillDefaultNullExerciseDailyData(long startTimestamp, long endTimestamp) {
        List<StepHourEntity> result = new ArrayList();
        while (startTimestamp <= endTimestamp) {
            StepHourEntity entity = new StepHourEntity();
            entity.setTimestamp(startTimestamp);
            replaceToday(startTimestamp, entity);
            result.add(entity);
            startTimestamp += 86400000;
        }
        JoviLog.debug(TAG, "fillDefaultNullExerciseDailyData: result=" + result);
        return result;
    }

    private static void replaceToday(long timestamp, StepHourEntity hourEntity) {
        // The live bean is fetched on every call, including for days that are not today.
        TodaySportAIDLBean todaySportAIDLBean = SportDelegate.getInstance().getTodaySportAIDLBean();
        // Copies only when the timestamp is today and SportDataUtils accepts the bean; otherwise
        // the entity is left as it was.
        if (DateUtils.isToday(timestamp) && SportDataUtils.isValidTodayData(todaySportAIDLBean)) {
            JoviLog.debug(TAG, "replaceToday: " + todaySportAIDLBean);
            hourEntity.setStep(todaySportAIDLBean.getTodayStepCount());
            hourEntity.setDistance((float) todaySportAIDLBean.getTodayDistance());
            hourEntity.setCalorie((float) todaySportAIDLBean.getTodayCalorie());
        }
    }

    /**
     * Both ends are cut to local midnight and both days are included: a start and end on the same
     * day give one date, and a start day after the end day gives none.
     */
    public static List<Date> getDateList(long startTime, long endTime) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(endTime);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        List<Date> result = new ArrayList();
        while (calendar1.getTimeInMillis() <= calendar2.getTimeInMillis()) {
            Date time = calendar1.getTime();
            result.add(time);
            // Field 5 is Calendar.DATE, so each pass moves forward one day on the local calendar.
            calendar1.add(5, 1);
        }
        return result;
    }

    /**
     * Midnight of the timestamp's day in the device's default time zone, in epoch milliseconds.
     */
    private static long getDailyStartTime(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Metres from steps: 1000 steps -> 650.0.
     */
    public static double stepToDistance(long step) {
        return 0.65d * ((double) step);
    }

    /**
     * Takes milliseconds and passes whole seconds to formatDuration: 90500 -> 90.
     */
    public static String getTime(long time) {
        return DateFormatUtils.formatDuration((int) time / 1000);
    }

    public static String getSpeed(double runSpeed) {
        // Cycling shows the speed cut to a whole number; otherwise the value is read as seconds
        // and shown as a pace by getRunSpeed.
        return SportDelegate.getInstance().isCycling() ? Integer.toString((int) runSpeed) : getRunSpeed((int) runSpeed);
    }

    /**
     * Formats seconds as minutes'seconds'': 330 -> 5'30'', 65 -> 1'05''. Zero or less, and any
     * value of an hour or more, gives "0'00''".
     */
    public static String getRunSpeed(int runSpeed) {
        int maxHour = 0;
        if (runSpeed <= 0) {
            return "0'00''";
        }
        String speedStr = "0'00''";
        int hour = runSpeed / 3600;
        if (hour > 0) {
            maxHour = hour;
            runSpeed -= hour * 3600;
        }
        int min = runSpeed / 60;
        if (min > 0) {
            runSpeed -= min * 60;
        }
        if (maxHour > 0) {
            return speedStr;
        }
        // Seconds below 10 get a leading zero.
        return min + "'" + (runSpeed >= 10 ? runSpeed + "" : "0" + runSpeed) + "''";
    }

    /**
     * Takes metres, rounds the km value half up to two decimals (4 is BigDecimal.ROUND_HALF_UP),
     * then picks a format by size: 7800 -> "7.80", 123456 -> 123.46 -> "123.5", 1500000 -> "1500".
     * Zero or less gives "0.00". Unlike formatDistance, these formats use the default locale's
     * separator.
     */
    public static String getDistance(double distance) {
        distance = new BigDecimal(distance / 1000.0d).setScale(2, 4).doubleValue();
        if (distance <= 0.0d) {
            return "0.00";
        }
        if (distance < 100.0d) {
            return new DecimalFormat("0.00").format(distance);
        }
        if (distance >= 100.0d && distance < 1000.0d) {
            return new DecimalFormat("0.0").format(distance);
        }
        return String.valueOf(Math.round(distance));
    }

    @Deprecated
    public static String stepToCalorie(int step) {
        // At most one fraction digit, with the default locale's grouping and separator: 12345
        // steps -> 333.315 -> "333.3".
        if (sFormat == null) {
            sFormat = NumberFormat.getNumberInstance();
            sFormat.setMaximumFractionDigits(1);
        }
        return sFormat.format(((double) step) * CALORIE_RATIO);
    }

    /**
     * True when the card provider returns at least one row of the given card type; a null cursor,
     * no rows or any exception gives false. The cursor is closed in every case.
     */
    public static boolean isShowingSportCard(Context context) {
        boolean exist = false;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.vivo.mirafen/cards"), null, "type=?", new String[]{"30"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                exist = true;
            }
        } catch (Exception e) {
            // a failed query is treated as the card not being shown
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        JoviLog.debug(TAG, "isShowingSportCard: exist=" + exist);
        return exist;
    }

    /**
     * Unformatted calories: 1000 steps -> 27.0.
     */
    public static double stepToCalorieDouble(long walkCount) {
        return CALORIE_RATIO * ((double) walkCount);
    }

    /**
     * A length of 1 to 4 sets the most fraction digits, and any other value gives a whole number;
     * rounding is half up and trailing zeros are dropped: (2.0f, 1) -> "2", (1.25f, 1) -> "1.3".
     * The separator follows the default locale.
     */
    public static String getDecimalPoint(float data, int length) {
        DecimalFormat decimalFormat;
        switch (length) {
            case 1:
                decimalFormat = new DecimalFormat("#.#");
                break;
            case 2:
                decimalFormat = new DecimalFormat("#.##");
                break;
            case 3:
                decimalFormat = new DecimalFormat("#.###");
                break;
            case 4:
                decimalFormat = new DecimalFormat("#.####");
                break;
            default:
                decimalFormat = new DecimalFormat("#");
                break;
        }
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format((double) data);
    }
}

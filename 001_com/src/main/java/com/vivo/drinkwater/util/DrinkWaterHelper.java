package com.vivo.drinkwater.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.Animation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkCup;
import com.vivo.drinkwater.data.DrinkRecord;
import com.vivo.drinkwater.data.DrinkRecordStore;
import com.vivo.drinkwater.db.DrinkWaterDao;
import com.vivo.drinkwater.presenter.DrinkWaterPresenter;
import com.vivo.drinkwater.utils.DrinkWaterUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers of the drink-water guide, settings, card and notification: the plan values kept in the
 * settings preferences (target, unit, age, cups), their display in the chosen unit, recording a
 * drink, the age confirmation for users under 18 and the pages the entries open.
 * Volumes are stored in ml. The guide's unit is 1 for metric (ml) and 2 for imperial (oz).
 */
public class DrinkWaterHelper {
    private static final String TAG = "AnimationUtil";
    public static final String KEY_TARGET = DrinkWaterPresenter.KEY_TARGET;
    /** Set once a user under 18 has confirmed the age tip. */
    public static final String KEY_AGE_CONFIRMED = "drink_age_confirmed";
    /** The cup the notification's quick record uses. */
    public static final String KEY_CURRENT_CUP = "drink_current_cup";
    /** Remind at fixed intervals (true) or at every alarm (false). */
    public static final String KEY_INTERVAL_REMIND = "drink_remind_interval";
    public static final String EXTRA_SOURCE = "key_src";
    public static final String EXTRA_FROM = "drink_value_key";
    /** The guide's age and weight (see DrinkGuidePersonView). */
    public static final String GUIDE_PREFS = "drink_water";
    public static final int GUIDE_UNIT_METRIC = 1;
    /** ml to oz as the plan guide converts. */
    public static final float OZ_PER_ML = 0.0351989f;
    /** The guide's preselected age, used until the user gives one. */
    private static final int DEFAULT_AGE = 25;
    private static final String DEFAULT_CUP = "drink_cup_3";
    /** The drink-water pages (Kotlin activities), started by name. */
    private static final String PAGE_PLAN = "com.vivo.drinkwater.activity.DrinkWaterPlanActivity";
    private static final String PAGE_RECORD = "com.vivo.drinkwater.activity.DrinkWaterRecordActivity";
    private static final String PAGE_SETTING = "com.vivo.drinkwater.activity.DrinkWaterSettingActivity";

    private static volatile int sCurrentDrinkValue;
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private DrinkWaterHelper() {
    }

    private static Context appContext() {
        return BaseApplication.getAppContext();
    }

    public static void cancel(Animation animation) {
        cancelAnimation(animation);
    }

    /** Stops an animation still attached to a view and resets it. */
    public static void cancelAnimation(Animation animation) {
        if (animation != null) {
            animation.cancel();
            animation.reset();
        }
    }

    public static int indexOf(String[] values, String value) {
        if (values == null || value == null) {
            return -1;
        }
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    /** An int of the settings preferences; def when absent or stored as another type. */
    public static int getInt(Context context, String key, int def) {
        try {
            return DrinkWaterUtils.getPrefs().getInt(key, def);
        } catch (ClassCastException e) {
            LogUtils.e(TAG, "getInt " + key + " " + e.getMessage());
            return def;
        }
    }

    /** The daily target in ml; 0 while none is set. */
    public static int getDailyTarget() {
        return Math.max(0, getInt(appContext(), KEY_TARGET, 0));
    }

    /**
     * Stores the daily target (ml). With notifyCard the card is told a plan now exists, so it
     * leaves its guide state.
     */
    public static void saveDailyTarget(int targetMl, boolean notifyCard) {
        if (targetMl <= 0) {
            return;
        }
        DrinkWaterUtils.getPrefs().edit().putInt(KEY_TARGET, targetMl).apply();
        if (notifyCard) {
            LocalBroadcastManager.getInstance(appContext()).sendBroadcast(new Intent("com.vivo.asssitant.action.drink.guide.set"));
        }
    }

    /** Keeps the guide's unit as the settings' volume unit. */
    public static void saveUnit(int guideUnit) {
        int unit = guideUnit == GUIDE_UNIT_METRIC ? DrinkWaterUtils.UNIT_ML : DrinkWaterUtils.UNIT_OZ;
        DrinkWaterUtils.getPrefs().edit().putInt(DrinkWaterUtils.KEY_UNIT, unit).apply();
    }

    public static String getUnitName() {
        String[] units = appContext().getResources().getStringArray(R.array.unitItems);
        return units[DrinkWaterUtils.getUnit() == DrinkWaterUtils.UNIT_OZ ? DrinkWaterUtils.UNIT_OZ : DrinkWaterUtils.UNIT_ML];
    }

    public static String getVolumeUnit() {
        return getUnitName();
    }

    /** A volume in ml in the guide's unit: as is for metric, else oz rounded. */
    public static int convertVolume(int volumeMl, int guideUnit) {
        return guideUnit == GUIDE_UNIT_METRIC ? volumeMl : Math.round(volumeMl * OZ_PER_ML);
    }

    /** The target (ml) as the guide shows it in its unit, in plain digits. */
    public static String formatTarget(int targetMl, int guideUnit) {
        return String.valueOf(convertVolume(targetMl, guideUnit));
    }

    public static int getMaxTarget(int guideUnit) {
        return convertVolume(DrinkWaterPresenter.TARGET_MAX, guideUnit);
    }

    public static int getMinTarget(int guideUnit) {
        return convertVolume(DrinkWaterPresenter.TARGET_MIN, guideUnit);
    }

    /** A number in the user's locale; text that is no number is returned as it is. */
    public static String formatNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return NumberFormatUtils.format(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            try {
                return NumberFormatUtils.format(Double.parseDouble(value.trim()));
            } catch (NumberFormatException e2) {
                return value;
            }
        }
    }

    public static String formatNumber(int value) {
        return NumberFormatUtils.format(value);
    }

    /** The ASCII digits of text written with the locale's digits (no grouping), so it still parses. */
    public static String localizeNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        char zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).getZeroDigit();
        if (zero == '0') {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return builder.toString();
    }

    /** A character typed into a number field, shown in the locale's digits. */
    public static String convertInputChar(String input) {
        return localizeNumber(input);
    }

    /** A volume (ml) in the chosen unit, with the unit's name when withUnit. */
    public static String formatVolume(int volumeMl, boolean withUnit) {
        if (withUnit) {
            return DrinkWaterUtils.formatCapacity(volumeMl);
        }
        if (DrinkWaterUtils.getUnit() == DrinkWaterUtils.UNIT_OZ) {
            return NumberFormatUtils.format(volumeMl / (double) DrinkWaterUtils.ML_PER_OZ);
        }
        return NumberFormatUtils.format(volumeMl);
    }

    /** A cup's capacity (ml) as the card shows it. */
    public static String formatCupValue(int capacityMl) {
        return formatVolume(capacityMl, true);
    }

    /** A cup volume already in the chosen unit, as the edit field shows it. */
    public static String formatCupVolume(int volume) {
        return localizeNumber(String.valueOf(volume));
    }

    /** Today's amount as a share of the daily target, e.g. 50%. */
    public static String formatPercent(int currentMl) {
        int target = getDailyTarget();
        float fraction = target > 0 ? currentMl / (float) target : 0f;
        return NumberFormatUtils.formatPercent(fraction);
    }

    public static String formatRemainder(int leftMl) {
        return formatVolume(Math.max(0, leftMl), true);
    }

    public static DrinkCup getCup(String key) {
        return DrinkWaterUtils.getCup(key);
    }

    public static Drawable getCupDrawable(int cupType, int size) {
        return DrinkWaterUtils.getCupDrawable(cupType, size);
    }

    /** The cup the quick record uses: the one last recorded with, else the middle one. */
    public static DrinkCup getCurrentCup() {
        DrinkCup cup = getCup(DrinkWaterUtils.getPrefs().getString(KEY_CURRENT_CUP, DEFAULT_CUP));
        return cup != null ? cup : getCup(DEFAULT_CUP);
    }

    /** Today's amount (ml) as last read or recorded. */
    public static int getCurrentDrinkValue() {
        return sCurrentDrinkValue;
    }

    public static void setCurrentDrinkValue(int value) {
        sCurrentDrinkValue = value;
    }

    /** The user's age: the guide's, else the one given in the settings, else the guide's default. */
    public static int getAge() {
        Context context = appContext();
        int age = context.getSharedPreferences(GUIDE_PREFS, Context.MODE_PRIVATE).getInt("drink_daily_water_age", -1);
        if (age > 0) {
            return age;
        }
        try {
            String value = DrinkWaterUtils.getPrefs().getString(DrinkWaterPresenter.KEY_AGE, "");
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value.trim());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getAge " + e.getMessage());
        }
        return DEFAULT_AGE;
    }

    public static int getLevel() {
        return getAge();
    }

    public static boolean isAgeVerified() {
        return DrinkWaterUtils.getPrefs().getBoolean(KEY_AGE_CONFIRMED, false);
    }

    public static boolean isConfirmed() {
        return isAgeVerified();
    }

    public static boolean isIntervalRemind() {
        return DrinkWaterUtils.getPrefs().getBoolean(KEY_INTERVAL_REMIND, true);
    }

    /**
     * Asks a user under 18 to confirm the plan is meant for them. The confirm button stores the
     * confirmation and then calls listener; cancel only closes the dialog.
     */
    public static Dialog showAgeTipDialog(Context context, String message, final DialogInterface.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.common_age)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DrinkWaterUtils.getPrefs().edit().putBoolean(KEY_AGE_CONFIRMED, true).apply();
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                });
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        AlertDialog dialog = builder.create();
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                LogUtils.e(TAG, "showAgeTipDialog " + e.getMessage());
            }
        }
        return dialog;
    }

    public static Dialog showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return showAgeTipDialog(context, message, listener);
    }

    /**
     * Records one drink of the cup under cupKey (the current cup when null) for today, then asks
     * the record store for today's record, whose answer refreshes the card. from tells the entry:
     * 2 the card, 3 the notification.
     */
    public static void recordDrink(String cupKey, final int from) {
        final DrinkCup cup = cupKey == null ? getCurrentCup() : getCup(cupKey);
        if (cup == null) {
            LogUtils.e(TAG, "recordDrink no cup " + cupKey);
            return;
        }
        DrinkWaterUtils.getPrefs().edit().putString(KEY_CURRENT_CUP, cup.key).apply();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Date now = new Date();
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
                String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
                // No separate entry time: the record's time is the time it was drunk.
                boolean saved = new DrinkWaterDao().insertOrUpdateRecord(date, time, cup.amount, getDailyTarget(),
                        cup.type, null);
                LogUtils.d(TAG, "recordDrink " + cup.key + " from " + from + " saved " + saved);
                if (saved) {
                    DrinkRecord record = new DrinkRecord();
                    record.date = date;
                    DrinkRecordStore.request(DrinkRecordStore.REQUEST_RECORD, record);
                }
            }
        });
    }

    private static void start(Context context, String page, String src, int from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, page);
        intent.putExtra(EXTRA_SOURCE, src);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "start " + page + " " + e.getMessage());
        }
    }

    /** Opens the drink page: the plan guide while no target is set, else today's records. */
    public static void open(Context context, String src, int from) {
        if (getDailyTarget() <= 0) {
            openPlanPage(context, src);
        } else {
            start(context, PAGE_RECORD, src, from);
        }
    }

    public static void startDrinkWaterPage(Context context, String src, int from) {
        open(context, src, from);
    }

    public static void startHomeActivity(Context context, String src, int from) {
        open(context, src, from);
    }

    public static void openPlanPage(Context context, String src) {
        start(context, PAGE_PLAN, src, -1);
    }

    public static void openTargetSetting(Context context, String src) {
        start(context, PAGE_SETTING, src, -1);
    }

    /** Back from a page opened by another entry: returns to the drink page of that entry. */
    public static void handleSourceBack(Activity activity, String src, int from) {
        open(activity, src, from);
    }
}

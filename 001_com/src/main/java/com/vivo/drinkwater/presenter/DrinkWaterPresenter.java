package com.vivo.drinkwater.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.common.DrinkCup;
import com.vivo.drinkwater.common.DrinkWaterConstants;
import com.vivo.drinkwater.utils.DrinkWaterUtils;
import com.vivo.drinkwater.view.DrinkWaterView;
import com.vivo.os.mvp.BasePresenter;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Drives the drinking-water settings screen: keeps the unit, daily target, age, weight and cups
 * in the settings preferences and shows their summaries, pickers and dialogs. Targets and cup
 * capacities are stored in ml and shown in the chosen unit.
 */
public class DrinkWaterPresenter extends BasePresenter {
    private static final String TAG = "DrinkWaterPresenter";
    public static final String KEY_TARGET = "drink_daily_water_target";
    public static final String KEY_REMIND = "drink_remind";
    public static final String KEY_AGE = "drink_age";
    public static final String KEY_WEIGHT = "drink_weight";
    public static final int TARGET_MIN = 1000;
    public static final int TARGET_MAX = 4000;
    public static final int CUP_MIN = 10;
    public static final int CUP_MAX = 2000;
    private static final int AGE_MIN = 1;
    private static final int AGE_MAX = 100;
    private static final int WEIGHT_MIN = 20;
    private static final int WEIGHT_MAX = 150;

    private final DrinkWaterView drinkView;
    /** The preference being picked (age or weight) and the value the picker shows now. */
    private String pickingKey;
    private String pickedValue;

    public DrinkWaterPresenter(DrinkWaterView view) {
        super(view);
        this.drinkView = view;
    }

    private SharedPreferences prefs() {
        return DrinkWaterUtils.getPrefs();
    }

    private String unitName() {
        String[] units = drinkView.getContext().getResources().getStringArray(R.array.unitItems);
        return units[DrinkWaterUtils.getUnit() == DrinkWaterUtils.UNIT_OZ ? 1 : 0];
    }

    private int toUnit(int ml) {
        return DrinkWaterUtils.getUnit() == DrinkWaterUtils.UNIT_OZ ? Math.round(ml / DrinkWaterUtils.ML_PER_OZ) : ml;
    }

    private int toMl(int value) {
        return DrinkWaterUtils.getUnit() == DrinkWaterUtils.UNIT_OZ ? Math.round(value * DrinkWaterUtils.ML_PER_OZ) : value;
    }

    /** The saved target in ml; 0 until the user or the plan sets one. */
    private int targetMl() {
        return prefs().getInt(KEY_TARGET, 0);
    }

    /** Refreshes every summary; without a target the screen offers only the plan. */
    public void onResume() {
        if (drinkView.isActivityGone()) {
            return;
        }
        boolean hasTarget = targetMl() > 0;
        if (hasTarget || !drinkView.isGuideEnabled()) {
            drinkView.addPreferences();
            drinkView.hidePlanButton();
        } else {
            drinkView.removeReminderPrefs();
            drinkView.showPlanButton();
        }
        drinkView.setUnitSummary(unitName());
        int target = hasTarget ? targetMl() : Integer.parseInt(DrinkWaterConstants.DEFAULT_VALUES[1]);
        drinkView.setTargetSummary(NumberFormatUtils.format(toUnit(target)) + unitName());
        drinkView.setRemindSummary(prefs().getBoolean(KEY_REMIND, false));
        drinkView.setAgeSummary(prefs().getString(KEY_AGE, ""));
        drinkView.setWeightSummary(prefs().getString(KEY_WEIGHT, ""));
        drinkView.refreshCupPreference();
    }

    public void onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        String title = preference.getTitle() == null ? "" : preference.getTitle().toString();
        if (DrinkWaterUtils.KEY_UNIT.equals(key)) {
            drinkView.showUnitDialog(DrinkWaterUtils.getUnit());
        } else if (KEY_TARGET.equals(key)) {
            int target = targetMl() > 0 ? targetMl() : Integer.parseInt(DrinkWaterConstants.DEFAULT_VALUES[1]);
            drinkView.showDrinkTargetDialog(String.valueOf(toUnit(target)), unitName());
        } else if (KEY_REMIND.equals(key)) {
            drinkView.openRemindPage();
        } else if (KEY_AGE.equals(key)) {
            showPicker(KEY_AGE, title, AGE_MIN, AGE_MAX, "");
        } else if (KEY_WEIGHT.equals(key)) {
            showPicker(KEY_WEIGHT, title, WEIGHT_MIN, WEIGHT_MAX,
                    drinkView.getContext().getString(R.string.common_unit_kg));
        }
    }

    private void showPicker(String key, String title, int min, int max, String unit) {
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(min + i);
        }
        pickingKey = key;
        pickedValue = prefs().getString(key, "");
        if (!drinkView.showPickerDialog(title, values, unit, pickedValue)) {
            pickingKey = null;
        }
    }

    public void onPickerValue(String oldValue, String newValue) {
        pickedValue = newValue;
    }

    /** The picker's secondary action: back to the stored value. */
    public void onPickerReset() {
        if (pickingKey != null) {
            pickedValue = prefs().getString(pickingKey, "");
        }
    }

    /**
     * The picker's confirm: stores the picked value. True lets the picker close at once; the
     * listener is for a confirmation the value might need, which these values do not.
     */
    public boolean showConfirmDialog(Context context, DialogInterface.OnClickListener listener) {
        if (pickingKey != null && !TextUtils.isEmpty(pickedValue)) {
            prefs().edit().putString(pickingKey, pickedValue).apply();
            if (KEY_AGE.equals(pickingKey)) {
                drinkView.setAgeSummary(pickedValue);
            } else {
                drinkView.setWeightSummary(pickedValue);
            }
        }
        pickingKey = null;
        return true;
    }

    public void onUnitSelected(int index) {
        if (index != DrinkWaterUtils.UNIT_ML && index != DrinkWaterUtils.UNIT_OZ) {
            return;
        }
        prefs().edit().putInt(DrinkWaterUtils.KEY_UNIT, index).apply();
        onResume();
    }

    /** A target typed in the shown unit; out of range shows the allowed range and keeps the dialog. */
    public boolean onTargetInput(String input) {
        int value;
        try {
            value = Integer.parseInt(input.trim());
        } catch (NumberFormatException e) {
            value = -1;
        }
        int ml = toMl(value);
        if (value <= 0 || ml < TARGET_MIN || ml > TARGET_MAX) {
            drinkView.showTargetHint(toUnit(TARGET_MAX), toUnit(TARGET_MIN));
            return false;
        }
        prefs().edit().putInt(KEY_TARGET, ml).apply();
        LogUtils.d(TAG, "target " + ml);
        onResume();
        return true;
    }

    public void onCupSelected(String key) {
        DrinkCup cup = DrinkWaterUtils.getCup(key);
        if (cup != null) {
            drinkView.showCupEditDialog(key, toUnit(cup.capacity), cup.cupType);
        }
    }

    /** A cup capacity typed in the shown unit; out of range shows the allowed range. */
    public boolean onCupEdited(String cupKey, int cupType, String input) {
        int value;
        try {
            value = Integer.parseInt(input.trim());
        } catch (Exception e) {
            value = -1;
        }
        int ml = toMl(value);
        if (value <= 0 || ml < CUP_MIN || ml > CUP_MAX) {
            drinkView.showCupTargetHintLength(toUnit(CUP_MAX), toUnit(CUP_MIN));
            return false;
        }
        DrinkWaterUtils.saveCup(cupKey, cupType, ml);
        drinkView.refreshCupPreference();
        return true;
    }

    public void onStop() {
        pickingKey = null;
    }

    public void onDestroy() {
        detachView();
    }
}

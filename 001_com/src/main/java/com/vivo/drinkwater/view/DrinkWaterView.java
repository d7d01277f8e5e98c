package com.vivo.drinkwater.view;

import com.vivo.os.mvp.BaseView;

/**
 * The drinking-water settings screen, what DrinkWaterPresenter asks of it: the summaries of the
 * unit, target, reminder, age and weight preferences, the cup preferences, the plan button and
 * the dialogs that edit them.
 */
public interface DrinkWaterView extends BaseView {
    /** Whether the screen may offer the drinking plan (guide). */
    boolean isGuideEnabled();

    void removeReminderPrefs();

    void addPreferences();

    void showPlanButton();

    void hidePlanButton();

    void setUnitSummary(String unit);

    void setTargetSummary(String drinkTarget);

    void showTargetHint(int targetMax, int targetMin);

    void setRemindSummary(boolean isRemind);

    void setAgeSummary(String age);

    void setWeightSummary(String weight);

    void showUnitDialog(int unitType);

    void showDrinkTargetDialog(String value, String unit);

    /** Shows a number picker; false when it could not be shown. */
    boolean showPickerDialog(String title, String[] values, String unit, String defaultValue);

    void showCupEditDialog(String cup, int volume, int type);

    void dismissCupEditDialog();

    void refreshCupPreference();

    void showCupTargetHintLength(int targetMax, int targetMin);

    void openRemindPage();

    /** True once the screen is finishing or destroyed, so no dialog is shown any more. */
    boolean isActivityGone();
}

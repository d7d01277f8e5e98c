/*
 * Shows the chosen age and body weight and lets the user change them through picker dialogs,
 * keeping committed, pending and saved copies so that cancelling restores the last confirmed
 * choice. A tap on the age widget builds a single-column picker; confirming an age under 18 first
 * opens a tip dialog that commits the age when accepted. A tap on the weight widget builds a
 * value-and-unit picker, and syncWeightIndex keeps the kg and lbs indices converted into each
 * other so switching units lands on the matching weight. getDrinkWaterPerson reads the indices
 * into a model, and release frees the dialogs and option arrays.
 */
package com.vivo.drinkwater.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.drinkwater.R;
import com.vivo.drinkwater.dialog.SinglePickerDialog;
import com.vivo.drinkwater.dialog.UnitPickerDialog;
import com.vivo.drinkwater.model.DrinkWaterGuideModel;
import com.vivo.drinkwater.util.DrinkWaterHelper;

public class DrinkGuidePersonNormalView extends BaseDrinkGuideView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "DrinkGuidePersonNormalView";

    /**
     * Invoked from onClick when the clicked view's id is drink_guide_normal_btn; set through
     * setNextClickListener and cleared by release.
     */
    private DrinkGuidePersonView.NextClickListener nextClickListener;
    private DrinkGuideChooseWidght ageWidget;
    private DrinkGuideChooseWidght weightWidget;
    private ImageView chooseImage;
    /**
     * In every option array the entry at index i is the text of i + 1, so an index maps straight
     * to a value: ages 1 to 100, kg 1 to 150, lbs 1 to 331.
     */
    private String[] ageOptions;
    private String[] kgWeightOptions;
    private String[] lbsWeightOptions;
    private String[] unitLabels;

    /**
     * Defaults are 25 years, 60 kg and 132 lbs; 132 is what syncWeightIndex derives from 60 kg, so
     * the two weight indices start out consistent.
     */
    private int ageIndex = 24;
    private int kgWeightIndex = 59;
    private int lbsWeightIndex = 131;
    /**
     * Filled from string resources in initValues; unit checks compare weightUnit with kgUnitLabel
     * by text, so any label other than kg is treated as lbs.
     */
    private String ageUnitLabel = null;
    private String kgUnitLabel = null;
    private String lbsUnitLabel = null;

    private String selectedAge;

    private String weightUnit; //当前的单位
    private String committedWeight; //用户真实确认的体重，根据这一个值计算出对应另一个单位的值
    private String pendingWeight; //用户滚动时选中的，还没确认的体重
    private String savedWeightUnit; //取消后恢复的单位
    private String savedWeight; //取消后恢复的体重

    private String pendingAge; //age滚动后选中的年龄

    /**
     * Kept in a field only so release can free the under-18 tip dialog.
     */
    private Dialog ageDialog;

    /**
     * Both pickers are rebuilt on every tap, and the previous one is dismissed first so only one
     * of each is shown.
     */
    private SinglePickerDialog agePicker = null;

    private UnitPickerDialog weightPicker = null;


    public DrinkGuidePersonNormalView(Context context) {
        this(context, null);
    }

    public DrinkGuidePersonNormalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The child widgets must be found before initValues runs, because initValues writes their
     * initial text.
     */
    public DrinkGuidePersonNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.drink_plan_person_normal, this);
        chooseImage = (ImageView) findViewById(R.id.choose_layout);
        ageWidget = (DrinkGuideChooseWidght) findViewById(R.id.drink_guide_normal_age);
        weightWidget = (DrinkGuideChooseWidght) findViewById(R.id.drink_guide_normal_weight);
        ageWidget.setOnClickListener(this);
        weightWidget.setOnClickListener(this);

        // Monster UI gets its own background drawable for the illustration image.
        if(ViewUtils.isMonsterUi()){
             chooseImage.setBackgroundResource(R.drawable.drink_guide_person_normal_monsterui);
        }
        initValues();
        ViewUtils.adaptImageView(chooseImage);
    }

    private void initValues() {
        ageOptions = new String[100];
        for (int i = 0; i < ageOptions.length; i++) {
            ageOptions[i] = String.valueOf(i + 1);
        }

        kgWeightOptions = new String[150];
        lbsWeightOptions = new String[331];

        for (int i = 0; i < kgWeightOptions.length; i++) {
            kgWeightOptions[i] = String.valueOf(i + 1);
        }

        for (int i = 0; i < lbsWeightOptions.length; i++) {
            lbsWeightOptions[i] = String.valueOf(i + 1);
        }
        ageUnitLabel = getResources().getString(R.string.common_age_detail);
        kgUnitLabel = getResources().getString(R.string.common_unit_kg);
        lbsUnitLabel = getResources().getString(R.string.common_unit_lbs);

        weightUnit = kgUnitLabel;
        savedWeightUnit = kgUnitLabel;
        unitLabels = new String[] {kgUnitLabel, lbsUnitLabel};
        // The chained assignment sets pendingAge and selectedAge to "25" (index 24), and the
        // widget shows the formatted number followed by the age label.
        ageWidget.setValue(DrinkWaterHelper.formatNumber(selectedAge = (pendingAge =ageOptions[ageIndex])) + " " + ageUnitLabel);
        // pendingWeight and committedWeight both start as "60" (index 59), shown with the kg
        // label.
        weightWidget.setValue(DrinkWaterHelper.formatNumber(pendingWeight = committedWeight = kgWeightOptions[kgWeightIndex]) + " " + kgUnitLabel);
        // Seeding savedWeight lets a cancel before any confirmation restore 60 kg.
        savedWeight = pendingWeight;

    }


    @Override
    public void onClick(View view) {
        try {
            // Returns at once when the inherited isClickAllowed check fails, so taps it rejects
            // open no dialog.
            if (!isClickAllowed()) return;
            final int id = view.getId();
            if (id == R.id.drink_guide_normal_age) {
                DialogUtils.dismiss(agePicker);
                final SinglePickerDialog.ButtonListener ageListener = new SinglePickerDialog.ButtonListener() {
                    @Override
                    public void onClick() {
                        // The age is its array index plus one: pendingAge "17" gives 16 + 1 = 17,
                        // which is below 18, so the tip dialog is shown and nothing is committed
                        // yet; "18" gives 18 and is committed directly.
                        if (DrinkWaterHelper.indexOf(ageOptions, pendingAge) + 1 < 18) {
                            ageDialog = DrinkWaterHelper.showAgeTipDialog(getContext(), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only accepting the tip dialog commits the age and closes the
                                    // picker; otherwise the picker stays open with the scrolled
                                    // value still pending.
                                    selectedAge = pendingAge;
                                    int index = DrinkWaterHelper.indexOf(ageOptions, selectedAge);
                                    if (index > -1) {
                                        ageIndex = index;
                                    }
                                    ageWidget.setValue(DrinkWaterHelper.formatNumber(selectedAge) + " " + ageUnitLabel);
                                    agePicker.dismiss();
                                }
                            });
                        } else {
                            selectedAge = pendingAge;
                            int index = DrinkWaterHelper.indexOf(ageOptions, selectedAge);
                            if (index > -1) {
                                ageIndex = index;
                            }
                            ageWidget.setValue(DrinkWaterHelper.formatNumber(selectedAge) + " " + ageUnitLabel);
                            // The top option "100" is shown wrapped in the above_values_new
                            // format, e.g. "100" plus the age label passed as its argument; the
                            // under-18 branch never needs this.
                            if (ageOptions != null && ageOptions.length > 0 && pendingAge.equals(ageOptions[ageOptions.length - 1])) {
                                ageWidget.setValue(getContext().getResources().getString(R.string.above_values_new,
                                        DrinkWaterHelper.formatNumber(selectedAge) + " " + ageUnitLabel));
                            }
                            agePicker.dismiss();
                        }
                    }
                };
                agePicker = new SinglePickerDialog.Builder(getContext())
                        .setPositiveListener(ageListener)
                        .setNegativeListener(new SinglePickerDialog.ButtonListener() {
                            @Override
                            public void onClick() {
                                // Cancelling drops the scrolled value so the next confirm or
                                // reopen starts from the committed age.
                                pendingAge = selectedAge;
                            }
                        })
                        .setValueChangeListener(new SinglePickerDialog.ValueChangeListener() {
                            @Override
                            public void onValueChanged(String temp, String val) {
                                pendingAge = val;
                                // While the wheel sits on the top value, the unit text uses the
                                // above_values_new wording; any other value restores the plain age
                                // label.
                                if (ageOptions != null && ageOptions.length > 0 && val.equals(ageOptions[ageOptions.length -1])) {
                                    agePicker.setUnitText(getContext().getResources().getString(R.string.above_values_new, ageUnitLabel));
                                } else {
                                    agePicker.setUnitText(ageUnitLabel);
                                }
                            }
                        })
                        .setUnitText(ageUnitLabel)
                        .setSelectedValue(TextUtils.isEmpty(selectedAge) ? ageOptions[ageIndex] : selectedAge)
                        .setValues(ageOptions)
                        .setCancelable(false)
                        .setTitle(getResources().getString(R.string.common_age))
                        .create();


                DialogUtils.show(getContext(), agePicker);

                // Button -1 is the positive button; it is routed straight to ageListener, which
                // calls agePicker.dismiss itself only once the age is committed, so the tip dialog
                // can appear over the open picker.
                agePicker.getButton(-1).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ageListener.onClick();
                    }
                });
            } else if (id == R.id.drink_guide_normal_weight) {
                try {
                    DialogUtils.dismiss(weightPicker);

                    UnitPickerDialog.Builder weightDialog = new UnitPickerDialog.Builder(getContext())
                            .setPositiveListener(new UnitPickerDialog.ButtonListener() {
                                @Override
                                public void onClick() {
                                    // Scrolling is stopped before pendingWeight is read, then the
                                    // pending value becomes the committed one and both unit
                                    // indices are recomputed from it.
                                    weightPicker.stopScroll();
                                    committedWeight = pendingWeight;
                                    LogUtils.d(TAG, "onPickerClick " + pendingWeight + " tempValue_unit = " + weightUnit);
                                    syncWeightIndex(weightUnit, committedWeight);
                                    weightWidget.setValue(DrinkWaterHelper.formatNumber(pendingWeight) + " " + weightUnit);
                                    if (TextUtils.equals(weightUnit, kgUnitLabel)) {
                                        // The largest option, 150 kg or 331 lbs, is displayed
                                        // through the above_values_new format, the same way as the
                                        // top age.
                                        if(kgWeightOptions != null && kgWeightOptions.length >0 && pendingWeight.equals(kgWeightOptions[kgWeightOptions.length -1])) {
                                            weightWidget.setValue(getContext().getResources().getString(R.string.above_values_new,
                                                    DrinkWaterHelper.formatNumber(pendingWeight) + " " + weightUnit));
                                        }
                                    } else {
                                        if (lbsWeightOptions != null && lbsWeightOptions.length > 0 && pendingWeight.equals(lbsWeightOptions[lbsWeightOptions.length - 1])) {
                                            weightWidget.setValue(getContext().getResources().getString(R.string.above_values_new,
                                                    DrinkWaterHelper.formatNumber(pendingWeight) + " " + weightUnit));
                                        }
                                    }
                                    // Remembering unit and value here is what the negative
                                    // listener restores on a later cancel.
                                    savedWeightUnit = weightUnit;
                                    savedWeight = pendingWeight;
                                }
                            })
                            .setNegativeListener(new UnitPickerDialog.ButtonListener() {
                                @Override
                                public void onClick() {
                                    // Cancel restores the unit and pending value and rebuilds both
                                    // indices from committedWeight, which was confirmed under
                                    // savedWeightUnit.
                                    weightUnit = savedWeightUnit;
                                    pendingWeight = savedWeight;
                                    syncWeightIndex(savedWeightUnit, committedWeight);
                                }
                            })
                            .setValueChangeListener(new UnitPickerDialog.ValueChangeListener() {
                                @Override
                                public void onValueChanged(int pos, String name, String order) {

                                    // Position 1 is the value column, where order is the picked
                                    // number; any other position is the unit column, where order
                                    // is the new unit label.
                                    if (pos == 1) {
                                        pendingWeight = order;
                                        // Converting on every scroll means a unit switch lands on
                                        // the matching weight: 132 lbs sets kgWeightIndex to
                                        // (int)(132 / 2.2046225 + 0.5) - 1 = 59, so kg shows "60".
                                        syncWeightIndex(weightUnit, pendingWeight);
                                    } else {
                                        weightPicker.stopScroll();
                                        weightUnit = order;
                                        if (TextUtils.equals(weightUnit, kgUnitLabel)) {
                                            weightPicker.setValues(kgWeightOptions);
                                            weightPicker.setSelectedValue(kgWeightOptions[kgWeightIndex]);
                                            pendingWeight = kgWeightOptions[kgWeightIndex];
                                        } else {
                                            //将kg转为lbs
                                            if (TextUtils.equals(name, kgUnitLabel) && lbsWeightIndex == 0) {
                                                lbsWeightIndex = 1;
                                            }
                                            weightPicker.setValues(lbsWeightOptions);
                                            weightPicker.setSelectedValue(lbsWeightOptions[lbsWeightIndex]);
                                            pendingWeight = lbsWeightOptions[lbsWeightIndex];
                                        }
                                    }
                                }
                            });
                    // Indices are rebuilt from the committed weight before the dialog is
                    // configured, so it opens on the confirmed value in the saved unit.
                    syncWeightIndex(savedWeightUnit, committedWeight);
                    if (TextUtils.equals(savedWeightUnit, kgUnitLabel)) {
                        weightDialog.setSelectedValue(kgWeightOptions[kgWeightIndex])
                                .setValues(kgWeightOptions)
                                .setFirstUnit(unitLabels[0])
                                .setSecondUnit(unitLabels[1]).setSelectedUnit(kgUnitLabel);
                    } else {
                        weightDialog.setSelectedValue(lbsWeightOptions[lbsWeightIndex])
                                .setValues(lbsWeightOptions)
                                .setFirstUnit(unitLabels[0])
                                .setSecondUnit(unitLabels[1])
                                .setSelectedUnit(lbsUnitLabel);
                    }

                    weightPicker = weightDialog
                            .setCancelable(false)
                            .setTitle(getResources().getString(R.string.common_weight))
                            .create();


                    DialogUtils.show(getContext(), weightPicker);
                } catch (Exception e) {
                    // A failure while building or showing the weight picker is logged here and no
                    // dialog appears.
                    LogUtils.e(TAG, "showWeightDialog happen error:" + e.getMessage());
                }
            } else if (id == R.id.drink_guide_normal_btn) {
                if (nextClickListener != null) {
                    nextClickListener.onNextClick();
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onClick " + e.getMessage());
        }
    }

    /**
     * 同步weightIndex值
     */
    private void syncWeightIndex(String unit, String weight) {
        if (TextUtils.isEmpty(unit) || TextUtils.isEmpty(weight)) {
            return;
        }
        int findIndex;
        if (TextUtils.equals(unit, kgUnitLabel)) {
            findIndex = DrinkWaterHelper.indexOf(kgWeightOptions, weight);
        } else {
            findIndex = DrinkWaterHelper.indexOf(lbsWeightOptions, weight);
        }
        if (findIndex > -1) {
            if (TextUtils.equals(unit, kgUnitLabel)) {
                kgWeightIndex = findIndex;
                lbsWeightIndex = (int) ((findIndex + 1) * 2.2046225f + 0.5f) - 1;
                if (lbsWeightIndex < 0) {
                    lbsWeightIndex = 0;
                }
            } else {
                lbsWeightIndex = findIndex;
                kgWeightIndex = (int) ((findIndex + 1) / 2.2046225f + 0.5f) - 1;
                if (kgWeightIndex < 0) {
                    kgWeightIndex = 0;
                }
            }
        }
    }

    public DrinkWaterGuideModel getDrinkWaterPerson() {
        DrinkWaterGuideModel waterGuideModel = new DrinkWaterGuideModel();
        // Unit code 1 means kg and 2 means lbs, decided by comparing weightUnit with the kg label.
        if (TextUtils.equals(weightUnit, kgUnitLabel)) {
            waterGuideModel.setUnit(1);
        } else {
            waterGuideModel.setUnit(2);
        }
        waterGuideModel.setAge(ageIndex + 1);
        // The weight is read from lbsWeightIndex in both units, so 60 kg is reported as 132, the
        // value syncWeightIndex derived.
        waterGuideModel.setWeight(lbsWeightIndex + 1);
        return waterGuideModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {

        }
    }

    public void setNextClickListener(DrinkGuidePersonView.NextClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
    }

    /**
     * Frees all three dialogs through DialogUtils and drops the listener and option arrays; the
     * indices and value strings are kept.
     */
    public void release() {
        DialogUtils.release(agePicker);
        DialogUtils.release(weightPicker);
        DialogUtils.release(ageDialog);
        nextClickListener = null;
        ageOptions = null;
        kgWeightOptions = null;
        lbsWeightOptions = null;
    }
}

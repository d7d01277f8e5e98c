/*
 * Collects the user's sex, height and weight on a sport-guide setup screen and turns them into a
 * SportGuideModel with BMI-based walking and running targets. Toggling sex resets height and
 * weight to per-sex defaults through updateDisplay, which also rebuilds the picker value arrays.
 * Tapping the height or weight row opens a PickerDialog whose callbacks write only to pending or
 * temp fields. The confirm action copies those into heightCm, heightUnit, weight, weightUnit and
 * bmiWeight, while cancel, and a dismiss that leaves a unit switch uncommitted, rebuild the weight
 * arrays for the committed unit. Weight is held in pounds in weight and tempWeight and in
 * kilograms in bmiWeight and tempBmiWeight, whichever unit is shown.
 */
package com.vivo.assistant.sport.guide.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.vivo.assistant.sp.SpHelper;
import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.listener.SportGuideListener;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportGuideModel;
import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.DialogUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.drinkwater.dialog.PickerDialog;

/**
 * Acts as its own click listener, so one onClick dispatches the next button and both value rows by
 * view id.
 */
public class SportGuidePersonWidget extends FrameLayout implements View.OnClickListener {

    /**
     * 英寸换算公式
     */
    private static final float FACTOR_INCH = 2.54f;
    /**
     * 英尺换算公式
     */
    private static final float FACTOR_FEET = 12f;
    /**
     * 分界点高度一
     */
    private static final float BOUNDARY_VALUE_LEFT = 60.96f;
    /**
     * 分界点高度二
     */
    private static final float BOUNDARY_VALUE_RIGHT = 243.84f;
    /**
     * Kilogram limits for weight picking: the kg integer wheel runs from 20 to 200, and the pound
     * upper limit is derived from the 200 kg bound through kgToLb.
     */
    private static final float BOUNDARY_WEIGHT_MAX = 200.0f;
    private static final float BOUNDARY_WEIGHT_MIN = 20.0f;
    /**
     * Pound value at which getWeightDots switches the decimal wheel to lbDots; the lb wheel's own
     * upper bound is computed from BOUNDARY_WEIGHT_MAX instead.
     */
    private static final float BOUNDARY_LB_MAX = 440.9f;
    /**
     * Lowest pound value: the lb integer wheel starts at 44, and a weight of exactly 44.0 lb makes
     * getWeightDots offer kgDots.
     */
    private static final float BOUNDARY_LB_MIN = 44.0f;
    /**
     * Receives onNext when the next button is tapped; when null the tap is only reported.
     */
    private SportGuideListener listener;
    private AppCompatRadioButton maleButton;
    private AppCompatRadioButton femaleButton;
    /**
     * Rows that show the committed height and weight text; tapping either opens its picker dialog.
     */
    private SportGuideChooseWidget heightWidget;
    private SportGuideChooseWidget weightWidget;
    private TextView nextButton;
    /**
     * Created on first use and reused, so each getSportGuideInfo call returns the same object
     * refreshed with current values.
     */
    private SportGuideModel sportGuideModel;
    /**
     * Height picker; kept as a field so its unit-change and pick callbacks can update its wheels
     * and release can dismiss it.
     */
    private PickerDialog numberPickerDialog;
    /**
     * Weight picker; a new one is built on each open after the previous one is dismissed.
     */
    private PickerDialog numberPickerDialog1;
    /**
     * 50cm~250cm
     */
    private String[] cmValues;
    /**
     * 1英尺～8英尺
     */
    private String[] feetValues;
    /**
     * 英寸可选值
     */
    private String[] inchValues;
    /**
     * Decimal wheel used for any integer weight strictly between the two ends of the range;
     * release sets it to null.
     */
    private String[] digits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Decimal digits allowed when the integer wheel sits on the minimum weight, from minWeightDot
     * up to 9; rebuilt by updateWeightValues.
     */
    private String[] kgDots = null;
    /**
     * Decimal digits allowed when the integer wheel sits on the maximum weight, from 0 up to
     * maxWeightDot.
     */
    private String[] lbDots = null;
    /**
     * Index 0 is centimetres and index 1 feet-and-inches; the same order backs the stored
     * sp_height_unit index and SportGuideModel.heightUnit.
     */
    private String[] heightUnits;
    /**
     * Index 0 is kg and index 1 lb, matching SportGuideModel.weightUnit values 0 and 1.
     */
    private String[] weightUnits;
    /**
     * 最小身高
     */
    private static final int HEIGHT_MIN_INT = 50;
    /**
     * 默认身高：170cm
     */
    private int heightCm = 170;
    /**
     * Committed height unit, one of the heightUnits strings; changed only by the height dialog's
     * confirm action.
     */
    private String heightUnit;
    /**
     * Suffixes appended to the foot and inch numbers in the height row text.
     */
    private String feetUnit;
    private String inchUnit;
    /**
     * Foot and inch wheel values of the open height dialog, kept as text; the pick callback
     * combines them into pendingHeight.
     */
    private String feetText;
    private String inchText;
    /**
     * Unit shown in the open height dialog; copied into heightUnit only on confirm.
     */
    private String pendingHeightUnit;
    /**
     * Height in centimetres being picked, even while feet are shown; confirm copies it into
     * heightCm.
     */
    private int pendingHeight = 170;
    /**
     * Lower bound of the integer weight wheel in the unit last passed to updateWeightValues.
     */
    private float minWeight;
    /**
     * 最大体重
     */
    private float maxWeight;
    /**
     * First decimal digits of minWeight and maxWeight as returned by
     * SportFormatter.getDecimalDigit; they limit the decimal wheel at the two ends of the range.
     */
    private int minWeightDot;
    private int maxWeightDot;
    /**
     * 体重整数部分
     */
    private int tempWeightNum = 0;
    /**
     * 体重小数部分
     */
    private int tempWeightDot = 0;
    /**
     * 体重显示单位，有kg和lb
     */
    private String weightUnit;
    /**
     * 体重数组
     */
    private String[] weightValues;
    /**
     * Committed weight, held in pounds whatever weightUnit is; this is what SportGuideModel.weight
     * receives.
     */
    private float weight = 70.0f;
    /**
     * Pound weight being picked in the open dialog; confirm copies it into weight and cancel
     * restores it from weight.
     */
    private float tempWeight = 70.0f;

    private ImageView sexIcon;
    private ImageView valueIcon;
    /**
     * Committed weight in kilograms used for the BMI; in lb mode it is derived from weight and
     * kept at 20 kg or more.
     */
    private float bmiWeight = 70.0f;
    /**
     * Kilogram weight being picked; set by each pick in kg mode, but in lb mode refreshed only by
     * a switch to kg or by confirm.
     */
    private float tempBmiWeight = 70.0f;
    /**
     * Weight unit shown in the open dialog; committed to weightUnit on confirm and reset from it
     * on cancel.
     */
    private String pendingWeightUnit;

    public SportGuidePersonWidget(Context context) {
        this(context, null);
    }

    public SportGuidePersonWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportGuidePersonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.sport_guide_person, this);
        sexIcon = (ImageView) findViewById(R.id.choose_sex);
        valueIcon = (ImageView) findViewById(R.id.choose_value);
        maleButton = (AppCompatRadioButton) findViewById(R.id.male);
        femaleButton = (AppCompatRadioButton) findViewById(R.id.female);
        heightWidget = (SportGuideChooseWidget) findViewById(R.id.height);
        weightWidget = (SportGuideChooseWidget) findViewById(R.id.weight);
        nextButton = (TextView) findViewById(R.id.next);
        View drinkLine = findViewById(R.id.drink_line);
        // The Monster UI theme swaps in its own drawables for the next button and both icons.
        if (ViewUtils.isMonsterUi()) {
            nextButton.setBackgroundResource(R.drawable.sport_guide_btn_monsterui);
            sexIcon.setBackgroundResource(R.drawable.sport_guide_person_choose_monsterui);
            valueIcon.setBackgroundResource(R.drawable.sport_guide_person_choose_monsterui);
        }
        // On Android 12 or later with system colours available, the next button is tinted with the
        // system accent and given white text; an accent value of 0 counts as unavailable.
        if (Build.VERSION.SDK_INT >= 31 && ViewUtils.isSystemColorSupported()
                && ViewUtils.getSystemColor("system_accent1_600") != 0) {
            ViewUtils.tintButton(nextButton, true, ViewUtils.getSystemColor("system_accent1_600"));
            nextButton.setTextColor(ResourceUtils.getColor(R.color.white));
        }
        nextButton.setOnClickListener(this);
        heightWidget.setOnClickListener(this);
        weightWidget.setOnClickListener(this);
        // Both radio buttons share checkedListener, which keeps exactly one of them in the
        // opposite state of the other.
        maleButton.setOnCheckedChangeListener(checkedListener);
        femaleButton.setOnCheckedChangeListener(checkedListener);
        heightUnits = new String[]{getStringRes(R.string.sport_unit_cm),
                getStringRes(R.string.sport_unit_feet_inch)};
        // The last height unit index is read from the sp_sport preferences under sp_height_unit,
        // defaulting to 0 (centimetres); a stored index greater than the array length is replaced
        // by 0.
        int index = SpHelper.getInt("sp_sport", getContext(), "sp_height_unit", 0).intValue();
        if (index > heightUnits.length) {
            index = 0;
        }
        heightUnit = heightUnits[index];
        feetUnit = getStringRes(R.string.sport_unit_feet);
        inchUnit = getStringRes(R.string.sport_unit_inch);
        weightUnits = new String[]{getStringRes(R.string.sport_unit_kg),
                getStringRes(R.string.sport_unit_lb)};
        // The weight unit is not read from preferences, so the widget always starts in kilograms.
        weightUnit = weightUnits[0];
        pendingWeightUnit = weightUnit;
        // Runs after all unit strings are set, since updateDisplay compares against heightUnits
        // and weightUnits and fills the picker arrays from them.
        updateDisplay();
        ViewUtils.setMargins(nextButton, -1, -1, -1, ViewUtils.getBottomMargin(context));
        ViewUtils.applyViewStyle(nextButton);
        ViewUtils.applyViewStyle(sexIcon);
        ViewUtils.applyViewStyle(valueIcon);
        ViewUtils.applyViewStyle(drinkLine);
    }

    /**
     * Detaching the tapped button's listener stops the nested callback fired by the other button's
     * setChecked from bouncing back into it; the listener is reattached after updateDisplay, which
     * resets height and weight to the defaults for the new sex and discards any picked values.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            buttonView.setOnCheckedChangeListener(null);
            if (id == R.id.male) {
                femaleButton.setChecked(!isChecked);
            } else if (id == R.id.female) {
                maleButton.setChecked(!isChecked);
            }
            updateDisplay();
            buttonView.setOnCheckedChangeListener(this);
        }
    };

    private String getStringRes(int id) {
        return getContext().getString(id);
    }

    /**
     * Sets height and weight to the per-sex defaults (male 170 cm and 70 kg, otherwise 160 cm and
     * 55 kg), rebuilds the height and weight picker arrays and writes both rows in the committed
     * units.
     */
    private void updateDisplay() {
        float heightFeetValue;
        int heightFeet = 0;
        int heightInchInt = 0;
        float weightKg;
        if (maleButton.isChecked()) {
            heightCm = 170;
            weightKg = 70.0f;
        } else {
            heightCm = 160;
            weightKg = 55.0f;
        }
        updateHeightValues(heightUnit);
        if (TextUtils.equals(heightUnit, heightUnits[0])) {
            String heightCmStr = NumberFormatUtils.formatNumber(heightCm);
            heightWidget.setValue(heightCmStr + " " + heightUnits[0]);
        } else {
            // Centimetres to feet and inches: 170 cm gives 170 / 2.54 / 12 ≈ 5.577 ft, so 5 ft and
            // round(0.577 × 12) = 7 in, shown as 5 ft 7 in; 160 cm gives 5 ft 3 in.
            heightFeetValue = heightCm / FACTOR_INCH / FACTOR_FEET;
            heightFeet = (int) Math.floor(heightFeetValue);
            heightInchInt = Math.round((heightFeetValue - heightFeet) * FACTOR_FEET);
            heightWidget.setValue(NumberFormatUtils.formatNumber(heightFeet) + feetUnit + " "
                    + NumberFormatUtils.formatNumber(heightInchInt) + inchUnit);
        }
        // The kg default becomes both the committed and the pending BMI weight, and its pound
        // conversion both pound weights, so a later cancelled dialog falls back to these defaults.
        bmiWeight = weightKg;
        tempBmiWeight = bmiWeight;
        tempWeight =  weight = SportFormatter.kgToLb(weightKg);
        // Called only after tempWeight is set, because updateWeightValues derives the wheel
        // positions from it.
        updateWeightValues(weightUnit);
        if (TextUtils.equals(weightUnit, weightUnits[0])) {
            weightWidget.setValue(NumberFormatUtils.formatDecimal(weightKg) + " " + weightUnit);
        } else {
            weightWidget.setValue(NumberFormatUtils.formatDecimal(weight) + " " + weightUnit);
        }
    }

    /**
     * In cm mode fills 201 values 50..250. Otherwise fills feet 1..8 and picks the inch range from
     * heightCm: at 244 cm (round of 8 ft) or more only 0..2, below 61 cm (round of 2 ft) 8..11,
     * otherwise 0..11, so the feet mode spans 1 ft 8 in to 8 ft 2 in.
     */
    private void updateHeightValues(String unit) {
        if (TextUtils.equals(unit, heightUnits[0])) {
            cmValues = new String[201];
            for (int i = 0; i < cmValues.length; i++) {
                cmValues[i] = String.valueOf(i + HEIGHT_MIN_INT);
            }
        } else {
            // 1英尺-8英尺
            feetValues = new String[8];
            for (int i = 0; i < feetValues.length; i++) {
                feetValues[i] = String.valueOf(i + 1);
            }
            int startInchValue = 8;
            if (heightCm >= Math.round(BOUNDARY_VALUE_RIGHT)) {
                inchValues = new String[3];
                startInchValue = 0;
            } else if (heightCm < Math.round(BOUNDARY_VALUE_LEFT)) {
                inchValues = new String[4];
            } else {
                startInchValue = 0;
                inchValues = new String[12];
            }
            for (int i = 0; i < inchValues.length; i++) {
                inchValues[i] = String.valueOf(i + startInchValue);
            }
        }
    }

    /**
     * Sets the integer bounds, splits the pending weight into wheel positions and rebuilds the
     * integer and both edge decimal arrays for the given unit; the weight dialog calls it again on
     * a unit switch, cancel and dismiss.
     */
    private void updateWeightValues(String unit) {
        if (TextUtils.equals(unit, weightUnits[0])) {
            maxWeight = BOUNDARY_WEIGHT_MAX;
            minWeight = BOUNDARY_WEIGHT_MIN;
            // tempWeight is in pounds, so in kg mode it is converted first; 70.5 kg splits into
            // tempWeightNum 70 and the decimal digit getDecimalDigit returns.
            float kgWeightTmp =SportFormatter.lbToKg(tempWeight);
            tempWeightNum = (int) kgWeightTmp;
            tempWeightDot = SportFormatter.getDecimalDigit(kgWeightTmp);
        } else {
            tempWeightNum = (int) tempWeight;
            tempWeightDot = SportFormatter.getDecimalDigit(tempWeight);
            // Pound bounds: the upper one is the 200 kg limit converted to pounds, the lower one
            // 44 lb.
            maxWeight = SportFormatter.kgToLb(BOUNDARY_WEIGHT_MAX);
            minWeight = BOUNDARY_LB_MIN;
        }
        // One entry per whole number from (int) minWeight to (int) maxWeight inclusive; for kg
        // that is 20..200, 181 entries.
        weightValues = new String[(int) maxWeight - (int) minWeight+1];
        minWeightDot = SportFormatter.getDecimalDigit(minWeight);
        // Holds 10 - minWeightDot entries, the digits minWeightDot..9, each stored at its digit
        // minus minWeightDot.
        kgDots = new String[10 - minWeightDot];
        for (int i = minWeightDot; i < 10; i++) {
            kgDots[i - minWeightDot] = String.valueOf(i);
        }
        maxWeightDot = SportFormatter.getDecimalDigit(maxWeight);
        LogUtils.debug("SportGuidePersonWidget", "initWeightValues " + (int) minWeight);
        LogUtils.debug("SportGuidePersonWidget", "initWeightValues mTempWeightNum " + tempWeightNum + " mTempWeightDot " + tempWeightDot +
                " minValue " + minWeight + " maxValue " + maxWeight + " minDot " + minWeightDot + " maxDot " + (maxWeight - (int) maxWeight) + " " + maxWeightDot);
        // Sized maxWeightDot + 1; the loop stops after maxWeightDot, so it holds exactly the
        // digits 0..maxWeightDot.
        lbDots = new String[maxWeightDot + 1];
        for (int i = 0; i < 10; i++) {
            if (i > maxWeightDot) {
                break;
            }
            lbDots[i] = String.valueOf(i);
        }
        for (int i = 0; i < weightValues.length; i++) {
            weightValues[i] = String.valueOf((int) minWeight + i);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The next button notifies the listener when one is set and then reports the click with
        // fixed page labels.
        if (id == R.id.next) {
            if (listener != null) {
                listener.onNext();
            }
            SportFormatter.reportClick("下一步", "个人设置页");
        } else if (id == R.id.height) {
            // isFastClick drops taps that come too soon after the previous one, so repeated taps
            // do not open a second dialog.
            if (ViewUtils.isFastClick()) {
                return;
            }
            // The committed unit and centimetre height seed the dialog's starting wheels.
            showHeightPickerDialog(heightUnit, heightCm);
        } else if (id == R.id.weight) {
            if (ViewUtils.isFastClick()) {
                return;
            }
            // Passes the committed pound value; the dialog converts it for display when kg is the
            // committed unit.
            showWeightPickerDialog(weight);
        }
    }

    /**
     * Builds the result only from committed fields, so values still pending in an open dialog are
     * left out. sex is 0 for male and 1 otherwise, weight is in pounds, the BMI uses the kg
     * bmiWeight with heightCm, the walk and run targets follow from that BMI, and runDays is
     * always 3.
     */
    public SportGuideModel getSportGuideInfo() {
        if (sportGuideModel == null) {
            sportGuideModel = new SportGuideModel();
        }
        sportGuideModel.sex = maleButton.isChecked() ? 0 : 1;
        sportGuideModel.height = heightCm;
        sportGuideModel.weight = weight;
        sportGuideModel.bmi = SportFormatter.calculateBmi(bmiWeight, heightCm);
        sportGuideModel.heightUnit = TextUtils.equals(heightUnit,heightUnits[0])
                ? 0 : 1;
        sportGuideModel.weightUnit = TextUtils.equals(weightUnit,weightUnits[0])
                ? 0 : 1;
        sportGuideModel.walktarget = SportFormatter.getWalkTarget(sportGuideModel.bmi);
        sportGuideModel.runtaget = SportFormatter.getRunTarget(sportGuideModel.bmi);
        sportGuideModel.runDays = 3;
        return sportGuideModel;
    }

    public void setSportGuideListener(SportGuideListener l) {
        this.listener = l;
    }

    /**
     * Drops the listener and every value array and dismisses both dialogs; afterwards
     * showHeightPickerDialog returns early when the array for the committed unit is null.
     */
    public void release() {
        listener = null;
        lbDots = null;
        kgDots = null;
        cmValues = null;
        feetValues = null;
        inchValues = null;
        digits = null;
        DialogUtils.dismissDialog(numberPickerDialog);
        DialogUtils.dismissDialog(numberPickerDialog1);
    }

    private void showHeightPickerDialog(final String unit, int height) {
        // 当前数字身高
        final int currentHeight = height;
        // Returns without a dialog for a non-positive height or when the array for the committed
        // unit is missing or empty.
        if (currentHeight <= 0) {
            return;
        }
        if (TextUtils.equals(heightUnit, heightUnits[0])
                && (cmValues == null || cmValues.length == 0)) {
            return;
        }
        if (TextUtils.equals(heightUnit, heightUnits[1])
                && (inchValues == null || inchValues.length == 0)) {
            return;
        }
        // Seeds the pending state; the foot and inch texts carry a rounded 12 in into the next
        // foot: 182 cm is 71.65 in, 5 ft plus round(11.65) = 12 in, so 6 ft 0 in.
        pendingHeight = currentHeight;
        float heightFeetValue = pendingHeight / FACTOR_INCH / FACTOR_FEET;
        int heightFeet = (int) Math.floor(heightFeetValue);
        int heightInchInt = Math.round((heightFeetValue - heightFeet) * FACTOR_FEET);
        if (heightInchInt >= 12) {
            heightFeet++;
            heightInchInt = 0;
        }
        feetText = String.valueOf(heightFeet);
        inchText = String.valueOf(heightInchInt);
        pendingHeightUnit = unit;
        try {
            PickerDialog.Builder builder = new PickerDialog.Builder(getContext())
                    .setPositiveListener(new PickerDialog.DialogActionListener() {
                        @Override
                        public void onClick() {
                            // Confirm commits the pending unit and centimetre height and rewrites
                            // the row text, using the same 12-inch carry as the dialog wheels.
                            if (!TextUtils.equals(heightUnit, pendingHeightUnit)) {
                                heightUnit = pendingHeightUnit;
                            }
                            if (heightCm != pendingHeight) {
                                heightCm = pendingHeight;
                            }
                            if (TextUtils.equals(pendingHeightUnit, heightUnits[0])) {
                                heightWidget.setValue(NumberFormatUtils.formatNumber(pendingHeight) + " " + heightUnits[0]);
                            } else {
                                float feet = pendingHeight / FACTOR_INCH / FACTOR_FEET;
                                int feeInt = (int) Math.floor(feet);
                                int inchInt = Math.round((feet - feeInt) * FACTOR_FEET);
                                if (inchInt >= 12) {
                                    feeInt++;
                                    inchInt = 0;
                                }
                                heightWidget.setValue(NumberFormatUtils.formatNumber(feeInt) + feetUnit
                                        + " " + NumberFormatUtils.formatNumber(inchInt) + inchUnit);
                            }
                        }
                    })
                    .setNegativeListener(new PickerDialog.DialogActionListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .setOnUnitChangedListener(new PickerDialog.OnUnitChangedListener() {
                        @Override
                        public void onUnitChanged(String value) {
                            // Stops any running wheel scroll before the wheel contents are
                            // replaced.
                            numberPickerDialog.stopScroll();
                            // Refills cmValues, or feetValues and a first inch list, for the new
                            // unit; in cm mode the right wheel is cleared and the left wheel is
                            // set to pendingHeight.
                            updateHeightValues(value);
                            if (TextUtils.equals(value, heightUnits[0])) {
                                numberPickerDialog.setLeftValues(cmValues);
                                numberPickerDialog.setLeftValue(String.valueOf(pendingHeight));
                                numberPickerDialog.setLeftUnit("");
                                numberPickerDialog.setRightValues((String[]) null);
                                numberPickerDialog.setRightValue("");
                                numberPickerDialog.setRightUnit("");
                            } else {
                                // Switching to feet converts pendingHeight with the 12-inch carry
                                // and picks the inch range by the resulting foot rather than by
                                // centimetres: 8 ft offers 0..2, 1 ft offers 8..11, other feet
                                // 0..11.
                                float feet = pendingHeight / FACTOR_INCH / FACTOR_FEET;
                                int feeInt = (int) Math.floor(feet);
                                int inchInt = Math.round((feet - feeInt) * FACTOR_FEET);
                                if (inchInt >= 12) {
                                    feeInt++;
                                    inchInt = 0;
                                }
                                int startInchValue = 8;
                                if (feeInt >= 8) {
                                    inchValues = new String[3];
                                    startInchValue = 0;
                                } else if (feeInt < 2) {
                                    inchValues = new String[4];
                                } else {
                                    inchValues = new String[12];
                                    startInchValue = 0;
                                }
                                for (int i = 0; i < inchValues.length; i++) {
                                    inchValues[i] = String.valueOf(i + startInchValue);
                                }
                                numberPickerDialog.setLeftValues(feetValues);
                                numberPickerDialog.setRightValues(inchValues);
                                numberPickerDialog.setLeftValue(String.valueOf(feeInt));
                                numberPickerDialog.setRightValue(String.valueOf(inchInt));
                                numberPickerDialog.setLeftUnit("");
                                numberPickerDialog.setRightUnit("");
                            }
                            pendingHeightUnit = value;
                        }
                    })
                    .setPickListener(new PickerDialog.DialogPickListener() {
                        @Override
                        public void onPick(int wheel, String oldValue, String value) {
                            // Wheel 1 is the left wheel (feet, or centimetres in cm mode); any
                            // other wheel number is the inch wheel.
                            if (wheel == 1) {
                                // A new foot value rebuilds the inch range and clamps the
                                // remembered inch text into it: moving from 5 ft 10 in to 8 ft
                                // gives 2 in, and from 5 ft 3 in to 1 ft gives 8 in.
                                if (TextUtils.equals(pendingHeightUnit, heightUnits[1])) {
                                    int heightFeet = Integer.parseInt(value);
                                    int startInchValue = 8;
                                    if (heightFeet >= 8) {
                                        inchValues = new String[3];
                                        startInchValue = 0;
                                    } else if (heightFeet < 2) {
                                        inchValues = new String[4];
                                    } else {
                                        inchValues = new String[12];
                                        startInchValue = 0;
                                    }
                                    for (int i = 0; i < inchValues.length; i++) {
                                        inchValues[i] = String.valueOf(i + startInchValue);
                                    }
                                    numberPickerDialog.setRightValues(inchValues);
                                    if (Integer.parseInt(inchText) > Integer.parseInt(inchValues[inchValues.length - 1])) {
                                        numberPickerDialog.setRightValue(inchValues[inchValues.length - 1]);
                                        inchText = inchValues[inchValues.length - 1];
                                    } else if (Integer.parseInt(inchText) < Integer.parseInt(inchValues[0])) {
                                        numberPickerDialog.setRightValue(inchValues[0]);
                                        inchText = inchValues[0];
                                    } else {
                                        numberPickerDialog.setRightValue(inchText);
                                    }
                                    feetText = value;
                                } else {
                                    // In cm mode the left wheel value is the height itself.
                                    pendingHeight = Integer.parseInt(value);
                                }
                            } else {
                                inchText = value;
                            }
                            // In feet mode every pick recomputes the centimetre height from the
                            // two texts: 5 ft 7 in is 5 × 12 × 2.54 + 7 × 2.54 = 170.18, rounded
                            // to 170.
                            if (TextUtils.equals(pendingHeightUnit, heightUnits[1])) {
                                pendingHeight = Math.round(
                                        Integer.parseInt(feetText) * FACTOR_FEET * FACTOR_INCH
                                                + Integer.parseInt(inchText) * FACTOR_INCH);
                            }
                        }
                    })
                    .setTitle(getStringRes(R.string.sport_person_height))
                    .setUnit(heightUnit)
                    .setFirstUnit(heightUnits[0]).setSecondUnit(heightUnits[1]);
            // The starting wheels follow the committed unit: cm uses the single cmValues wheel,
            // feet uses feetValues and the inch list updateHeightValues built from heightCm.
            if (TextUtils.equals(heightUnit, heightUnits[0])) {
                builder.setLeftValues(cmValues)
                        .setLeftValue(String.valueOf(pendingHeight))
                        .setLeftUnit("");
            } else {
                float feet = (float) pendingHeight / FACTOR_INCH / FACTOR_FEET;
                int feeInt = (int) Math.floor(feet);
                int inchInt = Math.round((feet - feeInt) * FACTOR_FEET);
                if (inchInt >= 12) {
                    feeInt++;
                    inchInt = 0;
                }
                builder.setLeftValues(feetValues)
                        .setRightValues(inchValues)
                        .setLeftValue(String.valueOf(feeInt))
                        .setRightValue(String.valueOf(inchInt))
                        .setLeftUnit("").setRightUnit("");
            }
            // Built as non-cancelable with the cm/feet switch shown; each open creates a new
            // dialog and replaces the reference the callbacks use.
            numberPickerDialog = builder.setCancelable(false).setShowUnitSwitch(true).create();
            // Every dismissal stops wheel scrolling; pending height values are simply left unused
            // until the next open reseeds them.
            numberPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (numberPickerDialog != null) {
                        numberPickerDialog.stopScroll();
                    }
                }
            });
            DialogUtils.showDialog(getContext(), numberPickerDialog);
        } catch (Exception e) {
            LogUtils.debug("SportGuidePersonWidget", "showHeightPickerDialog exception:" + e.getMessage());
        }
    }

    /**
     * 显示体重选择器
     */
    private void showWeightPickerDialog(float weight) {
        // Returns without a dialog when the weight arrays or unit labels are missing or empty.
        if (weightValues == null || weightValues.length == 0) {
            return;
        }
        if (weightUnits == null || weightUnits.length == 0) {
            return;
        }
        LogUtils.debug("SportGuidePersonWidget", "showWeightPickerDialog " + this.weight
                + " " + weightUnit + " " + weightValues[0]);
        // Dismisses a weight dialog still held from an earlier open before numberPickerDialog1 is
        // replaced.
        SportFormatter.dismissPicker(numberPickerDialog1);
        String title = getStringRes(R.string.sport_person_weight);
        try {
            // Handles wheel picks; the integer wheel also decides which decimal list the right
            // wheel offers.
            final PickerDialog.DialogPickListener pickListener = new PickerDialog.DialogPickListener() {
                @Override
                public void onPick(int wheel, String oldValue, String value) {
                    try {
                        if (wheel == 1) {
                            tempWeightNum = Integer.parseInt(value);
                            // At the minimum integer the decimal is raised to minWeightDot if
                            // lower and kgDots is offered; at the maximum it is lowered to
                            // maxWeightDot and lbDots is offered; in between all ten digits are
                            // offered.
                            if (tempWeightNum == (int) minWeight) {
                                if (tempWeightDot < minWeightDot) {
                                    tempWeightDot = minWeightDot;
                                    numberPickerDialog1.setRightValues(kgDots);
                                } else {
                                    numberPickerDialog1.setRightValues(digits);
                                }
                                numberPickerDialog1.setRightValue(String.valueOf(tempWeightDot));
                            } else if (tempWeightNum == (int) maxWeight) {
                                if (tempWeightDot > maxWeightDot) {
                                    tempWeightDot = maxWeightDot;
                                }
                                numberPickerDialog1.setRightValues(lbDots);
                                numberPickerDialog1.setRightValue(String.valueOf(tempWeightDot));
                            } else {
                                numberPickerDialog1.setRightValues(digits);
                                numberPickerDialog1.setRightValue(String.valueOf(tempWeightDot));
                            }
                        } else {
                            tempWeightDot = Integer.parseInt(value);
                        }
                        // Rebuilds the pending weight: in kg mode 70 and 5 give tempBmiWeight 70.5
                        // kg, converted into the pound tempWeight; in lb mode the wheels already
                        // give pounds and tempBmiWeight is left for confirm to derive.
                        if (TextUtils.equals(pendingWeightUnit, weightUnits[0])) {
                            tempBmiWeight = tempWeightNum + tempWeightDot * 0.1f;
                            tempWeight = SportFormatter.kgToLb(tempBmiWeight);
                        } else {
                            tempWeight = tempWeightNum + tempWeightDot * 0.1f;
                        }
                    } catch (NumberFormatException e) {
                        LogUtils.debug("SportGuidePersonWidget",
                                value + " " + wheel + " " + e.getMessage());
                    }
                }
            };
            // weight is in pounds, so it is converted when kg is committed; the wheels start at
            // its integer part and the digit getDecimalDigit returns.
            float displayValue = weight;
            if (TextUtils.equals(weightUnit, weightUnits[0])) {
                displayValue = SportFormatter.lbToKg(weight);
            }
            PickerDialog.Builder builder = new PickerDialog.Builder(getContext())
                    .setPositiveListener(new PickerDialog.DialogActionListener() {
                        @Override
                        public void onClick() {
                            // Confirm commits the pending pound weight and unit. In lb mode the kg
                            // BMI weight is derived from pounds and raised to 20 kg if lower; in
                            // kg mode the picked tempBmiWeight is used and the row shows the pound
                            // value converted back to kg.
                            numberPickerDialog1.stopScroll();
                            SportGuidePersonWidget.this.weight = tempWeight;
                            weightUnit = pendingWeightUnit;
                            LogUtils.debug("SportGuidePersonWidget",
                                    "onPickerClick " + SportGuidePersonWidget.this.weight
                                            + " mWeightUnit " + weightUnit);
                            if (TextUtils.equals(weightUnit, weightUnits[1])) {
                                bmiWeight = tempBmiWeight = SportFormatter.lbToKg(SportGuidePersonWidget.this.weight);
                                if (bmiWeight < BOUNDARY_WEIGHT_MIN) {
                                    bmiWeight = tempBmiWeight = BOUNDARY_WEIGHT_MIN;
                                }
                                weightWidget.setValue(NumberFormatUtils.formatDecimal(SportGuidePersonWidget.this.weight) + " " + weightUnit);
                            } else {
                                bmiWeight = tempBmiWeight;
                                weightWidget.setValue(NumberFormatUtils.formatDecimal(SportFormatter.lbToKg(SportGuidePersonWidget.this.weight)) + " " + weightUnit);
                            }
                        }
                    })
                    .setNegativeListener(new PickerDialog.DialogActionListener() {
                        @Override
                        public void onClick() {
                            // Cancel discards the pick by restoring the temps and pending unit
                            // from the committed values and rebuilding the arrays for the
                            // committed unit.
                            numberPickerDialog1.stopScroll();
                            tempWeight = SportGuidePersonWidget.this.weight;
                            pendingWeightUnit = weightUnit;
                            tempBmiWeight = bmiWeight;
                            updateWeightValues(weightUnit);
                        }
                    })
                    .setPickListener(pickListener)
                    .setOnUnitChangedListener(new PickerDialog.OnUnitChangedListener() {
                        @Override
                        public void onUnitChanged(String value) {
                            // Maps the chosen label to a unit, rebuilds bounds and arrays for it
                            // and repositions both wheels on the same pending pound weight;
                            // switching to kg also refreshes tempBmiWeight.
                            numberPickerDialog1.stopScroll();
                            if (TextUtils.equals(value, getStringRes(R.string.sport_unit_kg))) {
                                pendingWeightUnit = weightUnits[0];
                            } else {
                                pendingWeightUnit = weightUnits[1];
                            }
                            updateWeightValues(pendingWeightUnit);
                            numberPickerDialog1.setLeftValues(weightValues);
                            // getWeightDots compares the pound value with the pound limits, so the
                            // decimal list is chosen in pounds even while kg is shown.
                            numberPickerDialog1.setRightValues(getWeightDots(tempWeight));
                            if (TextUtils.equals(pendingWeightUnit, weightUnits[0])) {
                                float kgWeight = SportFormatter.lbToKg(tempWeight);
                                tempBmiWeight = kgWeight;
                                numberPickerDialog1.setLeftValue(String.valueOf((int) kgWeight));
                                numberPickerDialog1.setRightValue(String.valueOf(SportFormatter.getDecimalDigit(kgWeight)));
                            } else {
                                numberPickerDialog1.setLeftValue(String.valueOf((int) tempWeight));
                                numberPickerDialog1.setRightValue(String.valueOf(SportFormatter.getDecimalDigit(tempWeight)));
                            }
                            numberPickerDialog1.setLeftUnit("");
                            numberPickerDialog1.setRightUnit("");
                        }
                    })
                    .setTitle(title)
                    .setUnit(weightUnit)
                    .setFirstUnit(weightUnits[0]).setSecondUnit(weightUnits[1])
                    .setLeftValues(weightValues)
                    .setLeftValue(String.valueOf((int) displayValue))
                    .setRightValues(getWeightDots(weight))
                    .setRightValue(String.valueOf(SportFormatter.getDecimalDigit(displayValue)))
                    .setShowDot(true)
                    .setShowUnitSwitch(true)
                    .setCancelable(false);
            numberPickerDialog1 = builder.create();
            // If the dialog closes with a unit switch still pending, the arrays are rebuilt for
            // the committed unit so the next open matches weightUnit; confirm and cancel have
            // already made the two units equal.
            numberPickerDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (numberPickerDialog1 != null) {
                        numberPickerDialog1.stopScroll();
                    }
                    if (!TextUtils.equals(weightUnit, pendingWeightUnit)) {
                        updateWeightValues(weightUnit);
                    }
                }
            });
            DialogUtils.showDialog(getContext(), numberPickerDialog1);
        } catch (Exception e) {
            // Any exception while building or showing the weight dialog is logged, and no dialog
            // appears.
            LogUtils.error("SportGuidePersonWidget", "showWeightPickerDialog", e);
        }
    }

    /**
     * 获取体重的小数部分
     */
    private String[] getWeightDots(float value) {
        // Chooses the decimal wheel for a pound value: within 1e-7 of 44.0 it is kgDots, within
        // 1e-7 of 440.9 it is lbDots, and any other value gets all ten digits.
        String[] rightValues = digits;
        if (Math.abs(value - BOUNDARY_LB_MIN) < 1e-07) {
            rightValues = kgDots;
        } else if (Math.abs(value - BOUNDARY_LB_MAX) < 1e-07) {
            rightValues = lbDots;
        }
        LogUtils.debug("SportGuidePersonWidget", "getWeightDots "
                + value + " rightValues " + rightValues[0]);
        return rightValues;
    }
}

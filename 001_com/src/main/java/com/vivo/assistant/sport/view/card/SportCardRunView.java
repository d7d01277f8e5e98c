/*
 * Fills the run card from a SportDataInfo: a circular percent view split into shares, a large
 * total-calorie figure, per-activity calorie and distance values, walking steps, and an optional
 * equivalence text with icon. The constructor inflates the layout and adds an extra cycle calorie
 * value and cycle distance value, built in code and hidden, to the calorie and value rows.
 * setSportDataInfo picks one of three layouts: run only, cycle only (reusing the run slots with
 * the cycle icon and data), or a combined one that reveals the extra cycle values and splits the
 * ring three ways. The total, walk and equivalence values are set after the branch, the same way
 * for every layout.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.view.CustomCirclePercentView;
import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.utils.NumberFormatUtils;

public class SportCardRunView extends FrameLayout {

    private SportDataInfo dataInfo;

    private CustomCirclePercentView percentView;
    private LinearLayout caloriesLayout;
    private LinearLayout valueLayout;
    private TextView caloriesText;
    private TextView caloriesUnitText;
    private SportCardSingleValue totalCalories;
    private SportCardSingleValue walkCalories;
    private SportCardSingleValue walkSteps;
    private SportCardSingleValue runCalories;
    private SportCardSingleValue runDistance;
    private TextView equalText;
    private ImageView equalIcon;

    private SportCardSingleValue cycleCalories;
    private SportCardSingleValue cycleDistance;

    /**
     * Constructor context, used by createValueView to build and colour the added cycle values.
     */
    private Context context;

    public SportCardRunView(Context context) {
        this(context, null);
    }

    public SportCardRunView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardRunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.sport_card_run, this);

        this.context = context;

        percentView = (CustomCirclePercentView) findViewById(R.id.sport_run_percent);
        caloriesText = (TextView) findViewById(R.id.sport_all_calories);
        caloriesUnitText = (TextView) findViewById(R.id.sport_all_calories_unit);
        totalCalories = (SportCardSingleValue) findViewById(R.id.sport_calorites);
        walkCalories = (SportCardSingleValue) findViewById(R.id.sport_walk_calorites);
        walkSteps = (SportCardSingleValue) findViewById(R.id.sport_walk_steps);
        runCalories = (SportCardSingleValue) findViewById(R.id.sport_run_calorites);
        runDistance = (SportCardSingleValue) findViewById(R.id.sport_run_distance);

        equalText = (TextView) findViewById(R.id.sport_calorites_equal);
        equalIcon = (ImageView) findViewById(R.id.iv_sport_kcal);
        caloriesLayout = (LinearLayout) findViewById(R.id.sport_calories_layout) ;
        valueLayout = (LinearLayout) findViewById(R.id.sport_value_layout) ;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The cycle calorie view carries the cycle icon; the distance view passes -1 so
        // createValueView gives it no icon.
        cycleCalories = createValueView(R.drawable.sport_card_cycle_icon);
        cycleCalories.setId(0);
        caloriesLayout.addView(cycleCalories,params);
        // Only the combined branch of setSportDataInfo changes this visibility, setting it to
        // VISIBLE.
        cycleCalories.setVisibility(View.GONE);

        cycleDistance = createValueView(-1);
        cycleDistance.setId(0);
        valueLayout.addView(cycleDistance,params);
        cycleDistance.setVisibility(View.GONE);

        // Calorie units are set once here; on each update only the distance and step units come
        // from the data, plus the cycle calorie unit in the combined branch.
        caloriesUnitText.setText(getResources().getString(R.string.sport_unit_kcal));
        totalCalories.setUnit(getResources().getString(R.string.sport_unit_kcal));
        walkCalories.setUnit(getResources().getString(R.string.sport_unit_kcal));
        runCalories.setUnit(getResources().getString(R.string.sport_unit_kcal));
    }

    public void setSportDataInfo(SportDataInfo dataInfo) {
        this.dataInfo = dataInfo;
        // Run only: the ring's first share is the remainder 1 - mRunPer and the second is the run
        // fraction; e.g. mRunPer 0.3 gives 0.7 and 0.3.
        if(dataInfo.mRunDistances>0&&dataInfo.mCycleDistances<=0) {
            percentView.setPercentage(1 - dataInfo.mRunPer);
            percentView.setSecondPercentage(dataInfo.mRunPer);
            runCalories.setValue(dataInfo.mRunCalories);
            runDistance.setValue(dataInfo.mRunDistancesStr);
            runDistance.setUnit(dataInfo.mRunningDistanceUnit);
        }else if(dataInfo.mRunDistances<=0&&dataInfo.mCycleDistances>0){
            percentView.setPercentage(1 - dataInfo.mCyclePer);
            percentView.setSecondPercentage(dataInfo.mCyclePer);
            percentView.setSecondProgressColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_A323E2));

            runCalories.setIcon(getResources().getDrawable(R.drawable.sport_card_cycle_icon, null));
            runCalories.setValue(dataInfo.mCycleCalories);
            runDistance.setValue(SportFormatter.formatDistance(BaseApplication.getAppContext(), dataInfo.mCycleDistances));
            runDistance.setUnit(dataInfo.mCycleDistancesUnit);
        } else {
            // 跑步和骑行都有数据时同时显示
            cycleCalories.setVisibility(View.VISIBLE);
            // This else is reached when both distances are positive, and also when both are zero
            // or negative; in the latter case the normal card shows the walk view instead.
            cycleDistance.setVisibility(View.VISIBLE);

            runCalories.setValue(dataInfo.mRunCalories);
            // The run icon is set again here because the cycle-only branch may have replaced it on
            // an earlier call.
            runCalories.setIcon(getResources().getDrawable(R.drawable.sport_card_run_icon, null));
            runDistance.setValue(dataInfo.mRunDistancesStr);
            runDistance.setUnit(dataInfo.mRunningDistanceUnit);
            cycleCalories.setValue(dataInfo.mCycleCalories);
            cycleCalories.setUnit(getResources().getString(R.string.sport_unit_kcal));
            cycleDistance.setValue(SportFormatter.formatDistance(BaseApplication.getAppContext(), dataInfo.mCycleDistances));
            cycleDistance.setUnit(dataInfo.mCycleDistancesUnit);
            // Three shares that sum to 1, namely the remainder, run and cycle; e.g. mRunPer 0.3
            // and mCyclePer 0.2 give 0.5, 0.3 and 0.2.
            percentView.setPercentage(1 - dataInfo.mRunPer - dataInfo.mCyclePer);
            percentView.setSecondPercentage(dataInfo.mRunPer);
            percentView.setSecondProgressColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_819DFF));
            percentView.setThirdPercentage(dataInfo.mCyclePer);
            percentView.setThirdProgressColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_A323E2));
        }
        // The same formatted total feeds both the large figure and the small total value.
        caloriesText.setText(NumberFormatUtils.format(dataInfo.mAllCalories));
        totalCalories.setValue(NumberFormatUtils.format(dataInfo.mAllCalories));
        walkCalories.setValue(dataInfo.mWalkCalories);
        walkSteps.setValue(dataInfo.mWalkSteps);
        walkSteps.setUnit(dataInfo.mWalkStepUnit);
        // A null or empty equivalence text clears the text and hides the icon, so a value from an
        // earlier call is not left showing.
        if (!TextUtils.isEmpty(dataInfo.mEqualCalories)) {
            equalText.setText(dataInfo.mEqualCalories);
            equalIcon.setImageResource(SportFormatter.getEqualTypeIcon(dataInfo.mEqualType));
            equalIcon.setVisibility(View.VISIBLE);
        } else {
            equalText.setText("");
            equalIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a value view in code with black value and unit text at sizes 16 and 12; a negative
     * resource id means no icon, which is how the distance value is created with -1.
     */
    private SportCardSingleValue createValueView (int icon) {
        SportCardSingleValue view = new SportCardSingleValue(context);
        view.setValueColor(ContextCompat.getColor(context, R.color.color_000000));
        view.setUnitColor(ContextCompat.getColor(context, R.color.color_000000));
        view.setValueSize(16);
        view.setUnitSize(12);
        if (icon < 0) {
            view.setIcon(null);
        } else {
            view.setIcon(getResources().getDrawable(icon, null));
        }
        return view;
    }
}

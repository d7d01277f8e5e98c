/*
 * Renders a walking summary card: steps with their unit, a circular percentage, distance,
 * calories, and an optional calorie equivalent with an icon. setSportDataInfo fills every field
 * from one SportDataInfo, using SportFormatter for distance formatting and icon choice.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.view.CustomCirclePercentView;

public class SportCardWalkView extends FrameLayout {

    private CustomCirclePercentView percentView;
    private TextView stepsText;
    private TextView stepUnitText;
    private SportCardSingleValue distanceView;
    private SportCardSingleValue caloriesView;
    private SportDataInfo dataInfo;
    private TextView equalText;
    private ImageView equalIcon;

    public SportCardWalkView(Context context) {
        this(context, null);
    }

    public SportCardWalkView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardWalkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.sport_card_walk, this);
        percentView = (CustomCirclePercentView) findViewById(R.id.sport_walk_percent);
        stepsText = (TextView) findViewById(R.id.sport_today_steps);
        stepUnitText = (TextView) findViewById(R.id.tv_step);
        distanceView = (SportCardSingleValue) findViewById(R.id.sport_distance);
        caloriesView = (SportCardSingleValue) findViewById(R.id.sport_calorites);
        equalText = (TextView) findViewById(R.id.sport_calorites_equal);
        equalIcon = (ImageView) findViewById(R.id.iv_sport_kcal);
        // The calorie unit never changes, so it is set once here and not in setSportDataInfo.
        caloriesView.setUnit(getResources().getString(R.string.sport_unit_kcal));

    }

    public void setSportDataInfo(SportDataInfo dataInfo) {
        this.dataInfo = dataInfo;
        stepsText.setText(dataInfo.mWalkSteps);
        stepUnitText.setText(dataInfo.mWalkStepUnit);
        percentView.setPercentage(dataInfo.mWalkPer);
        // The distance unit and the formatted value both come from SportFormatter, so the label
        // matches the number.
        distanceView.setUnit(SportFormatter.getDistanceUnit(getContext(), true));
        distanceView.setValue(SportFormatter.formatDistance(getContext(), this.dataInfo.mWalkDistances));
        caloriesView.setValue(dataInfo.mWalkCalories);
        // Empty mEqualCalories clears the text and hides the icon, so a value from an earlier
        // snapshot doesn't stay on screen. Otherwise mEqualType picks the icon resource.
        if (!TextUtils.isEmpty(dataInfo.mEqualCalories)){
            equalText.setText(dataInfo.mEqualCalories);
            equalIcon.setImageResource(SportFormatter.getEqualIconRes(dataInfo.mEqualType));
            equalIcon.setVisibility(VISIBLE);
        }else {
            equalText.setText("");
            equalIcon.setVisibility(GONE);
        }
    }
}

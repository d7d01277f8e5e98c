/*
 * Shows an active sport session as a card. setSportDataInfo copies one SportDataInfo snapshot into
 * the value widgets, and the pause, continue and end controls only send requests to the
 * SportManager singleton. The buttons shown change only when a new snapshot is passed in, so they
 * follow mRunningStatus rather than the clicks. Listeners and widths are set once in the
 * constructor, after the layout is inflated.
 */
package com.vivo.assistant.sport.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.manager.SportManager;
import com.vivo.assistant.sport.util.SportViewStyler;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.sport.model.SportDataInfo;

public class SportCardRunningView extends FrameLayout {

    private SportCardSingleValue distanceView;
    private SportCardRunningSingleValue speedView;
    private SportCardRunningSingleValue timeView;
    private SportCardRunningSingleValue caloriesView;
    private TextView pauseButton;
    private TextView continueButton;
    private SportDataInfo dataInfo;
    private SportCardRunningEndView endView;
    private TextView endText;
    private LinearLayout tipsLayout;

    public SportCardRunningView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SportCardRunningView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into this attaches the layout as children, so every findViewById below must
        // run after it.
        inflater.inflate(R.layout.sport_card_running, this);
        distanceView = (SportCardSingleValue) findViewById(R.id.sport_distance);
        tipsLayout = (LinearLayout) findViewById(R.id.mEnd_tips_layout);
        speedView = (SportCardRunningSingleValue) findViewById(R.id.sport_speed);
        timeView = (SportCardRunningSingleValue) findViewById(R.id.sport_time);
        caloriesView = (SportCardRunningSingleValue) findViewById(R.id.sport_calorites);
        pauseButton = (TextView) findViewById(R.id.sport_run_pause);
        endView = (SportCardRunningEndView) findViewById(R.id.sport_run_end);
        endText = (TextView) findViewById(R.id.sport_run_end_);
        continueButton = (TextView) findViewById(R.id.sport_run_continue);
        //结束按钮点击显示/隐藏提示
        endView.setOnClickShowListener(new SportCardRunningEndView.ClickShowListener() {
            @Override
            public void onStart() {
                // The tips row is visible between endView's start and end events.
                tipsLayout.setVisibility(VISIBLE);
            }
            @Override
            public void onEnd() {
                tipsLayout.setVisibility(GONE);
            }
        });
        endView.setOnLoadingCompleteListener(new SportCardRunningEndView.LoadingCompleteListener() {
            @Override
            public void onComplete() {
                // When endView reports loading complete, the session is stopped through
                // SportManager.
                SportManager.getInstance(getContext()).stopSport(false, 1);
            }
        });
        pauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SportManager.getInstance(getContext()).pauseSport();
            }
        });
        continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SportManager.getInstance(getContext()).resumeSport();
            }
        });
        SportViewStyler
                .setFontType(context, endText, 1);
        SportViewStyler
                .setFontType(context, endView, 1);
        SportViewStyler
                .setFontType(context, continueButton, 2);
        SportViewStyler
                .unifyWidth(context, endText, continueButton);

        //使用字体变化之后，重新设置宽度
        int endViewPadding = endText.getLayoutParams().width;
        // endView takes endText's layout width, as left by unifyWidth, both as its own layout
        // width and as the width it draws with, so the two match.
        endView.getLayoutParams().width = endViewPadding;
        endView.setDrawWidth(endViewPadding);
    }

    public void setSportDataInfo(SportDataInfo dataInfo) {
        this.dataInfo = dataInfo;
        // When mTargetType is 2 the two slots swap. The large distanceView slot shows calories in
        // kcal, and the small caloriesView slot shows distance under a distance label. Any other
        // type keeps distance large and calories small. Units in the small slot get a leading
        // space.
        if (dataInfo.mTargetType == 2) {
            distanceView.setValue(dataInfo.mRunningCalories);
            distanceView.setUnit(getContext().getString(
                    R.string.sport_unit_kcal));
            caloriesView.setLabel(getResources().getString(R.string.sport_label_distance));
            caloriesView.setValue(dataInfo.mRunningDistance);
            caloriesView.setUnit(" " + dataInfo.mRunningDistanceUnit);
        } else {
            distanceView.setValue(dataInfo.mRunningDistance);
            distanceView.setUnit(dataInfo.mRunningDistanceUnit);
            caloriesView.setLabel(getResources().getString(R.string.sport_label_kcal_title));
            caloriesView.setValue(dataInfo.mRunningCalories);
            caloriesView.setUnit(" " + getContext().getString(R.string.sport_unit_kcal));
        }

        // Sport type 4 gets the per-hour speed label and every other type the general one, while
        // the value is formatted from mPace the same way in both cases.
        if (dataInfo.mSportType == 4) {
            speedView.setLabel(getResources().getString(R.string.sport_cycle_speed_perhour));
        } else {
            speedView.setLabel(getResources().getString(R.string.sport_run_speed));
        }
        speedView.setValue(SportFormatter.formatSpeed(dataInfo.mPace));
        timeView.setValue(dataInfo.mRunningTime);

        // Status 0 shows the continue and end controls and hides pause. Any other status shows
        // only pause, so exactly one set of controls is visible.
        if (dataInfo.mRunningStatus == 0) {
            continueButton.setVisibility(View.VISIBLE);
            endView.setVisibility(View.VISIBLE);
            endText.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        } else {
            continueButton.setVisibility(View.GONE);
            endView.setVisibility(View.GONE);
            endText.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }
        // This must follow the target-type branch so that non-empty mSportCompleteTips can
        // overwrite the large value. It sets the tips text at 26sp, 50dp end padding, no unit and
        // the complete icon. The else branch restores bottom gravity, 48sp, zero padding and no
        // icon, because the same view can get later snapshots after tips were shown.
        if(!TextUtils.isEmpty(dataInfo.mSportCompleteTips)){
            distanceView.setValueGravity(Gravity.CENTER_VERTICAL);
            distanceView.setValue(dataInfo.mSportCompleteTips);
            distanceView.setValueSize(26);
            distanceView.setUnit("");
            distanceView.setValuePaddingEnd(50);
            distanceView.setIcon(getResources().getDrawable(R.drawable.sport_complete_icon,null));
        }else{
            distanceView.setValueGravity(Gravity.BOTTOM);
            distanceView.setValuePaddingEnd(0);
            distanceView.setValueSize(48);
            distanceView.setIcon(null);
        }
    }


}

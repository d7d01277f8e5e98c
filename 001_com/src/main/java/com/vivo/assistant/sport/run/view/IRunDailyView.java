package com.vivo.assistant.sport.run.view;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.os.mvp.BaseView;

/**
 * The daily sport report: today's walk, run and ride, what they equal and the weekly run target.
 */
public interface IRunDailyView extends BaseView {

    void showDate(String dateStr);

    void showWalkData(String walkSteps, float percent, float distance, int calorie);

    void showDistanceTotal(SpannableString distanceTotalStrFormat);

    void showDistanceHint(String distanceTxt, Drawable distanceDrawable);

    void hideDistance();

    void hideKcal();

    void showKcalTotal(SpannableString kcalTotalStrFormat);

    void showKcalHint(String kcalTxt, Drawable kcalDrawable);

    void showRunRecord(float distance, int calories, String time);

    void showCyclingRecord(float distance, int calories, String time);

    /** target is the distance run this week, ptg the weekly target. */
    void showWeeklyTarget(float target, float ptg);

    void showFastSteps(int stepsNum, int fastStepsNum, SportDataInfo data);
}

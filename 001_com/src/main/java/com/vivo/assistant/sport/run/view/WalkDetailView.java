package com.vivo.assistant.sport.run.view;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.vivo.os.mvp.BaseView;

/**
 * The walk of one day: steps against the target, distance, calories and what they equal.
 */
public interface WalkDetailView extends BaseView {

    void setDate(String date);

    void setSteps(String steps);

    void setTarget(String target);

    void setDistance(SpannableString spannableString);

    void setKcal(SpannableString spannableString);

    void setSummaryDistance(SpannableString spannableString);

    void setSummaryDistanceHint(String hint);

    void setSummaryDistanceIcon(Drawable drawable);

    void setSummaryKcal(SpannableString spannableString);

    void setSummaryKcalHint(String hint);

    void setSummaryKcalIcon(Drawable drawable);

    void setKcalVisible(boolean visible);

    void setDistanceVisible(boolean visible);

    /** Share of the step target reached, 0 to 1. */
    void setPercentage(float percentage);

    /** The steps of the day and how many of them were fast. */
    void updateSteps(int targetSteps, int countSteps);
}

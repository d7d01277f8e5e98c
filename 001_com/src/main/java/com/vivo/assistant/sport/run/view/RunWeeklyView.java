/*
 * Screen side of the weekly sport report. Callers push the week's period, the target days and
 * hint, the distance and calorie totals with their cards, one summary per sport (run, cycling, or
 * walk with its chart items), the empty layout and the paging state into it. They also ask it to
 * report data, open the run home or show step details. Every method is a one-way call that returns
 * nothing, so the view holds no result for its caller.
 */
package com.vivo.assistant.sport.run.view;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.os.mvp.BaseView;

import java.util.List;

/**
 * The weekly sport report of one week.
 */
public interface RunWeeklyView extends BaseView {

    void showPeriod(String period);

    /** 0 while an earlier week can be shown. */
    void onPageChanged(int state);

    /** 0 while a later week can be shown. */
    void onSecondPageChanged(int state);

    void showTargetDays(int targetDays);

    void showTargetHint(String hint);

    void showDistanceTotal(SpannableString distance);

    void showDistanceCard(String distance, Drawable drawable);

    void showKcalTotal(SpannableString kcal);

    void showKcalCard(String kcal, Drawable drawable);

    void hideDistanceCard();

    void hideKcalCard();

    void showRunSummary(float distance, int kcal, String time, float target);

    void showCyclingSummary(float distance, int kcal, String time, float target);

    void showWalkSummary(String step, float distance, int kcal, List<ChartItem> walkChartItemList,
            int minValue, int selectIndex, int maxCount);

    void showEmptyLayout();

    void hideEmptyLayout();

    void showRunCard(String startDate, String endDate);

    void reportData();

    void openRunHome();

    void showStepsInfo(int stepsNum, int fastNum, SportDataInfo sportDataInfo);
}

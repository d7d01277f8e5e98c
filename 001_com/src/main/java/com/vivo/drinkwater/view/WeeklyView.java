package com.vivo.drinkwater.view;

import android.text.Spannable;

import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.os.mvp.BaseView;

import java.util.List;

/**
 * The weekly drinking report, what WeeklyPresenter hands it: the week shown, the days that
 * reached the target, the daily averages and the per-day chart. setPreEnabled / setNextEnabled
 * take View.VISIBLE to enable the button.
 */
public interface WeeklyView extends BaseView {
    void showTimeScope(String timeScope);

    void showDays(int days);

    void showDrinkHint(String drinkHint);

    void showEmptyState();

    void showContent();

    void showAvgDrinkNum(Spannable avgDrinkNum);

    void showAvgFrequency(Spannable avgDrinkFrequency);

    void showAvgReachTarget(Spannable avgReachTarget);

    /** The per-day bars with the chart's top value and its axis step. */
    void showChart(List<ChartItem> recordInfoList, int sourceType, int reportType);

    void setPreEnabled(int preEnabled);

    void setNextEnabled(int nextEnabled);
}

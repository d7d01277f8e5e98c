package com.vivo.assistant.whitenoise.ui.view;

import com.vivo.assistant.whitenoise.ui.bean.LabelDetailBean;
import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.os.mvp.BaseView;

import java.util.List;

/**
 * The details page of a label: hours listened per day and the figures of the week.
 */
public interface ILabelDetailView extends BaseView {

    void updateChartView(List<ChartItem> list, int maxValue);

    void updateDetail(LabelDetailBean labelDetailBean);
}

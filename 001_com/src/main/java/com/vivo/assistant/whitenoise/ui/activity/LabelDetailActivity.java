/*
 * Activity showing one label's weekly listening statistics. initView binds the views, reads the
 * label name from the intent and asks LabelDetailPresenter to load data for it. The
 * ILabelDetailView callbacks updateChartView and updateDetail then fill in the chart and the four
 * detail values. The label name titles both the chart and the back button, and the time between
 * onResume and onStop is reported as the viewing duration.
 */
package com.vivo.assistant.whitenoise.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.util.ViewUtils;
import com.vivo.assistant.utils.CommonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ResourceUtils;
import com.vivo.assistant.whitenoise.R;
import com.vivo.assistant.whitenoise.statistics.NoiseStatistics;
import com.vivo.assistant.whitenoise.ui.bean.LabelDetailBean;
import com.vivo.assistant.whitenoise.ui.presenter.LabelDetailPresenter;
import com.vivo.assistant.whitenoise.ui.view.ILabelDetailView;
import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.assistant.widget.chartview.VivoChartView;
import com.vivo.os.util.BBkTitleHelper;
import com.vivo.os.mvp.BaseMvpNoTitleActivity;

import java.util.List;

/**
 * <p> 标签详情.
 */
public class LabelDetailActivity extends BaseMvpNoTitleActivity implements View.OnClickListener,
        ILabelDetailView {

    private TextView chartTitle;
    private TextView chartUnit;
    private TextView dailyAvgValue;
    private TextView weeklyTotalValue;
    private TextView shortestValue;
    private TextView longestValue;
    private VivoChartView chartView;
    private TextView weeklyTotalTitle;//一周共听取

    private LinearLayout chartLayout;
    private LinearLayout detailLayout;

    /**
     * Set from the "label_detail_name" extra in initLabelData; null if the intent lacks that extra.
     */
    private String labelName;
    // 统计用
    private long startTime;

    /**
     * The presenter gets this activity as its view; initLabelData later casts the inherited
     * presenter field back to LabelDetailPresenter.
     */
    @Override
    protected LabelDetailPresenter createPresenter() {
        return new LabelDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BBkTitleHelper.applyTitleStyle(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_details;
    }

    @Override
    protected void onResume() {
        // 统计用
        startTime = SystemClock.elapsedRealtime();
        super.onResume();
    }

    @Override
    protected void initView() {
        chartTitle = (TextView) findViewById(R.id.tv_chart_title);
        chartUnit = (TextView) findViewById(R.id.tv_chart_unit);
        chartView = (VivoChartView) findViewById(R.id.chartview);
        dailyAvgValue = (TextView) findViewById(R.id.tv_daily_avg_value);
        weeklyTotalValue = (TextView) findViewById(R.id.tv_weekly_total_value);
        shortestValue = (TextView) findViewById(R.id.tv_shortest_value);
        longestValue = (TextView) findViewById(R.id.tv_longest_value);
        weeklyTotalTitle = (TextView) findViewById(R.id.tv_weekly_total_title);

        chartLayout = (LinearLayout) findViewById(R.id.ll_chartview);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);

        ViewUtils.applyCardStyle(chartLayout);
        ViewUtils.applyCardStyle(detailLayout);
        // initData is empty; the actual setup happens in initLabelData.
        initData();
        // Must follow the findViewById calls, because it writes to chartTitle and the other views,
        // and must precede setupBackButton, which titles the back button with the labelName read
        // here.
        initLabelData();
        setupBackButton();
    }

    @Override
    protected void initData() {

    }

    private void setupBackButton() {
        // The back button carries the label name as its title; pressing it reports a click and
        // finishes the activity.
        showBackBtn(labelName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoiseStatistics.reportClick("标签统计分页", "后退",
                        "统计页", "");
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public void initLabelData() {
        labelName = getIntent().getStringExtra("label_detail_name");
        CommonUtils.prepare();
        chartTitle.setText(labelName);
        chartUnit.setText(ResourceUtils.formatString(R.string.chart_unit, getString(R.string.dh_hour)));

        // The weekly-total caption is filled with the number 7, formatted through
        // NumberFormatUtils.
        weeklyTotalTitle.setText(ResourceUtils.formatString(R.string.noise_days_total, NumberFormatUtils.format(7)));

        ((LabelDetailPresenter) presenter).loadData(labelName);
    }

    @Override
    public void updateChartView(List<ChartItem> list, int maxValue) {
        chartView.setType(0);
        // 默认选中最后一个有数据的位置
        int defaultClickPostion = -1;
        // Scans from the end for the last item with a positive value. Example: values 0, 3, 5, 0
        // give position 2; a null list, or one whose values are all zero or less, keeps -1.
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).value > 0) {
                    defaultClickPostion = i;
                    break;
                }
            }
        }
        LogUtils.d("LabelDetailActivity","updataChartView maxValue=" + maxValue + " defaultClickPostion " + defaultClickPostion);
        // The third setData argument depends on maxValue: 13 or more passes 4, and 12 or below
        // passes 2.
        if(maxValue > 12) {
            chartView.setData(list, maxValue, 4, 0, defaultClickPostion);
        }else{
            chartView.setData(list, maxValue, 2, 0, defaultClickPostion);
        }
    }

    @Override
    public void updateDetail(LabelDetailBean labelDetailBean) {
        // A null bean returns early, leaving the previous texts in place.
        if (labelDetailBean == null) {
            return;
        }
        dailyAvgValue.setText(labelDetailBean.dailyAvg);
        weeklyTotalValue.setText(labelDetailBean.weeklyTotal);
        longestValue.setText(labelDetailBean.longest);
        shortestValue.setText(labelDetailBean.shortest);
    }

    @Override
    protected void onStop() {
        // The duration counts from the latest onResume, so a stop after a second resume reports
        // only the second visit.
        NoiseStatistics.reportDuration("标签统计分页", SystemClock.elapsedRealtime() - startTime);
        super.onStop();
    }

    /**
     * Returns the activity itself as the view's Context.
     */
    @Override
    public Context getContext() {
        return LabelDetailActivity.this;
    }
}

/*
 * Loads one label's listening figures for a seven-day window and passes them to the page. loadData
 * runs read on a background thread, and read leaves its results in the fields chartItems, maxValue
 * and detail. onPostExecute then reads those fields on the main thread and hands them to the view.
 * read buckets each record's length by the day it starts and totals it, then builds one chart item
 * per day.
 */
package com.vivo.assistant.whitenoise.ui.presenter;

import android.os.AsyncTask;

import com.vivo.assistant.whitenoise.db.NoiseDataManager;
import com.vivo.assistant.whitenoise.ui.bean.LabelDetailBean;
import com.vivo.assistant.whitenoise.ui.view.ILabelDetailView;
import com.vivo.assistant.widget.chartview.ChartItem;
import com.vivo.os.mvp.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.log3.DateFormatUtils;

/**
 * Reads the listening records of a label for the last seven days (today included) and hands the
 * hours per day and the week's figures to the page.
 */
public class LabelDetailPresenter extends BasePresenter {
    private static final int DAYS = 7;
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;
    private static final float MILLIS_PER_HOUR = 60f * 60 * 1000;

    private List<ChartItem> chartItems;
    private LabelDetailBean detail;
    private int maxValue;

    public LabelDetailPresenter(ILabelDetailView view) {
        super(view);
    }

    public void loadData(final String labelName) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                read(labelName);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // The view may have detached while the task ran, so the results are only delivered
                // when it is still present.
                ILabelDetailView view = (ILabelDetailView) getView();
                if (view != null) {
                    view.updateChartView(chartItems, maxValue);
                    view.updateDetail(detail);
                }
            }
        }.execute();
    }

    private void read(String labelName) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding 1 - DAYS (that is, -6) moves the window start back to midnight six days earlier.
        // The later loop reuses this same calendar to title each day.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
        long start = calendar.getTimeInMillis();
        long[] perDay = new long[DAYS];
        long total = 0;
        long longest = 0;
        long shortest = 0;
        for (NoiseDataManager.ListenRecord record : NoiseDataManager.getInstance().queryListenRecords(labelName, start)) {
            // A record that began before the window is clipped to its start, so only the part
            // inside the window is counted.
            long from = Math.max(start, record.startTime);
            long length = record.endTime - from;
            // Records with zero or negative length are skipped, so they never affect the totals,
            // the longest or the shortest.
            if (length <= 0) {
                continue;
            }
            // A record starting 30 hours after start lands in bucket 1. The clamp keeps the index
            // at most 6, inside the array.
            int day = (int) Math.min(DAYS - 1, (from - start) / ONE_DAY);
            perDay[day] += length;
            total += length;
            longest = Math.max(longest, length);
            // A shortest of 0 means no record has been seen yet, and it stays 0 when nothing was
            // counted.
            shortest = shortest == 0 ? length : Math.min(shortest, length);
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        List<ChartItem> items = new ArrayList<>();
        float maxHours = 0;
        for (int i = 0; i < DAYS; i++) {
            ChartItem item = new ChartItem();
            item.title = format.format(calendar.getTime());
            // Converts milliseconds to hours, for example 5,400,000 ms becomes 1.5.
            item.value = perDay[i] / MILLIS_PER_HOUR;
            maxHours = Math.max(maxHours, item.value);
            items.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        chartItems = items;
        // The chart maximum is the largest day rounded up to whole hours, for example 1.5 becomes
        // 2. It is 0 when there was no listening.
        maxValue = (int) Math.ceil(maxHours);
        LabelDetailBean bean = new LabelDetailBean();
        // The average divides by all seven days, not only the days with listening, and is
        // truncated to whole seconds.
        bean.dailyAvg = DateFormatUtils.formatDuration((int) (total / DAYS / 1000));
        bean.weeklyTotal = DateFormatUtils.formatDuration((int) (total / 1000));
        bean.longest = DateFormatUtils.formatDuration((int) (longest / 1000));
        bean.shortest = DateFormatUtils.formatDuration((int) (shortest / 1000));
        detail = bean;
    }
}

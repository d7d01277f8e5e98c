/*
 * Builds placeholder sleep entries for a run of calendar days ending at a given time. Each entry
 * is a SleepData whose times all sit at local midnight of its day, turned into a labelled
 * SleepDataBean by SleepDataParser.parseData. The single-day and list methods share the same
 * midnight calculation, and the list is ordered oldest day first.
 */
package com.vivo.assistant.services.scene.sleep.bean;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 生成周， 月睡眠数据列表
 */
public class SleepDataFactory {

    private static final String TAG = SleepDataFactory.class.getSimpleName();

    private SleepDataFactory() {
    }


    /**
     * Moves back lastDayIndex days from time, then clears the clock fields so the result is that
     * day's 00:00:00.000 in the default time zone. An index of 0 gives today's midnight.
     */
    public static SleepDataBean createSleepDataBean(long time, int lastDayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, -lastDayIndex);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long _time = calendar.getTimeInMillis();
        SleepData sleepData = new SleepData(_time, _time, _time, calendar.getTimeZone().getID());
        return SleepDataParser.parseData(sleepData);
    }

    public static List<SleepDataBean> createSleepDataBeanList(long time, int lastDayIndex) {
        List<SleepDataBean> dataBeans = new ArrayList<>();
        // A zero or negative count gives an empty list rather than null.
        if (lastDayIndex <= 0) {
            return dataBeans;
        }
        // Counts down so the list runs oldest to newest. With lastDayIndex 7 it yields the seven
        // days from time minus 6 through the day of time itself, and Calendar.add carries across
        // month and year boundaries.
        for (int i = lastDayIndex - 1; i >= 0; i--) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            calendar.add(Calendar.DAY_OF_MONTH, -i);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long _time = calendar.getTimeInMillis();
            SleepData sleepData = new SleepData(_time, _time, _time, calendar.getTimeZone().getID());

            CommonLogger.i(TAG, "createSleepDataBeanList time=" + new Date(time) + ",cal=" + calendar.getTime() + ",date=" + new Date(sleepData.getDate()));
            SleepDataBean bean = SleepDataParser.parseData(sleepData);
            CommonLogger.i(TAG, "createSleepDataBeanList MonthLabel=" + bean.getMonthLabel() + ",WeekLabel=" + bean.getWeekLabel());
            dataBeans.add(bean);
        }

        return dataBeans;
    }


}

/*
 * Turns raw SleepData records into SleepDataBean entries for the sleep charts and supplies helpers
 * those charts use. parseData derives a weekday label, a day-or-month label and the
 * device-versus-record time zone hour difference from the record's date. copySleepBean duplicates
 * a bean with its selection cleared, and getStringDate picks a title for the date. The two search
 * methods scan a list for the entry that fell asleep furthest before its date, or woke furthest
 * after it.
 */
package com.vivo.assistant.services.scene.sleep.bean;

import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.util.SceneDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 用于将SleepData 数据解析转化为 SleepDataBean 类型数据
 */
public class SleepDataParser {
    private static final String TAG = SleepDataParser.class.getSimpleName();

    /**
     * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so
     * slot 0 holds a -1 that is never read.
     */
    private static final int[] WEEKS_TEXT_ID = new int[]{-1, R.string.sport_Sunday, R.string.sport_Monday, R.string.sport_Tuesday, R.string.sport_Wednesday,
            R.string.sport_Thursday, R.string.sport_Friday, R.string.sport_Saturday};


    private SleepDataParser() {
    }

    /**
     * 将 SleepData 转换成成SleepDataBean类型， 填充SleepDataBean内部数据
     */
    public static SleepDataBean parseData(SleepData mSleepData) {
        if(mSleepData == null){
            return null;
        }
        CommonLogger.i(TAG, "parseData date=" + new Date(mSleepData.getDate()));

        // The bean holds a SleepData built from the input rather than the input itself, and it
        // starts unselected.
        SleepData sleepData = new SleepData(mSleepData);
        SleepDataBean sleepDataBean = new SleepDataBean(sleepData, false);

        long time = mSleepData.getDate();
        sleepDataBean.setWeekLabel(getWeekLabel(time));
        sleepDataBean.setMonthLabel(getMonthLabel(time));

        CommonLogger.i(TAG, "parseData monthLabel=" + sleepDataBean.getMonthLabel() + ",weekLabel=" + sleepDataBean.getWeekLabel());

        // The offset compares the device's current default zone with the zone ID stored in the
        // record.
        sleepDataBean.setTimezoneOffset(getTimezoneOffset(TimeZone.getDefault(), mSleepData.getTimeZone()));
        return sleepDataBean;
    }


    /**
     * 解析睡眠数据， 计算时区差(小时)
     */
    private static int getTimezoneOffset(TimeZone currentTimezone, String orgTimezoneId) {
        CommonLogger.i(TAG,"getTimezoneOffset currentTimezone=" + currentTimezone + ",orgTimezoneId=" +orgTimezoneId);
        if (currentTimezone != null && orgTimezoneId != null) {
            // An ID that TimeZone does not recognise resolves to GMT, so such a record is measured
            // against UTC.
            TimeZone orgTimezone = TimeZone.getTimeZone(orgTimezoneId);
            String currentTimezoneName = currentTimezone.getDisplayName();
            String orgTimezoneName = orgTimezone.getDisplayName();
            CommonLogger.i(TAG, "getTimezoneOffset currentTimezoneName=" + currentTimezoneName + ",orgTimezoneName=" + orgTimezoneName);

            int currentTimezoneRawOffset = currentTimezone.getRawOffset();
            int orgTimezoneRawOffset = orgTimezone.getRawOffset();

            CommonLogger.i(TAG, "getTimezoneOffset currentTimezoneRawOffset=" + currentTimezoneRawOffset + ",orgTimezoneRawOffset=" + orgTimezoneRawOffset);
            CommonLogger.i(TAG, "getTimezoneOffset currentTimezoneRawOffsetHour=" + (currentTimezoneRawOffset / 1000 / 3600) + ",orgTimezoneRawOffsetHour=" + (orgTimezoneRawOffset / 1000 / 3600));
            // Raw offsets ignore daylight saving, and integer division truncates toward zero. A
            // device at UTC+8 (28,800,000 ms) reading a UTC+5:30 record (19,800,000 ms) gets
            // 9,000,000 ms, which becomes 2 hours, not 2.5.
            int timezoneRawOffset = currentTimezoneRawOffset - orgTimezoneRawOffset;
            int timezoneRawOffsetHour = timezoneRawOffset / 1000 / 3600;
            CommonLogger.i(TAG, "getTimezoneOffset timezoneRawOffset=" + timezoneRawOffset + ",timezoneRawOffsetHour=" + timezoneRawOffsetHour);

            return timezoneRawOffsetHour;
        } else {
            return 0;// 不需要改时区
        }


    }

    /**
     * 复制sleepBean 内部数据
     */
    public static SleepDataBean copySleepBean(SleepDataBean dataBean) {
        CommonLogger.i(TAG, "copySleepBean bean=" + dataBean);
        if (dataBean == null) return null;

        SleepData sleepData = dataBean.getSleepData();
        // A bean with no SleepData is still copied and keeps a null record. The labels and offset
        // are carried over, but the copy is always unselected.
        SleepData copySleepData = sleepData != null ? new SleepData(sleepData) : null;

        SleepDataBean _dataBean = new SleepDataBean(copySleepData, false);
        _dataBean.setWeekLabel(dataBean.getWeekLabel());
        _dataBean.setMonthLabel(dataBean.getMonthLabel());
        _dataBean.setTimezoneOffset(dataBean.getTimezoneOffset());

        return _dataBean;
    }

    /**
     * 格式化数据字符串
     */
    public static String getStringDate(SleepDataBean dataBean) {
        if (dataBean == null) {
            return "";
        }

        SleepData mSleepData = dataBean.getSleepData();
        if (mSleepData == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(mSleepData.getDate());
        int  calYear = calendar1.get(Calendar.YEAR);

        CommonLogger.i(TAG,"getStringDate calYear=" + calYear + ",year=" + year + ",time:" +new Date(mSleepData.getDate()).toString());
        // Compares against the current instant, not midnight. Any date less than a full day away
        // in either direction counts as last night, so a date 23 hours ago shows that text while
        // one 25 hours ago gets a formatted date.
        if (dayDiff(System.currentTimeMillis(), mSleepData.getDate()) == 0) {
            return VivoAssistantApplication.getInstance().getResources().getString(R.string.sleep_main_last_night_text);
        } else if (year == calYear) {
            return formatTime(mSleepData.getDate(), VivoAssistantApplication.getInstance().getResources().getString(R.string.sleep_main_formatter_without_week));
        } else {
            return formatTime(mSleepData.getDate(), VivoAssistantApplication.getInstance().getResources().getString(R.string.sleep_main_formatter_year_without_week));
        }
    }

    private static String formatTime(long time, String pattern) {
        // Formats in the default time zone and locale. A resource pattern that SimpleDateFormat
        // cannot parse throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String strDate = sdf.format(time);
        return strDate;
    }

    public static int dayDiff(long startTimeMills, long endTimeMills) {
        long secondsPerDay = 1000 * 60 * 60 * 24;
        // The divisor is milliseconds per day, 86,400,000. Division truncates toward zero, so 30
        // hours apart gives 1, 20 hours gives 0 and minus 30 hours gives -1. The result is
        // positive when start is later than end.
        int day = (int) ((startTimeMills - endTimeMills) / secondsPerDay);
        CommonLogger.i(TAG, "dayDiff day=" + day + ",startTime=" + startTimeMills + ",endTime=" + endTimeMills);
        return day;
    }

    public static String getMonthLabel(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1 passed to getMonthText. On the first of a
        // month the label names the month; on other days it is the day number, such as 15.
        if (day == 1) {
            return SceneDateUtils.getMonthText(month + 1);
        }
        return day + "";
    }


    /**
     * 获取数据 周几
     */
    public static String getWeekLabel(long time) {
        if (time <= 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek > 0 && dayOfWeek <= 7) {
            return VivoAssistantApplication.getInstance().getResources().getString(WEEKS_TEXT_ID[dayOfWeek]);//TODO 不同的语言，星期参数可能不同
        }
        return "";
    }


    /**
     * Picks the bean whose SleepData has the largest gap from sleepTime up to date. With date at
     * midnight, a 21:00 sleep (3 hours) beats a 22:00 one (2 hours). Ties keep the earlier list
     * position, and null beans or beans without SleepData are skipped.
     */
    public static SleepDataBean getEarliestSleepBean(List<SleepDataBean> sleepDataBeanList) {
        if (sleepDataBeanList == null || sleepDataBeanList.size() == 0) {
            return null;
        }
        // The first element is the starting candidate even if it is null or lacks SleepData. Any
        // later entry with data replaces it, but if none has data the first element itself is
        // returned.
        SleepDataBean dataBean = sleepDataBeanList.get(0);
        for (int i = 1; i < sleepDataBeanList.size(); i++) {
            SleepDataBean tempDataBean = sleepDataBeanList.get(i);
            if (tempDataBean != null) {
                SleepData sleepData = tempDataBean.getSleepData();
                if (sleepData != null) {
                    if ((dataBean != null && dataBean.getSleepData() != null)) {
                        long dateDuration = dataBean.getSleepData().getDate() - dataBean.getSleepData().getSleepTime();
                        long tempDuration = sleepData.getDate() - sleepData.getSleepTime();
                        if (tempDuration > dateDuration) {
                            dataBean = tempDataBean;
                        }
                    } else {
                        dataBean = tempDataBean;
                    }
                }

            }

        }
        if(dataBean != null && dataBean.getSleepData() != null){
            CommonLogger.i(TAG,"getEarliestSleepBean date="+new Date(dataBean.getSleepData().getDate())+", sleepTime=" +new Date(dataBean.getSleepData().getSleepTime()));
        }
        return dataBean;
    }


    /**
     * Mirrors getEarliestSleepBean but maximises wakeTime minus date, so an 08:00 wake-up beats a
     * 07:00 one for the same midnight date. The same null, tie and first-element rules apply.
     */
    public static SleepDataBean getLatestGetupBean(List<SleepDataBean> sleepDataBeanList) {
        if (sleepDataBeanList == null || sleepDataBeanList.size() == 0) {
            return null;
        }
        SleepDataBean dataBean = sleepDataBeanList.get(0);
        for (int i = 1; i < sleepDataBeanList.size(); i++) {
            SleepDataBean tempDataBean = sleepDataBeanList.get(i);
            if (tempDataBean != null) {
                SleepData sleepData = tempDataBean.getSleepData();
                if (sleepData != null) {
                    if ((dataBean != null && dataBean.getSleepData() != null)) {
                        long dateDuration = dataBean.getSleepData().getWakeTime() - dataBean.getSleepData().getDate();
                        long tempDuration = sleepData.getWakeTime() - sleepData.getDate();
                        if (tempDuration > dateDuration) {
                            dataBean = tempDataBean;
                        }
                    } else {
                        dataBean = tempDataBean;
                    }
                }

            }

        }

        if(dataBean != null && dataBean.getSleepData() != null){
            CommonLogger.i(TAG,"getLatestGetupBean getup="+new Date(dataBean.getSleepData().getWakeTime())+", date="+new Date(dataBean.getSleepData().getDate()));
        }
        return dataBean;
    }


}

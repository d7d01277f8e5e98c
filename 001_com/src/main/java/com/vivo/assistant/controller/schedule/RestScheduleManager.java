package com.vivo.assistant.controller.schedule;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Calendar;

import app.calendar2.CalendarUtil;

/**
 * The rest-day schedule (public holidays and the weekends worked in their place) that the
 * workday checks read from CalendarUtil's holiday tables. init loads the tables from the holiday
 * preferences; updateRestSchedule reloads them when new schedule data has arrived.
 */
public class RestScheduleManager {
    private static final String TAG = "RestScheduleManager";
    private static volatile RestScheduleManager sInstance;

    private RestScheduleManager() {
    }

    public static RestScheduleManager getInstance() {
        if (sInstance == null) {
            synchronized (RestScheduleManager.class) {
                if (sInstance == null) {
                    sInstance = new RestScheduleManager();
                }
            }
        }
        return sInstance;
    }

    /** Loads the tables once; later calls keep what is loaded. */
    public synchronized void init() {
        if (CalendarUtil.freeDays.isEmpty() || CalendarUtil.workDays.isEmpty()) {
            CalendarUtil.parseHolidayConfig(CalendarUtil.getHolidayConfig());
        }
        LogUtils.debug(TAG, "init freeDays=" + CalendarUtil.freeDays.size() + " workDays=" + CalendarUtil.workDays.size());
    }

    /** Replaces the tables with the stored schedule and asks for a newer one when a check is due. */
    public synchronized void updateRestSchedule() {
        CalendarUtil.parseHolidayConfig(CalendarUtil.getHolidayConfig());
        CalendarUtil.scheduleHolidayUpdate(Calendar.getInstance().get(Calendar.YEAR));
        LogUtils.debug(TAG, "updateRestSchedule freeDays=" + CalendarUtil.freeDays.size() + " workDays=" + CalendarUtil.workDays.size());
    }
}

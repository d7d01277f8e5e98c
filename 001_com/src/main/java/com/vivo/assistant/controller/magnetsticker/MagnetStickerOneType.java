/*
 * Builds the calendar sticker's bean from the system clock. The year and month text and the day
 * number come from java.util.Calendar, and the lunar part comes from a ChineseDateProvider query
 * for the same instant, with everything up to the year character cut off. A date-change or
 * time-zone-change Intent counts as an update event, and so does the bare time-zone action string.
 * A tap opens the calendar content URI for the current moment.
 */
package com.vivo.assistant.controller.magnetsticker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.CalendarStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

import java.util.Calendar;

import lunar.ChineseDateProvider;
import lunar.ChineseDateQuery;

/**
 * Type 1, the calendar sticker: today's date, with the lunar month and day.
 */
public class MagnetStickerOneType extends MagnetSticker {
    private static MagnetStickerOneType sInstance;

    private MagnetStickerOneType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_CALENDAR_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerOneType getInstance(Context context, MagnetStickerCallback callback) {
        if (sInstance == null) {
            sInstance = new MagnetStickerOneType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    @Override
    protected MagnetStickerBean loadBean() {
        // One timestamp feeds both the Gregorian fields and the lunar query, so the two parts
        // describe the same instant even across midnight.
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        CalendarStickerBean bean = new CalendarStickerBean();
        // Calendar.MONTH counts from zero, so March reads 2 and is shown as 3月.
        bean.setYearMonthText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        bean.setDateNumber(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        ChineseDateQuery query = new ChineseDateQuery();
        query.setTime(now);
        String lunar = ChineseDateProvider.getInstance(mContext).query(query).getResult();
        // "2024年冬月十四": the month and day follow the year
        int yearEnd = lunar == null ? -1 : lunar.indexOf('年');
        // For a result with 年 at index 4, substring(5) keeps only what follows it. A null result,
        // or one without 年, is passed on unchanged.
        bean.setLunarYearMonth(yearEnd >= 0 ? lunar.substring(yearEnd + 1) : lunar);
        return bean;
    }

    @Override
    protected boolean isUpdateEvent(Object event) {
        if (event instanceof Intent) {
            String action = ((Intent) event).getAction();
            return Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action);
        }
        // Besides an Intent, the time-zone action given as a plain String also counts. Date change
        // counts only as an Intent, and any other object is not an update.
        return Intent.ACTION_TIMEZONE_CHANGED.equals(event);
    }

    /** Opens the calendar at today. */
    @Override
    protected Intent getClickIntent(MagnetStickerClickLoader loader) {
        // The path ends in the current epoch milliseconds.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis()));
    }
}

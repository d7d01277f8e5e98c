/*
 * Type 3 sticker. loadBean queries the calendar's event instances from local midnight to the next
 * midnight, ordered by start time. It stores how many there are and up to three titles. The base
 * class calls loadBean through getBean and refresh. isUpdateEvent adds two agenda actions to the
 * date change as refresh triggers, and a click opens the calendar at the current time. One shared
 * instance serves every caller.
 */
package com.vivo.assistant.controller.sticker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import app.util3.Logger;
import com.vivo.assistant.model.magnetsticker.AgendaStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerClickLoader;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Type 3, the agenda sticker: how many calendar events today has, and the first three titles.
 */
public class MagnetStickerThreeType extends MagnetSticker {
    private static final String TAG = "MagnetStickerThreeType";
    /**
     * Not volatile; every access goes through the synchronized getInstance.
     */
    private static MagnetStickerThreeType sInstance;

    private MagnetStickerThreeType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_AGENDA_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerThreeType getInstance(Context context, MagnetStickerCallback callback) {
        // The context of the first call is kept for good.
        if (sInstance == null) {
            sInstance = new MagnetStickerThreeType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    /** A time for the log, as "2024-05-01 08:30:00". */
    public static String formatTime(long time) {
        // A new formatter on each call, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    @Override
    protected MagnetStickerBean loadBean() {
        AgendaStickerBean bean = new AgendaStickerBean();
        // Today's window runs from 00:00:00.000 up to, but not including, the next 00:00. Adding
        // one calendar day rather than 24 hours keeps days with a clock shift right.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        // The Instances URI needs the begin and end millis appended as path segments, in that
        // order.
        Uri.Builder uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
        android.content.ContentUris.appendId(uri, start.getTimeInMillis());
        android.content.ContentUris.appendId(uri, end.getTimeInMillis());
        // Try-with-resources closes the cursor and also accepts a null one.
        try (Cursor cursor = mContext.getContentResolver().query(uri.build(),
                new String[]{CalendarContract.Instances.TITLE}, null, null, CalendarContract.Instances.BEGIN + " ASC")) {
            if (cursor != null) {
                // The count covers every instance today, so it can be more than the three titles
                // kept.
                bean.mAgendaCount = cursor.getCount();
                String[] titles = new String[3];
                // The loop stops at three rows or at the cursor's end. Example: two events leave
                // titles[2] null, which becomes "" below.
                for (int i = 0; i < titles.length && cursor.moveToNext(); i++) {
                    titles[i] = cursor.getString(0);
                }
                bean.mAgenda1 = titles[0] == null ? "" : titles[0];
                bean.mAgenda2 = titles[1] == null ? "" : titles[1];
                bean.mAgenda3 = titles[2] == null ? "" : titles[2];
            }
        } catch (SecurityException e) {
            // Without calendar permission, the bean comes back with no agenda values set.
            Logger.e(TAG, "no calendar permission", e);
        }
        // A bean is returned even on failure, never null, so the base class's refresh still calls
        // the callback.
        return bean;
    }

    @Override
    protected boolean isUpdateEvent(Object event) {
        if (event instanceof Intent) {
            String action = ((Intent) event).getAction();
            return Intent.ACTION_DATE_CHANGED.equals(action) || "com.vivo.assistant.agenda.read".equals(action)
                    || "com.vivo.update.agenda".equals(action);
        }
        return false;
    }

    /** Opens the calendar at today. */
    @Override
    protected Intent getClickIntent(MagnetStickerClickLoader loader) {
        // Points at the calendar provider's time path with the current millis, so the calendar
        // opens at now.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis()));
    }
}

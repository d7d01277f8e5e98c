/*
 * Builds the screen usage sticker from UsageStatsManager. Foreground time per package is
 * aggregated from local midnight to now, and only packages with some time are kept. Those are
 * sorted longest first, and the top three become parallel lists of package name, formatted
 * duration and share of the day's total. A "MOVE_IN_HB" string or a date-change Intent counts as
 * an update event.
 */
package com.vivo.assistant.controller.magnetsticker;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.controller.sticker.MagnetSticker;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.ScreenUsageStickerBean;
import com.vivo.assistant.ui.magnetsticker.MagnetStickerCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Type 7, the screen usage sticker: today's time in apps and the apps used longest.
 */
public class MagnetStickerSevenType extends MagnetSticker {
    private static final int TOP_APPS = 3;
    private static MagnetStickerSevenType sInstance;

    private MagnetStickerSevenType(Context context, MagnetStickerCallback callback) {
        super(context, callback, MagnetStickerBean.TYPE_SCREEN_STICKER);
    }

    /** The shared sticker; a later call only changes the callback. */
    public static synchronized MagnetStickerSevenType getInstance(Context context, MagnetStickerCallback callback) {
        if (sInstance == null) {
            sInstance = new MagnetStickerSevenType(context, callback);
        } else {
            sInstance.setCallback(callback);
        }
        return sInstance;
    }

    @Override
    protected MagnetStickerBean loadBean() {
        // Today at 00:00:00.000 in the default time zone. The date fields are left as they are.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        List<UsageStats> used = new ArrayList<>();
        long total = 0;
        UsageStatsManager manager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without the service, the lists stay empty and the total stays 0.
        if (manager != null) {
            Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(start.getTimeInMillis(), System.currentTimeMillis());
            for (UsageStats s : stats.values()) {
                // Entries with zero time are left out of both the ranking and the total.
                if (s.getTotalTimeInForeground() > 0) {
                    used.add(s);
                    total += s.getTotalTimeInForeground();
                }
            }
        }
        // Sorts longest first. Long.compare avoids the overflow that subtracting the two longs
        // could cause.
        Collections.sort(used, new Comparator<UsageStats>() {
            @Override
            public int compare(UsageStats a, UsageStats b) {
                return Long.compare(b.getTotalTimeInForeground(), a.getTotalTimeInForeground());
            }
        });
        ArrayList<String> pkgs = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        ArrayList<Double> rates = new ArrayList<>();
        // With fewer than three apps used, the lists are shorter but stay index-aligned.
        for (int i = 0; i < used.size() && i < TOP_APPS; i++) {
            long time = used.get(i).getTotalTimeInForeground();
            pkgs.add(used.get(i).getPackageName());
            times.add(formatDuration(time));
            // The share of the total, e.g. 30 of 120 minutes gives 0.25. The check on zero keeps a
            // division by zero out.
            rates.add(total == 0 ? 0d : (double) time / total);
        }
        String totalText = formatDuration(total);
        // The first argument is empty when no app was used today, while the other text arguments
        // still get the total, "0分钟".
        return new ScreenUsageStickerBean(used.isEmpty() ? "" : totalText, totalText, pkgs, times, rates, totalText, "");
    }

    @Override
    protected boolean isUpdateEvent(Object event) {
        return "MOVE_IN_HB".equals(event) || (event instanceof Intent
                && Intent.ACTION_DATE_CHANGED.equals(((Intent) event).getAction()));
    }

    /** "2小时5分钟", "5分钟". */
    static String formatDuration(long millis) {
        // Integer division drops partial minutes: 7,530,000 ms is 125 minutes, which gives 2 hours
        // and "2小时5分钟", and 59,999 ms gives "0分钟".
        long minutes = millis / 60000;
        long hours = minutes / 60;
        return hours > 0 ? hours + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }
}

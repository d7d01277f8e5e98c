/*
 * Keeps a process-wide offset between a network-derived clock and the device clock, so callers can
 * get a corrected current time when automatic time is off. startGetStandardTime picks the offset:
 * 0 when automatic time is on, -1 when both network flags are false, and otherwise a background
 * task reads the Date header of an HTTPS response. That result is posted to a main-looper handler,
 * which updates the offset and notifies the registered TimeListeners. getStandardTimeOffset and
 * getStandardCurrentTime read this shared static state, so setNetworkState must be kept current by
 * the caller.
 */
package com.vivo.assistant.component.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import app.log3.TimeUtils;
import app.log3.JoviLog;

public class TimeManager {
    /**
     * -1 means the offset is unknown, and getStandardCurrentTime then falls back to the raw device
     * clock; 0 means the device clock is used as-is.
     */
    public static long timeOffset = -1;
    public static boolean netConnected = false;
    public static boolean wifiConnected = false;
    public static long standardTime = 0;
    /**
     * Bound to the main looper, so the offset update and listener dispatch run on the main thread
     * whichever thread sent the message; built at class load, so the ISdkContext service must
     * already be registered when TimeManager is first used.
     */
    public static Handler timeHandler = new Handler(SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                TimeManager.setStandardTime(msg.getData().getLong("time"));
                // conn.getDate() yields 0 when the response has no Date header, so that case
                // leaves the offset untouched.
                if (TimeManager.getStandardTime() != 0) {
                    long offset = TimeManager.getStandardTime() - System.currentTimeMillis();
                    // Changes under one second are ignored: a stored offset of 5000 and a new one
                    // of 5600 differ by 600, so nothing is stored or dispatched.
                    if (Math.abs(offset - TimeManager.getTimeOffset()) > 1000) {
                        TimeManager.setTimeOffset(offset);
                        TimeManager.notifyTimeChange();
                    }
                    JoviLog.debug("TimeManager", "MSG_SEND_STANDARD_TIME mOffset = " + TimeManager.getTimeOffset());
                }
            }
            super.handleMessage(msg);
        }
    };

    public interface TimeListener {

        void onTimeChange();
    }

    public static long getTimeOffset() {
        return timeOffset;
    }

    public static long getStandardTime() {
        return standardTime;
    }

    public static void setTimeOffset(long time) {
        timeOffset = time;
    }

    public static void setStandardTime(long standardTime) {
        TimeManager.standardTime = standardTime;
    }

    /**
     * With an offset of 3000 this returns device time plus 3 seconds; -1 returns the device time.
     */
    public static long getStandardCurrentTime() {
        long timeOfSet = getStandardTimeOffset();
        if (timeOfSet == -1) {
            return System.currentTimeMillis();
        }
        return System.currentTimeMillis() + timeOfSet;
    }

    /**
     * time format yyyyMMddHHmmss
     */
    public static String formatCurrentTime(String formatStr) {
        // Formats the device clock, not the corrected time.
        return new SimpleDateFormat(formatStr, Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * get time1-time0,in case auto time is off
     */
    public static long getStandardTimeOffset() {
        // Without an ISdkTime service, no correction is applied.
        if (SdkServiceRegistry.getService(ISdkTime.class) == null) {
            return 0;
        }
        // Debug mode returns the service's own offset and skips the auto-time and network checks.
        if (SdkServiceRegistry.getService(ISdkTime.class).getDebugModel()) {
            JoviLog.debug("TimeManager", "getStandardTimeOffset isDebug");
            return SdkServiceRegistry.getService(ISdkTime.class).getStandardTimeOffset();
        } else if (isAutoTimeEnabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            JoviLog.debug("TimeManager", "getStandardTimeOffset isAutomaticTimeRequested");
            return 0;
        } else {
            // Only when both flags are false is the cached offset cleared to -1; otherwise the
            // value from the last fetch is returned.
            if (!netConnected) {
                if (!wifiConnected) {
                    JoviLog.debug("TimeManager", "isNetConnect = " + netConnected + ";isWifiConnect = " + wifiConnected);
                    timeOffset = -1;
                }
            }
            JoviLog.info("TimeManager", "getStandardTimeOffset mOffset = " + timeOffset);
            return timeOffset;
        }
    }

    public static void fetchWebsiteTime() {
        JoviLog.debug("TimeManager", "getWebsiteDatetime");
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            // Only the response's Date header is used; the body stream is opened but not read, and
            // it is closed in the finally block.
            URL url = new URL("https://www.baidu.com");
            conn = (HttpURLConnection) url.openConnection();
            // Each timeout is 20 seconds, so this call can block for a long time and is run
            // through postCpuTask.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.connect();
            long time = conn.getDate();
            inputStream = conn.getInputStream();
            JoviLog.debug("TimeManager", "network-check, send  request = " + time + ", " + TimeUtils.formatHourMinute(time));
            Message message = timeHandler.obtainMessage();
            message.what = 1001;
            Bundle bundle = new Bundle();
            bundle.putLong("time", time);
            message.setData(bundle);
            timeHandler.sendMessage(message);
        } catch (IOException e2) {
            // A failed fetch marks the offset unknown without notifying listeners.
            timeOffset = -1;
            JoviLog.errorWithThrowable("TimeManager", "getWebsiteDatetime IOException:", e2);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    JoviLog.errorWithThrowable("TimeManager", "getBaiduWebTime Exception:", e3);
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * check user auto net time set state
     */
    public static boolean isAutoTimeEnabled(Context context) {
        // Reads the global auto_time setting, treating a missing value as off.
        return Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) != 0;
    }

    public static void dispatchTimeChange() {
        // Listeners run while the lock is held. onTimeChange must not add or remove listeners,
        // since changing the HashSet during this loop throws ConcurrentModificationException.
        synchronized (listenerLock) {
            if (timeListeners.size() != 0) {
                for (TimeListener timeListener : timeListeners) {
                    timeListener.onTimeChange();
                }
            }
        }
    }

    public static void notifyTimeChange() {
        dispatchTimeChange();
    }

    public static final Object listenerLock = new Object();

    /**
     * As a HashSet, it ignores a listener that is added twice and calls listeners in no fixed
     * order.
     */
    public static final HashSet<TimeListener> timeListeners = new HashSet<>();

    public static void addTimeListener(TimeListener listener) {
        synchronized (listenerLock) {
            timeListeners.add(listener);
        }
    }

    public static void removeTimeListener(TimeListener listener) {
        synchronized (listenerLock) {
            timeListeners.remove(listener);
        }
    }

    public static void resetTimeOffset() {
        timeOffset = -1;
    }

    /**
     * Either flag being true counts as connected in getStandardTimeOffset and
     * startGetStandardTime.
     */
    public static void setNetworkState(boolean netConnect, boolean wifiConnect) {
        netConnected = netConnect;
        wifiConnected = wifiConnect;
    }

    /**
     * get a calendar for tomorrow at the given time of day
     */
    public static Calendar buildTomorrowCalendar(int hour, int minute, int second, int millisecond) {
        // The result is always the next calendar day: called at 22:30 with (8, 0, 0, 0), it gives
        // 08:00 tomorrow, and so does a call at 06:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        calendar.add(Calendar.DATE, 1);
        return calendar;
    }

    public static void startGetStandardTime() {
        JoviLog.debug("TimeManager", "startGetStandardTime");
        // With automatic time on, the device clock is trusted, so the offset becomes 0 and
        // listeners are told at once.
        if (isAutoTimeEnabled(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            timeOffset = 0;
            dispatchTimeChange();
            JoviLog.debug("TimeManager", "startGetStandardTime isAutomaticTimeRequested");
            return;
        }
        if (!netConnected) {
            if (!wifiConnected) {
                JoviLog.debug("TimeManager", "isNetConnect = " + netConnected + ";isWifiConnect = " + wifiConnected);
                timeOffset = -1;
                dispatchTimeChange();
                return;
            }
        }
        // The network fetch is posted only when isGuideAgreed returns true. Otherwise the offset
        // is left unchanged.
        if (!UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            JoviLog.debug("TimeManager", "startGetStandardTime is not AgreePermissionOrShowGuide");
        } else {
            // The blocking fetch runs off the main thread; its result returns through timeHandler
            // as message 1001.
            SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                @Override
                public void run() {
                    TimeManager.fetchWebsiteTime();
                }
            });
        }
    }
}

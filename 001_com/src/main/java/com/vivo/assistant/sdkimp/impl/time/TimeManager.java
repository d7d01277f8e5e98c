/*
 * Measures how far the device clock is from network time and fans the result out to registered
 * mismatch callbacks. getStandardTimeOffset returns 0 when automatic time is on; otherwise it
 * returns network time minus local time. Network time comes from
 * SystemClock.currentNetworkTimeMillis, found by reflection, and then from the Date header of an
 * HTTPS request, with local time as the last resort. register, unRegister and notifyChange share
 * one lock over the callback list. The network lookup blocks the thread that calls
 * getStandardTimeOffset.
 */
package com.vivo.assistant.sdkimp.impl.time;

import android.content.Context;
import android.provider.Settings;

import app.auth.UiAuthUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.ISdkTime;

import app.service2.SdkServiceRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

class TimeManager {
    private List<ISdkTime.OnLocalTimeMisMatchCallBack> callBackList;
    private Context context;
    private final Object mLock = new Object();

    public TimeManager(Context context) {
        this.context = context;
        callBackList = new ArrayList();
    }

    /**
     * Starts from local time, so a failed request leaves the result equal to now and the offset
     * close to zero.
     */
    private long getBaiduWebTime() {
        long webTime = System.currentTimeMillis();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("https://www.baidu.com").openConnection();
            conn.setConnectTimeout(ITimeStateChange.TIME_OUT);
            conn.setReadTimeout(ITimeStateChange.TIME_OUT);
            conn.connect();
            // HttpURLConnection.getDate reads the response Date header and returns 0 when the
            // header is absent.
            webTime = conn.getDate();
            InputStream inputStream = conn.getInputStream();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    JoviLog.errorWithThrowable("TimeManager", "getBaiduWebTime Exception:", e);
                }
            }
        } catch (Exception e2) {
            JoviLog.errorWithThrowable("TimeManager", "getBaiduWebTime Exception:", e2);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        JoviLog.debug("TimeManager", "getBaiduWebTime=" + webTime);
        return webTime;
    }

    public long getLocalTime() {
        return System.currentTimeMillis();
    }

    public long getStandardTimeOffset() {
        if (isAutomaticTimeRequested()) {
            // With automatic time on, the clock is taken as already synced, and no network call is
            // made.
            return ITimeStateChange.STATUS_NO_DATE_CHANGE;
        }
        // With network time 1,010,000 and local time 1,000,000 this gives +10,000, meaning the
        // device runs 10 s behind.
        return getWebsiteDatetime() - getLocalTime();
    }

    public long getWebsiteDatetime() {
        long webTime = System.currentTimeMillis();
        // While disabled, local time is returned, so the caller's offset comes out near zero.
        if (TimeStateChangeManager.getManager().isEnable()) {
            try {
                // Looked up by reflection. On any failure, HTTP is tried only when isGuideAgreed
                // holds; otherwise local time is kept.
                Method m = Class.forName("android.os.SystemClock").getMethod("currentNetworkTimeMillis");
                m.setAccessible(true);
                // Null is passed as the receiver because the method being invoked is static.
                webTime = ((Long) m.invoke(null)).longValue();
                JoviLog.debug("TimeManager", "time=" + webTime);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("TimeManager", "getWebsiteDatetime IOException:", e);
                if (UiAuthUtils.isGuideAgreed(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
                    webTime = getBaiduWebTime();
                }
            }
            return webTime;
        }
        JoviLog.debug("TimeManager", "websiteDatetime error:" + webTime);
        return webTime;
    }

    public boolean isAutomaticTimeRequested() {
        // Reads the global auto_time setting; a missing value counts as 0, which means manual
        // time.
        return Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) != 0;
    }

    public void notifyChange(long standardTimeOffset) {
        // Callbacks run on the notifying thread while holding the lock. Registering or
        // unregistering from inside onChange changes the list, so this loop walks a copy of it.
        synchronized (mLock) {
            for (ISdkTime.OnLocalTimeMisMatchCallBack callBack : new ArrayList<>(callBackList)) {
                callBack.onChange(standardTimeOffset);
            }
        }
    }

    public void register(ISdkTime.OnLocalTimeMisMatchCallBack mismatch) {
        synchronized (mLock) {
            // Duplicates are not checked, so a callback added twice is notified twice per change.
            callBackList.add(mismatch);
        }
    }

    public void unRegister(ISdkTime.OnLocalTimeMisMatchCallBack mismatch) {
        synchronized (mLock) {
            // ArrayList.remove drops only the first matching entry, so one call undoes one
            // registration.
            callBackList.remove(mismatch);
        }
    }
}

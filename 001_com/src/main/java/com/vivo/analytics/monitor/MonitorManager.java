/*
 * Every public call posts to one monitor HandlerThread, so the config and event maps are only
 * touched there. netInit must run for an appId before its reports, because report drops events
 * while no MonitorConfig exists. upload also waits until SdkConfig reports net init complete. A
 * delayed event that starts an empty cache schedules one upload DelayReportTime later, while
 * immediate events, or reaching UpSize, upload at once. No listener is told of failures; failed
 * records simply stay cached.
 */
package com.vivo.analytics.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.vivo.analytics.config.SdkConfig;
import com.vivo.analytics.core.ReportServer;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.util.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the monitor events of each appId and uploads them to the appId's monitor URL (MonitorConfig):
 * immediate ones at once, delayed ones when UpSize of them wait or DelayReportTime after the first
 * one. Expired and surplus events are dropped; failed uploads stay cached for the next try.
 */
public final class MonitorManager {
    private static final String TAG = "MonitorManager";

    /** Report type 0 is immediate, 1 delayed (VivoDataReport sets them). */
    private static final int REPORT_IMMEDIATE = 0;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile MonitorManager sInstance;

    /**
     * Null until init; post drops tasks while it is.
     */
    private Handler mHandler;

    /**
     * Written only by the tasks netInit posts; report and upload read it on the monitor thread.
     */
    private final Map<String, MonitorConfig> mConfigs = new HashMap<>();

    /**
     * Cached records per appId, oldest first, trimmed to the appId's MaxSize.
     */
    private final Map<String, LinkedList<JSONObject>> mEvents = new HashMap<>();

    private volatile String mUserTag;

    private MonitorManager() {
    }

    public static MonitorManager getInstance() {
        if (sInstance == null) {
            synchronized (MonitorManager.class) {
                if (sInstance == null) {
                    sInstance = new MonitorManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Repeated calls keep the first thread; the context is not used.
     */
    public synchronized void init(Context context) {
        if (mHandler != null) {
            return;
        }
        HandlerThread thread = new HandlerThread("VivoDataMonitor");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /** Builds the appId's monitor config, from its report config loaded just before. */
    public void netInit(final String appId) {
        // Built on the caller's thread at call time, so it reflects the report config as loaded
        // then; only the map write is posted.
        final MonitorConfig config = new MonitorConfig(appId);
        post(new Runnable() {
            @Override
            public void run() {
                mConfigs.put(appId, config);
            }
        }, 0);
    }

    /** The appId's first chance to upload what was reported before. */
    public void initialize(final String appId) {
        post(new Runnable() {
            @Override
            public void run() {
                // Does nothing until net init is complete and the appId has both a config and
                // cached events.
                upload(appId);
            }
        }, 0);
    }

    public void reportDelayEvent(String appId, SingleEvent event) {
        report(appId, event);
    }

    public void reportImmediateEvent(String appId, SingleEvent event) {
        report(appId, event);
    }

    public void setUserTag(String userTag) {
        mUserTag = userTag;
    }

    private void report(final String appId, final SingleEvent event) {
        // Captured before posting, so event_time is the call time.
        final long time = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                MonitorConfig config = mConfigs.get(appId);
                if (config == null) {
                    // Events reported before netInit are dropped, not cached.
                    LogUtil.e(TAG, "report, no netInit for " + appId);
                    return;
                }
                if (config.isForbid() || config.isBlackEventId(event.getEventId())) {
                    LogUtil.i(TAG, "event not reported by config: " + event.getEventId());
                    return;
                }
                // The config may override the event's own report type.
                int reportType = config.getEventType(event.getEventId(), event.getReportType());
                LinkedList<JSONObject> events = mEvents.get(appId);
                if (events == null) {
                    events = new LinkedList<>();
                    mEvents.put(appId, events);
                }
                try {
                    JSONObject record = new JSONObject();
                    record.put("event_id", event.getEventId());
                    record.put("start_time", event.getStartTime());
                    record.put("duration", event.getDuration());
                    record.put("event_time", time);
                    record.put("report_type", reportType);
                    if (event.getParams() != null) {
                        record.put("params", new JSONObject(event.getParams()));
                    }
                    if (mUserTag != null) {
                        record.put("user_tag", mUserTag);
                    }
                    events.addLast(record);
                } catch (JSONException e) {
                    // A failed put leaves nothing added, since addLast is the last step of the
                    // try.
                    LogUtil.e(TAG, "report failed", e);
                    return;
                }
                // The oldest go first: with MaxSize 100 and 101 cached, the first record is
                // removed.
                while (events.size() > config.getMaxSize()) {
                    events.removeFirst();
                }
                // Immediate events send everything cached for the appId, delayed ones included.
                if (reportType == REPORT_IMMEDIATE || events.size() >= config.getUpSize()) {
                    upload(appId);
                } else if (events.size() == 1) {
                    // The first waiting event waits at most DelayReportTime.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the event that made the cache non-empty schedules this, so
                            // later delayed events share the same timer.
                            upload(appId);
                        }
                    }, config.getDelayReportTime());
                }
            }
        }, 0);
    }

    /** Runs on the monitor thread. */
    private void upload(String appId) {
        MonitorConfig config = mConfigs.get(appId);
        LinkedList<JSONObject> events = mEvents.get(appId);
        // The whole SDK's net init is checked here, so events stay cached until it completes.
        if (config == null || events == null || events.isEmpty() || !SdkConfig.getInstance().isNetInitComplete()) {
            return;
        }
        // Expired events are removed for good, even if the upload then fails. With an expiration
        // of 60000 ms at time 1000000, every event_time below 940000 goes.
        long oldest = System.currentTimeMillis() - config.getDataExpiration();
        JSONArray records = new JSONArray();
        for (Iterator<JSONObject> it = events.iterator(); it.hasNext(); ) {
            JSONObject record = it.next();
            if (record.optLong("event_time") < oldest) {
                it.remove();
            } else {
                records.put(record);
            }
        }
        // A failed upload keeps the remaining events for the next try; no upload is attempted when
        // everything expired.
        if (records.length() > 0 && ReportServer.upload(config.getMonitorUrl(), appId, records)) {
            events.clear();
        }
    }

    private void post(Runnable task, long delay) {
        Handler handler = mHandler;
        if (handler == null) {
            LogUtil.e(TAG, "post, call init first");
            return;
        }
        // A delay of 0 posts at the end of the queue, so tasks keep their posting order.
        handler.postDelayed(task, delay);
    }
}

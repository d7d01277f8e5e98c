/*
 * Every public entry point posts a Runnable to the one HandlerThread that init creates, so the
 * pending lists, the due and ready sets and the trace cache are only touched on that thread and
 * need no locks. Reports become JSON records there and are checked against the appId's
 * DebugConfig. queue then stamps each record and appends it to the appId's pending list, and flush
 * sends the whole list to ReportServer. Calls made before init are dropped. An appId's records
 * leave only after netInit has run for it, so netInit must precede onNetInitComplete, manualReport
 * or onExit.
 */
package com.vivo.analytics.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.analytics.config.SdkConfig;
import com.vivo.analytics.listener.PierceParamsCallback;
import com.vivo.analytics.listener.TraceIdCallback;
import com.vivo.analytics.listener.UploadErrorListener;
import com.vivo.analytics.single.SingleEvent;
import com.vivo.analytics.trace.TraceEvent;
import com.vivo.analytics.trace.TraceStash;
import com.vivo.analytics.util.ConfigTimeManager;
import com.vivo.analytics.util.DebugConfig;
import com.vivo.analytics.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log3.NetUtils;

/**
 * Queues the single and trace events of each appId on the module's own thread and uploads them:
 * immediate events at once, delayed ones when UP_SIZE of them wait, on manualReport and on onExit.
 * An appId uploads only after its netInit; failed records stay queued (at most MAX_SIZE) for the
 * next try and the upload error listener is told.
 */
public final class AnalyticsMessages {
    private static final String TAG = "AnalyticsMessages";

    /** Report type 0 is immediate, 1 delayed (VivoDataReport sets them). */
    private static final int REPORT_IMMEDIATE = 0;

    /**
     * Delayed records trigger a flush once this many wait for the appId: with 49 queued, queuing
     * the 50th sends all 50.
     */
    private static final int UP_SIZE = 50;

    /**
     * Cap on one appId's pending list; queuing the 1001st record drops the oldest, so records kept
     * after failed uploads stay bounded.
     */
    private static final int MAX_SIZE = 1000;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AnalyticsMessages sInstance;

    /**
     * Used only to read the network type of trace events; set by init.
     */
    private Context mContext;

    /**
     * Handler of the module's thread; null until init, and post drops tasks while it is.
     */
    private Handler mHandler;

    /**
     * Records queued per appId, oldest first; read and written only on the module's thread.
     */
    private final Map<String, LinkedList<JSONObject>> mPending = new HashMap<>();

    /** AppIds that have immediate records waiting. */
    private final Set<String> mImmediateDue = new HashSet<>();

    /**
     * AppIds whose netInit task has run; flush sends nothing for any other appId.
     */
    private final Set<String> mNetReady = new HashSet<>();

    /** Trace events outer SDKs cached as JSON, per appId, until popTraceEvent. */
    private final Map<String, List<String>> mTraceCache = new HashMap<>();

    /**
     * Read when a record is queued, so a new tag applies only to records queued afterwards.
     */
    private volatile String mUserTag;

    /**
     * Copied to a local in flush so the null check and the call see the same listener.
     */
    private volatile UploadErrorListener mUploadErrorListener;

    private AnalyticsMessages() {
    }

    /**
     * The lock is taken only while no instance exists yet.
     */
    public static AnalyticsMessages getInstance() {
        if (sInstance == null) {
            synchronized (AnalyticsMessages.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsMessages();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized and guarded by the handler check, so repeated calls keep the first thread and
     * context instead of starting another thread.
     */
    public synchronized void init(Context context) {
        if (mHandler != null) {
            return;
        }
        // The application context is kept when there is one, so the singleton does not hold on to
        // the passed context itself.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HandlerThread thread = new HandlerThread("VivoData");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public void netInit(final String appId) {
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after reports already posted; it does not flush, so waiting
                // records leave with onNetInitComplete, manualReport or onExit.
                mNetReady.add(appId);
            }
        });
    }

    /** Uploads what waits immediately now that the appIds may upload. */
    public void onNetInitComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                // Iterates a copy because a successful flush removes the appId from mImmediateDue.
                for (String appId : new ArrayList<>(mImmediateDue)) {
                    flush(appId);
                }
            }
        });
    }

    /** The appId's first chance to upload what was reported before. */
    public void initialize(String appId) {
        // Flushes on the module's thread like manualReport, and sends nothing unless netInit
        // already ran for the appId.
        manualReport(appId);
    }

    public void reportSingleDelayEvent(String appId, SingleEvent event) {
        // Both report methods take the same path; the queued report type comes from the event and
        // the config, not from which method was called.
        reportSingle(appId, event);
    }

    public void reportSingleImmediateEvent(String appId, SingleEvent event) {
        reportSingle(appId, event);
    }

    private void reportSingle(final String appId, final SingleEvent event) {
        // A null event is rejected on the caller's thread, before anything is posted.
        if (event == null) {
            LogUtil.e(TAG, "reportSingle, null event");
            return;
        }
        // Taken before posting, so a busy module thread does not shift event_time.
        final long time = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // Looked up when the task runs; until a config is loaded the default one allows
                // every event.
                DebugConfig config = ConfigTimeManager.getInstance().getConfig(appId);
                if (!isAllowed(config, appId, event.getEventId())) {
                    return;
                }
                try {
                    JSONObject record = new JSONObject();
                    record.put("event_id", event.getEventId());
                    record.put("start_time", event.getStartTime());
                    record.put("duration", event.getDuration());
                    record.put("event_time", time);
                    if (event.getParams() != null) {
                        record.put("params", new JSONObject(event.getParams()));
                    }
                    // The server config may set the event's report type.
                    queue(appId, record, config.getEventType(event.getEventId(), event.getReportType()));
                } catch (JSONException e) {
                    // A record that fails to build is logged and lost; nothing is queued for it.
                    LogUtil.e(TAG, "reportSingle failed", e);
                }
            }
        });
    }

    public void reportTraceEvents(final String appId, final List<TraceEvent> events, final int reportType) {
        final long time = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                DebugConfig config = ConfigTimeManager.getInstance().getConfig(appId);
                for (TraceEvent event : events) {
                    if (!isAllowed(config, appId, event.getEventId())) {
                        continue;
                    }
                    // A time of -1 is replaced by the call time; any other time is kept.
                    if (event.getTime() == -1) {
                        event.setTime(time);
                    }
                    event.setNetType(String.valueOf(NetUtils.getNetworkType(mContext)));
                    // A jump event puts its page on the path; every event carries the path's id.
                    if (event.getEventType() == TraceEvent.TYPE_JUMP) {
                        TraceStash.getInstance().add(event.getEventId());
                    }
                    // Read after a jump event was added, so a jump event's trace id already
                    // includes its own page.
                    String traceId = TraceStash.getInstance().getTraceId();
                    event.setTraceId(traceId);
                    Map<String, String> pierce = TraceStash.getPierceParamCache().get(traceId);
                    // Events that intercept pierce params are queued without them, even when the
                    // current trace has some.
                    if (pierce != null && !event.isInterceptPierce()) {
                        event.setCommitPierceParams(pierce);
                    }
                    queue(appId, event.toJson(), config.getEventType(event.getEventId(), reportType));
                }
            }
        });
    }

    public void setUserTag(String userTag) {
        mUserTag = userTag;
    }

    public void manualReport(final String appId) {
        post(new Runnable() {
            @Override
            public void run() {
                flush(appId);
            }
        });
    }

    /** The app leaves: everything queued is uploaded. */
    public void onExit() {
        post(new Runnable() {
            @Override
            public void run() {
                // Flushes every appId that has a pending list; appIds without netInit keep theirs.
                for (String appId : new ArrayList<>(mPending.keySet())) {
                    flush(appId);
                }
            }
        });
    }

    public void setOnUploadErrorListener(UploadErrorListener listener) {
        mUploadErrorListener = listener;
    }

    public void getPierceParams(final PierceParamsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // The callback runs on the module's thread, not the caller's.
                callback.onPierceParams(TraceStash.getPierceParamCache().get(TraceStash.getInstance().getTraceId()));
            }
        });
    }

    public void getTraceId(final TraceIdCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs after earlier posted reports, so jump events reported before this call are
                // already on the path.
                callback.onTraceId(TraceStash.getInstance().getTraceId());
            }
        });
    }

    /** Reports, delayed, the trace events cached for the appId. */
    public void popTraceEvent(final String appId) {
        post(new Runnable() {
            @Override
            public void run() {
                // Removed before reporting, so each cached list is reported at most once.
                List<String> cached = mTraceCache.remove(appId);
                if (cached == null) {
                    return;
                }
                List<TraceEvent> events = new ArrayList<>(cached.size());
                for (String data : cached) {
                    // Each cached string is rebuilt into a TraceEvent; those whose event id is
                    // empty after setData are skipped.
                    TraceEvent event = new TraceEvent(null, TraceEvent.TYPE_COMMON, null);
                    event.setData(data);
                    if (!TextUtils.isEmpty(event.getEventId())) {
                        events.add(event);
                    }
                }
                // Report type 1 is the delayed type; reportTraceEvents posts again, so these
                // events are queued after tasks already waiting.
                reportTraceEvents(appId, events, 1);
            }
        });
    }

    public void cacheTraceEvent(final String appId, final String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Strings wait here until popTraceEvent for the appId; nothing uploads them
                // before.
                List<String> cached = mTraceCache.get(appId);
                if (cached == null) {
                    cached = new ArrayList<>();
                    mTraceCache.put(appId, cached);
                }
                cached.add(event);
            }
        });
    }

    private boolean isAllowed(DebugConfig config, String appId, String eventId) {
        // A forbidden appId drops every event; a black-listed event is dropped by its id only.
        if (config.isForbidden() || config.isBlackEvent(eventId)) {
            LogUtil.i(TAG, "event not reported by config: " + appId + " " + eventId);
            return false;
        }
        return true;
    }

    /** Runs on the module's thread. */
    private void queue(String appId, JSONObject record, int reportType) {
        try {
            record.put("report_type", reportType);
            if (mUserTag != null) {
                record.put("user_tag", mUserTag);
            }
        } catch (JSONException e) {
            // A stamping failure is logged, but the record is still queued.
            LogUtil.e(TAG, "queue failed", e);
        }
        LinkedList<JSONObject> pending = mPending.get(appId);
        if (pending == null) {
            pending = new LinkedList<>();
            mPending.put(appId, pending);
        }
        pending.addLast(record);
        // Trimming comes before the report-type check, so no flush ever sends more than MAX_SIZE
        // records.
        while (pending.size() > MAX_SIZE) {
            pending.removeFirst();
        }
        // An immediate record sends the whole pending list, delayed records included. When that
        // flush sends nothing, the appId stays in mImmediateDue, so onNetInitComplete retries it.
        if (reportType == REPORT_IMMEDIATE) {
            mImmediateDue.add(appId);
            flush(appId);
        } else if (pending.size() >= UP_SIZE) {
            flush(appId);
        }
    }

    /** Runs on the module's thread. */
    private void flush(String appId) {
        LinkedList<JSONObject> pending = mPending.get(appId);
        if (pending == null || pending.isEmpty() || !mNetReady.contains(appId)) {
            return;
        }
        JSONArray records = new JSONArray();
        // Fetched once per flush and written into every stored record, so a retry carries the
        // common params current at that retry.
        JSONObject common = SdkConfig.getInstance().getCommonParams();
        for (JSONObject record : pending) {
            try {
                record.put("common", common);
            } catch (JSONException e) {
                LogUtil.e(TAG, "flush", e);
            }
            records.put(record);
        }
        // Success clears the list and the due mark. Failure leaves both, so the same records go
        // again on the next flush, and the listener gets their count.
        if (ReportServer.upload(null, appId, records)) {
            pending.clear();
            mImmediateDue.remove(appId);
        } else {
            UploadErrorListener listener = mUploadErrorListener;
            if (listener != null) {
                listener.onUploadError(appId, records.length(), "upload refused");
            }
        }
    }

    /**
     * Tasks posted before init are logged and dropped, not held for later.
     */
    private void post(Runnable task) {
        Handler handler = mHandler;
        if (handler == null) {
            LogUtil.e(TAG, "post, call init first");
            return;
        }
        handler.post(task);
    }
}

package report;

import android.content.Context;
import android.view.View;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcode.bean.TraceEvent;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.log3.JoviLog;

/**
 * Hands the app's events to the phone's event tracker: delayed single events go out with the
 * tracker's next batch, immediate ones and trace events at once. Reporting can be switched off;
 * while off, events are dropped.
 */
public class DataReporter {
    private static final String TAG = "DataReporter";

    private final Context context;
    private final Set<View> webViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private volatile boolean enabled = true;
    private volatile boolean logEnabled;

    public DataReporter(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean reportDelayEvent(SingleEvent event) {
        if (!enabled || event == null) {
            return false;
        }
        log("delay", event);
        return Tracker.onSingleEvent(event);
    }

    public boolean reportImmediateEvent(SingleEvent event) {
        if (!enabled || event == null) {
            return false;
        }
        log("immediate", event);
        return Tracker.onTraceEvent(event);
    }

    public boolean reportTraceEvent(TraceEvent event) {
        if (!enabled || event == null) {
            return false;
        }
        log("trace", event);
        return Tracker.onTraceEvent(event);
    }

    /** Keeps a web page's view known to the reporter while it lives. */
    public void registerWebView(View webView) {
        if (webView != null) {
            synchronized (webViews) {
                webViews.add(webView);
            }
        }
    }

    public int getRegisteredWebViewCount() {
        synchronized (webViews) {
            return webViews.size();
        }
    }

    /** logStatus: write each event to the log; isClose: stop reporting. */
    public void setReportEnabled(boolean logStatus, boolean isClose) {
        this.logEnabled = logStatus;
        this.enabled = !isClose;
        TrackerConfig.setTrackerEnable(!isClose);
    }

    public boolean isReportEnabled() {
        return enabled;
    }

    private void log(String kind, Object event) {
        if (logEnabled) {
            JoviLog.debug(TAG, kind + " " + event + (context == null ? "" : " from " + context.getPackageName()));
        }
    }
}

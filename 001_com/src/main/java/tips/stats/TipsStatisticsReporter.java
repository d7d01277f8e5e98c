/*
 * Process-wide entry point for statistics events. It picks a reporter at construction, queues each
 * event on TaskExecutor, and sends the event only if the user-experience setting is on when the
 * task runs. The singleton is made on the first getInstance call through the holder class. Its
 * constructor runs initVCode, which prefers VCodeNetReporter and otherwise falls back to a
 * reporter that only logs on init and discards every event. report checks the event id and then
 * chooses between single and trace sending.
 */
package tips.stats;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.util3.Logger;
import tips.util.TaskExecutor;

import com.vivo.tipssdk.TipsSdk;
import com.vivo.vcode.TrackerConfig;

import java.util.Map;

/**
 * 统计上报
 */
public class TipsStatisticsReporter {
    public VCodeReporter reporter;

    public static class ReporterHolder {
        public static final TipsStatisticsReporter INSTANCE = new TipsStatisticsReporter();

        public static TipsStatisticsReporter getInstance() {
            return INSTANCE;
        }
    }

    public static TipsStatisticsReporter getInstance() {
        return ReporterHolder.getInstance();
    }

    public static boolean isUserExperienceEnabled(Context context) {
        // Reads the system setting with 0 as the default, so a missing setting counts as disabled;
        // only the exact value 1 enables reporting.
        return 1 == Settings.System.getInt(context.getContentResolver(), "user_experience_improve_plan", 0);
    }

    public TipsStatisticsReporter() {
        initVCode();
    }

    private void initVCode() {
        try {
            // Never taken; only lets the checked exception below be caught
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Touches TrackerConfig to check that the vcode SDK is present
            byte screenMode = TrackerConfig.MODE_SCREEN;
            reporter = new VCodeNetReporter();
        } catch (ClassNotFoundException e) {
            Logger.info("TipsStatisticsReporter", "com.vivo.vcode.TrackerConfig not found");
        }
        // Reached with reporter still null when the catch ran; the fallback keeps later report
        // calls valid, and its two report methods drop events silently.
        if (reporter == null) {
            reporter = new VCodeReporter() {
                @Override
                public void init() {
                    Logger.info("TipsStatisticsReporter", "default vCodeReporter");
                }

                @Override
                public void reportSingleEvent(String s, Map<String, String> map) {

                }

                @Override
                public void reportTraceEvent(String s, Map<String, String> map) {

                }
            };
        }
        // Runs for whichever reporter was chosen, so init happens once per singleton.
        reporter.init();
    }

    public void report(String eventId, int type, Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            Logger.warn("TipsStatisticsReporter", "report: eventId is empty");
            return;
        }
        // Type 1 is a trace event, any other type a single event
        if (type != 1) {
            reportSingleEventAsync(eventId, params);
        } else {
            reportTraceEventAsync(eventId, params);
        }
    }

    public final void reportSingleEventAsync(final String eventId, final Map<String, String> params) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The setting is checked on the executor thread when the task runs, not when the
                // event was queued, so an event queued just before the user turns the setting off
                // is dropped.
                if (isUserExperienceEnabled(TipsSdk.getInstance().getAppContext())) {
                    reporter.reportSingleEvent(eventId, params);
                }
            }
        });
    }

    public final void reportTraceEventAsync(final String eventId, final Map<String, String> params) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isUserExperienceEnabled(TipsSdk.getInstance().getAppContext())) {
                    reporter.reportTraceEvent(eventId, params);
                }
            }
        });
    }
}

/*
 * Logging wrappers that prefix every tag with SybeNix-. error always logs, while verbose, info and
 * debug log only when logEnabled is set. The static block sets logEnabled once, at class load. It
 * is true on eng or branddebug builds, or when persist.sys.log.ctrl is yes and
 * persist.debug.sybenix is true.
 */
package sybenix;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

public class SybeNixLog {

    public static final boolean debugEnabled;

    public static boolean logControl = false;

    public static boolean logEnabled = false;

    public static final boolean engBuild;
    static {
        debugEnabled = SystemPropertyUtil.get("persist.debug.sybenix", "false")
                .equals("true");
        engBuild = Build.TYPE.equals("eng")||Build.TYPE.equals("branddebug");
        try {
            logControl = SystemPropertyUtil.get("persist.sys.log.ctrl", "no")
                .equals("yes");
            // For example, a user build with the control property set to yes but the debug
            // property false leaves logging off.
            logEnabled  = (engBuild || (logControl && debugEnabled)) ? true : false;
        } catch (Exception e) {
            error("",e.getMessage());
        }
    }

    public static void verbose(String tag, String log) {
        if (logEnabled) {
            Log.v("SybeNix-" + tag, log);
        }
    }

    public static void error(String tag, String log) {
        Log.e("SybeNix-" + tag, log);
    }

    public static void info(String tag, String log) {
        if (logEnabled) {
            Log.i("SybeNix-" + tag, log);
        }
    }

    public static void debug(String tag, String log) {
        if (logEnabled) {
            String msg = tag + "_" + log;
            // Begins and at once ends a trace section named after tag and message, leaving a
            // zero-length marker before the log line.
            Trace.beginSection("SybeNix-" + msg);
            Trace.endSection();
            Log.d("SybeNix-" + tag, log);
        }
    }
}

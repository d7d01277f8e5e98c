/*
 * Logs the app's cumulative network traffic in kilobytes using TrafficStats. The uid is looked up
 * once from the package manager and cached for later calls.
 */
package app.transit;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import app.log3.JoviLog;

import com.vivo.VivoAssistantApplication;

public class TrafficUsage {

    /**
     * -1 marks the uid as not yet resolved.
     */
    public static int appUid = -1;

    public static int getAppUid() {
        if (appUid == -1) {
            PackageManager pm = VivoAssistantApplication.getAppFrameApplication().getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo("com.vivo.assistant", PackageManager.GET_META_DATA);
                appUid = packageInfo.applicationInfo.uid;
            } catch (PackageManager.NameNotFoundException e) {
                // uid stays -1 and is looked up again on the next call
            }
        }
        return appUid;
    }

    public static void logTraffic(String tag) {
        int appUid = getAppUid();
        long totalRx = TrafficStats.getUidRxBytes(appUid);
        long totalTx = TrafficStats.getUidTxBytes(appUid);
        // Received plus sent bytes divided by 1024 with integer division, so 3,000 bytes logs as 2
        // KB.
        long totalTraffic = (totalRx + totalTx) / 1024;
        JoviLog.debug("InternetData", tag + " " + totalTraffic + " KB");
    }
}

// Stand-in for the analytics collector server (its upload and config protocol), which the tree does
// not hold: nothing is sent, every upload is refused and no config is served, so the reports stay
// cached and the appIds keep their default config.
package com.vivo.analytics.core;

import com.vivo.analytics.util.LogUtil;

import org.json.JSONArray;

public final class ReportServer {
    private static final String TAG = "ReportServer";

    private ReportServer() {
    }

    /**
     * @param url     where the records go; null for the event collector
     * @param appId   whose records they are
     * @param records the JSON records
     * @return whether the server took them
     */
    public static boolean upload(String url, String appId, JSONArray records) {
        LogUtil.i(TAG, "upload " + records.length() + " records of " + appId + ": no server");
        return false;
    }

    /** The appId's report config as JSON text, or null when none was served. */
    public static String fetchConfig(String appId) {
        LogUtil.i(TAG, "fetchConfig " + appId + ": no server");
        return null;
    }
}

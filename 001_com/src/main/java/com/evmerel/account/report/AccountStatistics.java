package com.evmerel.account.report;

import android.content.Context;
import android.util.Log;

/**
 * Counts the authorization flow of the account SDK (starts, successes and failures by source) for
 * the openId being authorized, and logs each event.
 */
public class AccountStatistics {
    private static final String TAG = "AccountStatistics";
    private static volatile AccountStatistics sInstance;

    private final ReportData reportData = new ReportData();
    private int startCount;
    private int successCount;
    private int failureCount;

    private AccountStatistics() {
    }

    public static AccountStatistics getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountStatistics.class) {
                if (sInstance == null) {
                    sInstance = new AccountStatistics();
                }
            }
        }
        return sInstance;
    }

    public ReportData getReportData() {
        return reportData;
    }

    public synchronized void reportAuthStart() {
        startCount++;
        reportData.lastEvent = "auth_start";
        Log.d(TAG, "reportAuthStart count=" + startCount);
    }

    /** @param from where the authorization came from */
    public synchronized void reportAuthSuccess(int from) {
        successCount++;
        reportData.lastEvent = "auth_success";
        reportData.lastFrom = from;
        Log.d(TAG, "reportAuthSuccess from=" + from + " count=" + successCount);
    }

    /** @param from where the authorization came from */
    public synchronized void reportAuthFailure(int from) {
        failureCount++;
        reportData.lastEvent = "auth_failure";
        reportData.lastFrom = from;
        Log.d(TAG, "reportAuthFailure from=" + from + " count=" + failureCount);
    }

    /**
     * What the next reports are about.
     */
    public static class ReportData {
        public String openId;
        public String lastEvent;
        public int lastFrom;
    }
}

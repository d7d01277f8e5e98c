/*
 * Holds one task's package name, timing, result code and message. Times and result code stay 0
 * until set.
 */
package vdfp.sdk;

import android.content.Context;

public final class TaskInfo {
    public long startTime = 0L;
    public long endTime = 0L;
    public final String packageName;
    public int resultCode;
    public String message = null;
    public final Context appContext;

    public TaskInfo(Context context, String pkgName) {
        // The application context is kept rather than the given context.
        this.appContext = context.getApplicationContext();
        this.packageName = pkgName;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getPackageName() {
        return this.packageName;
    }
}

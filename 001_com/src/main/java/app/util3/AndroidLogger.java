/*
 * Logger2 backed by android.util.Log with a fixed level of INFO: each method writes only if that
 * level is at or below the call's priority, so d never writes while i, w and e always do.
 */
package app.util3;

import android.util.Log;

import androidx.annotation.NonNull;

public class AndroidLogger implements Logger2 {
    @NonNull
    public final int DEFAULT_LEVEL = Log.INFO;

    public int getLevel() {
        return DEFAULT_LEVEL;
    }

    @Override
    public String getTagPre() {
        return "";
    }

    @Override
    public void d(String tag, String msg) {
        if (getLevel() <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (getLevel() <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        if (getLevel() <= Log.ERROR) {
            // Message and stack trace go out as one entry, joined by a semicolon.
            String fullMsg = msg + ";" + Log.getStackTraceString(e);
            Log.e(tag, fullMsg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (getLevel() <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (getLevel() <= Log.WARN) {
            Log.w(tag, msg);
        }
    }

    /**
     * All three flags are off, so with this logger Logger.debugPrivate writes nothing and
     * Logger.check throws only when forced.
     */
    @Override
    public boolean isEnableLog() {
        return false;
    }

    @Override
    public boolean isEnableFakeStep() {
        return false;
    }

    @Override
    public boolean isEnableAssert() {
        return false;
    }

}

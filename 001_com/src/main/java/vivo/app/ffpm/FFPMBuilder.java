/*
 * Collects the fields of one exception-policy event into ContentValues, checking each value and
 * logging instead of throwing, so a rejected setter leaves any earlier value in place.
 * buildAndRecord checks that level, trouble and version are present, then queues a copy of the
 * values on one background handler thread. That thread is created on first use and shared by all
 * builders, and it passes the values, the event type and the current time to
 * ExceptionPolicyManager. setSubType must come before setReason, because the reason is checked
 * against the stored subtype, which is itself checked against extype.
 */
package vivo.app.ffpm;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import vivo.app.epm.ExceptionPolicyManager;
import vivo.util.VLog;

public class FFPMBuilder {
    /**
     * Global switch: when false, buildAndRecord still checks the fields but queues nothing.
     */
    public static boolean FFPM_SWITCH = true;
    /**
     * The thread and handler are static, so every builder shares one queue; volatile supports the
     * double-checked creation in buildAndRecord.
     */
    private static volatile HandlerThread sFFPMThread = null;
    private static volatile Handler sFFPMHandler = null;
    int extype;
    /**
     * Holds only accepted values; invalid input is logged and skipped.
     */
    ContentValues values;

    /**
     * FFPM builder.
     *
     * @param extype        exception type; a subtype must start with this value followed by "_"
     * @param appVersion    app version, must not be empty
     * @param level         level from 1 to 5
     * @param isScreenTroub trouble flag, 0 or 1
     */
    public FFPMBuilder(int extype, String appVersion, int level, int isScreenTroub) {
        this.values = new ContentValues();
        this.extype = extype;
        // Each of the three checks stores its value only when valid, so level 0, for example,
        // leaves level unset and buildAndRecord refuses to send until setLevel succeeds.
        if (TextUtils.isEmpty(appVersion)) {
            VLog.e("FFPM", "Error. Your app version should not be empty !");
        } else {
            this.values.put("version", appVersion);
        }
        if (level >= 1 && level <= 5) {
            this.values.put("level", level);
        } else {
            VLog.e("FFPM", "Error. Your level param should between 1 to 5!");
        }
        if (isScreenTroub < 0 || isScreenTroub > 1) {
            VLog.e("FFPM", "Error. Your trouble param value should be 0 or 1!");
        } else {
            this.values.put("trouble", isScreenTroub);
        }
    }

    public void buildAndRecord() {
        if (this.values.get("level") == null) {
            VLog.e("FFPM", "ErrorState. You may have forgotten to call the setLevel method!");
        } else if (this.values.get("trouble") == null) {
            VLog.e("FFPM", "ErrorState. You may have forgotten to call the setTrouble method!");
        } else if (TextUtils.isEmpty(this.values.getAsString("version"))) {
            VLog.e("FFPM", "ErrorState. You may have forgotten to call the setAppVersion method!");
        } else if (FFPM_SWITCH) {
            HandlerThread thread;
            // Double-checked locking: the outer check skips the lock once the handler exists, and
            // the inner check stops two threads from each starting a thread.
            if (sFFPMHandler == null) {
                synchronized (FFPMBuilder.class) {
                    if (sFFPMHandler == null) {
                        thread = new HandlerThread("FFPMThread");
                        sFFPMThread = thread;
                        thread.start();
                        Looper looper = sFFPMThread.getLooper();
                        // getLooper waits until the started thread has prepared its looper and
                        // returns null only if that thread is not alive.
                        if (looper == null) {
                            VLog.e("FFPM", "ErrorState. Can not get Looper!");
                            return;
                        }
                        sFFPMHandler = new FFPMHandler(looper);
                    }
                }
            }
            Message msg = sFFPMHandler.obtainMessage();
            msg.arg1 = this.extype;
            // The values are copied, so setter calls made on this builder after queuing cannot
            // change the queued event.
            msg.obj = new ContentValues(this.values);
            sFFPMHandler.sendMessage(msg);
        }
    }

    public FFPMBuilder setAppVersion(String appVersion) {
        if (TextUtils.isEmpty(appVersion)) {
            VLog.e("FFPM", "Error. Your app version should not be empty !");
        } else {
            this.values.put("version", appVersion);
        }
        return this;
    }

    public FFPMBuilder setExData(int index, String data) {
        // Indices 1 to 20 map to the keys data1 to data20; for example, index 3 writes data3.
        if (index < 1 || index > 20) {
            VLog.e("FFPM", "Invalid index. Your index should between 1 to 20.");
        } else {
            this.values.put("data" + index, data);
        }
        return this;
    }

    public FFPMBuilder setExpose(String expose) {
        if (TextUtils.isEmpty(expose)) {
            VLog.e("FFPM", "Error. Your expose param should not be empty !");
        } else {
            this.values.put("expose", expose);
        }
        return this;
    }

    public FFPMBuilder setExpsrc(String expsrc) {
        if (TextUtils.isEmpty(expsrc)) {
            VLog.e("FFPM", "Error. Your expsrc param should not be empty !");
        } else {
            this.values.put("expsrc", expsrc);
        }
        return this;
    }

    public FFPMBuilder setInfoKey(String key) {
        if (TextUtils.isEmpty(key)) {
            VLog.e("FFPM", "Error. Your infokey param should not be empty !");
        } else {
            this.values.put("infokey", key);
        }
        return this;
    }

    /**
     * Both infovalue setters write the same key, so the later call wins.
     */
    public FFPMBuilder setInfoValue(int value) {
        this.values.put("infovalue", value);
        return this;
    }

    public FFPMBuilder setInfoValueLong(long value) {
        this.values.put("infovalue", value);
        return this;
    }

    public FFPMBuilder setLevel(int level) {
        if (level >= 1 && level <= 5) {
            this.values.put("level", level);
        } else {
            VLog.e("FFPM", "Error. Your level param should between 1 to 5!");
        }
        return this;
    }

    public FFPMBuilder setReason(String reason) {
        if (TextUtils.isEmpty(reason)) {
            VLog.e("FFPM", "Error. Your reason param should not be empty !");
        } else {
            String subtype = this.values.getAsString("subtype");
            if (TextUtils.isEmpty(subtype)) {
                VLog.e("FFPM", "Error. You should call setSubType before calling setReason.");
            } else if (!reason.startsWith(subtype + "_")) {
                VLog.e("FFPM", "Error. Your reason is not starts with " + subtype + "_.");
            } else if (reason.length() == subtype.length() + 1) {
                VLog.e("FFPM", "Error. The length of your reason is non-compliant.");
            } else {
                this.values.put("reason", reason);
            }
        }
        return this;
    }

    public FFPMBuilder setSubType(String subtype) {
        // A null or empty subtype is ignored without logging.
        if (!TextUtils.isEmpty(subtype)) {
            // With extype 12, "12_a" is stored, "12_" fails the length check and "13_a" fails the
            // prefix check.
            if (!subtype.startsWith(String.valueOf(this.extype) + "_")) {
                VLog.e("FFPM", "Error. Your subtype is not starts with " + String.valueOf(this.extype) + "_");
            } else if (subtype.length() == String.valueOf(this.extype).length() + 1) {
                VLog.e("FFPM", "Error. The length of your subtype is non-compliant.");
            } else {
                this.values.put("subtype", subtype);
            }
        }
        return this;
    }

    public FFPMBuilder setTrouble(int isScreenTroub) {
        if (isScreenTroub < 0 || isScreenTroub > 1) {
            VLog.e("FFPM", "Error. Your trouble param value should be 0 or 1!");
        } else {
            this.values.put("trouble", isScreenTroub);
        }
        return this;
    }

    public static class FFPMHandler extends Handler {
        public FFPMHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                ExceptionPolicyManager.getInstance().recordEvent(msg.arg1, System.currentTimeMillis(), (ContentValues) msg.obj);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e2) {
                e2.printStackTrace();
            } catch (Throwable e3) {
                e3.printStackTrace();
            }
        }
    }
}

/*
 * Drives start and stop callbacks for registered heartbeat listeners, based on screen state and an
 * on/off switch persisted in SharedPreferences. Add and remove requests travel as messages to a
 * HeartBeatHandler on the global handler thread, so the record list and every record's status
 * change only there. While at least one listener is registered, the service watches display
 * changes. Screen on sends an immediate stop; screen off schedules a start 15 seconds later, which
 * runs only if checkEnable passes then. Disabling cancels any pending start and stops every
 * running heartbeat.
 */
package com.vivo.assistant.sdkimp.impl.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.heartbeat.HeartBeatListener;
import com.vivo.assistant.baseapp.heartbeat.IHeartBeat;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.ScreenManager;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.log3.JoviLog;

@SDKServiceInit
public class HeartBeat implements ScreenManager.DisplayStatusListener, IHeartBeat {
    private static final String TAG = "HeartBeat";
    private Handler mHandler;
    private SharedPreferences mPreferences;
    /**
     * Replaced in the constructor by the stored preference, which defaults to true on first run.
     */
    private boolean isEnable = true;
    private final int MSG_ADD_HEARTBEAT = 1000;
    private final int MSG_REMOVE_HEARTBEAT = 1001;
    private final int MSG_HEARTBEAT_START = 1002;
    private final int MSG_HEARTBEAT_STOP = 1003;
    private final long DELAYED_TIME = 15000;

    public HeartBeat() {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.mPreferences = appContext.getSharedPreferences("HeartBeat", 0);
        this.isEnable = this.mPreferences.getBoolean("HeartBeat", true);
    }

    /**
     * Returns true only when the switch is on and ScreenManager does not report the screen off;
     * both failing cases are logged.
     */
    private boolean checkEnable() {
        if (!this.isEnable) {
            JoviLog.error(TAG, "heart beat error!!");
            return false;
        } else if (!ScreenManager.getInstance().isScreenOff()) {
            return true;
        } else {
            JoviLog.error(TAG, "heart beat isScreenOff!!");
            return false;
        }
    }

    /**
     * Every request wraps the listener in a new record, and the handler relies on
     * HeartBeatRecord.equals to match it to the stored one. The result says whether the message
     * was queued, not whether the listener was actually added or removed.
     */
    private boolean sendMessage(int what, HeartBeatListener listener) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = new HeartBeatRecord(listener);
        return getHandler().sendMessage(message);
    }

    @Override // com.vivo.assistant.baseapp.heartbeat.IHeartBeat
    public boolean addHeartBeatListener(HeartBeatListener listener) {
        if (listener == null) {
            return false;
        }
        return sendMessage(1000, listener);
    }

    /**
     * Created lazily under the instance lock, so concurrent first callers share one handler bound
     * to the global handler thread's looper.
     */
    public Handler getHandler() {
        Handler handler;
        synchronized (this) {
            if (this.mHandler == null) {
                IHandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class);
                this.mHandler = new HeartBeatHandler(handlerThread.getGlobalHandlerThread().getLooper());
            }
            handler = this.mHandler;
        }
        return handler;
    }

    @Override // com.vivo.assistant.component.utils.ScreenManager.DisplayStatusListener
    public void onDisplayStatusChanged(boolean dislplayOn) {
        if (!this.isEnable) {
            return;
        }
        // Clearing any pending start first means an off-on-off sequence leaves only one delayed
        // start, 15 seconds after the latest screen-off.
        if (getHandler().hasMessages(1002)) {
            getHandler().removeMessages(1002);
        }
        if (dislplayOn) {
            getHandler().sendEmptyMessage(1003);
        } else {
            // When this fires, the handler calls checkEnable again, so the start goes ahead only
            // if the switch is still on and the screen is not reported off by then.
            getHandler().sendEmptyMessageDelayed(1002, 15000L);
        }
    }

    @Override // com.vivo.assistant.baseapp.heartbeat.IHeartBeat
    public boolean postHeartTask(Runnable runnable) {
        if (!checkEnable()) {
            return false;
        }
        // When checkEnable fails, the runnable is never posted or run, and the false return is the
        // only signal of that.
        SdkServiceRegistry.getService(IThread.class).postIoTask(runnable);
        return true;
    }

    @Override // com.vivo.assistant.baseapp.heartbeat.IHeartBeat
    public boolean removeHeartBeatListener(HeartBeatListener listener) {
        if (listener == null) {
            return false;
        }
        return sendMessage(1001, listener);
    }

    @Override // com.vivo.assistant.baseapp.heartbeat.IHeartBeat
    public void setEnabled(boolean enabled) {
        if (this.isEnable == enabled) {
            return;
        }
        JoviLog.debug(TAG, "enabled heartbeat:" + enabled);
        this.isEnable = enabled;
        this.mPreferences.edit().putBoolean("HeartBeat", this.isEnable).apply();
        // Enabling starts nothing by itself; records start again only when a later start message
        // or a new add reaches the handler.
        if (!this.isEnable) {
            getHandler().removeMessages(1002);
            getHandler().sendEmptyMessage(1003);
        }
    }

    /**
     * Pairs a listener with its heartbeat state: 0 none, 1 started, 2 stopped. Equality and hash
     * use only the listener, so two records for the same listener are interchangeable in list
     * lookups.
     */
    public static class HeartBeatRecord {
        private static final int RECORD_STATUS_NONE = 0;
        private static final int RECORD_STATUS_START = 1;
        private static final int RECORD_STATUS_STOP = 2;
        private final HeartBeatListener listener;
        private int status;

        public HeartBeatRecord(HeartBeatListener listener) {
            this.status = 0;
            this.listener = listener;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            HeartBeatRecord that = (HeartBeatRecord) obj;
            return Objects.equals(this.listener, that.listener);
        }

        @Override // java.lang.Object
        public int hashCode() {
            return Objects.hash(this.listener);
        }
    }

    public final class HeartBeatHandler extends Handler {
        private ArrayList<HeartBeatRecord> mHeartBeatRecords = new ArrayList<>();

        public HeartBeatHandler(Looper looper) {
            super(looper);
        }

        /**
         * The display listener is registered when the list is empty, which is once per change from
         * no listeners to some, since an empty list holds no duplicate. Example: adding listener L
         * twice leaves one record, and the second add returns early with no callback.
         */
        private void addHeartBeatRecord(HeartBeatRecord record) {
            if (this.mHeartBeatRecords.size() == 0) {
                ScreenManager.getInstance().addDisplayStatusListener(HeartBeat.this);
            }
            if (this.mHeartBeatRecords.contains(record)) {
                return;
            }
            this.mHeartBeatRecords.add(record);
            // A new record starts at once if the screen is not off; otherwise it waits for the
            // next start message.
            if (!ScreenManager.getInstance().isScreenOff()) {
                startHeartBeat(record);
            }
        }

        private void removeHeartBeatRecord(HeartBeatRecord record) {
            if (!this.mHeartBeatRecords.contains(record)) {
                return;
            }
            // The stored record must be the one stopped, because the record in the message is
            // always in state 0 and stopping it would never call onHeartBeatStop.
            Iterator<HeartBeatRecord> iterator = this.mHeartBeatRecords.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HeartBeatRecord t = iterator.next();
                if (t.equals(record)) {
                    stopHeartBeat(t);
                    break;
                }
            }
            this.mHeartBeatRecords.remove(record);
            // Removing the last record also stops watching the display, so screen changes post no
            // start or stop messages until a listener is added again.
            if (this.mHeartBeatRecords.size() == 0) {
                ScreenManager.getInstance().removeDisplayStatusListener(HeartBeat.this);
            }
        }

        private void startHeartBeat() {
            Iterator<HeartBeatRecord> iterator = this.mHeartBeatRecords.iterator();
            while (iterator.hasNext()) {
                HeartBeatRecord record = iterator.next();
                startHeartBeat(record);
            }
        }

        private void stopHeartBeat() {
            Iterator<HeartBeatRecord> iterator = this.mHeartBeatRecords.iterator();
            while (iterator.hasNext()) {
                HeartBeatRecord record = iterator.next();
                stopHeartBeat(record);
            }
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // Codes 1000 to 1003 match the MSG_ADD_HEARTBEAT, MSG_REMOVE_HEARTBEAT,
            // MSG_HEARTBEAT_START and MSG_HEARTBEAT_STOP constants; other codes and non-record
            // payloads are ignored.
            switch (msg.what) {
                case 1000:
                    if (msg.obj instanceof HeartBeatRecord) {
                        addHeartBeatRecord((HeartBeatRecord) msg.obj);
                        return;
                    }
                    return;
                case 1001:
                    if (msg.obj instanceof HeartBeatRecord) {
                        removeHeartBeatRecord((HeartBeatRecord) msg.obj);
                        return;
                    }
                    return;
                case 1002:
                    if (HeartBeat.this.checkEnable()) {
                        startHeartBeat();
                        return;
                    }
                    return;
                case 1003:
                    stopHeartBeat();
                    return;
                default:
                    return;
            }
        }

        private void startHeartBeat(HeartBeatRecord record) {
            // A record already started is skipped, so repeated start messages call
            // onHeartBeatStart at most once per start-stop cycle.
            if (record.status == 1) {
                return;
            }
            record.status = 1;
            record.listener.onHeartBeatStart();
        }

        private void stopHeartBeat(HeartBeatRecord record) {
            JoviLog.debug(HeartBeat.TAG, "stopHeartBeat,status = " + record.status);
            // Only a started record is notified, so stopping a record in state 0 or 2 changes
            // nothing.
            if (record.status == 1) {
                record.status = 2;
                record.listener.onHeartBeatStop();
            }
        }
    }
}

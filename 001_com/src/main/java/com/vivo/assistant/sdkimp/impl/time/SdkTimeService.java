/*
 * Keeps the current offset between network time and the device clock, and pushes it to the
 * mismatch callbacks held by a TimeManager. The constructor builds that manager and installs a
 * BroadCastTimeStateChange built around this service as the proxy of the TimeStateChangeManager
 * singleton, which is how time-state and connectivity events arrive here. timeStateChange
 * recomputes the offset on an IO task and notifies callbacks. connectionChanged(false) sends
 * STATUS_NO_NET instead of an offset. In debuggable builds, setDebugWebTime forces an offset, and
 * the debug flag makes timeStateChange re-send that offset rather than query again.
 */
package com.vivo.assistant.sdkimp.impl.time;

import android.content.Context;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

@SDKServiceInit
public class SdkTimeService implements ISdkTime, ITimeStateChange {
    private Context mContext;
    private long currentStandardTimeOffset;
    private long preStandardTimeOffset;
    private boolean mDebugFlag = false;
    private TimeManager timeManager;

    public SdkTimeService(Context context) {
        mContext = context;
        timeManager = createTimeManager(context);
        // Replaces any proxy already set on the singleton, so only the most recent one receives
        // events.
        TimeStateChangeManager.getManager().setTimeStateChange(new BroadCastTimeStateChange(this));
    }

    public void connectionChanged(boolean changed) {
        if (!changed) {
            // A true value triggers nothing; only loss of connection is reported, as -1.
            timeManager.notifyChange(ITimeStateChange.STATUS_NO_NET);
        }
    }

    public TimeManager createTimeManager(Context context) {
        return new TimeManager(context);
    }

    public boolean getDebugModel() {
        return mDebugFlag;
    }

    public long getStandardTimeInMill() {
        // Adds the offset to the local clock: an offset of 3000 and a local time of 1,000,000 give
        // 1,003,000.
        return currentStandardTimeOffset + System.currentTimeMillis();
    }

    public long getStandardTimeOffset() {
        return currentStandardTimeOffset;
    }

    public boolean isAutomaticTimeRequested() {
        return timeManager.isAutomaticTimeRequested();
    }

    public void registerLocalTimeChange(OnLocalTimeMisMatchCallBack mismatch) {
        timeManager.register(mismatch);
    }

    public void setDebugModel(boolean debug) {
        mDebugFlag = debug;
    }

    public void setDebugWebTime(long webTime) {
        if (ComponentUtils.isDebuggable(mContext)) {
            // The offset is the supplied time minus local now, so a webTime 5000 ms ahead of the
            // clock gives 5000.
            currentStandardTimeOffset = webTime - System.currentTimeMillis();
            timeManager.notifyChange(currentStandardTimeOffset);
        }
    }

    public void timeStateChange() {
        if (TimeStateChangeManager.getManager().isEnable()) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    if (ComponentUtils.isDebuggable(mContext) && mDebugFlag) {
                        timeManager.notifyChange(currentStandardTimeOffset);
                        return;
                    }
                    // This lookup may block on network I/O, which is why it runs inside the posted
                    // IO task.
                    currentStandardTimeOffset = timeManager.getStandardTimeOffset();
                    JoviLog.debug("TimeManager", "timeStateChange=" + currentStandardTimeOffset);
                    // A nonzero offset is always sent. A zero offset is sent only after a nonzero
                    // one was recorded: with a previous 4000 and a current 0 it notifies and
                    // stores 0, so the next 0 stays silent.
                    if (currentStandardTimeOffset != ITimeStateChange.STATUS_NO_DATE_CHANGE || hasChange(currentStandardTimeOffset)) {
                        timeManager.notifyChange(currentStandardTimeOffset);
                        preStandardTimeOffset = currentStandardTimeOffset;
                    }
                }

                // Reached only when the offset is zero, because of the short-circuit; a stored
                // zero means nothing was ever reported.
                private boolean hasChange(long standardTimeOffset) {
                    return preStandardTimeOffset != 0 && standardTimeOffset != preStandardTimeOffset;
                }
            });
        } else {
            JoviLog.debug("TimeManager", "timeStateChange disable");
        }
    }

    public void unRegisterLocalTimeChange(OnLocalTimeMisMatchCallBack mismatch) {
        timeManager.unRegister(mismatch);
    }
}

/*
 * Keeps process-wide call statistics in static fields, all read and written under the class lock.
 * init stores the application and resets the records and both counters, record then counts and
 * stores each call, and the getters return copies or current values.
 */
package com.vivo.aiarch.easyipc.vcode;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.EasyIpc;
import com.vivo.aiarch.easyipc.core.wrapper.IpcCallRecord;
import com.vivo.aiarch.easyipc.log.IpcLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Call statistics: while enabled (EasyIpc.isVcodeEnable), every remote call's record is kept, the
 * newest MAX_RECORDS of them, with counts of calls and failures since init.
 */
public final class VCodeInitializer {
    private static final int MAX_RECORDS = 100;
    private static final ArrayDeque<IpcCallRecord> RECORDS = new ArrayDeque<>();
    private static Application sApplication;
    private static long sCallCount;
    private static long sFailCount;

    private VCodeInitializer() {
    }

    public static synchronized void init(@NonNull Application application, boolean enable) {
        sApplication = application;
        RECORDS.clear();
        sCallCount = 0;
        sFailCount = 0;
        IpcLogger.debug("VCode init, enable = " + enable + ", package = " + application.getPackageName());
    }

    public static synchronized boolean isInitialized() {
        return sApplication != null;
    }

    public static synchronized void record(@NonNull IpcCallRecord record) {
        // Before init, or while statistics are switched off, a record is dropped and not counted.
        if (sApplication == null || !EasyIpc.isVcodeEnable()) {
            return;
        }
        sCallCount++;
        if (!record.isSuccess()) {
            sFailCount++;
        }
        // The oldest record goes first, so the deque never holds more than MAX_RECORDS; e.g. the
        // 101st record pushes out the first.
        if (RECORDS.size() >= MAX_RECORDS) {
            RECORDS.pollFirst();
        }
        RECORDS.addLast(record);
        IpcLogger.debug("record " + record);
    }

    public static synchronized List<IpcCallRecord> getRecords() {
        // A copy, so callers can iterate over it without holding the lock.
        return new ArrayList<>(RECORDS);
    }

    public static synchronized long getCallCount() {
        return sCallCount;
    }

    public static synchronized long getFailCount() {
        return sFailCount;
    }
}

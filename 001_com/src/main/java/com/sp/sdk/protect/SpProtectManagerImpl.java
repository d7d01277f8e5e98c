/*
 * Keeps an in-memory list of protect records for this process, with all three methods synchronized
 * on the instance. doAddProtectList only logs its caller details and then delegates to
 * addProtectList. Null or empty lists return false, and null records inside a list are skipped.
 */
package com.sp.sdk.protect;

import com.sp.sdk.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system process-protect service: keeps the protected records of this process
 * (a record added again replaces the former one, see SpProtectRecord.equals).
 */
public class SpProtectManagerImpl implements SpProtectManager {
    private final List<SpProtectRecord> mRecords = new ArrayList<>();

    public SpProtectManagerImpl() {
    }

    @Override
    public synchronized boolean addProtectList(List<SpProtectRecord> records) {
        if (records == null || records.isEmpty()) {
            SdkLog.e("addProtectList empty");
            return false;
        }
        for (SpProtectRecord record : records) {
            if (record == null) {
                continue;
            }
            // Remove-then-add replaces any record equal to this one and moves it to the end, so
            // the list never holds two equal records. For example, adding A, B, then A again
            // leaves B, A.
            mRecords.remove(record);
            mRecords.add(record);
        }
        SdkLog.i("addProtectList size=" + records.size() + ", protected=" + mRecords.size());
        return true;
    }

    @Override
    public synchronized boolean doAddProtectList(boolean reAdd, int uid, int pid, String pkgName,
                                                 List<SpProtectRecord> records) {
        SdkLog.i("doAddProtectList reAdd=" + reAdd + " from " + pkgName + " uid=" + uid + " pid=" + pid);
        return addProtectList(records);
    }

    @Override
    public synchronized boolean removeProtectList(List<SpProtectRecord> records) {
        if (records == null || records.isEmpty()) {
            SdkLog.e("removeProtectList empty");
            return false;
        }
        // Drops every held record equal to one in the argument. It is true only if something was
        // held, so removing only unknown records returns false.
        boolean removed = mRecords.removeAll(records);
        SdkLog.i("removeProtectList removed=" + removed + ", protected=" + mRecords.size());
        return removed;
    }
}

/*
 * Holds two parallel arrays, process names and uids, where one index describes one recent task,
 * and can be written to and rebuilt from an Android Parcel. putRecents replaces both arrays only
 * when they are non-null and of equal length. contains and taskId lock on the instance around a
 * scan for a matching name and uid.
 */
package com.sp.sdk.proc;

import android.os.Parcel;
import android.os.Parcelable;

public class SpRecentTask implements Parcelable {
    private String[] procNames;
    private int[] uids;

    public SpRecentTask(Parcel in) {
        procNames = in.createStringArray();
        uids = in.createIntArray();
    }

    public SpRecentTask() {

    }

    private int indexOf(String pkgName, int uid) {
        // A null name array counts as empty, so lookups before any data return -1.
        int count = (procNames != null) ? procNames.length : 0;
        for(int i = 0; i < count; i++) {
            if(uid == uids[i] && pkgName.equals(procNames[i])) return i;
        }
        return -1;
    }

    public boolean contains(String pkgName, int uid) {
        synchronized (this) {
            int index = indexOf(pkgName, uid);
            return index != -1;
        }
    }

    public int taskId(String pkgName, int uid) {
        synchronized (this) {
            int index = indexOf(pkgName, uid);
            if(index == -1) return -1;
            // Counts from the end: with three entries, index 2 gives 0 and index 0 gives 2.
            return procNames.length - 1 - index;
        }
    }

    public void putRecents(String[] procNames, int[] uids) {
        if (procNames == null || uids == null || procNames.length != uids.length) return;
        // The given arrays themselves are kept, not copies.
        this.procNames = procNames;
        this.uids = uids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor and readFromParcel read the arrays back in this same order.
        dest.writeStringArray(procNames);
        dest.writeIntArray(uids);
    }

    public void readFromParcel(Parcel source) {
        procNames = source.createStringArray();
        uids = source.createIntArray();
    }

    public static final Parcelable.Creator<SpRecentTask> CREATOR = new Parcelable.Creator<SpRecentTask>() {
        @Override
        public SpRecentTask createFromParcel(Parcel in) {
            return new SpRecentTask(in);
        }

        @Override
        public SpRecentTask[] newArray(int size) {
            return new SpRecentTask[size];
        }
    };
}

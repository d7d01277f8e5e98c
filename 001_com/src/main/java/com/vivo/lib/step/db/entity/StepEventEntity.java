/*
 * Stores one step event as a Room row in step_event_table, along with the observers that have not
 * yet been notified of it. Room persists those observer names as one joined string column. A list
 * form is split from that string on first use and cached without being persisted. Removing an
 * observer changes the cached list and then rebuilds the string, so the next database write sees
 * the change. Parcelling writes the superclass fields first, then the id, then the joined string.
 */
package com.vivo.lib.step.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.vivo.lib.step.bean.SystemStepEvent;

import app.util3.CommaListUtil;
import app.util3.Logger;

import java.util.ArrayList;

@Entity(tableName = "step_event_table")
public class StepEventEntity extends SystemStepEvent implements Parcelable {

    /**
     * Tag passed to Logger so this class's log lines can be filtered.
     */
    private static final String TAG = "StepEventEntity";

    /**
     * Column name kept as a constant so the annotation below and any query text share one
     * spelling.
     */
    public static final String COLUMN_NOT_NOTIFIED_OBSERVERS = "notNotifiedObservers";

    /**
     * Room assigns this on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * 通知失败事件对应的监听者列表
     */
    @ColumnInfo(name = COLUMN_NOT_NOTIFIED_OBSERVERS)
    private volatile String notNotifiedObservers;

    /**
     * Cache that Room ignores; it stays null until getNotNotifiedObserverList splits
     * notNotifiedObservers.
     */
    @Ignore
    private volatile ArrayList<String> notNotifiedObserverList;

    /**
     * Reads must follow the same order as writeToParcel: superclass fields, id, then the string;
     * the list cache is left null and rebuilt lazily.
     */
    public StepEventEntity(Parcel in) {
        super(in);
        id = in.readLong();
        notNotifiedObservers = in.readString();
    }

    /**
     * Lets Room build instances when it loads rows.
     */
    public StepEventEntity() {
    }

    public StepEventEntity(@NonNull SystemStepEvent systemStepEvent,
            ArrayList<String> notNotifiedObservers
    ) {
        super(systemStepEvent);
        this.notNotifiedObserverList = notNotifiedObservers;
        // Keeps the caller's list as the cache and stores its joined form, so both views agree
        // from the start.
        this.notNotifiedObservers = CommaListUtil.join(notNotifiedObservers);
    }

    /**
     * 与参数进行比较，内容相等则返回true，否则返回false
     *
     * @param other 要比较的列表
     */
    public boolean equalsNotNotifiedObservers(ArrayList<String> other) {
        ArrayList<String> copyOfThis = getNotNotifiedObserverList();

        // Also covers the case where both are null.
        if (copyOfThis == other) {
            return true;
        }
        if (copyOfThis == null || other == null) {
            return false;
        }

        // After the sizes match, order is ignored: [a, b] and [b, a] compare equal.
        if (copyOfThis.size() != other.size()) {
            return false;
        }
        return other.containsAll(copyOfThis);
    }

    public long getId() {
        return id;
    }

    /**
     * Splits only once; later calls return the same list instance, so changes made to it by a
     * caller show up here.
     */
    public ArrayList<String> getNotNotifiedObserverList() {
        if (notNotifiedObserverList == null) {
            notNotifiedObserverList = CommaListUtil.splitToList(notNotifiedObservers);
        }
        return notNotifiedObserverList;
    }

    public String getNotNotifiedObservers() {
        return notNotifiedObservers;
    }

    /**
     * 从未通知的observer列表中移除指定的observer
     *
     * @return true:已移除
     */
    public synchronized boolean removeNotNotifiedObserver(String observerName) {
        // An empty name or an empty stored string returns false without building the list.
        if (TextUtils.isEmpty(observerName)) {
            return false;
        }
        if (TextUtils.isEmpty(notNotifiedObservers)) {
            return false;
        }
        final ArrayList<String> splitResult = getNotNotifiedObserverList();
        if (splitResult == null) {
            return false;
        }
        // The cached list is edited in place and then rejoined; for example [a, b, c] minus b
        // becomes [a, c], and only that result is stored back.
        boolean removed = splitResult.remove(observerName);
        if (removed) {
            notNotifiedObservers = CommaListUtil.join(splitResult);
            Logger.info(TAG, "removeNotNotifiedObserver success "
                    + observerName + "->" + notNotifiedObservers);
        }
        return removed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNotNotifiedObservers(String notNotifiedObservers) {
        this.notNotifiedObservers = notNotifiedObservers;
    }

    @Override
    public String toString() {
        return "StepEventEntity{"
                + "id=" + id
                + ", notNotifiedObservers='" + notNotifiedObservers + '\''
                + super.toString()
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so the Parcel constructor can call super(in) before it reads
        // id and the string.
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(notNotifiedObservers);
    }

    public static final Creator<StepEventEntity> CREATOR = new Creator<StepEventEntity>() {
        @Override
        public StepEventEntity createFromParcel(Parcel in) {
            return new StepEventEntity(in);
        }

        @Override
        public StepEventEntity[] newArray(int size) {
            return new StepEventEntity[size];
        }
    };
}

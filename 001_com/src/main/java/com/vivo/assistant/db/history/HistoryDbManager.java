/*
 * Gives the rest of the app one lazily created entry point to the click history, passing inserts
 * and the newest-first listing straight to the HistoryDao instance.
 */
package com.vivo.assistant.db.history;

import android.content.Context;

import com.vivo.assistant.services.scene.offlineentertainment.bean.HistoryItem;

import java.util.List;

/**
 * Entry point to the offline entertainment click history; the rows are kept by HistoryDao.
 */
public class HistoryDbManager {
    /**
     * The field is volatile for the double-checked locking below. Only the context passed on the
     * first call is used.
     */
    private static volatile HistoryDbManager sInstance;
    private final HistoryDao mHistoryDao;

    private HistoryDbManager(Context context) {
        mHistoryDao = HistoryDao.getInstance(context.getApplicationContext());
    }

    public static HistoryDbManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HistoryDbManager.class) {
                if (sInstance == null) {
                    sInstance = new HistoryDbManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the new row id, or -1 for a null item or a failed insert.
     */
    public long insertHistory(HistoryItem item) {
        return mHistoryDao.insert(item);
    }

    /** Every click, the latest first. */
    public List<HistoryItem> queryAllHistory() {
        return mHistoryDao.queryAll();
    }
}

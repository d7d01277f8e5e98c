/*
 * Keeps an in-memory list of sync records and copies its changes into a database on one background
 * thread. The public methods lock the instance, change the list right away, then post a message to
 * the handler. The handler thread runs the matching database call, one message at a time and in
 * posting order. init must run before any write: its INIT message creates dbHelper, which every
 * later database message uses, and loads the stored rows for the client's open id. A registered
 * DataCallback is told about finished loads and single writes, and it is called on that background
 * thread.
 */
package com.vivo.assistant.datasync.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import app.datasync.DataSyncExpireCleaner;
import app.context.DataSyncCenter;
import app.push.data.BusData;
import app.push.data.BusDataWrapper;
import app.log.Logger;

import com.vivo.assistant.datasync.data.UploadState;
import com.vivo.assistant.datasync.storage.DatasyncDbHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataCache {
    private static final String TAG = "DataCache";
    /**
     * Bound to the looper of its own HandlerThread, so database work runs one message at a time
     * and off the caller's thread.
     */
    public Handler handler;
    /**
     * Stays null until the INIT message has run on the handler thread. Write messages depend on
     * it, and the single queue makes that work as long as init was posted first.
     */
    public DatasyncDbHelper dbHelper;
    public DataSyncExpireCleaner dataManager;
    /**
     * Guarded by the instance lock, both in the synchronized methods and in the handler thread
     * when it adds the loaded rows.
     */
    public List<BusDataWrapper> dataList = new ArrayList<>();

    public static DataCache instance;

    /**
     * Read on the handler thread without the lock, so a callback set late may miss events that
     * were already being handled.
     */
    public DataCallback callback;

    public DataCache() {
        // One thread is started per instance; getInstance keeps that to a single thread for the
        // shared instance.
        HandlerThread ht = new HandlerThread("DsHandlerThread");
        ht.start();

        // Returning true from the Callback marks each message as handled, so Handler.handleMessage
        // is not called as well.
        handler = new Handler(ht.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case DataEventID.EVENT_ID_INIT:
                        dbHelper = DatasyncDbHelper.getInstance(DataSyncCenter.context);
                        List<BusDataWrapper> list = dbHelper.queryAll(DataSyncCenter.getDataSyncClient().getOpenId());
                        // Locks the same monitor as the synchronized methods, because other
                        // threads may be reading or editing the list while the rows are merged in.
                        synchronized (DataCache.this) {
                            dataList.addAll(list);
                        }

                        // Fires only after the rows are in dataList, so a listener can read the
                        // cache from here.
                        if (callback != null) {
                            callback.onInitFinished();
                        }
                        break;
                    case DataEventID.EVENT_ID_SINGLE_ADD:
                        BusDataWrapper data = (BusDataWrapper) msg.obj;
                        // A -1 insert result skips the callback; the record stays in dataList
                        // either way.
                        long result = dbHelper.insert(data);
                        if (callback != null && result != -1) {
                            callback.onUpdateFinished();
                        }

                        break;
                    case DataEventID.EVENT_ID_SINGLE_UPDATE:
                        BusDataWrapper newWrapper = (BusDataWrapper) msg.obj;
                        int value = dbHelper.update(newWrapper);
                        if (callback != null && value != -1) {
                            callback.onUpdateFinished();
                        }
                        break;
                    // The batch messages below never call the callback.
                    case DataEventID.EVENT_ID_BATCH_UPDATE:
                        List<BusDataWrapper> wrappers = (List<BusDataWrapper>) msg.obj;
                        dbHelper.updateBatch(wrappers);
                        break;
                    case DataEventID.EVENT_ID_BATCH_CLEAR:
                        // The open id string posted by deleteByKey.
                        String openId = (String) msg.obj;
                        dbHelper.deleteByOpenId(openId);
                        break;
                    case DataEventID.EVENT_ID_EXPIRE_CLEAN:
                        // Each EXPIRE_CLEAN message builds a fresh cleaner, registers its receiver
                        // and schedules the alarm. init posts it once, after INIT.
                        dataManager = new DataSyncExpireCleaner();
                        dataManager.registerExpireReceiver(DataSyncCenter.context);
                        dataManager.scheduleExpireAlarm(DataSyncCenter.context);
                        break;
                    case DataEventID.EVENT_ID_BATCH_DELETE:
                        List<BusDataWrapper> deleteWrapperList = (List<BusDataWrapper>) msg.obj;
                        dbHelper.deleteBatch(deleteWrapperList);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two threads from both constructing it.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }

        return instance;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * Removes from memory every record whose sync-account open id equals key. TextUtils.equals
     * treats two nulls as equal, so a null key matches records with a null open id.
     */
    public synchronized void deleteByKey(String key) {
        Logger.debug(TAG, "delete -> " + key);
        Iterator<BusDataWrapper> it = dataList.iterator();
        while (it.hasNext()) {
            BusDataWrapper dataWrapper = it.next();
            if (TextUtils.equals(dataWrapper.getBusData().getSyncAccount().getOpenId(), key)) {
                it.remove();
            }
        }

        // Posted even when nothing matched in memory, so stored rows for that open id are deleted
        // anyway.
        handler.sendMessage(Message.obtain(null, DataEventID.EVENT_ID_BATCH_CLEAR, key));
    }

    /**
     * Both messages go to the same queue, so loading always finishes before the expiry cleaner is
     * set up.
     */
    public void init() {
        handler.sendEmptyMessage(DataEventID.EVENT_ID_INIT);
        handler.sendEmptyMessage(DataEventID.EVENT_ID_EXPIRE_CLEAN);
    }

    /**
     * Matches by isSameWrapper rather than equals and returns the first match. Null entries are
     * skipped. It returns -1 for a null argument, an empty list or no match.
     */
    public final synchronized int indexOf(BusDataWrapper wrapper) {
        //当前缓存集为空,直接返回
        if (wrapper == null || dataList.size() == 0) {
            return -1;
        }

        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null && dataList.get(i).isSameWrapper(wrapper)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Picks records that are not uploaded, belong to openId and are still before their max alive
     * time. For example, a record with maxAliveTime = now + 5000 is returned, and one with
     * maxAliveTime = now is not.
     */
    public synchronized List<BusDataWrapper> getPendingData(String openId) {
        List<BusDataWrapper> datas = new ArrayList<>();
        for (BusDataWrapper data : dataList) {
            if (data.getUploaded() == UploadState.UPLOAD_FALSE &&
                    TextUtils.equals(openId, data.getBusData().getSyncAccount().getOpenId()) &&
                    System.currentTimeMillis() < data.getBusData().getMaxAliveTime()) {
                datas.add(data);
            }
        }

        return datas;
    }

    /**
     * Compares every cached record with every item in wrappers using equals. Only records still at
     * UPLOAD_FALSE are flipped, and the flip happens on the cached object.
     */
    public synchronized void setUploadSuccess(List<BusDataWrapper> wrappers) {
        Logger.debug(TAG, "setUploadSuccessful.");
        if (wrappers == null || wrappers.size() <= 0) {
            return;
        }

        boolean isNeedNotify = false;
        List<BusDataWrapper> uploads = null;
        for (BusDataWrapper wrapper : dataList) {
            for (BusDataWrapper temp : wrappers) {
                // Once a record is set to UPLOAD_TRUE this test fails for it, so duplicates in
                // wrappers add each cached record to uploads at most once.
                if (wrapper != null && temp != null && temp.equals(wrapper) && wrapper.getUploaded() == UploadState.UPLOAD_FALSE) {
                    isNeedNotify = true;

                    wrapper.setUploaded(UploadState.UPLOAD_TRUE);
                    if (uploads == null) {
                        uploads = new ArrayList<>();
                    }
                    uploads.add(wrapper);
                }
            }
        }

        // uploads is non-null exactly when isNeedNotify is true, so the batch update never carries
        // a null list.
        if (isNeedNotify) {
            Message message = Message.obtain(null, DataEventID.EVENT_ID_BATCH_UPDATE, uploads);
            handler.sendMessage(message);
        }
    }

    //批量清理过期数据
    public synchronized void cleanExpiredData() {
        // Removes records more than one day past their max alive time. Records between their max
        // alive time and that one-day limit stay cached, but getPendingData no longer returns
        // them.
        Logger.debug(TAG, "startCleanExpiredData.");
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        Iterator<BusDataWrapper> it = dataList.iterator();
        List<BusDataWrapper> wrapperList = new ArrayList<>();
        while (it.hasNext()) {
            BusDataWrapper wrapper = it.next();
            BusData busData = wrapper.getBusData();
            // A record without BusData is skipped and stays in the list.
            if (busData == null) {
                continue;
            }

            long lastAliveTime = wrapper.getBusData().getMaxAliveTime();
            long currentTime = System.currentTimeMillis();
            long gapMillis = currentTime - lastAliveTime;
            // 24*60*60*1000 = 86,400,000 ms. With maxAliveTime = now − 90,000,000 the gap is
            // 90,000,000, which is larger, so the record is removed; with now − 3,600,000 it
            // stays.
            if (gapMillis > 24*60*60*1000) {
                it.remove();
                wrapperList.add(wrapper);
            }
        }

        Logger.debug(TAG, "startCleanExpiredData -> " + wrapperList.size());
        if (wrapperList.size() > 0) {
            Message message = Message.obtain(null, DataEventID.EVENT_ID_BATCH_DELETE, wrapperList);
            handler.sendMessage(message);
        }
    }

    /**
     * Does nothing when an equal record is already cached. Otherwise it replaces the entry that
     * isSameWrapper matches and posts SINGLE_UPDATE, or it appends and posts SINGLE_ADD. The list
     * changes before the database write runs.
     */
    public synchronized void saveOrUpdate(BusDataWrapper wrapper) {
        if (wrapper == null || dataList.contains(wrapper)) {
            return;
        }

        int index = indexOf(wrapper);
        Message message;
        if (index != -1) {
            dataList.set(index, wrapper);
            message = Message.obtain(null, DataEventID.EVENT_ID_SINGLE_UPDATE, wrapper);
        } else {
            dataList.add(wrapper);
            message = Message.obtain(null, DataEventID.EVENT_ID_SINGLE_ADD, wrapper);
        }

        handler.sendMessage(message);
    }

    /**
     * Both methods are invoked on the handler thread, not the caller's thread.
     */
    public interface DataCallback {
        void onInitFinished();

        void onUpdateFinished();
    }
}

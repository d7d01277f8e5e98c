/*
 * Connects the update flow to this app: the constructor reads the upload and update base URLs from
 * AppConfig. checkUpdateTime and setUpdateTime gate updates on a time stored in the
 * "key_update_seciton" SharedPreferences. The doUpdate methods hand downloaded items to registered
 * listeners: APK items go to a single OnDownloadApkListener, while other files go either to
 * per-item listeners or to batch listeners that asked for them by name. Listeners must be added
 * before doUpdateFiles runs to hear about that round, and the listener collections are created
 * lazily on first add and wrapped as synchronized.
 */
package com.calrorix.android.common.update.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrorix.android.common.update.UpdateContext;
import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.interf.OnDownloadApkListener;
import com.calrorix.android.common.update.interf.OnDownloadItemListener;
import com.calrorix.android.common.update.interf.OnDownloadListListener;
import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.contacts.common.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UpdateContextImpl extends UpdateContext {

    private final String TAG = UpdateContextImpl.class.getSimpleName();

    /**
     * Single listener for APK items; setDownloadApkListener replaces any previous one, and null
     * means APK items are not delivered anywhere.
     */
    private OnDownloadApkListener downloadApkListener;
    private List<OnDownloadItemListener> itemListeners;
    /**
     * Keys are lists of file names, and a List key hashes and compares by its contents, so adding
     * a second list with the same names in the same order replaces the earlier listener.
     */
    private Map<List<String>, OnDownloadListListener> batchFilesListenerMap;
    private boolean isIgnoreTime; // 是否设置忽略间隔更新时间

    public UpdateContextImpl(Context context, boolean isIgnoreTime) {
        super(context);
        this.isIgnoreTime = isIgnoreTime;
        // The "board" entry becomes the upload URL and the "url" entry becomes the update base
        // URL.
        AppConfig appConfig = new AppConfig(getApplicationContext());
        String url = appConfig.get("update", "board");
        String uploadLog = appConfig.get("update", "url");
        this.setUploadUrl(url);
        this.setUpdateBaseUrl(uploadLog);
    }

    private List<UpdateFileItem> getObservedFileItems(List<String> observedFiles, List<UpdateFileItem> allItems) {
        List<UpdateFileItem> observedFileItems = null;
        // Returns null, not an empty list, when nothing is observed, and the caller checks for
        // null. Matches keep the order of allItems and use exact, case-sensitive name equality, so
        // with observed ["b","a"] and allItems [a, c, b] the result is [a, b]; the inner break
        // adds an item only once even if its name repeats in observedFiles.
        if (observedFiles != null && observedFiles.size() > 0) {
            observedFileItems = new ArrayList<UpdateFileItem>(observedFiles.size());
            for (int i = 0; i < allItems.size(); i++) {
                for (int m = 0; m < observedFiles.size(); m++) {
                    if (TextUtils.equals(observedFiles.get(m), allItems.get(i).getFileName())) {
                        observedFileItems.add(allItems.get(i));
                        break;
                    }
                }
            }
        }
        return observedFileItems;
    }

    // 某文件是否是外部批量监听的文件
    private boolean isInBatchFiles(String fName) {
        if (batchFilesListenerMap == null) {
            return false;
        }
        // Scans every name of every registered batch, so a match in any one batch is enough and
        // the cost grows with the total number of watched names.
        for (List<String> fileList : batchFilesListenerMap.keySet()) {
            for (String fileName : fileList) {
                Log.i(TAG, "update isInBatchFiles file name : " + fileName + ", fName : " + fName);
                if (TextUtils.equals(fName, fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * notify batch files observer
     */
    private void notifyBatchFilesObserver(List<UpdateFileItem> allItems) {
        if (batchFilesListenerMap == null || batchFilesListenerMap.size() <= 0) {
            Log.i(TAG, "update batchFilesListenerMap is null or size is 0");
            return;
        }
        if (allItems == null || allItems.size() <= 0) {
            Log.i(TAG, "update allItems is null or size is 0");
            return;
        }
        Log.i(TAG, "update notify batch files observer, allItems size : " + allItems.size() + ", map size : " + batchFilesListenerMap.size());
        List<UpdateFileItem> fileItems;
        // Each batch listener is called at most once per round, with only the downloaded items it
        // named; a batch whose names matched nothing gets no call at all, not an empty list.
        Iterator<Map.Entry<List<String>, OnDownloadListListener>> it = batchFilesListenerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<List<String>, OnDownloadListListener> entry = it.next();
            fileItems = getObservedFileItems(entry.getKey(), allItems);
            if (fileItems != null && fileItems.size() > 0) {
                Log.i(TAG, "update notify batch files observer, observedFileItems : " + fileItems.size());
                entry.getValue().onFilesDownloaded(fileItems);
            }
        }
    }

    private void notifyDownloadApkObserver(UpdateFileItem item) {
        // A null item or no registered APK listener makes this a no-op.
        if (item == null || downloadApkListener == null) {
            return;
        }
        downloadApkListener.onFileDownloaded(item);
    }

    /*
     * notify item observer
     */
    private void notifyItemObserver(UpdateFileItem item) {
        if (itemListeners == null) {
            return;
        }
        // Item listeners run in registration order on the caller's thread, each receiving the same
        // item object.
        for (OnDownloadItemListener listener : itemListeners) {
            listener.onFileDownloaded(item);
            Log.i(TAG, "update notify item observer, name : " + item.getFileName());
        }
    }

    /*
     * allow adding item observer to notify when one item is downloaded
     */
    public void addDownloadItemListener(OnDownloadItemListener listener) {
        // Created on first use, so an instance that never had item listeners keeps itemListeners
        // null, which notifyItemObserver treats as nothing to notify.
        if (itemListeners == null) {
            itemListeners = Collections.synchronizedList(new ArrayList<OnDownloadItemListener>());
        }
        itemListeners.add(listener);
    }

    /*
     * allow adding all items observer to notify when a batch of items are downloaded
     */
    public void addDownloadListListener(List<String> fileNames, OnDownloadListListener listener) {
        if (batchFilesListenerMap == null) {
            batchFilesListenerMap = Collections.synchronizedMap(new HashMap<List<String>, OnDownloadListListener>());
        }
        Log.e("ERROR", "CALL ADD = " + fileNames.hashCode());
        batchFilesListenerMap.put(fileNames, listener);
    }

    /*
     * if local time longer than UPDATE_INTERVAL_TIME return true, else return false
     */
    @Override
    public boolean checkUpdateTime() {
        // 设置取消忽略后才开启间隔时间更新控制，否则每次都需要更新
        if (isIgnoreTime) {
            // With isIgnoreTime set this always returns true, so every check allows an update
            // regardless of the stored time.
            return isIgnoreTime;
        }
        boolean result;
        // Without an application context no update is allowed.
        if (getApplicationContext() == null) {
            result = false;
        } else {
            // A missing record reads as 0, so the span becomes the whole current epoch time.
            // setUpdateTime stores a time up to 59 minutes in the future, so after it the next
            // update needs UPDATE_INTERVAL_TIME plus that offset; an offset of 20 minutes delays
            // the next allowed update by the interval plus about 20 minutes.
            long localRecordTime = getApplicationContext().getSharedPreferences("key_update_seciton",
                    Context.MODE_PRIVATE).getLong("local_current_time", 0);
            long currentTime = System.currentTimeMillis();
            long temp = currentTime - localRecordTime;
            if (temp >= UpdateConfig.UPDATE_INTERVAL_TIME) {
                result = true;
            } else {
                result = false;
            }
            Log.i(TAG, "update curent time and record time span is : " + temp + ", interval : "
                    + UpdateConfig.UPDATE_INTERVAL_TIME);
        }
        return result;
    }

    @Override
    public void doUpdateApk(UpdateFileItem fileItem) {
        notifyDownloadApkObserver(fileItem);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void doUpdateFiles(List<UpdateFileItem> fileItems) {
        Log.i(TAG, "********************************update notify file handle start********************************");
        // Items watched by any batch listener are withheld from per-item listeners; with a batch
        // on ["a.txt","b.txt"] and downloads a.txt and c.txt, item listeners get only c.txt and
        // the batch listener gets [a.txt].
        for (UpdateFileItem item : fileItems) {
            if (!isInBatchFiles(item.getFileName())) {
                notifyItemObserver(item);
            }
        }
        // Batch listeners are notified only after every item listener has run for every item.
        notifyBatchFilesObserver(fileItems);
        Log.i(TAG, "********************************update notify file handle stop********************************");
    }

    public void setDownloadApkListener(OnDownloadApkListener listener) {
        this.downloadApkListener = listener;
    }

    /*
     * set a random time for next launch
     */
    @Override
    public boolean setUpdateTime() {
        Random random = new Random();
        // Each call draws a fresh offset of 0 to 59 whole minutes, so the stored time lies up to
        // 59 minutes ahead of now; a draw of 20 puts it about 1,200,000 ms ahead.
        int minute = random.nextInt(60); // 0~59
        long localRecordTime = (long) (System.currentTimeMillis() + minute * 60f * 1000f); // ms
        if (getApplicationContext() != null) {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("key_update_seciton",
                    Context.MODE_PRIVATE).edit();
            editor.putLong("local_current_time", localRecordTime);
            // commit() writes synchronously; its result is ignored, and the method returns true
            // even when no context was available and nothing was stored.
            editor.commit();
        }
        return true;
    }
}

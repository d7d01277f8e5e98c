/*
 * Connects the shared Updater to components that must reload when their files are downloaded.
 * register asks the listener for its file names and passes them to
 * Updater.addDownloadListListener. Each non-empty batch of downloaded items is then forwarded to
 * that listener's onFileDownloadCompleted. Callers reach the one helper through getInstance.
 */
package com.calrorix.android.contacts.block;

import com.calrorix.android.common.update.Updater;
import com.calrorix.android.common.update.interf.OnDownloadListListener;
import com.calrorix.android.common.update.model.UpdateFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件下载更新后通知监听者
 */
public class FileUpdateHelper {

    private static final String TAG = "FileUpdateHelper";

    /**
     * volatile lets the double-checked getInstance hand out a fully built helper across threads.
     */
    private static volatile FileUpdateHelper instance;

    private List<OnFileUpdateListener> listeners ;

    private FileUpdateHelper() {
        listeners = Collections.synchronizedList(new ArrayList<OnFileUpdateListener>());

    }

    public static FileUpdateHelper getInstance() {
        if (null == instance) {
            synchronized (FileUpdateHelper.class) {
                if (null == instance) {
                    instance = new FileUpdateHelper();
                }
            }
        }
        return instance;
    }

    public void register(final OnFileUpdateListener listener) {
        Updater.addDownloadListListener(listener.getUpdateFileList(), new OnDownloadListListener() {
            @Override
            public void onFilesDownloaded(List<UpdateFileItem> items) {
                // Null or empty batches are dropped, so onFileDownloadCompleted always receives at
                // least one item.
                if(null != items && items.size()>0){
                    for(UpdateFileItem itemTemp:items){
                        itemTemp.getFileName();
                    }
                    if(null != listener){
                        listener.onFileDownloadCompleted(items);
                    }
                }

            }
        });
    }

    public interface OnFileUpdateListener {
        void onFileDownloadCompleted(List<UpdateFileItem> items);
        List<String> getUpdateFileList();
    }
}

/*
 * Bridges OnFileUpdateListener implementations to Updater: register asks the listener for the file
 * names it cares about and passes them to Updater with a callback. That callback ignores null or
 * empty download lists, logs the file names, and forwards the list to the listener unchanged. The
 * class is a lazily created singleton using a volatile field and double-checked locking.
 */
package com.calrorix.android.core;

import com.calrorix.android.common.update.Updater;
import com.calrorix.android.common.update.interf.OnDownloadListListener;
import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.utils.TedSDKLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUpdateHelper {

    private static final String TAG = FileUpdateHelper.class.getSimpleName();

    private static volatile FileUpdateHelper instance;

    private List<OnFileUpdateListener> listeners = Collections.synchronizedList(new ArrayList<OnFileUpdateListener>());

    public static FileUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (FileUpdateHelper.class) {
                if (instance == null) {
                    instance = new FileUpdateHelper();
                }
            }
        }

        return instance;
    }

    private FileUpdateHelper() {}

    /**
     * Each call creates a new callback; getUpdateFileList is read once here, so later changes to
     * the listener's list are not seen.
     */
    public void register(final OnFileUpdateListener listener) {
        OnDownloadListListener dLisftener = new OnDownloadListListener() {
            @Override
            public void onFilesDownloaded(List<UpdateFileItem> updateFiles) {
                if (updateFiles == null || updateFiles.size() <= 0) {
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (UpdateFileItem item : updateFiles) {
                    stringBuilder.append(item.getFileName()).append("\t");
                }

                TedSDKLog.d(TAG, "Download File List: " + stringBuilder.toString());

                listener.onFileDownloadCompleted(updateFiles);
            }
        };

        Updater.addDownloadListListener(listener.getUpdateFileList(), dLisftener);
    }

    /**
     * Supplies the file names to hand to Updater and receives the downloaded items Updater reports
     * for them.
     */
    public interface OnFileUpdateListener {

        List<String> getUpdateFileList();

        void onFileDownloadCompleted(List<UpdateFileItem> updateFilesItemList);

    }

}

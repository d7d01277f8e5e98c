package com.calrorix.android.updatelist;

import android.content.Context;

import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.core.FileUpdateHelper;
import com.calrorix.android.utils.TedSDKLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the parser's dictionary files current: watches the update module for new copies of them
 * and records which ones arrived. The dictionary helpers open the newer copy (by its version) the
 * next time they start.
 */
public class AptzDicUpdate implements FileUpdateHelper.OnFileUpdateListener {
    private static final String TAG = "AptzDicUpdate";

    private static final List<String> DIC_FILES = Collections.unmodifiableList(Arrays.asList(
            "sign_white.dic", "parser.dic", "train_number.dic", "train_city.dic", "whiteBusiness.dic"));

    private static volatile AptzDicUpdate instance;

    private final List<String> updatedFiles = Collections.synchronizedList(new ArrayList<String>());
    private boolean registered = false;

    public static AptzDicUpdate getInstance() {
        if (instance == null) {
            synchronized (AptzDicUpdate.class) {
                if (instance == null) {
                    instance = new AptzDicUpdate();
                }
            }
        }
        return instance;
    }

    private AptzDicUpdate() {
    }

    /**
     * Registers with the update module once.
     */
    public synchronized void init(Context context) {
        if (registered || context == null) {
            return;
        }
        FileUpdateHelper.getInstance().register(this);
        registered = true;
    }

    @Override
    public List<String> getUpdateFileList() {
        return DIC_FILES;
    }

    @Override
    public void onFileDownloadCompleted(List<UpdateFileItem> updateFilesItemList) {
        for (UpdateFileItem item : updateFilesItemList) {
            if (DIC_FILES.contains(item.getFileName()) && !updatedFiles.contains(item.getFileName())) {
                updatedFiles.add(item.getFileName());
            }
        }
        TedSDKLog.d(TAG, "dictionaries updated: " + updatedFiles);
    }
}

package com.calrorix.android.common.update.interf;

import com.calrorix.android.common.update.model.UpdateFileItem;

import java.util.List;

/**
 * Told when files of a watched list have been downloaded.
 */
public interface OnDownloadListListener {

    void onFilesDownloaded(List<UpdateFileItem> updateFiles);
}

package com.calrorix.android.common.update.interf;

import com.calrorix.android.common.update.model.UpdateFileItem;

/**
 * Told when a new application package has been downloaded.
 */
public interface OnDownloadApkListener {

    void onFileDownloaded(UpdateFileItem item);
}

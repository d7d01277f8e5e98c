package com.calrorix.android.common.update.interf;

import com.calrorix.android.common.update.model.UpdateFileItem;

/**
 * Told of each downloaded file that no list listener watches.
 */
public interface OnDownloadItemListener {

    void onFileDownloaded(UpdateFileItem item);
}

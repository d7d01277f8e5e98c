/*
 * Immutable progress report for one download, holding its id, a status code, and the total and
 * current sizes.
 */
package com.vivo.iot.sdk.rx.event;

public class DownloadEvent {
    private long mDownloadId = -1;
    private int mStatus = 0;
    private long mTotalSize = 0;
    private long mCurSize = 0;

    /**
     * Every field is set only here, so the field initializers are always replaced; nothing ties
     * curSize to totalSize.
     */
    public DownloadEvent(long downloadId, int status, long totalSize, long curSize ) {
        mDownloadId = downloadId;
        mStatus = status;
        mTotalSize = totalSize;
        mCurSize = curSize;
    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public long getCurSize() {
        return mCurSize;
    }
}

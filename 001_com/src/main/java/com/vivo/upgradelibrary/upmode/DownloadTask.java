package com.vivo.upgradelibrary.upmode;

import com.vivo.upgradelibrary.log.LogPrinter;

/**
 * Stand-in for the upgrade library's download engine, which is not in the tree (nor is the server
 * address a package would come from). A started task tells its listener it began and then that its
 * one try failed, as a download without a server would; it can be moved to a notification and
 * cancelled like the real task.
 */
public class DownloadTask {
    private static final String TAG = "DownloadTask";

    /** What the engine tells the upgrade mode. */
    public interface Listener {
        void onDownloadStart();

        void onDownloadProgress(float progress);

        void onDownloadSizeKnown(long length);

        /** error: the number of tries made before giving up. */
        void onDownloadError(int error);

        void onDownloadPaused();

        void onDownloadCancel();

        void onDownloadFinished(String filePath);
    }

    private final Listener mListener;
    private DownloadNotification mNotification;
    private volatile boolean mRunning;
    private String mFilePath;

    public DownloadTask(Listener listener) {
        mListener = listener;
    }

    /** Shows the progress in the notification from now on (a download moved to the background). */
    public void setNotification(DownloadNotification notification) {
        mNotification = notification;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void start(String filePath) {
        LogPrinter.print(TAG, "start", filePath);
        mFilePath = filePath;
        mRunning = true;
        mListener.onDownloadStart();
        // No engine to fetch the package: the only try fails.
        mRunning = false;
        if (mNotification != null) {
            mNotification.cancel();
        }
        mListener.onDownloadError(1);
    }

    /** Cancels the download; the listener is told. */
    public void cancel() {
        if (stop()) {
            mListener.onDownloadCancel();
        }
    }

    /** Stops the download without telling the listener; returns whether it was running. */
    public boolean stop() {
        if (!mRunning) {
            return false;
        }
        mRunning = false;
        if (mNotification != null) {
            mNotification.cancel();
        }
        return true;
    }
}

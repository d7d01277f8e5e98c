/*
 * Shows the progress of a background download as one ongoing notification under a fixed id, so
 * each post replaces the last. A single process-wide instance, made by the first getInstance call,
 * keeps a context and the NotificationManager. updateProgress skips a repeat of the last
 * percentage and removes the notification above 100; cancel removes it and resets that memory so
 * the next update posts again.
 */
package com.vivo.upgradelibrary.upmode;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.vivo.upgradelibrary.log.LogPrinter;

/**
 * The notification that shows the progress of an upgrade download running in the background.
 * A progress above 100 means the download is over and removes the notification.
 */
public class DownloadNotification {
    private static final String TAG = "DownloadNotification";
    private static final String CHANNEL_ID = "vivo_upgrade_download";
    private static final int NOTIFICATION_ID = 0x7570;

    private static DownloadNotification sInstance;

    private final Context mContext;
    private final NotificationManager mManager;
    private int mLastProgress = -1;

    private DownloadNotification(Context context) {
        // Falls back to the given context when no application context is returned; otherwise the
        // singleton holds the application context rather than the caller's.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized DownloadNotification getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadNotification(context);
        }
        return sInstance;
    }

    /** progress: a whole percentage; above 100 the notification is removed. */
    public void updateProgress(int progress) {
        // Without the notification service every call does nothing, including the removal above
        // 100.
        if (mManager == null) {
            return;
        }
        if (progress > 100) {
            cancel();
            return;
        }
        // A repeated percentage is not posted again: 42 reported ten times notifies once. Since
        // the memory starts at -1, a first call with 0 still posts.
        if (progress == mLastProgress) {
            return;
        }
        mLastProgress = progress;
        Notification.Builder builder;
        // From Android O a channel is required; it is created on every post, and the platform
        // keeps an existing channel with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        // A negative progress shows its raw number in the text but an empty bar, e.g. -3 gives
        // "-3%" and a bar at 0.
        builder.setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
                .setContentText(progress + "%")
                .setProgress(100, Math.max(progress, 0), false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        LogPrinter.print(TAG, "updateProgress", progress);
        mManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        // Reset so the same percentage as before the cancel is posted again.
        mLastProgress = -1;
        if (mManager != null) {
            mManager.cancel(NOTIFICATION_ID);
        }
    }
}

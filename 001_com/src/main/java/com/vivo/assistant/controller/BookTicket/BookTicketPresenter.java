/*
 * Clicks reach the handle methods, which report the click and start or stop a download. At most
 * one download thread runs per presenter: mDownloadThread holds it, and clearing or replacing that
 * field makes the running loop stop at its next read. sDownloading is static, so every presenter
 * and the static getTicketButtonState see the same download state. After a full download the file
 * goes to the installer, and the same background thread waits for the package and then opens the
 * app for the pending click.
 */
package com.vivo.assistant.controller.BookTicket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.model.ButtonCarrier;
import com.vivo.assistant.services.net.NetClientManager;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.installer.PackageInstallManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The ticket app button of the ticket card: whether the app can be opened (state 1), only its
 * quick app (2), it has to be installed first (3) or its package is being downloaded (4); opening
 * it, and downloading and installing its package with the progress shown on the card. Once the
 * package is installed, the click that asked for it opens the app.
 */
public class BookTicketPresenter {
    private static final String TAG = "BookTicketPresenter";
    public static final String PACKAGE_NAME_QUNAR = "com.Qunar";

    public static final int STATE_INSTALLED = 1;
    public static final int STATE_QUICK_APP = 2;
    public static final int STATE_NOT_INSTALLED = 3;
    public static final int STATE_DOWNLOADING = 4;

    /** Install stages of the button (see BookTicketSceneService.onInstallButtonClick). */
    private static final int STAGE_INSTALL = 0;
    private static final int STAGE_OPEN = 3;
    private static final int STAGE_PAUSE = 4;
    private static final int STAGE_CONTINUE = 5;

    /**
     * Volatile because the download thread writes it and the main thread reads it for the button
     * state.
     */
    private static volatile boolean sDownloading;

    private final BookTicketListener mListener;
    private final Context mContext;
    private String mDownloadUrl;
    /**
     * The download loop compares this field with its own thread on every pass, so setting it to
     * null or to a newer thread ends the older loop.
     */
    private volatile Thread mDownloadThread;
    /** The click that asked for the install, opened once the package is installed. */
    private TicketDataSource mPendingSource;

    public BookTicketPresenter(BookTicketListener listener, Context context) {
        mListener = listener;
        // The application context is kept so the presenter does not hold the caller's context; the
        // caller's context is used only when there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Order matters: a running download gives state 4 before the package check, and the quick app
     * is offered only when the package is missing.
     */
    public static int getTicketButtonState() {
        if (sDownloading) {
            return STATE_DOWNLOADING;
        }
        if (PackageUtils.isPackageInstalled(PACKAGE_NAME_QUNAR)) {
            return STATE_INSTALLED;
        }
        if (HybridPlatformUtils.isHybridPlatformInstalled(VivoAssistantApplication.getInstance())) {
            return STATE_QUICK_APP;
        }
        return STATE_NOT_INSTALLED;
    }

    public void setDownloadUrl(String url) {
        mDownloadUrl = url;
    }

    /** Shows the card again with the current button state. */
    public void updateDockerText() {
        mListener.updateTaskCard(getTicketButtonState());
    }

    /** Opens the ticket app (state 1) or its quick app (state 2); other states open nothing. */
    public void launchQunar(int btnState, TicketLaunchProvider provider) {
        if (provider == null) {
            return;
        }
        try {
            if (btnState == STATE_INSTALLED) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(provider.getUriForIntent()));
                intent.setPackage(PACKAGE_NAME_QUNAR);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else if (btnState == STATE_QUICK_APP) {
                HashMap<String, String> quickApp = provider.getUriForQuickApp();
                // A missing quick app map and a failed open are treated alike: the failure is
                // logged and nothing else happens.
                if (quickApp == null || !HybridPlatformUtils.openHybridApp(mContext, quickApp.get("hybridPkgname"),
                        quickApp.get("hybridPath"), null, null, null)) {
                    CommonLogger.w(TAG, "launchQunar: quick app not opened");
                }
            } else {
                CommonLogger.w(TAG, "launchQunar: nothing to open in state " + btnState);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "launchQunar error", e);
        }
    }

    /** Downloads and installs the app; the app is opened for the click once installed. */
    public void requestInstall(TicketDataSource source, boolean fromSpecialBtn) {
        CommonLogger.d(TAG, "requestInstall " + source + " special " + fromSpecialBtn);
        // A later click replaces the pending one; if a download is already running, startDownload
        // returns at once, so the second click only changes which click gets the app opened
        // afterwards.
        mPendingSource = source;
        startDownload();
    }

    /** On a locked screen nothing is opened: the click is only reported. */
    public void handleLockedClick(ButtonCarrier buttonCarrier, TicketDataSource source, String info,
                                  boolean fromSpecialBtn) {
        // The last argument is false only for source type 2, the card in the app, and true for the
        // board sources.
        StatisticsUtils.reportButtonClickFrom(source.getCardType(), source.getCardCode(),
                buttonCarrier == null ? "" : buttonCarrier.getBtnName(), info, null, source.getSourceType() != 2);
    }

    public void handleNotInstalled(TicketDataSource source, ButtonCarrier buttonCarrier, boolean fromSpecialBtn) {
        StatisticsUtils.reportButtonClickFrom(source.getCardType(), source.getCardCode(),
                buttonCarrier == null ? "" : buttonCarrier.getBtnName(), null, "install", source.getSourceType() != 2);
        requestInstall(source, fromSpecialBtn);
    }

    /** A click while downloading pauses the download. */
    public void handleDownloading(TicketDataSource source, ButtonCarrier buttonCarrier) {
        StatisticsUtils.reportButtonClickFrom(source.getCardType(), source.getCardCode(),
                buttonCarrier == null ? "" : buttonCarrier.getBtnName(), null, "pause", source.getSourceType() != 2);
        stopDownload();
    }

    public void handleInstallStage(int stage, TicketDataSource source, String btnName) {
        CommonLogger.d(TAG, "handleInstallStage " + stage + " " + btnName);
        // Stages 1 and 2 reach the default branch and are only logged. Continue after a pause
        // starts again from zero, because the paused download deleted its partial file.
        switch (stage) {
            case STAGE_INSTALL:
            case STAGE_CONTINUE:
                requestInstall(source, true);
                break;
            case STAGE_OPEN:
                mListener.openQunar(source, true);
                break;
            case STAGE_PAUSE:
                stopDownload();
                break;
            default:
                CommonLogger.w(TAG, "handleInstallStage unknown stage " + stage);
                break;
        }
    }

    /** Stops the download and forgets the click that asked for it. */
    public void cancelDownload() {
        // Clearing the pending click first means an install that finishes later is not followed by
        // opening the app.
        mPendingSource = null;
        stopDownload();
    }

    /** A download is stopped when the network goes; the button then offers the install again. */
    public void onNetworkChanged(Intent intent) {
        // Only a running download is stopped, and only when no network is left; a network coming
        // back does not restart it.
        if (sDownloading && !ConnectionChecker.isNetworkAvailable(mContext)) {
            CommonLogger.d(TAG, "onNetworkChanged: network lost while downloading");
            stopDownload();
        }
    }

    private String downloadUrl() {
        // The link is asked from the listener the first time it is needed and then cached;
        // setDownloadUrl replaces it.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            mDownloadUrl = mListener.getDownloadUrl();
        }
        return mDownloadUrl;
    }

    private void stopDownload() {
        // The field is read and cleared before the interrupt, so the loop sees that it no longer
        // owns the download even if the interrupt does not unblock its read.
        Thread thread = mDownloadThread;
        mDownloadThread = null;
        if (thread != null) {
            thread.interrupt();
        }
        // The card is redrawn only when a download was marked running, so repeated stops do not
        // redraw it again.
        if (sDownloading) {
            sDownloading = false;
            updateDockerText();
        }
    }

    /**
     * Synchronized so two quick clicks cannot both see no thread and start two downloads; the flag
     * and card are set before start so the button shows state 4 at once.
     */
    private synchronized void startDownload() {
        if (mDownloadThread != null) {
            CommonLogger.d(TAG, "startDownload: already downloading");
            return;
        }
        Thread thread = new Thread(this::download, TAG);
        mDownloadThread = thread;
        sDownloading = true;
        updateDockerText();
        thread.start();
    }

    private void download() {
        Thread self = Thread.currentThread();
        // The thread id in the name keeps a stopped thread that is still writing and a newer
        // thread from sharing one file.
        File apk = new File(mContext.getCacheDir(), PACKAGE_NAME_QUNAR + "-" + self.getId() + ".apk");
        boolean done = false;
        String url = downloadUrl();
        if (TextUtils.isEmpty(url)) {
            CommonLogger.w(TAG, "download: no url");
        } else {
            Request request = new Request.Builder().url(url).get().build();
            try (Response response = NetClientManager.getInstance().getOkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    long total = body.contentLength();
                    long read = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        // The ownership check runs before each read, so a stop takes effect after
                        // at most one more buffer.
                        while (mDownloadThread == self && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // For 2,000,000 bytes, after 500,000 are read this gives 25; when the
                            // length is unknown (contentLength not above 0) the percent stays 0,
                            // and progress is sent only when the value changes.
                            int percent = total > 0 ? (int) (read * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mListener.notifyDownloadProgress(percent);
                            }
                        }
                    }
                    // True only when the stream ended while this thread still owned the download;
                    // a stop during the last read counts as failure.
                    done = mDownloadThread == self;
                } else {
                    CommonLogger.w(TAG, "download failed: " + response.code());
                }
            } catch (Exception e) {
                CommonLogger.e(TAG, "download error", e);
            }
        }
        // State is cleared only by the owner, so a stopped thread cannot mark a newer download as
        // finished.
        if (mDownloadThread == self) {
            mDownloadThread = null;
            sDownloading = false;
        }
        // A missing link, an HTTP error, an exception or a stop all end here: the partial file is
        // deleted and the card shows the state computed anew, usually 3 again.
        if (!done) {
            apk.delete();
            updateDockerText();
            return;
        }
        mListener.notifyInstalling();
        // If the rename fails, the installer gets the file under its thread-specific name.
        File target = new File(mContext.getCacheDir(), PACKAGE_NAME_QUNAR + ".apk");
        if (apk.renameTo(target)) {
            apk = target;
        }
        PackageInstallManager.getInstance().installApk(apk.getAbsolutePath());
        // The wait runs on the download thread, not the caller's; mDownloadThread is already null,
        // so a new download may start during it.
        waitForInstall();
    }

    /** Opens the app for the pending click once its package shows up, checking for two minutes. */
    private void waitForInstall() {
        // Up to 60 checks 2 seconds apart, about 120 seconds; an interrupt returns without
        // redrawing the card or opening the app.
        for (int i = 0; i < 60 && !PackageUtils.isPackageInstalled(PACKAGE_NAME_QUNAR); i++) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
        }
        // The card is redrawn even when the wait timed out; the pending click is taken and cleared
        // so it opens the app at most once, and only if the package is present.
        updateDockerText();
        TicketDataSource source = mPendingSource;
        mPendingSource = null;
        if (source != null && PackageUtils.isPackageInstalled(PACKAGE_NAME_QUNAR)) {
            mListener.openQunar(source, true);
        }
    }
}

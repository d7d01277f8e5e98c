package com.vivo.upgradelibrary.upmode.modeladapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.DownloadTask;
import com.vivo.upgradelibrary.upmode.UpGradeState;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpgradeDialog;
import com.vivo.upgradelibrary.upmode.appdialog.DialogInfoBuilder;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeActivityDialog;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeBaseActivity;
import com.vivo.upgradelibrary.utils.PermissionUtils;
import com.vivo.upgradelibrary.utils.UpgradeFileUtils;
import com.vivo.upgradelibrary.utils.UpgradePrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The upgrade flow every mode shares: check (ignore window, package already downloaded), the
 * dialog before the download, the download and its events, and the install. Each mode overrides
 * the steps it does differently. The download engine's events (onDownloadStart ...) come first
 * here and are turned into the steps (onDownloadTaskPrepare ...).
 */
public abstract class UpgradeModeAdapterBase {
    private static final String TAG = "UpgradeModeAdapterBase";

    /** callType bit: the user asked for the check. */
    public static final int CALL_TYPE_CHECKED_BY_USER = 1;
    /** callType bit: the app must be updated (the check may not be ignored). */
    public static final int CALL_TYPE_ENSURE_UPDATE = 2;

    /** getDownloadType: a download the user sees. */
    protected static final int DOWNLOAD_TYPE_FOREGROUND = 1;
    /** getDownloadType: a download without dialogs before it. */
    protected static final int DOWNLOAD_TYPE_SILENT = 2;

    /** DialogButtonAction kinds. */
    protected static final int ACTION_INSTALL = 1;
    protected static final int ACTION_DOWNLOAD = 3;
    protected static final int ACTION_CANCEL = 5;

    /** The normal mode's ignore record (see UpgradeModeNormal.checkIgnoredDays). */
    private static final String IGNORE_BY_DAYS_KEY = "vivo_upgrade_pref_normal_mode_ignore_by_days";
    private static final String IGNORE_START_TIME_KEY = "vivo_upgrade_pref_normal_mode_ignore_start_time";

    /** Dialog texts and the string resources that translate them. */
    private static final Map<String, String> LOCAL_STRINGS = new HashMap<>();

    static {
        LOCAL_STRINGS.put("取消下载", "vivo_upgrade_cancel_download");
        LOCAL_STRINGS.put("后台下载", "vivo_upgrade_download_background");
        LOCAL_STRINGS.put("立即更新", "vivo_upgrade_update_now");
        LOCAL_STRINGS.put("忽略本次", "vivo_upgrade_ignore");
        LOCAL_STRINGS.put("本地新版本", "vivo_upgrade_local_new_version");
        LOCAL_STRINGS.put("本地检测到新版本", "vivo_upgrade_local_version_found");
        LOCAL_STRINGS.put("安装", "vivo_upgrade_install");
        LOCAL_STRINGS.put("下次再说", "vivo_upgrade_next_time");
        LOCAL_STRINGS.put("更新", "vivo_upgrade_update");
        LOCAL_STRINGS.put("网络连接失败，请重试", "vivo_upgrade_network_failed");
        LOCAL_STRINGS.put("退出", "vivo_upgrade_exit");
        LOCAL_STRINGS.put("重新下载", "vivo_upgrade_download_again");
        LOCAL_STRINGS.put("取消", "vivo_upgrade_cancel");
        LOCAL_STRINGS.put("立即安装", "vivo_upgrade_install_now");
        LOCAL_STRINGS.put("退出时安装", "vivo_upgrade_install_on_exit");
        LOCAL_STRINGS.put("发现新版本", "vivo_upgrade_new_version");
    }

    protected final Context context;
    protected final AppUpdateInfo updateInfo;
    protected final UpgradePrefs prefs;
    /** This app's installed package; null when it cannot be read. */
    protected final PackageInfo packageInfo;
    private final int callType;

    /** Set once the upgrade ended; later steps do nothing. */
    protected volatile boolean upgradeStop = false;
    protected DownloadTask downloadTask;
    /** The download's progress, 0 to 1. */
    protected float downloadProgress = 0F;

    /** A stopped upgrade hears nothing more from its download. */
    private final DownloadTask.Listener downloadListener = new DownloadTask.Listener() {
        @Override
        public void onDownloadStart() {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadStart();
            }
        }

        @Override
        public void onDownloadProgress(float progress) {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadProgress(progress);
            }
        }

        @Override
        public void onDownloadSizeKnown(long length) {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadSizeKnown(length);
            }
        }

        @Override
        public void onDownloadError(int error) {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadError(error);
            }
        }

        @Override
        public void onDownloadPaused() {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadPaused();
            }
        }

        @Override
        public void onDownloadCancel() {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadCancel();
            }
        }

        @Override
        public void onDownloadFinished(String filePath) {
            if (!upgradeStop) {
                UpgradeModeAdapterBase.this.onDownloadFinished(filePath);
            }
        }
    };

    /**
     * A button of an upgrade dialog: runs its listener; mode is the upgrade mode showing the
     * dialog (getUpgradeMode), action what the button does (1 install, 2 download in the
     * background, 3 download, 4 cancel the download, 5 cancel or exit).
     */
    public static class DialogButtonAction implements DialogInterface.OnClickListener {
        private final DialogInterface.OnClickListener listener;
        private final int mode;
        private final int action;

        public DialogButtonAction(DialogInterface.OnClickListener listener, int mode, int action) {
            this.listener = listener;
            this.mode = mode;
            this.action = action;
        }

        public int getMode() {
            return mode;
        }

        public int getAction() {
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogPrinter.print(TAG, "dialog button, mode:", mode, "action:", action);
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }

    /** The silent modes' name for DialogButtonAction. */
    public static class DialogClickWrapper extends DialogButtonAction {
        public DialogClickWrapper(DialogInterface.OnClickListener listener, int mode, int action) {
            super(listener, mode, action);
        }
    }

    /** callType: how the check was asked for (CALL_TYPE_* bits). */
    public UpgradeModeAdapterBase(Context context, AppUpdateInfo updateInfo, int callType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.updateInfo = updateInfo;
        this.callType = callType;
        this.prefs = new UpgradePrefs(this.context);
        PackageInfo info = null;
        try {
            info = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (Exception e) {
            LogPrinter.print(TAG, "read package info failed", e.getMessage());
        }
        this.packageInfo = info;
        if (UpgrageModleHelper.getContext() == null) {
            UpgrageModleHelper.init(this.context);
        }
    }

    /** Starts the upgrade flow with the found update. */
    public void startUpgrade() {
        LogPrinter.print(TAG, "startUpgrade", updateInfo);
        if (updateInfo == null || !updateInfo.needUpdate) {
            endUpgrade();
            return;
        }
        doCheckBeforeDownload();
    }

    // ---------------------------------------------------------------- the steps of the flow

    /**
     * Ends quietly inside an ignore window; offers a package downloaded before; else asks before
     * downloading (a silent download goes straight on).
     */
    protected void doCheckBeforeDownload() {
        if (checkIgnoredDays()) {
            LogPrinter.print(TAG, "doCheckBeforeDownload", "ignored, end");
            endUpgrade();
            return;
        }
        String path = getPackageFilePath();
        if (checkFileExists(path)) {
            showDialogFileAlreadyExists(path);
        } else if (getDownloadType() == DOWNLOAD_TYPE_SILENT) {
            checkStorageAndDownload(false);
        } else {
            showDialogBeforeDownload(false);
        }
    }

    /** Whether this check falls in an ignore window; only the normal mode has one. */
    protected boolean checkIgnoredDays() {
        return false;
    }

    /**
     * Whether the package at path is the whole new version (its MD5 is the update's). A file
     * that is not is deleted, so it is downloaded again.
     */
    protected boolean checkFileExists(String filepath) {
        File file = new File(filepath);
        if (!file.isFile()) {
            return false;
        }
        if (UpgradeFileUtils.isMd5Right(filepath, updateInfo.md5)) {
            return true;
        }
        LogPrinter.print(TAG, "checkFileExists", filepath, "md5 wrong, delete");
        file.delete();
        return false;
    }

    protected void showDialogFileAlreadyExists(String localFilePath) {
        showDialogFileAlreadyExistsAfterCheck(localFilePath);
    }

    /** Offers to install the package found; without a dialog it is installed. */
    protected void showDialogFileAlreadyExistsAfterCheck(String packageFilePath) {
        installApk(packageFilePath);
    }

    /** The dialog before the download: update (download) or cancel. */
    protected void showDialogBeforeDownload(boolean isDownloadError) {
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(true);
        if (isDownloadError) {
            dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_ERROR, getLocalString("网络连接失败，请重试"));
        }
        dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_POSITIVE, formatPositiveButtonText(getLocalString("更新")));
        dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_NEGATIVE, getLocalString("取消"));
        decorateDialog(dialogInfoBuilder);
        showDialog(dialogInfoBuilder);
    }

    /** The dialog after a failed download: download again or cancel. */
    protected void showDialogNetworkFailed(boolean uiChange) {
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(true);
        dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_ERROR, getLocalString("网络连接失败，请重试"));
        dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_POSITIVE, formatPositiveButtonText(getLocalString("重新下载")));
        dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_NEGATIVE, getLocalString("取消"));
        decorateDialog(dialogInfoBuilder);
        showDialog(dialogInfoBuilder, uiChange);
    }

    /**
     * Downloads once the storage permission is there; isCheck: first make sure a network is
     * connected.
     */
    protected void checkStorageAndDownload(boolean isCheck) {
        if (!PermissionUtils.hasStoragePermission(context)) {
            LogPrinter.print(TAG, "checkStorageAndDownload", "no storage permission");
            VivoUpgradeBaseActivity.showToast(context, "vivo_upgrade_no_storage_permission");
            endUpgrade();
            return;
        }
        if (isCheck && !isNetworkConnected()) {
            handleNoneNetWork();
            return;
        }
        downloadApk(updateInfo);
    }

    /** Downloads the update's package to its place in the upgrade folder. */
    protected void downloadApk(AppUpdateInfo info) {
        if (upgradeStop || info == null) {
            LogPrinter.print(TAG, "downloadApk", "upgrade stopped");
            return;
        }
        startDownload(getPackageFilePath());
    }

    protected void startDownload(String path) {
        downloadPackage(path);
    }

    /** Downloads the whole package to path. */
    protected void downloadPackage(String path) {
        if (isDownloadTaskRunning()) {
            LogPrinter.print(TAG, "downloadPackage", "download running already");
            return;
        }
        downloadProgress = 0F;
        downloadTask = new DownloadTask(downloadListener);
        downloadTask.start(path);
    }

    protected boolean isDownloadTaskRunning() {
        return downloadTask != null && downloadTask.isRunning();
    }

    /** Cancels the running download; the engine then tells onDownloadCancel. */
    protected void cancelDownloadTask() {
        if (isDownloadTaskRunning()) {
            downloadTask.cancel();
        } else {
            onDownloadTaskCanceled();
        }
    }

    /** The download's type (DOWNLOAD_TYPE_*). */
    protected int getDownloadType() {
        return DOWNLOAD_TYPE_FOREGROUND;
    }

    /** The mode's code, passed with its dialog buttons; silent modes are coded by their download type. */
    protected int getUpgradeMode() {
        return getDownloadType();
    }

    // ---------------------------------------------------------------- download engine events

    public void onDownloadStart() {
        onDownloadTaskPrepare();
    }

    public void onDownloadProgress(float progress) {
        downloadProgress = progress;
        onDownloadTaskProgressUpdate(progress);
    }

    /** Stops the download when the free space is less than the package needs. */
    public void onDownloadSizeKnown(long length) {
        long free = getFreeSpace();
        if (free >= 0 && free < length) {
            long gap = length - free;
            LogPrinter.print(TAG, "onDownloadSizeKnown", "low disk, gap:", gap);
            if (downloadTask != null) {
                downloadTask.stop();
            }
            onDownloadTaskLowDisk(gap);
        }
    }

    public void onDownloadError(int error) {
        onDownloadTaskNetWorkFailed(error);
    }

    /** The network went away during the download. */
    public void onDownloadPaused() {
        handleNoneNetWork();
    }

    public void onDownloadCancel() {
        onDownloadTaskCanceled();
    }

    protected void onDownloadFinished(String filepath) {
        onDownloadComplete(filepath);
    }

    // ---------------------------------------------------------------- download steps

    public void onDownloadTaskPrepare() {
        LogPrinter.print(TAG, "onDownloadTaskPrepare");
    }

    /** Shows the new progress in a dialog that has a progress line. */
    public void onDownloadTaskProgressUpdate(float progress) {
        DialogInfoBuilder info = VivoUpgradeActivityDialog.getDialogInfo();
        if (info != null && info.getValue(DialogInfoBuilder.KEY_PROGRESS) != null) {
            info.putValue(DialogInfoBuilder.KEY_PROGRESS, Integer.toString((int) (progress * 100.0F)));
            VivoUpgradeActivityDialog.refresh();
        }
    }

    public void onDownloadTaskNetWorkFailed(int tryTimes) {
        LogPrinter.print(TAG, "onDownloadTaskNetWorkFailed", tryTimes);
        showDialogNetworkFailed(true);
    }

    public void onDownloadTaskLowDisk(long gap) {
        LogPrinter.print(TAG, "onDownloadTaskLowDisk", "gap:", gap);
        VivoUpgradeBaseActivity.showToast(context, "vivo_upgrade_no_space");
    }

    public void onDownloadTaskCanceled() {
        handleCancel();
    }

    /** A complete package goes on to the step after the download; a broken one counts as a failed download. */
    public void onDownloadComplete(String apkPath) {
        LogPrinter.print(TAG, "onDownloadComplete", apkPath);
        downloadProgress = 1F;
        if (checkFileExists(apkPath)) {
            showDialogAfterDownload(apkPath);
        } else {
            onDownloadTaskNetWorkFailed(0);
        }
    }

    protected void showDialogAfterDownload(String apkPath) {
        installApk(apkPath);
    }

    /** No network: tells the user and ends. */
    public void handleNoneNetWork() {
        LogPrinter.print(TAG, "handleNoneNetWork");
        VivoUpgradeBaseActivity.showToast(context, "vivo_upgrade_network_unconnected");
        endUpgrade();
    }

    /** The download goes on without the dialog. */
    public void startDownloadWorkingBack() {
        LogPrinter.print(TAG, "startDownloadWorkingBack");
        VivoUpgradeActivityDialog.dismissDialog();
    }

    // ---------------------------------------------------------------- install and end

    /** Readies the package for the installer; returns whether it is there. */
    protected boolean prepareInstall(String apkPath) {
        LogPrinter.print(TAG, "prepareInstall", apkPath);
        VivoUpgradeActivityDialog.dismissDialog();
        File apk = new File(apkPath);
        if (!apk.isFile()) {
            return false;
        }
        // The installer runs in another process.
        apk.setReadable(true, false);
        return true;
    }

    /** Readies the package; the modes then start their installer. */
    protected boolean installApk(String apkPath) {
        return prepareInstall(apkPath);
    }

    /** Cancels the download and ends the upgrade. */
    protected void handleCancel() {
        LogPrinter.print(TAG, "handleCancel");
        endUpgrade();
    }

    /** Ends the upgrade: no more steps, no download, no dialog. */
    protected void endUpgrade() {
        LogPrinter.print(TAG, "endUpgrade");
        upgradeStop = true;
        if (isDownloadTaskRunning()) {
            downloadTask.stop();
        }
        VivoUpgradeActivityDialog.dismissDialog();
    }

    /** Ends a forced upgrade; the app leaves too unless the new version is being installed. */
    protected void exitUpgrade(boolean installed) {
        LogPrinter.print(TAG, "exitUpgrade", installed);
        endUpgrade();
        if (!installed) {
            UpgrageModleHelper.OnExitApplicationCallback callback =
                    UpgrageModleHelper.getInstance().mExitApplicationCallback;
            if (callback != null) {
                callback.onExitApplication();
            }
        }
    }

    /**
     * Whether a silent flow was stopped (endUpgrade); a stopped flow's download is cancelled
     * too.
     */
    protected boolean cancelSilentDownload() {
        if (upgradeStop && isDownloadTaskRunning()) {
            downloadTask.stop();
        }
        return upgradeStop;
    }

    /** Tells the app how an upgrade without dialogs went. */
    protected static void notifyUpgradeState(UpGradeState state) {
        LogPrinter.print(TAG, "notifyUpgradeState", state);
        UpgrageModleHelper.OnUpgradeStateListener listener =
                UpgrageModleHelper.getInstance().getOnUpgradeStateListener();
        if (listener != null) {
            listener.onUpgradeState(state);
        }
    }

    protected void notifyInstallPending() {
        notifyUpgradeState(UpGradeState.INSTALL_PENDING);
    }

    /** Drops the normal mode's ignore window. */
    protected void clearIgnoreRecord() {
        prefs.remove(IGNORE_BY_DAYS_KEY);
        prefs.remove(IGNORE_START_TIME_KEY);
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * A dialog whose positive button downloads and whose negative button cancels (ignoring the
     * update for the days it shows, when it shows them); cancelable: whether back may leave it.
     */
    protected DialogInfoBuilder createDialogInfoBuilder(boolean cancelable) {
        return initDialog(new DialogInfoBuilder(cancelable));
    }

    protected AppUpgradeDialog createDialog(boolean cancelable) {
        AppUpgradeDialog dialog = new AppUpgradeDialog(cancelable);
        initDialog(dialog);
        return dialog;
    }

    private DialogInfoBuilder initDialog(final DialogInfoBuilder builder) {
        builder.putAction(DialogInfoBuilder.KEY_POSITIVE, new DialogButtonAction(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkStorageAndDownload(true);
            }
        }, getUpgradeMode(), ACTION_DOWNLOAD));
        DialogButtonAction cancel = new DialogButtonAction(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String days = builder.getValue(DialogInfoBuilder.KEY_IGNORE_DAYS);
                if (!TextUtils.isEmpty(days) && TextUtils.isDigitsOnly(days)) {
                    // The window starts at the next check (see UpgradeModeNormal.checkIgnoredDays).
                    prefs.putInt(IGNORE_BY_DAYS_KEY, Integer.parseInt(days));
                    prefs.remove(IGNORE_START_TIME_KEY);
                }
                handleCancel();
            }
        }, getUpgradeMode(), ACTION_CANCEL);
        builder.putAction(DialogInfoBuilder.KEY_NEGATIVE, cancel);
        builder.setCancelAction(cancel);
        return builder;
    }

    /** Adds the title and the message about the new version, unless the mode put its own. */
    protected void decorateDialog(DialogInfoBuilder dialogInfoBuilder) {
        if (dialogInfoBuilder.getValue(DialogInfoBuilder.KEY_TITLE) == null) {
            dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_TITLE, getLocalString("发现新版本"));
        }
        if (dialogInfoBuilder.getValue(DialogInfoBuilder.KEY_MESSAGE) == null && updateInfo.vername != null) {
            dialogInfoBuilder.putValue(DialogInfoBuilder.KEY_MESSAGE, updateInfo.vername);
        }
    }

    /** The button text with the size to download (the patch's, when there is one). */
    protected String formatPositiveButtonText(String text) {
        long size = updateInfo.patchProperties != null ? updateInfo.patchProperties.size : updateInfo.size;
        if (size <= 0) {
            return text;
        }
        return text + " (" + Formatter.formatFileSize(context, size) + ")";
    }

    protected void showDialog(DialogInfoBuilder dialogInfoBuilder) {
        showDialog(dialogInfoBuilder, true);
    }

    /** uiChange: show the dialog now; otherwise it waits for the dialog's next start. */
    protected void showDialog(DialogInfoBuilder dialogInfoBuilder, boolean uiChange) {
        if (upgradeStop) {
            LogPrinter.print(TAG, "showDialog", "upgrade stopped");
            return;
        }
        VivoUpgradeActivityDialog.showDialog(dialogInfoBuilder, uiChange);
    }

    /** The text in the user's language (its string resource), else as given. */
    protected String getLocalString(String text) {
        String resName = LOCAL_STRINGS.get(text);
        if (resName != null) {
            int resId = VivoUpgradeBaseActivity.getResourceId(context, "string", resName);
            if (resId != 0) {
                return context.getString(resId);
            }
        }
        return text;
    }

    protected String translate(String text) {
        return getLocalString(text);
    }

    protected boolean isCheckedByUser() {
        return (callType & CALL_TYPE_CHECKED_BY_USER) != 0;
    }

    protected boolean isEnsureUpdate() {
        return (callType & CALL_TYPE_ENSURE_UPDATE) != 0;
    }

    /** A download can go to the background only where its notification may show. */
    protected boolean isBackgroundDownloadSupported() {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || manager.areNotificationsEnabled());
    }

    protected boolean isNetworkConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Where the update's package is downloaded to. */
    protected String getPackageFilePath() {
        File dir = context.getExternalFilesDir("upgrade");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "upgrade");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, context.getPackageName() + "_" + updateInfo.vercode + ".apk").getPath();
    }

    /** Free bytes where the package goes; -1 when unknown. */
    private long getFreeSpace() {
        try {
            return new StatFs(new File(getPackageFilePath()).getParent()).getAvailableBytes();
        } catch (Exception e) {
            LogPrinter.print(TAG, "getFreeSpace failed", e.getMessage());
            return -1;
        }
    }
}

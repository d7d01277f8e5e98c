/*
 * Runs the normal upgrade flow. checkIgnoredDays decides from stored timestamps whether the update
 * is currently ignored; otherwise the update dialog is shown, the download runs through an
 * ApkPatchTask, and the package is installed through the system installer or, after a background
 * download, silently. The ignoreDays value that checkIgnoredDays loads from prefs is what
 * showDialogBeforeDownload later displays. Moving a running download to the background sets
 * isBackgroundDownload and attaches a DownloadNotification. That flag later decides both whether
 * progress is forwarded and whether a silent install is tried. Every DialogButtonAction here
 * carries 1, the value getUpgradeMode returns.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.Time;

import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.ApkPatchTask;
import com.vivo.upgradelibrary.upmode.DownloadNotification;
import com.vivo.upgradelibrary.upmode.SilentInstaller;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.appdialog.DialogInfoBuilder;
import com.vivo.upgradelibrary.upmode.appdialog.VivoUpgradeBaseActivity;
import com.vivo.digitalwellbeing.tracker.ActivityTracker;
import com.vivo.upgradelibrary.utils.InstallUtils;

import java.util.List;

public class UpgradeModeNormal extends UpgradeModeAdapterBase {

    private static final String TAG = "UpgradeModeNormal";
    
    public static String sInstallFilePath;

    public static boolean sInstallPending = false;

    /**
     * These preference keys are read and written by checkIgnoredDays. The stored strings must stay
     * the same, or values saved earlier can no longer be found.
     */
    private final String ignoreDaysKey = "vivo_upgrade_pref_normal_mode_ignore_days";

    private final String ignoreByDaysKey = "vivo_upgrade_pref_normal_mode_ignore_by_days";

    private final String lastUsedTimeKey = "vivo_upgrade_pref_normal_mode_lastest_used_time";

    private final String ignoreStartTimeKey = "vivo_upgrade_pref_normal_mode_ignore_start_time";
    /**
     * Starts from the builder's static default and is replaced in checkIgnoredDays by a stored
     * value of zero or more. It is the number put under key 7 in the pre-download dialog.
     */
    private int ignoreDays = UpgradeModleBuilder.sIgnoreDays;
    
    /**
     * Created lazily by getDownloadManager and stays null until background download or progress
     * forwarding first needs it.
     */
    private DownloadNotification downloadManager = null;

    /**
     * 是否后台下载
     */
    private boolean isBackgroundDownload = false;

    public UpgradeModeNormal(Context context, AppUpdateInfo appUpdateInfo, int upgradeModel) {
        super(context, appUpdateInfo, upgradeModel);
        LogPrinter.print(TAG, "UpgradeModeNormal constructor");
    }

    /**
     * With background download supported, this dialog offers 后台下载 and 取消下载 under keys 1 and 3;
     * otherwise it offers only 取消下载 under key 2. Progress is stored as decimal text, so 42 becomes
     * "42", and canceled is passed straight to showDialog as its second argument.
     */
    private void prepareDialog(int progress, boolean canceled) {
        LogPrinter.print(TAG, "prepareDialog");
        DialogInfoBuilder cancelDialogInfoBuilder = createDialogInfoBuilder(false);

        cancelDialogInfoBuilder.putValue(10, Integer.toString(progress));
        if (!isBackgroundDownloadSupported()) {
            cancelDialogInfoBuilder.putValue(2,
                    getLocalString("取消下载"));
            cancelDialogInfoBuilder.putAction(2,
                    new DialogButtonAction(new NormalCancelDownloadListener(this), 1,
                            4));
        } else {
            cancelDialogInfoBuilder.putValue(1,
                    getLocalString("后台下载"));
            cancelDialogInfoBuilder.putAction(1,
                    new DialogButtonAction(new NormalBackgroundDownloadListener(this), 1,
                            2));

            cancelDialogInfoBuilder.putValue(3,
                    getLocalString("取消下载"));
            cancelDialogInfoBuilder.putAction(3,
                    new DialogButtonAction(new NormalCancelBackgroundableDownloadListener(this), 1,
                            5));
        }

        showDialog(cancelDialogInfoBuilder, canceled);
    }

    @Override
    public final void onDownloadTaskPrepare() {
        LogPrinter.print(TAG, "onDownloadTaskPrepare");
        // Starts the dialog at progress 0 and passes true, whereas startDownloadWorkingBack
        // re-shows it with the current progress and false.
        prepareDialog(0, true);
    }

    /**
     * 更新下载进度
     */
    private void updateDownloadProgress(int progress) {
        // Progress reaches the notification only after the download has been moved to the
        // background; in the foreground this does nothing.
        if (isBackgroundDownload) {
            getDownloadManager().updateProgress(progress);
        }
    }

    @Override
    public final void onDownloadTaskNetWorkFailed(int tryTimes) {
        LogPrinter.print(TAG, "onDownloadTaskNetWorkFailed", "download net failed");
        // 判断activity是否失效
        Activity activity = ActivityTracker.getTopActivity();
        LogPrinter.print(TAG, "onDownloadTaskNetWorkFailed",
                "onDownloadTaskNetWorkFailed activity:", activity);
        // The flag passed to showDialogNetworkFailed is true when a tracked top activity exists or
        // the upgrade activity reports a showing dialog, and false otherwise.
        if (activity != null || VivoUpgradeBaseActivity.getDialogShowing()) {
            showDialogNetworkFailed(true);
        } else {
            showDialogNetworkFailed(false);
        }
    }

    @Override
    public final void onDownloadTaskLowDisk(long gap) {
        super.onDownloadTaskLowDisk(gap);
        // Unlike the forced mode, the pre-download dialog is shown again with isDownloadError
        // true.
        showDialogBeforeDownload(true);
    }

    @Override
    protected final void showDialogBeforeDownload(boolean isDownloadError) {
        LogPrinter.print(TAG, "showDialogBeforeDownload start");
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(true);

        // The ignore-days value under key 7 is added only when neither isCheckedByUser nor
        // isEnsureUpdate holds. Either of those same two conditions makes checkIgnoredDays return
        // false at once.
        if (!isCheckedByUser() && !isEnsureUpdate()) {
            LogPrinter.print(TAG, " showDialogBeforeDownload", "isCheckedByUser false");
            dialogInfoBuilder.putValue(7,
                    Integer.toString(ignoreDays));
        }

        dialogInfoBuilder.putValue(1,
                formatPositiveButtonText(getLocalString("立即更新")));
        dialogInfoBuilder.putValue(3,
                getLocalString("忽略本次"));
        decorateDialog(dialogInfoBuilder);

        showDialog(dialogInfoBuilder, true);
    }

    @Override
    public final void onDownloadTaskCanceled() {
        LogPrinter.print(TAG, "onDownloadTaskCanceled", "download canceled");
        handleCancel();
    }

    @Override
    protected final void showDialogFileAlreadyExistsAfterCheck(final String packageFilePath) {
        LogPrinter.print(TAG, "showDialogFileAlreadyExistsAfterCheck", packageFilePath,
                "exits and is right");
        // Only 安装 gets a listener here, and it keeps packageFilePath for the install; 下次再说 is
        // given text but no action.
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(true);
        dialogInfoBuilder.putValue(8,
                getLocalString("本地新版本"));
        dialogInfoBuilder.putValue(6,
                getLocalString("本地检测到新版本"));
        dialogInfoBuilder.putValue(1,
                getLocalString("安装"));
        dialogInfoBuilder.putValue(3,
                getLocalString("下次再说"));
        dialogInfoBuilder.putAction(1,
                new DialogButtonAction(new NormalInstallExistingListener(this, packageFilePath), 1,
                        1));
        showDialog(dialogInfoBuilder, true);
    }

    @Override
    protected final void startDownload(String path) {
        ApkPatchTask mCheckUpgradeRequest = new ApkPatchTask(ApkPatchTask.Mode.NORMAL);
        mCheckUpgradeRequest.setListener(new NormalPatchListener(this));
        // The patch size goes in as text, or as null when the update info has no patch properties.
        // The last argument is the path of this app's installed APK, taken from its
        // ApplicationInfo.
        mCheckUpgradeRequest.start(path, updateInfo.md5,
                updateInfo.patchProperties != null ? Long.toString(updateInfo.patchProperties.size)
                        : null,
                packageInfo.applicationInfo.sourceDir);
    }

    @Override
    protected final boolean checkIgnoredDays() {
        // A check started by the user, or an ensure-update, never counts as ignored and leaves all
        // stored timestamps untouched.
        if (isCheckedByUser() || isEnsureUpdate()) {
            LogPrinter.print(TAG, " checkIgnoredDays", "isCheckedByUser>>", isCheckedByUser(), "isEnsureUpdate>>",
                    isEnsureUpdate());
            return false;
        }
        // A stored day count of zero or more replaces the builder default that the user is shown.
        int days = prefs.getInt(ignoreDaysKey);
        if (days >= 0) {
            ignoreDays = days;
        }
        int ignoreByDays = prefs.getInt(ignoreByDaysKey);
        // In the ignore-by-days window, the first call with no start time stores the current time
        // and returns true. Later calls return true while no more than ignoreByDays days have
        // passed. For example, 3 days is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, so a start time
        // 260,000,000 ms ago falls outside the window.
        if (ignoreByDays > 0) {
            LogPrinter.print(TAG, "isgnore days:" + ignoreByDays);
            long startTime = prefs.getLong(ignoreStartTimeKey);
            boolean isStartTimeExists = startTime > 0;
            if (!isStartTimeExists) {
                prefs.putLong(ignoreStartTimeKey, System.currentTimeMillis());
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // 24L turns the product into a long before the further multiplications, so large day
            // counts do not overflow int.
            boolean shouldIgnore =
                    currentTime - startTime <= (ignoreByDays * 24L * 60 * 60 * 1000);
            if (shouldIgnore) {
                return true;
            } else {
                LogPrinter.print(TAG, "currentTime:", currentTime, "startTime:", startTime);
                // 忽略的天数过了，可以更新了
                clearIgnoreRecord();
                // Once the window has passed, the last-used time is set to now, so a later check
                // on the same day through the branch below compares against this call.
                prefs.putLong(lastUsedTimeKey, System.currentTimeMillis());
                return false;
            }
        }
        // Otherwise the result is whether the previous check fell on the same local calendar day.
        // The new time is written before the comparison, so the first check of a day returns false
        // and later ones that day return true; a stored value of 0 or less means no earlier check
        // and gives false.
        long lastUsedTime = prefs.getLong(lastUsedTimeKey);
        boolean startTimeExists = lastUsedTime > 0;
        prefs.putLong(lastUsedTimeKey, System.currentTimeMillis());
        boolean sameDay = false;
        if (startTimeExists) {
            // Time splits each instant into local year, month and day of month. Comparing all
            // three prevents a match on the same day number in another month or year.
            Time time = new Time();
            time.set(lastUsedTime);
            int lastYear = time.year;
            int lastMonth = time.month;
            int lastDay = time.monthDay;
            time.set(System.currentTimeMillis());
            int currentYear = time.year;
            int currentMonth = time.month;
            int currentDay = time.monthDay;
            sameDay = lastYear == currentYear && lastMonth == currentMonth &&
                    lastDay == currentDay;
        }
        LogPrinter.print(TAG, "sameDay:" + sameDay);
        return sameDay;
    }

    /**
     * 检查是否有安装权限
     */
    private boolean hasInstallPermission() {
        // Either INSTALL_PACKAGES or INSTALL_SELF_UPDATES granted to this package is enough, and
        // any exception from the package manager counts as no permission.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.checkPermission("android.permission.INSTALL_PACKAGES", context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED ||
                    pm.checkPermission("android.permission.INSTALL_SELF_UPDATES", context.getPackageName())
                            == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected final void showDialogAfterDownload(String apkPath) {
        // Once upgradeStop is set, the finished download is only logged and nothing is installed.
        if (!upgradeStop) {
            // Calls the base installApk directly, bypassing this class's override, which would
            // itself call InstallUtils.install before the code below chooses the install route.
            super.installApk(apkPath);
            updateDownloadProgress(3000);
            // 检测是否需要后台安装
            boolean mNeedSelfInstall = false;
            // A silent install is chosen only when all four conditions hold: the download ran in
            // the background, the update info asks for optimal install, an install permission is
            // granted, and the helper has an install-optimal handler. If any one fails, the code
            // falls back to InstallUtils.install.
            if (isBackgroundDownload) {
                if (updateInfo.isInstallOptimal) {
                    if (hasInstallPermission()) {
                        if (UpgrageModleHelper.getInstance().getInstallOptimal() != null) {
                            LogPrinter.print(TAG, "try install optimal after back download");
                            mNeedSelfInstall = true;
                        } else {
                            LogPrinter.print(TAG, "check need install optimal, " +
                                    "install optimal interface is null");
                        }
                    } else {
                        LogPrinter.print(TAG, "check need install optimal, " +
                                "not have install silent permission");
                    }
                } else {
                    LogPrinter.print(TAG, "check need install optimal, not set install optimal");
                }
            } else {
                LogPrinter.print(TAG, "check need install optimal, it's foreground download");
            }
            if (!mNeedSelfInstall) {
                InstallUtils.install(context, apkPath);
            } else {
                // 直接静默安装
                SilentInstaller installer =
                        new SilentInstaller(context, apkPath);
                // 检查当前app的状态
                boolean mCurrentForeGroundApp = false;
                ActivityManager activityManager =
                        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfos =
                        activityManager.getRunningAppProcesses();
                // The loop stops at the first process named after the package. The flag becomes
                // true when that process's importance is anything other than
                // IMPORTANCE_FOREGROUND, and it stays false if no such process is found.
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
                    if (appProcess.processName.equals(context.getPackageName())) {
                        if (appProcess.importance != ActivityManager.
                                RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            mCurrentForeGroundApp = true;
                        }
                        break;
                    }
                }
                // 如果当前app是前台app，则提示用户安装
                if (!mCurrentForeGroundApp) {
                    // A false flag, including the case of no matching process, hands the installer
                    // to the install-optimal handler; a true flag installs at once with
                    // install(true).
                    LogPrinter.print(TAG, "this app was foreground, prepare show install tips dialog");
                    UpgrageModleHelper.getInstance().getInstallOptimal().onApkDownloadEnd(installer);
                } else { // 否则直接安装
                    LogPrinter.print(TAG, "this app was background, do install silent now");
                    installer.install(true);
                }
            }
        } else {
            LogPrinter.print(TAG, "after download, mUpgradeStop canceled");
        }
    }

    @Override
    protected final int getUpgradeMode() {
        return 1;
    }

    @Override
    protected final boolean installApk(final String apkPath) {
        LogPrinter.print(TAG, "installApk:", apkPath);
        super.installApk(apkPath);
        updateDownloadProgress(3000);
        // Returns whatever InstallUtils.install reports, after the base install step and the
        // progress forward.
        return InstallUtils.install(context, apkPath);
    }
    
    private DownloadNotification getDownloadManager() {
        // Fetched once from DownloadNotification.getInstance and reused after that.
        if (null == downloadManager) {
            downloadManager = DownloadNotification.getInstance(context);
        }
        return downloadManager;
    }

    @Override
    public final void startDownloadWorkingBack() {
        LogPrinter.print(TAG, "startDownloadWorkingBack");
        // Only a running task is switched to the background: the flag is set, the current progress
        // is pushed, and the notification is attached to the task. downloadProgress is multiplied
        // by 100 and truncated, so 0.427 gives 42.
        if (isDownloadTaskRunning()) {
            LogPrinter.print(TAG, "startDownloadWorkingBack", "downloadTaskIsRunning true");
            isBackgroundDownload = true;
            getDownloadManager().updateProgress((int) (downloadProgress * 100.0F));
            downloadTask.setNotification(getDownloadManager());
        }
        // The progress dialog is re-shown with the current progress and false in every case, even
        // when no task is running.
        prepareDialog((int) (downloadProgress * 100.0F), false);
    }
}

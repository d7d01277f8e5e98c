/*
 * Installs and uninstalls APK packages on behalf of the calling module, either silently through a
 * command or staging helper, or by handing off to the system installer and uninstaller screens. A
 * process-wide instance is fetched through getInstance and must be given a Context via init before
 * use, because install-location lookup, wake locks and CPU boosting all skip their work when the
 * context is null. A silent install computes a location flag, holds a partial wake lock around
 * each attempt, and may retry in internal storage and again after repairing a temp directory's
 * permissions. It then maps the failure text to a numeric code and reports that code to an
 * optional callback. CPU boosting shares mRequestResult and mCountDownLatch with countDownLatch,
 * which wakes a short wait in startSuperActivity.
 */
package com.vivo.installer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PackageInstallManager {
    /**
     * Timeouts in milliseconds for the install wake lock; perPowLock passes the same numbers as
     * literals, 200 s for the "-s" location and 90 s otherwise.
     */
    private static final int INSTALL_WAKE_LOCK_TIME_LONG = 200000;
    private static final int INSTALL_WAKE_LOCK_TIME_SHORT = 90000;
    /**
     * Fresh one-count latch made for each boost attempt in increaseCPUFrequence; countDownLatch
     * releases it early when a result arrives.
     */
    private CountDownLatch mCountDownLatch = null;
    private Context mContext;
    private String mModuleName;
    /**
     * Last CPU-boost outcome; written by perLockAcquire results, startSuperActivity and
     * countDownLatch, and read to decide whether another boost attempt is needed.
     */
    private int mRequestResult = InstallAcquireLock.REQUEST_FAILED_OTHER;
    private static PackageInstallManager sInstance = null;
    private static final String TAG = "PackageInstallManager";
    /**
     * Path fragment checked in an installed app's sourceDir to tell an app placed in secure
     * external containers from one in internal data.
     */
    private static final String EXTER_INSTALLOCATIN = "/mnt/asec";
    /**
     * Location flags handed to startInstall as the pm parameter string; "-f" also marks the
     * internal-storage fallback attempt.
     */
    private static final String INSTALL_IN_DATA = "-f";
    private static final String INSTALL_IN_SDCARD = "-s";
    private static final String INSTALL_IN_UDISK = "-iu";
    /**
     * Temp directory whose permissions are checked and set to 755 when an install fails with
     * INSTALL_FAILED_INVALID_URI.
     */
    private static final String COPY_INSTALL_TEMP_FILE_PATH = "/data/bbkcore/pmInstallAppTemp";
    /**
     * Upper bound in milliseconds for waiting on the boost activity's result.
     */
    private static final int LATCH_AWAIT_TIMEOUT = 300;
    private PowerManager.WakeLock mWakeLock = null;
    private PowerManager mPowerManager = null;

    /**
     * Must run before any install call: it stores the context, records the context's package name
     * as the module name passed to both install paths, and registers the install receiver even
     * when the context is null.
     */
    public void init(Context context) {
        this.mContext = context;
        if (this.mContext != null) {
            this.mModuleName = this.mContext.getPackageName();
            InstallLog.d(TAG, "moduleName:" + this.mContext.getPackageName());
        }
        InstallLog.d(TAG, "constructor finish ");
        InstallMethodReflect.registerInstallReceiver(context);
    }

    /**
     * Lazily creates the single shared instance under a class lock; the instance has no context
     * until init is called on it.
     */
    public static PackageInstallManager getInstance() {
        if (sInstance == null) {
            synchronized (PackageInstallManager.class) {
                if (sInstance == null) {
                    sInstance = new PackageInstallManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Runs one install attempt. It optionally raises CPU frequency first, then picks a
     * command-based install below Android O (using the pm parameter string) or a staged install on
     * O and above (using the file). The boost is reset after either path returns, so a thrown
     * exception from either path would skip the reset.
     */
    private InstallResult startInstall(InstallParams paramInstallParams, File paramFile, String paramPmParams) {
        InstallResult localResult;
        if (paramInstallParams.getSuperCPU()) {
            increaseCPUFrequence();
        }
        if (!InstallUtils.isAboveAndroidO()) {
            InstallLog.d("PackageInstallManager", "isAboveAndroidO() false");
            localResult = InstallMethodCommand.execCommand(paramPmParams, this.mModuleName, paramInstallParams);
        } else {
            InstallLog.d("PackageInstallManager", "isAboveAndroidO() true");
            localResult = InstallMethodReflect.doPackageStage(this.mContext, paramFile, paramPmParams, this.mModuleName, paramInstallParams);
        }
        if (paramInstallParams.getSuperCPU()) {
            resetCPUFrequence();
        }
        return localResult;
    }

    /**
     * Returns 1 on success, -3 for a missing, empty or non-file path, -1000000 for null params, or
     * a code from getInstallCode. The callback is notified on every exit after validation but not
     * on the early validation returns.
     */
    public int installSilent(InstallParams paramInstallParams) {
        if (paramInstallParams == null) {
            return -1000000;
        }
        if ((paramInstallParams.getFilePath() == null) || (paramInstallParams.getFilePath().length() == 0)) {
            return -3;
        }
        File fileTmp = new File(paramInstallParams.getFilePath());
        // A zero-length file is rejected even if it exists; length() also returns 0 for a missing
        // file, so the first test already covers that case.
        if ((fileTmp.length() <= 0L) || (!fileTmp.exists()) || (!fileTmp.isFile())) {
            return -3;
        }
        // Null for fresh installs or when the lookup fails, so the first attempt may pass a null
        // location to startInstall.
        String strInsLocation = getInstallLocationParams(this.mContext, paramInstallParams.getPackageName(), paramInstallParams.getIsUpdate());
        perPowLock(strInsLocation);
        InstallResult localResult = startInstall(paramInstallParams, fileTmp, strInsLocation);
        releasePowLock();
        int returnCode;
        if (!isInstallSuccess(localResult)) {
            // Any location other than "-f", including null, gets one more try in internal data; a
            // success there returns 1 at once.
            if (!"-f".equals(strInsLocation)) {
                perPowLock(strInsLocation);
                InstallResult dataCommandResult = startInstall(paramInstallParams, fileTmp, "-f");
                if (!isInstallSuccess(dataCommandResult)) {
                    releasePowLock();
                    InstallLog.d(TAG, "installInData successMsg:" + dataCommandResult.mSuccessMsg + ", ErrorMsg:" + dataCommandResult.mErrorMsg);
                } else {
                    returnCode = 1;
                    notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                    return returnCode;
                }
            }
            // The permission repair looks at the first attempt's error, not at the "-f"
            // fallback's; it only runs when the temp directory does not already report 755.
            if ((localResult.mErrorMsg != null) && (localResult.mErrorMsg.contains("INSTALL_FAILED_INVALID_URI"))) {
                String tempPathPer = InstallMethodCommand.getFilePermission(COPY_INSTALL_TEMP_FILE_PATH);
                InstallLog.i(TAG, "tempPathPer:" + tempPathPer);
                if (!"755".equals(tempPathPer)) {
                    File sourceFile = new File(paramInstallParams.getFilePath());
                    File copyDirectoryFile = new File(COPY_INSTALL_TEMP_FILE_PATH);
                    if ((sourceFile.exists()) && (copyDirectoryFile.exists()) && (copyDirectoryFile.isDirectory())) {
                        InstallLog.i(TAG, "directoryChmod 755");
                        directoryChmod(COPY_INSTALL_TEMP_FILE_PATH, "755");
                        perPowLock(strInsLocation);
                        // The repaired retry replaces localResult, so the code mapped below comes
                        // from this retry when it ran.
                        localResult = startInstall(paramInstallParams, fileTmp, strInsLocation);
                        releasePowLock();
                        if (!isInstallSuccess(localResult)) {
                            if (!"-f".equals(strInsLocation)) {
                                perPowLock(strInsLocation);
                                InstallResult dataCommandResult = startInstall(paramInstallParams, fileTmp, "-f");
                                if (!isInstallSuccess(dataCommandResult)) {
                                    releasePowLock();
                                    InstallLog.d(TAG, "dataCommandResult = " + dataCommandResult + " installInData successMsg:" + dataCommandResult.mSuccessMsg + ", ErrorMsg:" + dataCommandResult.mErrorMsg);
                                } else {
                                    returnCode = 1;
                                    notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                                    return returnCode;
                                }
                            }
                        } else {
                            returnCode = 1;
                            notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                            return returnCode;
                        }
                    }
                }
            }
            // A failure with error text is turned into a specific code, for example
            // "INSTALL_FAILED_OLDER_SDK" gives -12; a failure with empty error text gives
            // -1000000.
            if (!TextUtils.isEmpty(localResult.mErrorMsg)) {
                returnCode = getInstallCode(localResult);
                notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                return returnCode;
            }
            returnCode = -1000000;
            notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
            return returnCode;
        }
        returnCode = 1;
        notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
        return returnCode;
    }

    /**
     * Same attempt, fallback and permission-repair sequence as installSilent, but returns the
     * InstallResult itself with mInstallCode set and mErrorMsg overwritten to "success" on success
     * or to a fixed message on the empty-error failure.
     */
    public InstallResult installSilentWithResult(InstallParams paramInstallParams) {
        // Early validation failures return this fresh result without notifying the callback.
        InstallResult result = new InstallResult(-1);
        if (paramInstallParams == null) {
            result.mInstallCode = -1000000;
            result.mErrorMsg = "INSTALL_FAILED_OTHER_MSG";
            return result;
        }
        if ((paramInstallParams.getFilePath() == null) || (paramInstallParams.getFilePath().length() == 0)) {
            result.mInstallCode = -3;
            result.mErrorMsg = "INSTALL_FAILED_INVALID_URI";
            return result;
        }
        File fileTmp = new File(paramInstallParams.getFilePath());
        if ((fileTmp.length() <= 0L) || (!fileTmp.exists()) || (!fileTmp.isFile())) {
            result.mInstallCode = -3;
            result.mErrorMsg = "INSTALL_FAILED_INVALID_URI";
            return result;
        }

        String strInsLocation = getInstallLocationParams(this.mContext, paramInstallParams.getPackageName(), paramInstallParams.getIsUpdate());
        perPowLock(strInsLocation);
        InstallResult localResult = startInstall(paramInstallParams, fileTmp, strInsLocation);
        releasePowLock();
        int returnCode;
        if (!isInstallSuccess(localResult)) {
            if (!"-f".equals(strInsLocation)) {
                perPowLock(strInsLocation);
                InstallResult dataCommandResult = startInstall(paramInstallParams, fileTmp, "-f");
                if (!isInstallSuccess(dataCommandResult)) {
                    releasePowLock();
                    InstallLog.d(TAG, "installInData successMsg:" + dataCommandResult.mSuccessMsg + ", ErrorMsg:" + dataCommandResult.mErrorMsg);
                } else {
                    returnCode = 1;
                    notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                    // The returned object is the first attempt's result with its code and message
                    // rewritten; the successful "-f" result is only logged by omission.
                    localResult.mInstallCode = returnCode;
                    localResult.mErrorMsg = "success";
                    return localResult;
                }
            }
            if ((localResult.mErrorMsg != null) && (localResult.mErrorMsg.contains("INSTALL_FAILED_INVALID_URI"))) {
                String tempPathPer = InstallMethodCommand.getFilePermission(COPY_INSTALL_TEMP_FILE_PATH);
                InstallLog.i(TAG, "tempPathPer:" + tempPathPer);
                if (!"755".equals(tempPathPer)) {
                    File sourceFile = new File(paramInstallParams.getFilePath());
                    File copyDirectoryFile = new File(COPY_INSTALL_TEMP_FILE_PATH);
                    if ((sourceFile.exists()) && (copyDirectoryFile.exists()) && (copyDirectoryFile.isDirectory())) {
                        InstallLog.i(TAG, "directoryChmod 755");
                        directoryChmod(COPY_INSTALL_TEMP_FILE_PATH, "755");
                        perPowLock(strInsLocation);
                        localResult = startInstall(paramInstallParams, fileTmp, strInsLocation);
                        releasePowLock();
                        if (!isInstallSuccess(localResult)) {
                            if (!"-f".equals(strInsLocation)) {
                                perPowLock(strInsLocation);
                                InstallResult dataCommandResult = startInstall(paramInstallParams, fileTmp, "-f");
                                if (!isInstallSuccess(dataCommandResult)) {
                                    releasePowLock();
                                    InstallLog.d(TAG, "dataCommandResult = " + dataCommandResult + " installInData successMsg:" + dataCommandResult.mSuccessMsg + ", ErrorMsg:" + dataCommandResult.mErrorMsg);
                                } else {
                                    returnCode = 1;
                                    notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                                    localResult.mInstallCode = returnCode;
                                    localResult.mErrorMsg = "success";
                                    return localResult;
                                }
                            }
                        } else {
                            returnCode = 1;
                            notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                            localResult.mInstallCode = returnCode;
                            localResult.mErrorMsg = "success";
                            return localResult;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(localResult.mErrorMsg)) {
                returnCode = getInstallCode(localResult);
                notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
                // The mapped code is stored while the original error text is kept so callers can
                // read both.
                localResult.mInstallCode = returnCode;
                return localResult;
            }
            returnCode = -1000000;
            notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
            localResult.mInstallCode = returnCode;
            localResult.mErrorMsg = "INSTALL_FAILED_OTHER_MSG";
            return localResult;
        }
        returnCode = 1;
        notifyInstallProcess(paramInstallParams.getPackageInstallProcess(), paramInstallParams.getPackageName(), returnCode);
        localResult.mInstallCode = returnCode;
        localResult.mErrorMsg = "success";
        return localResult;
    }

    /**
     * Tests each known marker in turn and keeps the last one found, so a message holding two
     * markers ends with the later code. For example "Failure [INSTALL_FAILED_VERSION_DOWNGRADE]"
     * yields -25, and text with no marker yields -1000000.
     */
    private int getInstallCode(InstallResult result) {
        if (result != null) {
            int code = -1000000;
            if (result.mErrorMsg.contains("INSTALL_FAILED_ALREADY_EXISTS")) {
                code = -1;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_INVALID_APK")) {
                code = -2;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_INVALID_URI")) {
                code = -3;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_INSUFFICIENT_STORAGE")) {
                code = -4;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_DUPLICATE_PACKAGE")) {
                code = -5;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_NO_SHARED_USER")) {
                code = -6;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_UPDATE_INCOMPATIBLE")) {
                code = -7;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_SHARED_USER_INCOMPATIBLE")) {
                code = -8;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_MISSING_SHARED_LIBRARY")) {
                code = -9;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_REPLACE_COULDNT_DELETE")) {
                code = -10;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_DEXOPT")) {
                code = -11;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_OLDER_SDK")) {
                code = -12;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_CONFLICTING_PROVIDER")) {
                code = -13;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_NEWER_SDK")) {
                code = -14;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_TEST_ONLY")) {
                code = -15;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_CPU_ABI_INCOMPATIBLE")) {
                code = -16;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_MISSING_FEATURE")) {
                code = -17;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_CONTAINER_ERROR")) {
                code = -18;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_INVALID_INSTALL_LOCATION")) {
                code = -19;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_MEDIA_UNAVAILABLE")) {
                code = -20;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_VERIFICATION_TIMEOUT")) {
                code = -21;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_VERIFICATION_FAILURE")) {
                code = -22;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_PACKAGE_CHANGED")) {
                code = -23;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_UID_CHANGED")) {
                code = -24;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_NOT_APK")) {
                code = -100;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_BAD_MANIFEST")) {
                code = -101;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION")) {
                code = -102;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_NO_CERTIFICATES")) {
                code = -103;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES")) {
                code = -104;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING")) {
                code = -105;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME")) {
                code = -106;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID")) {
                code = -107;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_MALFORMED")) {
                code = -108;
            }
            if (result.mErrorMsg.contains("INSTALL_PARSE_FAILED_MANIFEST_EMPTY")) {
                code = -109;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_INTERNAL_ERROR")) {
                code = -110;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE")) {
                code = -111;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_DUPLICATE_PERMISSION")) {
                code = -112;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_VERSION_DOWNGRADE")) {
                code = -25;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_APK_SOURCE_NOT_IN_TRUSTED_LIST")) {
                code = -301;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_NO_MATCHING_ABIS")) {
                code = -113;
            }
            if (result.mErrorMsg.contains("INSTALL_FAILED_ABORTED")) {
                code = -115;
            }
            return code;
        }
        return -1000000;
    }

    /**
     * Success is decided only from mSuccessMsg containing "Success" or "success"; a null success
     * message counts as failure regardless of mErrorMsg.
     */
    private boolean isInstallSuccess(InstallResult installresult) {
        boolean bool;
        if (installresult.mSuccessMsg != null && (installresult.mSuccessMsg.contains("Success") || installresult.mSuccessMsg.contains("success"))) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * Creates a new partial wake lock (level 1) per call and stores it in mWakeLock, replacing any
     * earlier reference. It is not reference counted, so one release frees it, and its timed
     * acquire lets it lapse on its own after 90 s, or 200 s for the "-s" location.
     */
    private void perPowLock(String plzLockInstall) {
        if (this.mContext != null) {
            if (this.mPowerManager == null) {
                InstallLog.i(TAG, "perPowLock mPowerManager == null ");
                // The PowerManager is fetched once and reused on later calls.
                this.mPowerManager = ((PowerManager) this.mContext.getSystemService("power"));
            }
            try {
                this.mWakeLock = this.mPowerManager.newWakeLock(1, TAG);
                this.mWakeLock.setReferenceCounted(false);
                if (!INSTALL_IN_SDCARD.equals(plzLockInstall)) {
                    this.mWakeLock.acquire(90000L);
                } else {
                    this.mWakeLock.acquire(200000L);
                }
            } catch (Exception e) {
                InstallLog.e(TAG, "newWakeLock Exception error : " + e.getMessage(), e);
            }
        } else {
            InstallLog.i(TAG, "perPowLock mContext == null ");
        }
    }

    /**
     * Only the most recently created wake lock is released, and only if it is still held, since a
     * timed lock may already have expired.
     */
    private void releasePowLock() {
        if ((this.mWakeLock != null) && (this.mWakeLock.isHeld())) {
            this.mWakeLock.release();
        }
    }

    /**
     * The callback is optional; with null nothing is reported.
     */
    private void notifyInstallProcess(IPackageInstallProcess installProcess, String packageName, int returnCode) {
        if (installProcess != null) {
            installProcess.installEndPro(packageName, returnCode);
        }
    }

    public void installApk(String paramString) {
        if (this.mContext != null) {
            File apkFile = new File(paramString);
            if (apkFile.exists()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
                this.mContext.startActivity(intent);
            }
        } else {
            InstallLog.i(TAG, "installApk mContext == null ");
        }
    }

    /**
     * 接口卸载
     *
     * @param packageName 卸载的包名
     * @return 执行结果
     */
    public final int uninstall(String packageName) {
        // Callers that are system apps or pass the root-permission check uninstall silently;
        // others get the system uninstall screen, where 1 only means the screen was launched, not
        // that removal finished.
        if (InstallUtils.isSystemApplication(mContext) || InstallUtils.checkVivoRootPermission()) {
            return uninstallSilent(packageName);
        }
        return (!uninstallNormal(packageName)) ? -3 : 1;
    }

    /**
     * 接口正常卸载方式
     *
     * @param packageName 卸载的apk包名
     * @return 执行结果
     */
    private boolean uninstallNormal(String packageName) {
        // Returns false without launching anything for a null context or an empty package name,
        // which uninstall turns into -3.
        if (mContext == null) {
            InstallLog.i(TAG, "installApk mContext == null ");
            return false;
        }
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        Uri packageUri = Uri.parse(new StringBuilder(32).append("package:").append(packageName).toString());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(uninstallIntent);
        return true;
    }

    /**
     * 静默接口卸载
     *
     * @param packageName 卸载的apk包名
     * @return 执行结果
     */
    private int uninstallSilent(String packageName) {
        // Returns 1 when the command output contains "Success" or "success", -4 when the error
        // mentions "Permission denied", -3 for an empty name, and -1 otherwise.
        if (packageName == null || packageName.length() == 0) {
            return -3;
        }
        // From Android 5 the command targets user 0, for example "pm uninstall --user 0
        // 'com.example.app'"; below that, it is "pm uninstall 'com.example.app'".
        String command = "pm uninstall" + (!InstallUtils.isAboveAndroidFive() ? " " : " --user 0 ") + shellQuote(packageName);
        boolean systemApp = !InstallUtils.isSystemApplication(mContext); // 代表是否用su root
        // The second argument is true when the caller is not a system app.
        InstallResult result = InstallMethodCommand.execCommand(command, systemApp, true);

        if (result.mSuccessMsg != null && (result.mSuccessMsg.contains("Success") || result.mSuccessMsg.contains("success"))) {
            return 1;
        } else {
            InstallLog.i(TAG, "uninstallSilent successMsg:" + result.mSuccessMsg + ", " + "ErrorMsg:" + result.mErrorMsg);
            if (result.mErrorMsg != null) {
                if (result.mErrorMsg.contains("Permission denied")) {
                    return -4;
                }
            }
        }
        return -1;
    }

    /**
     * Wraps the value in single quotes and rewrites each embedded quote as close-quote, escaped
     * quote, reopen-quote. For example, it's becomes 'it'\''s', so the shell sees one literal
     * argument.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Only updates with a non-empty package name get a flag, chosen from the installed copy.
     * External-storage flag set gives "-s". Otherwise a sourceDir without "/mnt/asec" gives "-f",
     * and one with it gives "-s" or "-iu" depending on isSupportMoveThree. Every other case,
     * including a failed lookup, returns null.
     */
    private String getInstallLocationParams(Context paramContext, String pkgName, boolean IsUpdate) {
        String strPmParams = null;
        if (paramContext != null) {
            if ((IsUpdate) && (!TextUtils.isEmpty(pkgName))) {
                try {
                    PackageManager localPackageManager = paramContext.getPackageManager();
                    // A package that is not installed makes this throw; the catch logs it and the
                    // method returns null.
                    ApplicationInfo appInfo = localPackageManager.getApplicationInfo(pkgName, 0);
                    if (appInfo != null) {
                        String apkPath = appInfo.sourceDir;
                        InstallLog.d(TAG, "getInstallLocationParams apkPath : " + apkPath);
                        if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0) {
                            if (!apkPath.contains(EXTER_INSTALLOCATIN)) {
                                strPmParams = INSTALL_IN_DATA;
                                InstallLog.d(TAG, pkgName + "update install on data " + strPmParams);
                            } else if (!InstallUtils.isSupportMoveThree()) {
                                strPmParams = INSTALL_IN_SDCARD;
                                InstallLog.d(TAG, pkgName + "update install on Upan " + strPmParams);
                            } else {
                                strPmParams = INSTALL_IN_UDISK;
                                InstallLog.d(TAG, pkgName + "update install on Upan " + strPmParams);
                            }
                        } else {
                            strPmParams = INSTALL_IN_SDCARD;
                            InstallLog.d(TAG, pkgName + "update install on SDcard");
                        }
                    }
                } catch (Exception e) {
                    InstallLog.e(TAG, "getInstallLocationParams error : " + e.getMessage(), e);
                }
            }
        } else {
            InstallLog.i(TAG, "getInstallLocationParams context = null");
        }
        return strPmParams;
    }

    /**
     * Builds a command such as "chmod -R 755 /data/bbkcore/pmInstallAppTemp" and starts it. Only a
     * failure to start the process is caught; the process's exit status is not read.
     */
    private void directoryChmod(String strPath, String strPer) {
        StringBuilder cmdPath = new StringBuilder();
        cmdPath.append("chmod -R ").append(strPer).append(' ');
        cmdPath.append(strPath);
        try {
            Runtime.getRuntime().exec(cmdPath.toString());
        } catch (IOException e) {
            InstallLog.e(TAG, "directoryChmod error : " + e.getMessage(), e);
        }
    }

    /**
     * Synchronized because the boost state fields are shared with countDownLatch and
     * startSuperActivity. The activity route is tried, up to twice, only while the vendor lock
     * returns REQUEST_FAILED_QCOM. It stops once a try yields a positive result, and any other
     * first outcome ends the boost immediately.
     */
    private synchronized void increaseCPUFrequence() {
        if (this.mContext != null) {
            mRequestResult = perLockAcquire();
            InstallLog.i(TAG, "mRequestResult: " + mRequestResult);

            for (int i = 0; i < 2; i++) {
                if (InstallAcquireLock.REQUEST_FAILED_QCOM == mRequestResult) {
                    InstallLog.i(TAG, "increaseCPUFrequence result == -1 and index == " + i);
                    // A new latch is made before each launch so a count-down from an earlier
                    // attempt cannot release this wait.
                    mCountDownLatch = new CountDownLatch(1);
                    mRequestResult = startSuperActivity();
                    InstallLog.i(TAG, "increaseCPUFrequence by activity result: " + mRequestResult + " and index == " + i);
                    if (mRequestResult > 0) {
                        InstallLog.i(TAG, "increaseCPUFrequence finish");
                        return;
                    }
                } else {
                    return;
                }
            }
        } else {
            InstallLog.i(TAG, "acquireCPUFrequence fialed context == null");
        }
    }

    /**
     * Launches the boost activity and blocks for at most 300 ms on the latch. It then returns
     * mRequestResult, which holds the delivered result if countDownLatch ran, or the previous
     * failure value after a timeout.
     */
    private int startSuperActivity() {
        if (this.mContext != null) {
            InstallLog.d(TAG, "startSuperActivity");
            try {
                Intent superActivity = new Intent(this.mContext, SuperActivity.class);
                superActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.mContext.startActivity(superActivity);
                // 等待SuperActivity回传升频结果，最多等待LATCH_AWAIT_TIMEOUT毫秒
                mCountDownLatch.await(LATCH_AWAIT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                InstallLog.e(TAG, "increaseCPUFrequence error: " + e.getMessage(), e);
            }
            return mRequestResult;
        } else {
            InstallLog.i(TAG, "startSuperActivity fialed context == null");
            return InstallAcquireLock.REQUEST_FAILED_OTHER;
        }
    }

    /**
     * Entry point for the boost outcome: it releases any pending wait and then records the result
     * in mRequestResult.
     */
    protected void countDownLatch(int result) {
        // 唤醒startSuperActivity中的等待并记录升频结果
        if (null != mCountDownLatch) {
            mCountDownLatch.countDown();
            InstallLog.d(TAG, "countDownLatch  mCountDownLatch count " + mCountDownLatch.getCount());
        }
        mRequestResult = result;
    }

    /**
     * Chooses the boost lock by checking the platform in a fixed order, so the first matching
     * check wins. If no platform matches, or the context is null, it returns REQUEST_FAILED_OTHER.
     */
    protected int perLockAcquire() {
        int acquireLock = InstallAcquireLock.REQUEST_FAILED_OTHER;
        if (this.mContext != null) {
            if (BoostConfig.isMtkProductModel()) {
                InstallLog.d(TAG, "perLockAcquire isMtkProductModel");
                acquireLock = InstallAcquireLock.perfLockAcquireMTK();

            } else if (BoostConfig.isMtkNewBoostFramework()) {
                InstallLog.d(TAG, "perLockAcquire isMtkNewBoostFramework");
                acquireLock = InstallAcquireLock.perfLockAcquireForMtkNewPlatform();
            } else if (InstallUtils.isHardWareVendorQualcomm()) {
                InstallLog.d(TAG, "perLockAcquire QCMPlateform");
                acquireLock = InstallAcquireLock.perfLockAcquireQCOM(this.mContext);
            } else {
                InstallLog.d(TAG, "none plateform");
            }
        } else {
            InstallLog.i(TAG, "perLockAcquire fialed context == null");
            return InstallAcquireLock.REQUEST_FAILED_OTHER;
        }
        return acquireLock;

    }

    /**
     * Only issues a release when the same vendor check used in perLockAcquire is true; other
     * platform locks are not released here.
     */
    private void resetCPUFrequence() {
        if (InstallUtils.isHardWareVendorQualcomm()) {
            InstallAcquireLock.perfLockReleaseQCOM();
        }
    }
}

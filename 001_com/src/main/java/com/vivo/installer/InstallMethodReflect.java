/*
 * Installs an APK file through a PackageInstaller session and waits for the outcome, falling back
 * to InstallMethodCommand.execCommand when the session route is not set up or, on older releases,
 * fails. registerInstallReceiver must run first so the shared static receiver exists.
 * doPackageStage then fills hidden SessionParams fields by reflection, streams the file into the
 * session, registers a PackageInstall listener under a key and commits with a broadcast
 * PendingIntent that carries that key. When notifyInstallStatus reaches the listener, it writes
 * the status into the shared InstallResult and counts down the latch that doPackageStage blocks
 * on. Install flag values are read by name from PackageManager at run time, and 0 is used for a
 * name that is absent.
 */
package com.vivo.installer;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class InstallMethodReflect {

    private static final String TAG = "InstallMethodReflect";
    /**
     * Shared by all calls and registered at most once; doPackageStage uses the session route only
     * when this is non-null.
     */
    private static InstallReflectReceiver mInstallReflectReceiver;
    private static final String PACKAGE_MANAGER_INSTALL_ALLOW_DOWNGRADE = "INSTALL_ALLOW_DOWNGRADE";
    private static final String PACKAGE_MANAGER_INSTALL_REPLACE_EXISTING = "INSTALL_REPLACE_EXISTING";
    private static final String INSTALL_FROM_VIVO_CUSTOM_SYS_APP = "INSTALL_FROM_VIVO_CUSTOM_SYS_APP";
    private static final String SESSION_PARAMS_ORIGINATINGUID = "originatingUid";
    private static final String SESSION_PARAMS_INSTALLFLAG = "installFlags";
    /**
     * In minutes: doPackageStage waits up to 20 minutes for a status, then returns whatever
     * InstallResult holds.
     */
    private static final int LATCH_AWAIT_TIMEOUT = 20;
    private static final String PACKAGE_MANAGER_CLASS = "android.content.pm.PackageManager";
    private static final int DEFAULT_UID = -1;
    private static final String SYSTEM_APP_CUSTOM_PATH = "/system/custom";
    private static final String PACKAGE_INSTALL_SUCCESS_LOWCASE = "success";
    private static final int DEFAULT_INSTALL_RESULT = -1;
    private static final String DEFAULT_INSTALL_MESSAGE = "";
    private static final String SEPORATOR = "_";

    /**
     * Registers only when InstallUtils.isAboveAndroidO is true, and only once per process because
     * the field is checked first. Otherwise the field stays null and every install takes the
     * command route.
     */
    public static void registerInstallReceiver(Context context) {
        if (context == null) {
            InstallLog.i(TAG, "registerInstallReceiver context == null");
            return;
        }
        InstallLog.d(TAG, "Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
        if (InstallUtils.isAboveAndroidO()) {
            if (mInstallReflectReceiver == null) {
                mInstallReflectReceiver = new InstallReflectReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.vivo.packageinstaller.ACTION_INSTALL");
                context.registerReceiver(mInstallReflectReceiver, filter);
            }
        }
    }

    /**
     * The result starts at -1 with empty messages, and only a success status changes mResult. A
     * timeout, a failure status or an exception after commit all leave it at -1, and a failure
     * status fills only the error message.
     */
    @SuppressLint("NewApi")
    @NotProguard
    protected static InstallResult doPackageStage(Context context, File file, String packageName,
            String requestType, InstallParams params) {
        InstallResult installResult = new InstallResult(DEFAULT_INSTALL_RESULT, DEFAULT_INSTALL_MESSAGE,
                DEFAULT_INSTALL_MESSAGE);

        // Without a registered receiver no commit status could reach a listener, so the command
        // route is used instead.
        if (mInstallReflectReceiver == null || context == null) {
            InstallLog.i(TAG, "doPackageStage mPackageInstallReceiver null");
            return InstallMethodCommand.execCommand(packageName, requestType, params);
        }
        PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // originatingUid becomes the uid of the package named by requestType, or -1. installFlags
        // replaces whatever flags the SessionParams constructor set.
        setFieldValue(sessionParams, SESSION_PARAMS_ORIGINATINGUID, getUid(context, requestType));
        setFieldValue(sessionParams, SESSION_PARAMS_INSTALLFLAG, getInstallFlags(context, params));
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        String installKey = "";
        PackageInstaller.Session session = null;
        try {
            int sessionId = packageInstaller.createSession(sessionParams);
            InstallLog.d(TAG, "doPackageStage creat sessionId is : " + sessionId);
            // Copies in 64 KiB reads; a 150000-byte file takes three reads of 65536, 65536 and
            // 18928 bytes. openWrite is given the full file length up front.
            byte[] buffer = new byte[65536];
            session = packageInstaller.openSession(sessionId);
            InputStream in = new FileInputStream(file);
            OutputStream out = session.openWrite("PackageInstaller", 0, file.length());
            try {
                int length;
                while((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                session.fsync(out);
            } catch (IOException e){
                InstallLog.e(TAG, "doPackageStage ioException : " + e.getMessage(), e);
            } finally {
                InstallUtils.closeQuietly(in);
                InstallUtils.closeQuietly(out);
            }
            if (params.getPackageInstallProcess() != null)
                params.getPackageInstallProcess().installingPro(params.getPackageName());
            // With getTime returning "1234", the key is "1234_com.example.app"; two installs of
            // the same package within one second would produce the same key.
            installKey = getTime() + SEPORATOR + params.getPackageName();
            InstallLog.d(TAG, "doPackageStage install package key: " + installKey);
            CountDownLatch latch = new CountDownLatch(1);
            PackageInstall packageInstall = new PackageInstall(installResult, latch);
            // The listener is added before commit, so a status that arrives quickly still finds
            // it.
            mInstallReflectReceiver.addPackageInstallListener(packageInstall, installKey);
            InstallLog.d(TAG, "doPackageStage start session commit");
            Intent intent = new Intent("com.vivo.packageinstaller.ACTION_INSTALL");
            intent.putExtra(InstallReflectReceiver.INSTALL_KEY, installKey);
            // Using sessionId as the request code keeps one PendingIntent per session, and
            // FLAG_UPDATE_CURRENT makes a reused one carry the new key.
            PendingIntent response = PendingIntent.getBroadcast(context, sessionId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            session.commit(response.getIntentSender());
            InstallLog.d(TAG, "doPackageStage latch.await ");
            // The boolean from await is ignored, so after a timeout the method continues with the
            // default result.
            latch.await(LATCH_AWAIT_TIMEOUT, TimeUnit.MINUTES);
            InstallLog.d(TAG, "doPackageStage latch.await() finish ");
            // The listener is removed on both the normal and the error path, so the receiver keeps
            // no finished installs.
            mInstallReflectReceiver.removePackageInstallListener(installKey);
        } catch (Exception e) {
            InstallLog.e(TAG, "doPackageStage Exception : " + e.getMessage(), e);
            mInstallReflectReceiver.removePackageInstallListener(installKey);
            // When InstallUtils.isAboveAndroidP is true the failure is returned as is; otherwise
            // the command route is tried once.
            if (!InstallUtils.isAboveAndroidP())
                installResult = InstallMethodCommand.execCommand(packageName, requestType, params);
        } finally {
            InstallUtils.closeQuietly(session);
        }
        return installResult;
    }

    /**
     * Sets a field by name, even a non-public one, after making it accessible; a boxed int from
     * the caller is unwrapped by Field.set. Failures are only logged and leave the field
     * unchanged.
     */
    @NotProguard
    private static void setFieldValue(Object object, String fieldName, Object fieldValue) {
        if (object == null) {
            InstallLog.d(TAG, "object null ");
            return;
        }
        Field field = getDeclaredField(object, fieldName);
        if (field == null) {
            InstallLog.d(TAG, "field null ");
            return;
        }
        field.setAccessible(true);
        try {
            field.set(object, fieldValue);
        } catch (IllegalArgumentException e) {
            InstallLog.e(TAG, "setFieldValue argument error " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            InstallLog.e(TAG, "setFieldValue access error " + e.getMessage(), e);
        } catch (Exception e) {
            InstallLog.e(TAG, "setFieldValue setFieldValue error " + e.getMessage(), e);
        }
    }

    /**
     * Searches only the fields declared by the object's own runtime class, not its superclasses,
     * and returns null when the name is absent there.
     */
    @NotProguard
    private static Field getDeclaredField(Object object, String fieldName) {
        Field field = null;
        if (object == null) {
            InstallLog.d(TAG, "object null ");
            return field;
        }
        try {
            field = object.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            InstallLog.e(TAG, "getDeclaredField getDeclaredField NoSuchFieldException error " + e.getMessage(), e);
        } catch (Exception e) {
            InstallLog.e(TAG, "getDeclaredField getDeclaredField error " + e.getMessage(), e);
        }
        return field;
    }

    /**
     * requestType is used as a package name here. Returns that package's uid, or -1 when the
     * context is null or the package cannot be found.
     */
    @NotProguard
    private static int getUid(Context context, String requestType) {
        int uid = DEFAULT_UID;
        if (context == null) {
            InstallLog.d(TAG, "context null ");
            return uid;
        }
        PackageManager pkgManager = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pkgManager.getApplicationInfo(requestType, 0);
            uid = appInfo.uid;
            InstallLog.d(TAG, "getUid com.evmerel.appstore uid = " + uid);
        } catch (PackageManager.NameNotFoundException e) {
            InstallLog.e(TAG, "getUid get Uid error " + e.getMessage(), e);
        } catch (Exception e1) {
            InstallLog.e(TAG, "getUid get Uid Exception error " + e1.getMessage(), e1);
        }
        return uid;
    }

    /**
     * REPLACE_EXISTING is set when params' package is already installed, because getPackageInfo
     * throws otherwise; ALLOW_DOWNGRADE is added if isDownLoadGrade. The custom system app flag is
     * added only when not downgrading and the file path contains /system/custom. Example: a
     * package not yet installed, no downgrade and the path /system/custom/a.apk give just the
     * custom flag's value.
     */
    @SuppressLint("NewApi")
    @NotProguard
    private static int getInstallFlags(Context context, InstallParams params) {
        int installFlags = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(params.getPackageName(), 0);
            if (packageInfo != null) {
                installFlags = getValueOfSystemAppFlag(PACKAGE_MANAGER_CLASS, PACKAGE_MANAGER_INSTALL_REPLACE_EXISTING);
                if ((params.isDownLoadGrade())) {
                    installFlags |= getValueOfSystemAppFlag(PACKAGE_MANAGER_CLASS, PACKAGE_MANAGER_INSTALL_ALLOW_DOWNGRADE);
                    InstallLog.d(TAG, "getInstallFlags isDownLoadGrade true and installFlags = " + installFlags);
                }
            }
        } catch (Exception e) {
            InstallLog.e(TAG, "getInstallFlags Exception " + e.getMessage(), e);
        }
        if (!(params.isDownLoadGrade())) {
            if (!TextUtils.isEmpty(params.getFilePath()) && (params.getFilePath().contains(SYSTEM_APP_CUSTOM_PATH))) {
                installFlags |= getValueOfSystemAppFlag(PACKAGE_MANAGER_CLASS, INSTALL_FROM_VIVO_CUSTOM_SYS_APP);
                InstallLog.d(TAG, "getInstallFlags install system app true and installFlags = " + installFlags);
            }
        }
        InstallLog.d(TAG, "getInstallFlags installFlags = " + installFlags);
        return installFlags;
    }

    /**
     * Reads a public static int with getField, which also finds inherited public fields. Returns 0
     * on any failure, so OR-ing the result in leaves the flags unchanged.
     */
    @NotProguard
    private static int getValueOfSystemAppFlag(String className, String memberFiled) {
        int mField = 0;
        try {
            Class cls = Class.forName(className);
            Field field = cls.getField(memberFiled);
            field.setAccessible(true);
            mField = field.getInt(null);
            InstallLog.d(TAG, "getValueOfSystemAppFlag get field value is : " + mField);
        } catch (ClassNotFoundException e) {
            InstallLog.e(TAG, "getValueOfSystemAppFlag get ClassNotFoundException message is : " + e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            InstallLog.e(TAG, "getValueOfSystemAppFlag get NoSuchFieldException message is : " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            InstallLog.e(TAG, "getValueOfSystemAppFlag get IllegalAccessException message is : " + e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            InstallLog.e(TAG, "getValueOfSystemAppFlag get IllegalArgumentException message is : " + e.getMessage(), e);
        } catch (Exception e) {
            InstallLog.e(TAG, "getValueOfSystemAppFlag get exception message is : " + e.getMessage(), e);
        }
        return mField;
    }

    /**
     * Carries the asynchronous status to the thread blocked in doPackageStage by filling the
     * shared InstallResult and releasing the one-count latch.
     */
    private static class PackageInstall implements InstallReflectReceiver.IPackageInstallListener {
        InstallResult mCommandResult;
        CountDownLatch mLatch;

        private PackageInstall(InstallResult CommandResult, CountDownLatch latch) {
            mCommandResult = CommandResult;
            mLatch = latch;
        }

        @Override
        public void notifyInstallStatus(int result, String errorMsg) {
            // A failure status keeps mResult at -1 and stores only the message; success sets
            // mResult to STATUS_SUCCESS (0) and the fixed "success" text.
            if (result != PackageInstaller.STATUS_SUCCESS) {
                mCommandResult.mErrorMsg = errorMsg;
            } else {
                mCommandResult.mResult = result;
                mCommandResult.mSuccessMsg = PACKAGE_INSTALL_SUCCESS_LOWCASE;
            }
            // Counting down after the fields are written means the waiting thread sees them once
            // await returns.
            mLatch.countDown();
            InstallLog.d(TAG, "latch countDown ");
        }
    }

    /**
     * Whole seconds since the epoch as a string, with milliseconds dropped: 98765 ms gives "98".
     */
    private static String getTime() {
        long timeMillis = System.currentTimeMillis();
        return String.valueOf(timeMillis / 1000);
    }
}

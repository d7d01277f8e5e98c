/*
 * Looks up whether an app is locked by querying a settings content provider for the row matching a
 * package name and returning its integer "locked" column. The single static method acquires an
 * unstable provider client, runs the query, reads the value, then closes the cursor and client on
 * every exit except the early returns, which happen before either is opened.
 */
package applock.dao;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.vivo.VivoAssistantApplication;

import log.AppLog;

public class AppLockDao {
    public static final Uri APP_LOCK_URI = Uri.parse("content://com.vivo.settings.secretprovider/software_lock_app_list");

    /**
     * 返回 locked 列的值；provider 不可用时返回 -1
     */
    @WorkerThread
    public static int queryAppLockStatus(String appPackageName) {
        AppLog.debug("AppLockDao", "enter queryAppLockStatus, " + appPackageName);
        // An empty or null name and a missing application context both yield 0, the same value as
        // an unlocked or absent row; only a missing provider client yields -1.
        if (TextUtils.isEmpty(appPackageName)) {
            AppLog.debug("AppLockDao", "appPackageName is empty");
            return 0;
        }

        ContentProviderClient contentProviderClient = null;
        Cursor cursor = null;
        int lockSign = 0;
        try {
            Context context = VivoAssistantApplication.getAppFrameApplication();
            if (context == null) {
                AppLog.debug("AppLockDao", "context is null");
                return 0;
            }
            // An unstable client keeps this process alive if the provider's process dies; the
            // failing call then throws and is handled by the catch below.
            contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(APP_LOCK_URI);
            if (contentProviderClient == null) {
                AppLog.debug("AppLockDao", "contentProviderClient is null");
                return -1;
            }
            cursor = contentProviderClient.query(APP_LOCK_URI, null, "packagename=?", new String[]{appPackageName}, null);
            if (cursor != null) {
                cursor.moveToPosition(-1);
                int lockIndex = cursor.getColumnIndex("locked");
                // Each matching row overwrites lockSign, so the last one wins: rows with locked 1
                // then 0 return 0, and no rows leave it at 0.
                while (cursor.moveToNext()) {
                    lockSign = cursor.getInt(lockIndex);
                }
                AppLog.debug("AppLockDao", "lockSign = " + lockSign);
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("AppLockDao", "queryAppLockStatus Exception:", e);
        } catch (Throwable th) {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (contentProviderClient != null) {
                    contentProviderClient.close();
                }
            } catch (Exception e2) {
                AppLog.errorWithThrowable("AppLockDao", "Exception is", e2);
            }
            throw th;
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
            if (contentProviderClient != null) {
                contentProviderClient.close();
            }
        } catch (Exception e2) {
            AppLog.errorWithThrowable("AppLockDao", "Exception is", e2);
        }
        return lockSign;
    }
}

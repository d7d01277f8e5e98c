/*
 * Sets up the SQLCipher-backed database layer at startup and checks that the encrypted database
 * opens with the current key. init stores the application context and loads the native library.
 * Only if the load succeeds does it post a background task that opens the database and then
 * signals a change through a content provider update. A library load failure is recorded in
 * sqlcipherLoadFailed instead of being thrown. init must set appContext before
 * notifyDatabaseChangedUri runs, or that method throws.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

import app.brilaro.SqlcipherLoader;

import app.brilaro.CipherUtils;

import app.information.InformationDatabaseHelper;

import express.ExpressDatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class AssistantDatabaseSdk {
    private static final String TAG = "Assistant-DB-AssistantDatabaseSdk";
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static boolean sqlcipherLoadFailed;

    // Opens the encrypted database once to verify that the current cipher key works.
    public static void checkSqlcipherEnable(Context context) {
        try {
            String cipherKey = CipherUtils.getSqlcipherKey();
            // While the key still equals the waiting sentinel the check is skipped, so no open is
            // tried with that key.
            if (TextUtils.equals(cipherKey, CipherConstants.waitingCipherKey)) {
                return;
            }
            // Opening the database is the whole test; the returned handle is only logged.
            SQLiteDatabase db = ExpressDatabaseHelper.getInstance(context).getWritableDatabase(cipherKey);
            JoviLog.debug(TAG, "checkDbEnable sqlcipher getWritableDatabase " + db);
        } catch (SQLiteException sqle) {
            JoviLog.error(TAG, "checkSqlcipherEnable error: " + JoviLog.getStackTraceString(sqle));
            // An open failure with this key clears user data, while the link errors below are only
            // logged and leave data alone.
            ComponentUtils.clearUserData(context, "DB open exception");
        } catch (UnsatisfiedLinkError e) {
            JoviLog.info(TAG, "checkSqlcipherEnable getWritableDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (NoClassDefFoundError e) {
            JoviLog.info(TAG, "checkSqlcipherEnable getWritableDatabase NoClassDefFoundError:" + e.getMessage());
        }
    }

    public static void checkSqlcipher(Context context) {
        checkSqlcipherEnable(context);
    }

    public static void notifyDatabaseChanged() {
        notifyDatabaseChangedUri();
    }

    public static void initCheckSqlcipherAsync(final Context context) {
        JoviLog.debug(TAG, "AssistantCommonInit checkSqlcipherEnable!");
        // The check runs as a CPU task off the caller's thread. The change notice is sent after it
        // even when the check returned early or caught an error.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                JoviLog.warn(TAG, "Switch Thread!");
                checkSqlcipher(context);
                notifyDatabaseChanged();
            }
        });
    }

    public static void init(Context context) {
        appContext = context;
        try {
            // If loadLib throws a link error, the async check is never posted and the flag below
            // is set.
            SqlcipherLoader.loadLib(context);
            initCheckSqlcipherAsync(context);
        } catch (UnsatisfiedLinkError ule) {
            sqlcipherLoadFailed = true;
            JoviLog.info(TAG, "SQLiteDatabase.loadLibs UnsatisfiedLinkError:" + ule.getMessage());
        } catch (NoClassDefFoundError e) {
            sqlcipherLoadFailed = true;
            JoviLog.info(TAG, "SQLiteDatabase.loadLibs NoClassDefFoundError:" + e.getMessage());
        }
    }

    /**
     * Synchronized on the class, so concurrent change signals go out one at a time.
     */
    public synchronized static void notifyDatabaseChangedUri() {
        if (appContext == null) {
            throw new IllegalStateException("ExampleApp AssistantDatabaseSdk is not initialized");
        }
        // An update with empty values carries no data and serves only as a change signal to the
        // provider behind migrateUri.
        appContext.getContentResolver().update(InformationDatabaseHelper.migrateUri, new ContentValues(), null, null);
    }

}

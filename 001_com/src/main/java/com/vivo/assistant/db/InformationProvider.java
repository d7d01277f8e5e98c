/*
 * Provides a content provider whose only working operation is an update on the migrate URI, which
 * starts a one-off migration of an encrypted information database. onCreate loads the SQLCipher
 * library and gets the open helper only when DbMigrateUtils reports that migration is needed.
 * update then starts a background thread that checks that need again, fetches the cipher key,
 * opens the database writable and hands it to DbMigrateUtils. Insert, query, delete and getType
 * return null or 0.
 */
package com.vivo.assistant.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;

import app.util3.Logger;

import app.brilaro.CipherUtils;
import app.brilaro.DbMigrateUtils;
import app.brilaro.SqlcipherLoader;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import app.information.InformationDatabaseHelper;
import app.database.CipherConstants;
import task.SafeRunnable;

public class InformationProvider extends ContentProvider {
    private static final String TAG = "InformationProvider";
    /**
     * NO_MATCH is -1, and only the migrate path is registered, with code 1, so every other URI
     * matches -1.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Assigned on the background migration thread, outside the provider's lock.
     */
    public SQLiteDatabase database;
    /**
     * Stays null when onCreate found no migration needed or when library or helper setup threw;
     * update then logs a warning and returns 0.
     */
    public SQLiteOpenHelper openHelper;

    static {
        uriMatcher.addURI("com.vivo.assistant.legacy.InformationProvider", "migrate", 1);
    }

    @Override
    public int delete(Uri uri, String s, String[] as) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        if (DbMigrateUtils.isMigrateInformationNecessary(getContext())) {
            Logger.debug(TAG, "onCreate need Migrate Information");
            try {
                SqlcipherLoader.loadLib(getContext());
                openHelper = InformationDatabaseHelper.getInstance(getContext());
            } catch (Throwable e) {
                Logger.error(TAG, "onCreate e=" + e.getMessage());
            }
        } else {
            Logger.debug(TAG, "onCreate no need Migrate Information");
        }

        // Returns true even if setup failed, so the provider still starts and the failure only
        // shows later as a null helper.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] as, String s, String[] as1, String s1) {
        return null;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
        Logger.debug(TAG, (new StringBuilder()).append("update uri=").append(uri).append(", selection=").append(s).append(", selectionArgs=").append(Arrays.toString(((Object[])(as)))).toString());
        if (uriMatcher.match(uri) == 1) {
            if (openHelper == null) {
                Logger.warn(TAG, "update mOpenHelper is null");
                return 0;
            }

            // Migration runs in the background; the caller always gets 0.
            (new Thread(new SafeRunnable() {
                @Override
                public void catchRun() {

                    String key;
                    // Checked again on the thread, because an earlier migration may have finished
                    // between onCreate and this run.
                    if (!DbMigrateUtils.isMigrateInformationNecessary(getContext())) {
                        Logger.debug(TAG, "update migrate not Necessary");
                        return;
                    }
                    try {
                        key = getDatabaseKey();
                        // While the key source still returns the waiting placeholder, the run
                        // quits without calling onMigrateFailure, so a later update can try again.
                        if (TextUtils.equals(key, CipherConstants.waitingCipherKey)) {
                            Logger.warn(TAG, "update waiting for key");
                            return;
                        }
                        database = openHelper.getWritableDatabase(key);
                        Logger.debug(TAG, (new StringBuilder()).append("URL_MIGRATE sqlcipher getWritableDatabase ").append(database).toString());
                    } catch (Throwable e) {
                        Logger.error(TAG, (new StringBuilder()).append("update exception=").append(e.getMessage()).toString());
                        onMigrateFailure();
                        return;
                    }
                    int i = DbMigrateUtils.migrateInformationDatabase(getContext(), database);
                    Logger.debug(TAG, (new StringBuilder()).append("migration result:").append(i).toString());
                    // A result of 1 closes and drops the helper, so any later update on the
                    // migrate URI stops at the null check and returns 0.
                    if (i == 1)
                        try {
                            openHelper.close();
                            openHelper = null;
                        } catch (Exception exception1) {
                            Logger.error(TAG, (new StringBuilder()).append("update close exception=").append(exception1.getMessage()).toString());
                        }
                }
            })).start();
            return 0;
        } else {
            // Any URI other than migrate is rejected here, so callers must expect this exception.
            throw new UnsupportedOperationException((new StringBuilder()).append("Cannot update URL: ").append(uri).toString());
        }
    }

    public String getDatabaseKey() {
        return CipherUtils.getSqlcipherKey();
    }

    public final void onMigrateFailure() {
    }
}

/*
 * Adds start_migrate and end_migrate Uris (codes 999997 and 999998) that are answered from query
 * before the normal table lookup. Both hooks return null cursors. startMigrate only opens the
 * writable database through the helper, and endMigrate only logs.
 */
package com.vivo.assistant.dbmanager.base.providers.encrypt;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class BaseMigrateEncryptContentProvider<S extends SQLiteOpenHelper> extends BaseAutoOptimizedEncryptContentProvider<S> {

    @CallSuper
    public void initUriMatcher() {
        // The super call keeps the optimize path registered alongside the migration paths.
        super.initUriMatcher();
        this.uriMatcher.addURI(getAuthority(), "start_migrate", 999997);
        this.uriMatcher.addURI(getAuthority(), "end_migrate", 999998);
    }

    @Nullable
    @CallSuper
    public Cursor queryByMatch(int match, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (match) {
            case 999997:
                return startMigrate();
            case 999998:
                return endMigrate();
        }
        return super.queryByMatch(match, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Nullable
    @CallSuper
    public Cursor endMigrate() {
        JoviLog.debug(getTag(), "onEndMigrate");
        return null;
    }

    @Nullable
    @CallSuper
    public Cursor startMigrate() {
        try {
            // The result is discarded; the call only opens, creating or upgrading as the helper
            // decides, the database with the current key, and it does nothing while the key is
            // still waiting.
            getWritableDatabase();
        } catch (Exception e) {
            JoviLog.error(getTag(), "onStartMigrate Exception: " + e.getMessage());
        }
        JoviLog.debug(getTag(), "onStartMigrate");
        return null;
    }

    @NonNull
    public abstract String getAuthority();
}

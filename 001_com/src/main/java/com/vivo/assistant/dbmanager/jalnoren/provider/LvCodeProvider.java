/*
 * Exposes the jalnoRen table of jalnoRen.db through query, insert, update and delete, using the
 * shared LvCodeDatabaseHelper that onCreate fetches and shutdown closes. Each of these four
 * methods logs database errors instead of throwing them, returning null for query and insert and 0
 * for update and delete. insert writes only when CipherUtils yields a key other than
 * CipherConstants.waitingCipherKey, and the other operations do not check the key.
 */
package com.vivo.assistant.dbmanager.jalnoren.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.brilaro.CipherUtils;
import app.database.CipherConstants;
import app.util3.Logger;

/**
 * Serves the single "jalnoRen" table. The CRUD methods never consult sUriMatcher, so every path
 * acts on that table.
 */
public class LvCodeProvider extends ContentProvider{

    /**
     * Null until onCreate succeeds and again after shutdown. query checks for null, while in
     * delete, update and insert the resulting NullPointerException lands in the catch and gives 0
     * or null.
     */
    public SQLiteOpenHelper mOpenHelper;

    public static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Returns the SQLCipher key from CipherUtils. insert compares it with a
     * sentinel.
     */
    public String getSqlcipherKey() {
        return CipherUtils.getSqlcipherKey();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Stays 0 when getting the database or deleting fails, so a caller sees the same result as
        // when no rows match.
        int count = 0;
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            Logger.debug("LvCodeProvider", "update sqlcipher getWritableDatabase " + db);
            count = db.delete("jalnoRen", selection, selectionArgs);
            Logger.debug("LvCodeProvider", " update: count=" + count);
        } catch (UnsatisfiedLinkError e) {
            Logger.error("LvCodeProvider", "SQLiteDatabase UnsatisfiedLinkError:" + e);
        } catch (Exception e) {
            Logger.error("LvCodeProvider", "SQLiteDatabase e:" + e.getMessage());
        }
        return count;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Uri withAppendedId = null;
        try {
            // TextUtils.equals treats two nulls as equal, so a null key with a null sentinel also
            // skips the write. A skipped insert returns null.
            if (!TextUtils.equals(getSqlcipherKey(), CipherConstants.waitingCipherKey)) {
                SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                Logger.debug("LvCodeProvider", "insert sqlcipher getWritableDatabase " + db);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value
                // is appended as is: row id 7 turns .../jalnoRen into .../jalnoRen/7.
                withAppendedId = ContentUris.withAppendedId(uri,
                        db.insert("jalnoRen", null, values));
            }
        } catch (Exception e) {
            Logger.error("LvCodeProvider", "insert e:" + e.getMessage());
        }

        return withAppendedId;
    }

    @Override
    public boolean onCreate() {
        try {
            // If this fails with a link error, a class error or any exception, mOpenHelper stays
            // null and the failure is only logged.
            mOpenHelper = LvCodeDatabaseHelper.getInstance(this.getContext());
        } catch (UnsatisfiedLinkError e) {
            Logger.info("LvCodeProvider","SDKInitializer.initialize UnsatisfiedLinkError:");
        }catch(NoClassDefFoundError e){
            Logger.info("LvCodeProvider","SDKInitializer.initialize NoClassDefFoundError:");
        }catch (Exception e){
            Logger.errorDefault("LvCodeProvider"+Logger.getStackTraceString(e));
        }
        // Returns false on every path, including when the helper was obtained.
        return false;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        if (mOpenHelper == null) {
            return null;
        }
        // getReadableDatabase runs outside the try, so an error while opening the database reaches
        // the caller instead of producing null.
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Logger.debug("LvCodeProvider", "query sqlcipher getReadableDatabase " + db);

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("jalnoRen");

        try {
            // No GROUP BY or HAVING is used; projection, selection and sortOrder pass through
            // unchanged.
            return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (UnsatisfiedLinkError e) {
            Logger.error("LvCodeProvider", "SQLiteDatabase UnsatisfiedLinkError:");
        } catch (Exception e) {
            Logger.error("LvCodeProvider", "SQLiteDatabase Exception:" + Logger.getStackTraceString(e));
        }

        return null;
    }

    @Override
    public void shutdown() {
        if (mOpenHelper != null) {
            // Clearing the field after close makes later query calls return null rather than
            // reopen the database.
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        int count = 0;
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            Logger.debug("LvCodeProvider", "update sqlcipher getWritableDatabase " + db);
            // As in delete, count stays 0 on any failure.
            count = db.update("jalnoRen", values, selection, selectionArgs);
            Logger.debug("LvCodeProvider", " update: count=" + count);
        } catch (UnsatisfiedLinkError e) {
            Logger.error("LvCodeProvider", "SQLiteDatabase UnsatisfiedLinkError:" + e);
        } catch (Exception e) {
            Logger.error("LvCodeProvider", "SQLiteDatabase e:" + e.getMessage());
        }
        return count;
    }

    static {
        // The matcher is filled once when the class loads, under the "com.vivo.assistant.jalnoRen"
        // authority.
        sUriMatcher.addURI("com.vivo.assistant.jalnoRen", "jalnoRen", 1);
        sUriMatcher.addURI("com.vivo.assistant.jalnoRen", "jalnoRen", 2);
    }
}

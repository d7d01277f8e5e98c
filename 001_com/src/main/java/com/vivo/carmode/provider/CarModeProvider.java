/*
 * Exposes CarModeDBHelper's register_car_bluetooth_list table through a content provider, with one
 * URI for the whole table and one ending in a numeric row id. onCreate only stores the context.
 * Each query, insert, update and delete first calls initDb, which fetches the shared helper and a
 * writable database into fields, so the database opens on first use rather than at provider start.
 * The write methods notify observers only when at least one row changed. call answers an
 * "isSupport" probe using the car mode context interface.
 */
package com.vivo.carmode.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import carmode.util.CarModeTags;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.carmode.CarModeUtils;

import app.util3.Logger;

public class CarModeProvider extends ContentProvider {
    public static final String TAG = CarModeTags.prefixTag("CarModeProvider");
    public Context context;
    public CarModeDBHelper dbHelper;
    public SQLiteDatabase db;
    /**
     * -1 is UriMatcher.NO_MATCH, so an unknown URI matches -1 and falls into each switch's default
     * branch, which throws.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);

    public SQLiteOpenHelper openHelper(Context ctx) {
        return CarModeDBHelper.getInstance(ctx);
    }

    static {
        // Code 1 is the whole table; code 2 needs a numeric last segment, because "#" matches
        // digits only.
        uriMatcher.addURI("com.vivo.assistant.carmode.carmodeprovider", "register_car_bluetooth_list", 1);
        uriMatcher.addURI("com.vivo.assistant.carmode.carmodeprovider", "register_car_bluetooth_list/#", 2);
    }

    /**
     * Runs before every operation. After the first call, getInstance returns the cached helper.
     * Exceptions are only logged, so the caller goes on with whatever the fields already hold.
     */
    public final void initDb() {
        Logger.debug(TAG, "initDb");
        try {
            this.dbHelper = (CarModeDBHelper) openHelper(this.context);
            this.db = this.dbHelper.getWritableDatabase();
        } catch (Exception e) {
            Logger.error(TAG, "initDb Exception = " + e);
        }
    }

    /**
     * Always returns true, so onCreate reports failure only when getContext throws a
     * RuntimeException.
     */
    public final boolean initContext() {
        this.context = getContext();
        return true;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        try {
            return initContext();
        } catch (RuntimeException e) {
            Logger.e(TAG, "============ Cannot start CarModeProvider \n", e);
            return false;
        }
    }

    @Override // android.content.ContentProvider
    public void shutdown() {
        // Clearing both fields lets a later initDb open the database again.
        if (this.dbHelper != null) {
            this.dbHelper.close();
            this.dbHelper = null;
            this.db = null;
        }
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        initDb();
        // Queries read through the helper's readable database, not the db field set by initDb.
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        int match = uriMatcher.match(uri);
        Logger.debug(TAG, "query() uri match : " + match);
        switch (match) {
            case 1:
                qb.setTables("register_car_bluetooth_list");
                break;
            case 2:
                qb.setTables("register_car_bluetooth_list");
                // For .../register_car_bluetooth_list/5 the segments are
                // [register_car_bluetooth_list, 5], so "5" is put first in selectionArgs.
                // SQLiteQueryBuilder places the appended _id=? ahead of the caller's selection, so
                // the first placeholder binds to the id.
                if (uri.getPathSegments() != null && uri.getPathSegments().size() >= 2) {
                    selectionArgs = prependToArray(selectionArgs, uri.getPathSegments().get(1));
                }
                qb.appendWhere("_id=?");
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        Logger.debug(TAG, "db = " + db + ", selection = " + selection + ", groupBy = " + ((String) null) + ", sortOrder = " + sortOrder + ", limit = " + ((String) null));
        // No grouping, having clause or limit is applied.
        return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        long rowId;
        Uri result;
        initDb();
        int match = uriMatcher.match(uri);
        // Writes go through a copy, so the caller's ContentValues is not changed by the insert.
        ContentValues values = new ContentValues(initialValues);
        // Only the table URI accepts inserts; an id URI throws like an unknown one.
        switch (match) {
            case 1:
                long rowId2 = this.db.insert("register_car_bluetooth_list", null, values);
                // SQLiteDatabase.insert returns -1 on failure, for example a duplicate MAC. On
                // success the table URI is returned, not a URI for the new row.
                if (rowId2 > 0) {
                    result = Uri.parse("content://com.vivo.assistant.carmode.carmodeprovider/register_car_bluetooth_list");
                    notifyChange(uri);
                } else {
                    result = null;
                }
                rowId = rowId2;
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (rowId < 0) {
            return null;
        }
        return result;
    }

    @Override // android.content.ContentProvider
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        long _id;
        int count;
        initDb();
        int table = uriMatcher.match(uri);
        switch (table) {
            case 1:
                count = this.db.delete("register_car_bluetooth_list", selection, selectionArgs);
                if (count > 0) {
                    notifyChange(uri);
                    break;
                }
                break;
            case 2:
                // parseId reads the last path segment as a long, so for
                // .../register_car_bluetooth_list/12 the delete binds "12" to _id=?.
                _id = ContentUris.parseId(uri);
                String finalWhere = "_id=?" + ("");
                SQLiteDatabase sQLiteDatabase = this.db;
                String[] strArr = new String[1];
                strArr[0] = String.valueOf(_id);
                count = sQLiteDatabase.delete("register_car_bluetooth_list", finalWhere, strArr);
                if (count > 0) {
                    // Single-row deletes notify the table URI, so observers of the whole list hear
                    // about them.
                    notifyChange(Uri.parse("content://com.vivo.assistant.carmode.carmodeprovider/register_car_bluetooth_list"));
                    break;
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        // This is the number of rows removed, 0 when nothing matched.
        return count;
    }

    @Override // android.content.ContentProvider
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        initDb();
        int table = uriMatcher.match(uri);
        switch (table) {
            case 1:
                count = this.db.update("register_car_bluetooth_list", values, selection, selectionArgs);
                if (count > 0) {
                    notifyChange(uri);
                    break;
                }
                break;
            case 2:
                // The row id comes from the URI's last segment; any selection the caller passed is
                // ignored in this branch.
                long rowId2 = ContentUris.parseId(uri);
                String finalWhere = "_id=?" + ("");
                SQLiteDatabase sQLiteDatabase = this.db;
                String[] strArr = new String[1];
                strArr[0] = String.valueOf(rowId2);
                count = sQLiteDatabase.update("register_car_bluetooth_list", values, finalWhere, strArr);
                if (count > 0) {
                    // As with deletes, single-row updates notify the table URI rather than the row
                    // URI.
                    notifyChange(Uri.parse("content://com.vivo.assistant.carmode.carmodeprovider/register_car_bluetooth_list"));
                    break;
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return count;
    }

    /**
     * Puts s ahead of the existing arguments: null with "7" gives ["7"], and ["a","b"] with "7"
     * gives ["7","a","b"].
     */
    public final String[] prependToArray(String[] selectionArgs, String s) {
        if (selectionArgs == null) {
            return new String[]{s};
        }
        String[] newSelectionArgs = new String[selectionArgs.length + 1];
        newSelectionArgs[0] = s;
        System.arraycopy(selectionArgs, 0, newSelectionArgs, 1, selectionArgs.length);
        return newSelectionArgs;
    }

    public final void notifyChange(Uri uri) {
        Logger.v(TAG, "notifyChange uri = " + uri);
        // A null URI is skipped, so no notification is sent for it.
        if (uri != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override // android.content.ContentProvider
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Any other method name gets an empty Bundle back.
        if ("isSupport".equals(method)) {
            result.putBoolean("vivo.settings.support", isSupported(this.context));
        }
        Logger.debug(TAG, "call: method=" + method + " result=" + result);
        // The Bundle is logged and returned whether or not the method name matched.
        return result;
    }

    /**
     * True only on OS5 while the new car mode is off.
     */
    public final boolean isSupported(Context context) {
        ICarModeContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        boolean isOs5 = CarModeUtils.isOS5(context);
        boolean isNewCarMode = contextInterface.isNewCarMode();
        Logger.debug(TAG, "isOS5:" + isOs5 + " isNewCarMode:" + isNewCarMode);
        return isOs5 && !isNewCarMode;
    }
}

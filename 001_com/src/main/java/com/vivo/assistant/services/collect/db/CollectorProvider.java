/*
 * Exposes a SQLCipher-encrypted collection database through a ContentProvider. Each registered URI
 * is matched to an integer code, and that code maps to a table name. query, insert, update and
 * delete then run on that table, opening it with the key from getDatabaseKey. Codes come in pairs:
 * a collection path, and a "/#" item path whose number becomes an _id condition. Inserts are
 * skipped while the collection switch is off, except for four tables listed in directInsertTables,
 * and database failures become null or 0 results.
 */
package com.vivo.assistant.services.collect.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.ArraySet;

import com.vivo.common.log.CommonLogger;
import app.brilaro.CipherUtils;
import com.vivo.assistant.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * dbHelper is assigned in onCreate and set to null in shutdown, and every operation reaches the
 * database through it. After shutdown, query, insert, update and delete therefore hit a
 * NullPointerException inside their try blocks and return null or 0.
 */
public class CollectorProvider extends ContentProvider {
    /**
     * The database helper
     */
    protected SQLiteOpenHelper dbHelper;
    /**
     * This key is passed to every getReadableDatabase and getWritableDatabase call. Because the
     * method is protected, a subclass can override it to supply a different key.
     */
    protected String getDatabaseKey() {
        return CipherUtils.getSqlcipherKey();
    }

    // Uri types
    private static final int COLLECTOR_T = 1;
    /**
     * Each collection code is odd and its item code is the next even number. The values only need
     * to be distinct for the matcher and the two maps below.
     */
    private static final int COLLECTOR_T_ID = 2;
    private static final int COLLECTOR_CS = 3;
    private static final int COLLECTOR_CS_ID = 4;
    private static final int COLLECTOR_UA = 5;
    private static final int COLLECTOR_UA_ID = 6;
    private static final int COLLECTOR_AU = 7;
    private static final int COLLECTOR_AU_ID = 8;
    private static final int COLLECTOR_AS = 9;
    private static final int COLLECTOR_AS_ID = 10;
    private static final int COLLECTOR_UU = 11;
    private static final int COLLECTOR_UU_ID = 12;
    private static final int COLLECTOR_BU = 13;
    private static final int COLLECTOR_BU_ID = 14;
    private static final int COLLECTOR_Au = 15;
    private static final int COLLECTOR_Au_ID = 16;

    private static final int COLLECTOR_WI = 19;
    private static final int COLLECTOR_WI_ID = 20;
    private static final int COLLECTOR_WC = 21;
    private static final int COLLECTOR_WC_ID = 22;
    private static final int COLLECTOR_BC = 25;
    private static final int COLLECTOR_BC_ID = 26;
    private static final int COLLECTOR_HX = 27;
    private static final int COLLECTOR_HX_ID = 28;
    private static final int COLLECTOR_PE = 29;
    private static final int COLLECTOR_PE_ID = 30;
    private static final int COLLECTOR_AP = 31;
    private static final int COLLECTOR_AP_ID = 32;
    private static final int COLLECTOR_PO = 33;
    private static final int COLLECTOR_PO_ID = 34;
    private static final int COLLECTOR_PL = 35;
    private static final int COLLECTOR_PL_ID = 36;
    private static final int COLLECTOR_PS = 37;
    private static final int COLLECTOR_PS_ID = 38;
    private static final int COLLECTOR_UI = 39;
    private static final int COLLECTOR_UI_ID = 40;
    private static final int COLLECTOR_II = 41;
    private static final int COLLECTOR_II_ID = 42;
    private static final int COLLECTOR_UI_II = 43;
    private static final int COLLECTOR_UI_II_ID = 44;
    private static final int COLLECTOR_BURSH = 45;
    private static final int COLLECTOR_BURSH_ID = 46;
    private static final int COLLECTOR_DESKTOP = 47;
    private static final int COLLECTOR_DESKTOP_ID = 48;

    // Uri matcher to decide incoming Uri
    private static final UriMatcher uriMatcher;
    static {
        // NO_MATCH (-1) is returned for any URI that is not registered. It has no entry in either
        // map, which is what makes the operations reject such a URI.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "#" matches a single numeric segment, so event/track/5 gives COLLECTOR_T_ID while
        // event/track/abc matches nothing.
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "event/track", COLLECTOR_T);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "event/track/#", COLLECTOR_T_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "event/card_show", COLLECTOR_CS);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "event/card_show/#",
                COLLECTOR_CS_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/usage_app", COLLECTOR_UA);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/usage_app/#",
                COLLECTOR_UA_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/app_usage", COLLECTOR_AU);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/app_usage/#",
                COLLECTOR_AU_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/app_switch", COLLECTOR_AS);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/app_switch/#",
                COLLECTOR_AS_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/user_usage", COLLECTOR_UU);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/user_usage/#",
                COLLECTOR_UU_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/battery_usage", COLLECTOR_BU);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/battery_usage/#",
                COLLECTOR_BU_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/app_update", COLLECTOR_Au);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/app_update/#",
                COLLECTOR_Au_ID);

        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/wifi_info", COLLECTOR_WI);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/wifi_info/#",
                COLLECTOR_WI_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/wifi_con", COLLECTOR_WC);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/wifi_con/#",
                COLLECTOR_WC_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/bl_con", COLLECTOR_BC);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/bl_con/#",
                COLLECTOR_BC_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/headset", COLLECTOR_HX);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "behavior/headset/#",
                COLLECTOR_HX_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/personal", COLLECTOR_PE);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/personal/#",
                COLLECTOR_PE_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/userinfo", COLLECTOR_UI);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/userinfo/#",
                COLLECTOR_UI_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/app", COLLECTOR_AP);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/app/#",
                COLLECTOR_AP_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/profile", COLLECTOR_PO);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/profile/#",
                COLLECTOR_PO_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "location/spec_place", COLLECTOR_PL);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "location/spec_place/#",
                COLLECTOR_PL_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "location/passive_location",
                COLLECTOR_PS);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "location/passive_location/#",
                COLLECTOR_PS_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/install_info",
                COLLECTOR_II);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/install_info/#",
                COLLECTOR_II_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/uninstall_info",
                COLLECTOR_UI_II);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/uninstall_info/#",
                COLLECTOR_UI_II_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/brush_info",
                COLLECTOR_BURSH);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/brush_info/#",
                COLLECTOR_BURSH_ID);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/desktop_info",
                COLLECTOR_DESKTOP);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider", "info/desktop_info/#",
                COLLECTOR_DESKTOP_ID);

        // The spec_place table is also reachable under the velmevo authority
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider_velmevo",
                "location/spec_place", COLLECTOR_PL);
        uriMatcher.addURI("com.vivo.assistant.CollectorProvider_velmevo",
                "location/spec_place/#", COLLECTOR_PL_ID);
    }

    // Mapping between table name and its uri type
    private static final HashMap<Integer, String> uriTableNames;
    /**
     * Holds only the item codes. A hit in this map is what adds the _id condition in query, update
     * and delete.
     */
    private static final HashMap<Integer, String> uriIdTableNames;
    /**
     * Tables in this set are written by insert even when the collection switch is off.
     */
    private static final ArraySet<String> directInsertTables;
    static {
        uriTableNames = new HashMap<>();
        uriIdTableNames = new HashMap<>();
        directInsertTables = new ArraySet<>();

        uriTableNames.put(COLLECTOR_T, "track");
        uriIdTableNames.put(COLLECTOR_T_ID, "track");

        uriTableNames.put(COLLECTOR_CS, "card_show");
        uriIdTableNames.put(COLLECTOR_CS_ID, "card_show");

        uriTableNames.put(COLLECTOR_UA, "usage_app");
        uriIdTableNames.put(COLLECTOR_UA_ID, "usage_app");

        uriTableNames.put(COLLECTOR_AU, "app_usage");
        uriIdTableNames.put(COLLECTOR_AU_ID, "app_usage");

        uriTableNames.put(COLLECTOR_AS, "app_switch");
        uriIdTableNames.put(COLLECTOR_AS_ID, "app_switch");

        uriTableNames.put(COLLECTOR_UU, "user_usage");
        uriIdTableNames.put(COLLECTOR_UU_ID, "user_usage");

        uriTableNames.put(COLLECTOR_BU, "battery_usage");
        uriIdTableNames.put(COLLECTOR_BU_ID, "battery_usage");

        uriTableNames.put(COLLECTOR_Au, "app_update");
        uriIdTableNames.put(COLLECTOR_Au_ID, "app_update");

        uriTableNames.put(COLLECTOR_WI, "wifi_info");
        uriIdTableNames.put(COLLECTOR_WI_ID, "wifi_info");

        uriTableNames.put(COLLECTOR_WC, "wifi_con");
        uriIdTableNames.put(COLLECTOR_WC_ID, "wifi_con");

        uriTableNames.put(COLLECTOR_BC, "bl_con");
        uriIdTableNames.put(COLLECTOR_BC_ID, "bl_con");

        uriTableNames.put(COLLECTOR_HX, "headset");
        uriIdTableNames.put(COLLECTOR_HX_ID, "headset");

        uriTableNames.put(COLLECTOR_PE, "personal");
        uriIdTableNames.put(COLLECTOR_PE_ID, "personal");

        uriTableNames.put(COLLECTOR_UI, "userinfo");
        uriIdTableNames.put(COLLECTOR_UI_ID, "userinfo");

        uriTableNames.put(COLLECTOR_AP, "app");
        uriIdTableNames.put(COLLECTOR_AP_ID, "app");

        uriTableNames.put(COLLECTOR_PO, "profile");
        uriIdTableNames.put(COLLECTOR_PO_ID, "profile");

        uriTableNames.put(COLLECTOR_PL, "spec_place");
        uriIdTableNames.put(COLLECTOR_PL_ID, "spec_place");

        uriTableNames.put(COLLECTOR_PS, "passive_location");
        uriIdTableNames.put(COLLECTOR_PS_ID, "passive_location");

        uriTableNames.put(COLLECTOR_II, "install_info");
        uriIdTableNames.put(COLLECTOR_II_ID, "install_info");

        uriTableNames.put(COLLECTOR_UI_II, "uninstall_info");
        uriIdTableNames.put(COLLECTOR_UI_II_ID, "uninstall_info");

        uriTableNames.put(COLLECTOR_BURSH, "brush_info");
        uriIdTableNames.put(COLLECTOR_BURSH_ID, "brush_info");

        uriTableNames.put(COLLECTOR_DESKTOP, "desktop_info");
        uriIdTableNames.put(COLLECTOR_DESKTOP_ID, "desktop_info");

        directInsertTables.add("install_info");
        directInsertTables.add("uninstall_info");
        directInsertTables.add("desktop_info");
        directInsertTables.add("brush_info");
    }

    /**
     * Close the database
     */
    @Override
    public void shutdown() {
        // Setting dbHelper to null after closing stops further use of the closed helper. onCreate
        // is the only place shown that assigns it again.
        try {
            if (dbHelper != null) {
              dbHelper.close();
              dbHelper = null;
            }
        }
        catch (Exception ex) {
            CommonLogger.e("CollectorProvider", "Close db failed!" + ex);
        }
    }

    @Override
    public boolean onCreate() {
        // Creation is reported as successful only when a helper was obtained. Returning false
        // tells the framework that the provider failed to start.
        dbHelper = CollectorDatabaseHelper.getInstance(getContext());
        return dbHelper != null;
    }

    static final String LOG_TAG = "CollectorProvider";

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor result = null;

        int match = uriMatcher.match(uri);
        String table = null;

        // Collection codes are checked before item codes. The two maps hold odd and even keys
        // respectively, so at most one of them can match.
        if (uriTableNames.get(match) != null) {
            table = uriTableNames.get(match);
        }
        else if (uriIdTableNames.get(match) != null) {
            table = uriIdTableNames.get(match);
        }
        else {
            // This is thrown before the try block, so an unknown URI reaches the caller instead of
            // turning into a null cursor.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Construct where clause
        if (uriIdTableNames.get(match) != null) {
            // For an item URI, the last path segment is appended as a bound argument after the
            // caller's own arguments. For example, .../track/7 with selection "a = ?" and args
            // {"x"} becomes "(a = ?) AND (_id = ?)" with {"x", "7"}.
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[]{uri.getLastPathSegment()});
        }
        try {
            // The database is opened with the key on every call. Because this is inside the try, a
            // wrong key or an open failure leaves result as null.
            Cursor cursor = dbHelper.getReadableDatabase(getDatabaseKey())
                    .query(table, projection, selection, selectionArgs,
                            null, null, sortOrder);
            // The instanceof test is false for a null cursor, so setNotificationUri is only called
            // on a real result.
            if (cursor instanceof Cursor) {
                result = cursor;
                // Registers the cursor for this URI. insert, update and delete call notifyChange
                // on the URIs they receive, which reaches cursors registered this way.
                result.setNotificationUri(getContext().getContentResolver(), uri);
            }
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch when
            // the native database library cannot be linked. It is logged, while other exceptions
            // are dropped without logging, and both leave result null.
            CommonLogger.e(LOG_TAG, "SQLiteDatabase UnsatisfiedLinkError:"+ e.getMessage());
        } catch (Exception e) {
        }
        return result;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Null values return null before the URI is matched, so an unknown URI with null values
        // does not throw.
        if (values == null) {
            return null;
        }
        int match = uriMatcher.match(uri);
        String table = null;

        if (uriTableNames.get(match) != null) {
            table = uriTableNames.get(match);
        }
        else if (uriIdTableNames.get(match) != null) {
            table = uriIdTableNames.get(match);
        }
        else {
            // As in query, an unknown URI throws before the try block and is not swallowed.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        try {
            // Insert record in database
            SQLiteDatabase db = dbHelper.getWritableDatabase(getDatabaseKey());
            // id stays 0 when the insert is skipped, which leads to the null return below.
            long id = 0;

            // 数据收集开关处于关闭状态并且不是直接操作的表，不插入数据
            boolean collectorSwitch = CollectionUtils.isCollectSwitchOn(getContext());
            // With the switch off, an insert into track is skipped and returns null, while an
            // insert into install_info still runs.
            if (collectorSwitch || directInsertTables.contains(table)) {
                // insert returns the new row id, or -1 on failure; -1 also takes the null branch
                // below.
                id = db.insert(table, null, values);
            }

            // Add id to uri and notify listener
            if (id > 0) {
                // The returned URI carries the new id, so .../event/track with id 12 gives
                // .../event/track/12. The notification, however, goes to the URI as it was passed
                // in, before the id is appended.
                Uri newUri = ContentUris.withAppendedId(uri, id);
                getContext().getContentResolver().notifyChange(uri, null);
                uri = newUri;
            }
            else
                uri = null;
        } catch (UnsatisfiedLinkError e) {
            CommonLogger.e(LOG_TAG, "SQLiteDatabase UnsatisfiedLinkError:"+ e.getMessage());
            uri = null;
        } catch (Exception e) {
            uri = null;
        }
        return uri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Here the unknown-URI exception is thrown inside the try block and swallowed, so an
        // unknown URI returns 0 instead of throwing.
        int rowAffected = 0;
        try {
            // Get a writable database
            SQLiteDatabase db = dbHelper.getWritableDatabase(getDatabaseKey());

            // Get the type of incoming Uri
            int match = uriMatcher.match(uri);

            // Perform deletion
            if (uriTableNames.get(match) != null) {
                // For a collection URI, the caller's selection applies to the whole table, and a
                // null selection deletes every row.
                rowAffected = db.delete(uriTableNames.get(match), selection, selectionArgs);
            }
            else if (uriIdTableNames.get(match) != null) {
                // parseId reads the last segment as a long, and that id is written directly into
                // the SQL text. selectionArgs bind only the caller's selection. For example,
                // .../headset/3 with selection "a = ?" gives "(_id = 3) AND (a = ?)".
                long id = ContentUris.parseId(uri);

                // Construct where clause
                String where = "_id = " + id;
                where = DatabaseUtils.concatenateWhere(where, selection);

                // Do deletion
                rowAffected = db.delete(uriIdTableNames.get(match), where, selectionArgs);
            }
            else {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            // The change notification is sent even when no row was deleted. It is skipped only
            // when an exception or error is thrown first.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (UnsatisfiedLinkError e) {
            CommonLogger.e(LOG_TAG, "SQLiteDatabase UnsatisfiedLinkError:"+ e.getMessage());
        } catch (Exception e) {
        }
        return rowAffected;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Follows the same table choice and _id clause as delete, and an unknown URI also returns
        // 0. Updates are not checked against the collection switch.
        int rowAffected = 0;

        try {
            // Get a writable database
            SQLiteDatabase db = dbHelper.getWritableDatabase(getDatabaseKey());
            // Get the type of incoming Uri
            int match = uriMatcher.match(uri);
            // Perform update
            if (uriTableNames.get(match) != null) {
                rowAffected = db.update(uriTableNames.get(match), values, selection, selectionArgs);
            } else if (uriIdTableNames.get(match) != null) {
                long id = ContentUris.parseId(uri);
                // Construct where clause
                String where = "_id = " + id;
                where = DatabaseUtils.concatenateWhere(where, selection);
                // Do update
                rowAffected = db.update(uriIdTableNames.get(match), values, where, selectionArgs);
            } else {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (UnsatisfiedLinkError e) {
            CommonLogger.e(LOG_TAG, "SQLiteDatabase UnsatisfiedLinkError:"+ e.getMessage());
        } catch (Exception e) {
        }
        return rowAffected;
    }

    /**
     * The base applyBatch calls this provider's insert, update and delete for each operation
     * inside one transaction on the writable database.
     */
    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        ContentProviderResult[] result = null;
        try {
            // Get a writable database
            SQLiteDatabase db = dbHelper.getWritableDatabase(getDatabaseKey());
            db.beginTransaction();
            try {
                // If the base batch throws, setTransactionSuccessful is skipped, and
                // endTransaction in the finally block rolls back every operation in the batch.
                result = super.applyBatch(operations);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (UnsatisfiedLinkError e) {
            // A native link failure is logged and the method returns null.
            CommonLogger.e(LOG_TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e) {
            // Other exceptions, including OperationApplicationException, reach the caller after
            // the finally block has ended the transaction.
            throw e;
        }
        return result;
    }
}

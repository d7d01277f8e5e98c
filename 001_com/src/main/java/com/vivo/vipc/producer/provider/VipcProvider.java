/*
 * Implements an Android content provider that guards a SQLite store of "register" and
 * "notification" rows behind a caller check, and routes two update-only URIs to a live-data
 * manager. onCreate sets the authority, fills the static URI matcher, opens the database helper
 * and loads a package whitelist from assets, and every later call depends on that state. Every
 * entry point runs checkProviderPermission first, then dispatches on the matcher code. After a
 * successful write the provider notifies observers through AppContextHolder.notifyUri, and the
 * notify URI carries the table, the row id, the trigger action, dbver=3 and caller parameters.
 * call() is forwarded to a Storage chosen by its argument.
 */
package com.vivo.vipc.producer.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.vipc.common.database.constants.VipcDbConstants;
import com.vivo.vipc.common.database.tables.NotificationTable;
import com.vivo.vipc.common.database.tables.RegisterTable;
import com.vivo.vipc.common.utils.BuildInfo;
import com.vivo.vipc.databus.storage.Storage;
import com.vivo.vipc.internal.database.VipcDatabaseHelper;
import com.vivo.vipc.internal.livedata.LiveDataFectchRequest;
import com.vivo.vipc.internal.livedata.LiveDataMananger;
import org.brivirel.card.sdk.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

import qu.ExpressData;

import appcontext.AppContextHolder;

import vu.DbKeyProvider;

/**
 * Handles register and notification rows, live-data fetch requests and events, and Storage calls,
 * behind the caller check in checkProviderPermission.
 */
public class VipcProvider extends ContentProvider {
    protected static final String TAG = "VipcProvider";
    /**
     * Name of the query parameter put on notify URIs; every write path that adds it uses the value
     * "3".
     */
    public static final String KEY_DB_VERSION = "dbver";
    protected static final int URL_REGISTER = 1;
    protected static final int URL_REGISTER_ID = 2;
    protected static final int URL_NOTIFICATION = 3;
    protected static final int URL_NOTIFICATION_ID = 4;
    protected static final int URL_FETCG_LIVE_DATA = 5;
    protected static final int URL_NOTIFICATION_QUERY_COUNT = 6;
    protected static final int URL_VIPC_EVENT = 7;
    public static final int FETCH_REQUEST_SUCCESS = 1;
    /**
     * Static and shared by all instances; it is filled by initUriMatcher, and a URI that matches
     * no added pattern returns UriMatcher.NO_MATCH and lands in each switch's default branch.
     */
    protected static final UriMatcher s_urlMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Assigned in onCreate; the query, insert, update and delete methods all open the database
     * through it.
     */
    protected VipcDatabaseHelper mOpenHelper = null;
    /**
     * Comma-separated package names read from the asset file; stays null when the file or key is
     * missing, and then isWhiteListed always answers false.
     */
    private String mWhiteListApp = null;
    /**
     * Cleanup of expired notifications runs once per this many calls to checkExpireNotifications.
     */
    private static final int CHECK_EXPIRE_NOTIFICATION_TOKEN_COUNT = 100;
    private int checkExpireNotificationsToken = 0;

    /**
     * Deletes expired notifications in batches rather than on every insert: it is called only from
     * the notification insert path, and does work only on every hundredth call.
     */
    private void checkExpireNotifications(SQLiteDatabase db) {
        checkExpireNotificationsToken++ ;
        // Example: calls 1 to 99 leave the token at 1 to 99 and return; on call 100, 100 % 100 ==
        // 0, so the cleanup runs.
        if ((checkExpireNotificationsToken % CHECK_EXPIRE_NOTIFICATION_TOKEN_COUNT) != 0) {
            return;
        }
        // Resetting to zero keeps the counter small, so it cannot grow toward int overflow.
        checkExpireNotificationsToken = 0;
        int count = 0;
        long startTime = System.currentTimeMillis();
        // Only rows with type=2 are removed, and only when expired_time is earlier than now in
        // epoch milliseconds; the value is concatenated into the clause as a number, not passed as
        // an argument.
        final String expireClause = "type=2 and expired_time < " + startTime;
        try {
            // A failing delete is logged and swallowed, so the insert that triggered it still goes
            // ahead.
            count = db.delete("notification", expireClause, null);
            long spendTime = System.currentTimeMillis() - startTime;
            LogUtils.i(TAG, "checkExpireNotifications ,count=" + count + ", spend time=" + spendTime);
        } catch (Exception e) {
            LogUtils.w(TAG, e.getMessage());
        }
    }

    /**
     * Check caller uid permission
     */
    private boolean checkProviderPermission() {
        boolean isGranted = false;
        // When AppContextHolder reports no check is needed, every caller is granted and no package
        // lookup is done.
        if (!AppContextHolder.needsCheck()) {
            isGranted = true;
            return isGranted;
        }
        // The framework's calling package comes first; the uid and pid lookups below are used only
        // when it is empty.
        String callingPackage = getCallingPackage();
        if (TextUtils.isEmpty(callingPackage)) {
            int callingUid = Binder.getCallingUid();
            callingPackage = DbKeyProvider.getPackageNameByUid(getContext(), callingUid);
            // Uid 1000 is Android's system uid, which several packages share, so a package
            // resolved from it is replaced by a lookup on the calling pid, as is an empty uid
            // result.
            if (TextUtils.isEmpty(callingPackage) || callingUid == 1000) {
                callingPackage = DbKeyProvider.getPackageNameByPid(getContext(), Binder.getCallingPid());
            }
        }

        // The caller is granted if its signature string equals that of the com.android.settings
        // package, which is the reference here.
        final String vivoSignature = ExpressData.getAppSignature(getContext(), "com.android.settings");
        final String callingAppSignature = ExpressData.getAppSignature(getContext(), callingPackage);

        if (TextUtils.equals(vivoSignature, callingAppSignature)) {
            LogUtils.d(TAG, "checkProviderPermission Signature " + vivoSignature + " match!!!");
            isGranted = true;
        } else if (isWhiteListed(callingPackage)) {
            LogUtils.d(TAG, "checkProviderPermission whitelist contains " + callingPackage + "!!!");
            isGranted = true;
        } else {
           LogUtils.d(TAG, "checkProviderPermission false!!! vivoSignature=" + vivoSignature +
                        ", callingAppSignature=" + callingAppSignature +
                        ", callingPackageName=" + callingPackage);
            isGranted = false;
        }
        return isGranted;
    }

    /**
     * Matches whole entries only: with "a.b, c.d" the entries are trimmed, so "c.d" matches, but
     * "c" does not, and neither does a name with spaces around it, since packageName itself is not
     * trimmed.
     */
    private boolean isWhiteListed(String packageName) {
        if (mWhiteListApp == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (String app : mWhiteListApp.split(",")) {
            if (packageName.equals(app.trim())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Combines two optional WHERE clauses, keeping whichever is non-empty. Example: ("state=1",
     * "_id=5") gives "state=1 AND _id=5", (null, "_id=5") gives "_id=5", and two empty inputs give
     * the second argument back.
     */
    public static String concatSelections(String selection1, String selection2) {
        if (TextUtils.isEmpty(selection1)) {
            return selection2;
        } else if (TextUtils.isEmpty(selection2)) {
            return selection1;
        } else {
            return selection1 + " AND " + selection2;
        }
    }

    private String getAuthorityPrefix() {
        return BuildInfo.getPackageName(getContext());
    }

    /**
     * Loads the whitelist once from the bundled asset whitelist.properties; any error is logged
     * and leaves mWhiteListApp null, which denies whitelist access rather than failing onCreate.
     */
    private void initWhiteList() {
        InputStream inputStream = null;
        Properties properties = null;
        try {
            properties = new Properties();
            inputStream = getContext().getAssets().open("whitelist.properties");
            if (inputStream != null) {
                properties.load(inputStream);
                // Reads the single key whitelistapp, whose value is the comma-separated list that
                // isWhiteListed splits.
                mWhiteListApp = properties.getProperty("whitelistapp");
            }
            LogUtils.d(TAG, "initWhiteList mWhiteListApp=" + mWhiteListApp);
        } catch (Exception e) {
            LogUtils.e(TAG, "initWhiteList Exception " + e);
        } finally {
            // The stream is closed in finally, so it is released on success and when load throws
            // alike.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "initWhiteList close Exception " + e);
                }
            }
        }
    }

	/**
	 * Forwards a provider call to the Storage that AppContextHolder keys by the argument string,
	 * passing the method name and bundle and returning the Storage's result bundle.
	 */
	@Override
    public Bundle call(String s, String s1, Bundle bundle) {
        // The Storage lookup happens before the permission check, but its result is used only
        // after the caller passes.
        Storage storage = AppContextHolder.getStorage(s1);
        if (!checkProviderPermission()) {
            LogUtils.e(TAG, "call permission denied");
            return null;
        }
        // When no Storage is registered for the argument, the base ContentProvider.call handles
        // it.
        if (storage == null) {
            LogUtils.e(TAG, "call Storage==null method=" + s + ", arg=" + s1);
            return super.call(s, s1, bundle);
        }
        // Setting this class's loader lets Parcelable values in the incoming bundle be
        // unmarshalled with classes from this app.
        if (bundle != null) {
            bundle.setClassLoader(VipcProvider.class.getClassLoader());
        }
        return storage.call(s, bundle);
    }

    /**
     * Deletes rows for the four table routes and returns the number removed; 0 comes back on a
     * denied caller, an unavailable database, a SQL error, no matching row, or a URI that is not a
     * table route.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogUtils.d(TAG, "delete uri=" + uri + ", selection=" + selection + ", selectionArgs=" + Arrays.toString(selectionArgs));
        // check permission
        if (!checkProviderPermission()) {
            LogUtils.e(TAG, "delete permission denied");
            return 0;
        }

        // Opening the writable database is guarded here, so a failure returns 0 instead of
        // throwing to the caller.
        SQLiteDatabase db = null;
        try {
            db = mOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            LogUtils.e(TAG, "delete getWritableDatabase exception " + e.getMessage());
        }
        if (db == null) {
            return 0;
        }

        int count = 0;
        String id = null;
        String finalWhere;
        // For all four routes, observers are notified only when count > 0; a failed or empty
        // delete falls through to the final return 0 with no notification.
        switch (s_urlMatcher.match(uri)) {
		    case URL_REGISTER:
                try {
                    // For the register table, the caller's selection and arguments are passed
                    // straight through; an exception leaves count at 0.
                    count = db.delete("register", selection, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "delete SQLiteException " + c.getMessage());
                }
                LogUtils.d(TAG, " delete URL_REGISTER count=" + count);
                if (count > 0) {
                    String type = uri.getQueryParameter("arg_source_type");
                    String pkgName = uri.getQueryParameter("arg_pkg_name");
                    Uri notifyUri = RegisterTable.getTableUri();
                    // The notify URI is the bare table URI unless both arg_source_type and
                    // arg_pkg_name are given, and then it also carries dbver=3 and both values, so
                    // observers can see which source and package changed.
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pkgName)) {
                        notifyUri = RegisterTable.getTableUri().buildUpon()
                                .appendQueryParameter(KEY_DB_VERSION, "3")
                                .appendQueryParameter("arg_source_type", type)
                                .appendQueryParameter("arg_pkg_name", pkgName).build();
                    }
                    AppContextHolder.notifyUri(getContext(), notifyUri);
                    LogUtils.d(TAG, "delete type=" + type + ", pkgName=" + pkgName + ", notify uri=" + notifyUri);
                    return count;
                }
                break;
            case URL_REGISTER_ID:
                // The "register/#" pattern matches only numeric segments, so id is a digit string
                // and the built clause is like "_id=42".
                id = uri.getLastPathSegment();
                finalWhere = concatSelections(selection, "_id=" + id);
                try {
                    count = db.delete("register", finalWhere, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "delete SQLiteException " + c.getMessage());
                }
                LogUtils.d(TAG, " delete URL_REGISTER_ID count=" + count);
                if (count > 0) {
                    String type = uri.getQueryParameter("arg_source_type");
                    String pkgName = uri.getQueryParameter("arg_pkg_name");
                    Uri notifyUri = RegisterTable.getTableUri();
					// The id route always puts the row id in the notify path; source type, package
					// and dbver are added only when both parameters are present.
					if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pkgName)) {
                        notifyUri = RegisterTable.getTableUri().buildUpon().appendPath(uri.getLastPathSegment())
                                .appendQueryParameter(KEY_DB_VERSION, "3")
                                .appendQueryParameter("arg_source_type", type)
                                .appendQueryParameter("arg_pkg_name", pkgName).build();
                    } else {
                        notifyUri = RegisterTable.getTableUri().buildUpon().appendPath(uri.getLastPathSegment()).build();
                    }
                    AppContextHolder.notifyUri(getContext(), notifyUri);
                    LogUtils.d(TAG, "delete type=" + type + ", pkgName=" + pkgName + ", notify uri=" + notifyUri);
                    return count;
                }
                break;
            case URL_NOTIFICATION:
                try {
                    // The whole-table notification delete notifies observers, but unlike the id
                    // route it does not call onNotificationNotify.
                    count = db.delete("notification", selection, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "delete SQLiteException " + c.getMessage());
                }
                LogUtils.d(TAG, " delete URL_NOTIFICATION count=" + count);
                if (count > 0) {
                    // A module-path builder from NotificationTable is used when the URI has
                    // arg_module_path and the builder is non-null; otherwise the plain
                    // notification table URI is notified. In both cases the URI carries
                    // arg_trigger_action=delete and dbver=3.
                    Uri.Builder builder = getNotificationTableModuleNotifyUriBuilder(uri);
                    Uri newModulePathUri;
                    if (builder != null) {
                        newModulePathUri = builder
                                .appendQueryParameter("arg_trigger_action", "delete")
                                .appendQueryParameter(KEY_DB_VERSION, "3")
                                .build();
                        AppContextHolder.notifyUri(getContext(), newModulePathUri);
                        LogUtils.d(TAG, "delete notify newModulePathUri=" + newModulePathUri);
                    } else {
                        newModulePathUri = NotificationTable.getTableUri().buildUpon()
                                .appendQueryParameter("arg_trigger_action", "delete")
                                .appendQueryParameter(KEY_DB_VERSION, "3")
                                .build();
                        AppContextHolder.notifyUri(getContext(), newModulePathUri);
                        LogUtils.d(TAG, "delete notify table uri=" + newModulePathUri);
                    }
                    return count;
                }
                break;
            case URL_NOTIFICATION_ID:
                // The id is numeric because of the "notification/#" pattern, which is also why
                // Long.parseLong below cannot fail on it.
                id = uri.getLastPathSegment();
                finalWhere = concatSelections(selection, "_id=" + id);
                try {
                    count = db.delete("notification", finalWhere, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "delete SQLiteException " + c.getMessage());
                }
                LogUtils.d(TAG, " delete URL_NOTIFICATION_ID count=" + count + ", finalSelection=" + finalWhere);
                if (count > 0) {
                    Uri.Builder builder = getNotificationTableModuleNotifyUriBuilder(uri);
                    Uri.Builder newBuilder = null;
                    Uri newModulePathUri = null;

                    // The live-data action is read here, and the code below copies it onto the
                    // notify URI.
                    String liveDataAction = uri.getQueryParameter("arg_livedata_action");

                    if (builder != null) {
                        // With a module path, the row id goes after the module segments; otherwise
                        // it goes after the table URI. Example: id 7 gives
                        // .../notification/7?arg_trigger_action=delete on the fallback path.
                        newBuilder = ContentUris.appendId(builder, Long.parseLong(uri.getLastPathSegment()))
                                .appendQueryParameter("arg_trigger_action", "delete");
                    } else {
                        newBuilder = NotificationTable.getTableUri().buildUpon().appendPath(uri.getLastPathSegment())
									   .appendQueryParameter("arg_trigger_action", "delete");
                        LogUtils.d(TAG, "update notify table uri with id");
                    }

                    // A live-data action needs a schema parameter; with the action but no schema,
                    // the delete is counted but no observer is notified and onNotificationNotify
                    // is not called.
                    if (!TextUtils.isEmpty(liveDataAction)) {
                        newBuilder.appendQueryParameter("arg_livedata_action", liveDataAction);
                        String schema = uri.getQueryParameter("schema");
                        if (!TextUtils.isEmpty(schema)) {
                            newBuilder.appendQueryParameter("schema", schema);
                            newBuilder.appendQueryParameter("cmd", uri.getQueryParameter("cmd"));
                        } else {
                            // Returns the deleted count without notifying, on a live-data action
                            // with no schema.
                            return count;
                        }
                    }

                    // dbver is appended last, after the trigger action and any live-data values,
                    // so it appears at the end of the query string.
                    newBuilder.appendQueryParameter(KEY_DB_VERSION, "3");
                    newModulePathUri = newBuilder.build();
                    AppContextHolder.notifyUri(getContext(), newModulePathUri);
                    // Runs only after a successful id-route delete that passed the schema check.
                    onNotificationNotify("delete", newModulePathUri);
                    return count;
                }
                break;
            default:
                break;
        }
        // Reached on the break of a zero-count case or on an unmatched URI.
        return 0;
    }

    /**
     * Returns null when NotificationTable yields no builder for the caller's arg_module_path;
     * every caller checks for null and falls back to the table URI.
     */
    public Uri.Builder getNotificationTableModuleNotifyUriBuilder(Uri uri) {
        final String modulePath = uri.getQueryParameter("arg_module_path");
        LogUtils.d(TAG, "getNotificationTableModuleNotifyUriBuilder modulePath=" + modulePath);
        return NotificationTable.buildNotifyUriWithModulePathSegments(modulePath);
    }

    /**
     * Reports no MIME type for any URI; the call is only logged.
     */
    @Override
    public String getType(Uri uri) {
        LogUtils.d(TAG, "getType uri=" + uri);
        return null;
    }

    /**
     * Adds the six path patterns under VipcDbConstants.sAuthority; if that authority is empty,
     * nothing is added and every URI fails to match.
     */
    public void initUriMatcher() {
        if (!TextUtils.isEmpty(VipcDbConstants.sAuthority)) {
            s_urlMatcher.addURI(VipcDbConstants.sAuthority, "register", URL_REGISTER);
            // "#" accepts only a numeric segment, so "register/abc" does not match and goes to
            // default handling.
            s_urlMatcher.addURI(VipcDbConstants.sAuthority, "register/#", URL_REGISTER_ID);
            s_urlMatcher.addURI(VipcDbConstants.sAuthority, "notification", URL_NOTIFICATION);
            s_urlMatcher.addURI(VipcDbConstants.sAuthority, "notification/#", URL_NOTIFICATION_ID);

            // The fetchlive_data and send_vipc_event routes are handled only in update; insert,
            // delete and query treat them like unmatched URIs.
            s_urlMatcher.addURI(VipcDbConstants.sAuthority, "fetchlive_data", URL_FETCG_LIVE_DATA);
            s_urlMatcher.addURI(VipcDbConstants.sAuthority, "send_vipc_event", URL_VIPC_EVENT);
        }
    }

    /**
     * Inserts into register or notification and returns the new row's URI, or null if the caller
     * is denied, the insert fails, or the URI is not a table route.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        LogUtils.d(TAG, "insert uri=" + uri + ", values={" + contentValues + "}");
        // check permission
        if (!checkProviderPermission()) {
            LogUtils.e(TAG, "insert permission denied");
            return null;
        }

        // Unlike delete, this open is not wrapped in a try, so an exception from it reaches the
        // caller.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri returnUri = null;
        long row = -1;
        switch (s_urlMatcher.match(uri)) {
            // The id form of the URI is accepted but its id is ignored; the database assigns the
            // new row id.
            case URL_REGISTER:
            case URL_REGISTER_ID:
                try {
                    // insertOrThrow throws on a constraint failure instead of returning -1; the
                    // catch keeps row at -1, so no notification or URI is produced.
                    row = db.insertOrThrow("register", null, contentValues);
                } catch (Exception e) {
                    LogUtils.e(TAG, "insert SQLException URL_REGISTER inserting " + row, e);
                }
                LogUtils.d(TAG, "insert URL_REGISTER row=" + row);
                // Example: row 12 gives .../register/12, and only when both source type and
                // package are present does it gain those values and dbver=3 in the query string.
                if (row > 0) {
                    Uri notifyUri = ContentUris.withAppendedId(RegisterTable.getTableUri(), row);
                    String type = uri.getQueryParameter("arg_source_type");
                    String pkgName = uri.getQueryParameter("arg_pkg_name");
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pkgName)) {
                        notifyUri = notifyUri.buildUpon().appendQueryParameter("arg_source_type", type)
                                .appendQueryParameter("arg_pkg_name", pkgName)
                                .appendQueryParameter(KEY_DB_VERSION, "3").build();
                    }
                    AppContextHolder.notifyUri(getContext(), notifyUri);
                    returnUri = notifyUri;
                    LogUtils.d(TAG, "insert type=" + type + ", pkgName=" + pkgName + ", notify returnUri=" + returnUri);
                    break;
                }
                break;
            case URL_NOTIFICATION:
            case URL_NOTIFICATION_ID:
                // Expired notifications are purged here, before the insert, on every hundredth
                // notification insert.
                checkExpireNotifications(db);
                try {
                    row = db.insertOrThrow("notification", null, contentValues);
                } catch (Exception e) {
                    LogUtils.e(TAG, "insert SQLException URL_NOTIFICATION inserting " + row, e);
                }
                LogUtils.d(TAG, "insert URL_NOTIFICATION row=" + row);
                if (row > 0) {
                    Uri.Builder builder;
                    String liveDataAction = uri.getQueryParameter("arg_livedata_action");
                    // The URI returned to the caller is notification/<row>, and it keeps
                    // arg_livedata_action when the caller supplied one.
                    if (!TextUtils.isEmpty(liveDataAction)) {
                        builder = NotificationTable.getTableUri().buildUpon().appendPath(String.valueOf(row))
                                .appendQueryParameter("arg_livedata_action", liveDataAction);
                    } else {
                        builder = NotificationTable.getTableUri().buildUpon().appendPath(String.valueOf(row));
                    }
                    returnUri = builder.build();
                    LogUtils.d(TAG, "insert returnUri=" + returnUri);

                    // Observers get a separate URI: the module path plus the row id, or the
                    // returned URI, in both cases with dbver=3 and arg_trigger_action=insert.
                    final Uri.Builder modulePathUriBuilder = getNotificationTableModuleNotifyUriBuilder(uri);
                    if (modulePathUriBuilder != null) {
                        builder = ContentUris.appendId(modulePathUriBuilder, row)
                                .appendQueryParameter(KEY_DB_VERSION, "3")
                                .appendQueryParameter("arg_trigger_action", "insert");
                    } else {
                        // In this fallback the notify URI starts from returnUri, so it also keeps
                        // any arg_livedata_action.
                        builder = returnUri.buildUpon().appendQueryParameter("arg_trigger_action", "insert")
                                .appendQueryParameter(KEY_DB_VERSION, "3");
                    }

                    // A fetchId from the request URI is passed on to observers, but it is not
                    // added to the URI returned to the caller.
                    String fetchId = uri.getQueryParameter("fetchId");
                    if (!TextUtils.isEmpty(fetchId)) {
                        builder.appendQueryParameter("fetchId", fetchId);
                    }

                    Uri newModulePathUri = builder.build();
                    AppContextHolder.notifyUri(getContext(), newModulePathUri);
                    onNotificationNotify("insert", newModulePathUri);
                    break;
                }
                break;
            default:
                break;
                    }
        // Null unless a row id above 0 was produced.
        return returnUri;
    }

    /**
     * The order here matters: the authority prefix is set before initUriMatcher reads
     * VipcDbConstants.sAuthority, and the whitelist is loaded so that later permission checks can
     * use it. It always reports success.
     */
    @Override
    public boolean onCreate() {
        // Both the log prefix and the database authority are taken from this app's package name.
        LogUtils.initAuthorityPrefix(getAuthorityPrefix());
        LogUtils.d(TAG, "onCreate");
        VipcDbConstants.initAuthorityPrefix(getAuthorityPrefix());
        initUriMatcher();

        // Only the helper is obtained here; the database itself is opened on first use in query,
        // insert, update or delete.
        mOpenHelper = VipcDatabaseHelper.getInstance(getContext());
        initWhiteList();
        return true;
    }

	/**
	 * Runs after a successful id-route delete, a notification insert, or an id-route notification
	 * update; here it only logs, and since it is public and non-final a subclass can override it.
	 */
	public void onNotificationNotify(String action, Uri uri) {
        LogUtils.w(TAG,  "onNotificationNotify action=" + action + ", uri=" + uri);
    }

    /**
     * Returns a cursor over register or notification for the matched route; a denied caller or any
     * exception, including from the permission check, gives null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogUtils.d(TAG, "query uri=" + uri + ", projection=" + Arrays.toString(projection) + ", selection=" + selection
                + ", selectionArgs=" + Arrays.toString(selectionArgs) + ", sortOrder = " + sortOrder);
        try {
            // check permission
            if (!checkProviderPermission()) {
                LogUtils.e(TAG, "query permission denied");
                return null;
            }

            // Reads open the readable database, and writes use the writable one.
            final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            // Strict mode makes SQLiteQueryBuilder validate the caller's selection before running
            // the query.
            qb.setStrict(true);
            // Only the four table routes set a table; the other codes leave the builder without
            // one.
            switch (s_urlMatcher.match(uri)) {
                case URL_REGISTER:
                    qb.setTables("register");
                    break;
                case URL_REGISTER_ID:
                    qb.setTables("register");
                    // appendWhere is ANDed with the caller's selection, so an id route returns at
                    // most that one row.
                    String id = uri.getLastPathSegment();
                    qb.appendWhere("_id=" + id);
                    break;
                case URL_NOTIFICATION:
                    qb.setTables("notification");
                    break;
                case URL_NOTIFICATION_ID:
                    qb.setTables("notification");
                    String noticeId = uri.getLastPathSegment();
                    qb.appendWhere("_id=" + noticeId);
                    break;
                default:
                    break;
            }
                String groupBy = null;
                String having = null;
                // The optional query_limit parameter becomes the LIMIT clause; without it, the
                // query has no limit.
                String sortLimit = uri.getQueryParameter("query_limit");
            return qb.query(db, projection, selection, selectionArgs, groupBy, having, sortOrder, sortLimit);
        } catch (Exception e) {
            LogUtils.e(TAG, "query invoked exception ", e);
            return null;
        }
    }

    /**
     * Updates table rows and returns the count, or handles the live-data fetch and event routes,
     * where 1 means the manager accepted the request and 0 covers every rejection.
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        LogUtils.d(TAG, "update uri=" + uri + ", values=" + contentValues + ", selection=" + selection
                + ", selectionArgs=" + Arrays.toString(selectionArgs));
        // check permission
        if (!checkProviderPermission()) {
            LogUtils.e(TAG, "update permission denied");
            return 0;
        }

        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        String id = null;
        // Table routes notify only when count > 0, in the same way as delete, with
        // arg_trigger_action=update on the notification routes.
        switch (s_urlMatcher.match(uri)) {
            case URL_REGISTER:
                try {
                    count = db.update("register", contentValues, selection, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "update Exception URL_REGISTER " + c.getMessage());
                }
                LogUtils.d(TAG, " update URL_REGISTER count=" + count);
                if (count > 0) {
                    String type = uri.getQueryParameter("arg_source_type");
                    String pkgName = uri.getQueryParameter("arg_pkg_name");
                    Uri notifyUri = RegisterTable.getTableUri();
					// With both source type and package, the notify URI gets both values plus
					// dbver=3; otherwise observers see the bare table URI.
					if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pkgName)) {
						notifyUri = RegisterTable.getTableUri().buildUpon()
							.appendQueryParameter("arg_source_type", type)
							.appendQueryParameter("arg_pkg_name", pkgName)
							.appendQueryParameter(KEY_DB_VERSION, "3").build();
					}
                    AppContextHolder.notifyUri(getContext(), notifyUri);
                    LogUtils.d(TAG, "update type=" + type + ", pkgName=" + pkgName + ", notify uri=" + notifyUri);
                    return count;
                }
                break;
            case URL_REGISTER_ID:
                id = uri.getLastPathSegment();
                // The caller's selection is narrowed to the numeric id. Example: "state=1" with id
                // 9 gives "state=1 AND _id=9".
                String finalWhere = concatSelections(selection, "_id=" + id);
                try {
                    count = db.update("register", contentValues, finalWhere, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "update SQLiteException URL_REGISTER_ID:" + c.getMessage());
                }
                LogUtils.d(TAG, " update URL_REGISTER_ID count=" + count);
                if (count > 0) {
                    String type = uri.getQueryParameter("arg_source_type");
                    String pkgName = uri.getQueryParameter("arg_pkg_name");
                    Uri notifyUri = RegisterTable.getTableUri();
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(pkgName)) {
                        notifyUri = RegisterTable.getTableUri().buildUpon().appendPath(uri.getLastPathSegment())
                                .appendQueryParameter(KEY_DB_VERSION, "3")
                                .appendQueryParameter("arg_source_type", type)
                                .appendQueryParameter("arg_pkg_name", pkgName).build();
                    } else {
                        notifyUri = RegisterTable.getTableUri().buildUpon()
                                .appendPath(uri.getLastPathSegment()).build();
                    }
                    AppContextHolder.notifyUri(getContext(), notifyUri);
                    LogUtils.d(TAG, "update type=" + type + ", pkgName=" + pkgName + ", notify uri=" + notifyUri);
                    return count;
                }
                break;
            // The whole-table notification update notifies observers but does not call
            // onNotificationNotify.
            case URL_NOTIFICATION:
                try {
                    count = db.update("notification", contentValues, selection, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "update SQLiteException URL_NOTIFICATION " + c.getMessage());
                }
                LogUtils.d(TAG, " update URL_NOTIFICATION count=" + count);
                if (count > 0) {
					Uri newModulePathUri;
                    final Uri.Builder builder = getNotificationTableModuleNotifyUriBuilder(uri);
                    if (builder != null) {
                        newModulePathUri = builder
                        .appendQueryParameter("arg_trigger_action", "update")
                        .appendQueryParameter(KEY_DB_VERSION, "3")
                        .build();
                        AppContextHolder.notifyUri(getContext(), newModulePathUri);
                        LogUtils.d(TAG, "update notify newModulePathUri=" + newModulePathUri);
                    } else {
                        newModulePathUri = NotificationTable.getTableUri().buildUpon()
                        .appendQueryParameter("arg_trigger_action", "update")
                        .appendQueryParameter(KEY_DB_VERSION, "3")
                        .build();
                        AppContextHolder.notifyUri(getContext(), newModulePathUri);
                        LogUtils.d(TAG, "update notify table uri=" + newModulePathUri);
                    }
                    return count;
                }
                break;
            case URL_NOTIFICATION_ID:
                id = uri.getLastPathSegment();
                // The selection parameter is reassigned so that the update applies only to the row
                // named in the path.
                selection = concatSelections(selection, "_id=" + id);
                try {
                    count = db.update("notification", contentValues, selection, selectionArgs);
                } catch (Exception c) {
                    LogUtils.e(TAG, "update SQLiteException URL_NOTIFICATION_ID " + c.getMessage());
                }
                LogUtils.d(TAG, " update URL_NOTIFICATION_ID count=" + count);
                if (count > 0) {
				    Uri.Builder builder = null;
                    Uri newModulePathUri = null;
                    final Uri.Builder moduleUriBuilder = getNotificationTableModuleNotifyUriBuilder(uri);
                    // The row id is placed after the module path when one exists; otherwise it
                    // goes after the table URI.
                    if (moduleUriBuilder != null) {
                        LogUtils.d(TAG, "update notify table uri without Id");
                        builder = ContentUris.appendId(moduleUriBuilder, Long.parseLong(uri.getLastPathSegment()));
                    } else {
                        LogUtils.d(TAG, "update notify table uri with id");
                        builder = NotificationTable.getTableUri().buildUpon().appendPath(uri.getLastPathSegment());
                    }
                    // The trigger action comes before the optional live-data action and dbver in
                    // the notify query string.
                    builder.appendQueryParameter("arg_trigger_action", "update");

                    String liveDataAction = uri.getQueryParameter("arg_livedata_action");
                    if (!TextUtils.isEmpty(liveDataAction)) {
                        builder.appendQueryParameter("arg_livedata_action", liveDataAction);
                    }

                    builder.appendQueryParameter(KEY_DB_VERSION, "3");
					newModulePathUri = builder.build();
					AppContextHolder.notifyUri(getContext(), newModulePathUri);
					onNotificationNotify("update", newModulePathUri);
					return count;
                }
                break;
            // Starts a live-data fetch: bizId is used as the schema, and contentValues travels as
            // the request payload; no table is written here.
            case URL_FETCG_LIVE_DATA:
                String schema = uri.getQueryParameter("bizId");
                String cmdString = uri.getQueryParameter("cmd");
                String fromPkgName = uri.getQueryParameter("fromPkgName");
                String fetchIdString = uri.getQueryParameter("fetchId");

                LogUtils.d(TAG, "update URL_FETCG_LIVE_DATA schema=" + schema + ", cmd=" + cmdString + ", fromPkgName=" + fromPkgName + ", fetchId=" +fetchIdString);
                // cmd and fetchId must both parse as numbers, and cmd is checked first. Example:
                // cmd=3 and fetchId=42 pass, while a missing cmd returns 0 before fetchId is
                // looked at.
                int cmd = 0;
                try {
                    cmd = Integer.parseInt(cmdString);
                } catch (Exception e) {
                    LogUtils.w(TAG, "update error cmdString=" + cmdString);
                    return 0;
                }

                long fetchId = 0;
                try {
                    fetchId = Long.parseLong(fetchIdString);
                } catch (Exception e) {
                    LogUtils.w(TAG, "update error fetchIdString=" + fetchIdString);
                    return 0;
                }

                // Empty schema or source package rejects the request after both numbers have
                // parsed.
                if (TextUtils.isEmpty(schema)) {
                    LogUtils.w(TAG, "update error schema ");
                    return 0;
                }

                if (TextUtils.isEmpty(fromPkgName)) {
                    LogUtils.w(TAG, "update error fromPkgNmae");
                    return 0;
                }

                // The request is created and then marked begun before it is dispatched to the
                // manager.
                LiveDataFectchRequest fechRequestInfo = LiveDataFectchRequest.create(fetchId, schema, cmd, fromPkgName, contentValues);
                fechRequestInfo.onBegin();
                // A true result returns 1 straight away; the request is not ended here in that
                // case.
                boolean result = LiveDataMananger.getInstance().onFetchRequestP(getContext(), fechRequestInfo);
                if (result) {
                    return 1;
                }
                // onEnd is called here only when the manager rejects the request, closing the
                // request that onBegin opened before 0 is returned.
                fechRequestInfo.onEnd();
                LogUtils.w(TAG, "update URL_FETCG_LIVE_DATA error fetchId=" + fetchIdString);

                return 0;
            // Delivers an event to the live-data manager; cmd must parse, and bizId, fromPkgName
            // and event must all be non-empty before receiveEvent is called.
            case URL_VIPC_EVENT:
                String bizId = uri.getQueryParameter("bizId");
                String cmdStr = uri.getQueryParameter("cmd");
                String fromPkg = uri.getQueryParameter("fromPkgName");
                String event = uri.getQueryParameter("event");

                LogUtils.d(TAG, "update URL_VIPC_EVENT schema=" + bizId + ", cmd=" + cmdStr + ", fromPkgName=" + fromPkg + ", event=" + event);
                int c = 0;
                try {
                    c = Integer.parseInt(cmdStr);
                } catch (Exception e) {
                    LogUtils.w(TAG, "update error cmd=" + cmdStr);
                    return 0;
                }

                if (TextUtils.isEmpty(bizId)) {
                    LogUtils.w(TAG, "update error schema");
                    return 0;
                }

                if (TextUtils.isEmpty(fromPkg)) {
                    LogUtils.w(TAG, "update error fromPkgNmae");
                    return 0;
                }

                if (TextUtils.isEmpty(event)) {
                    LogUtils.w(TAG, "update error event");
                    return 0;
                }

                // contentValues is passed as the event's data, and the manager's boolean is mapped
                // to 1 or 0.
                boolean res = LiveDataMananger.getInstance().receiveEvent(getContext(), fromPkg, bizId, c, event, contentValues);
                if (res) {
                    return 1;
                } else {
                    return 0;
                }
            default:
                break;
                    }
        // Reached by zero-count table updates and by unmatched URIs.
        return 0;
    }
}

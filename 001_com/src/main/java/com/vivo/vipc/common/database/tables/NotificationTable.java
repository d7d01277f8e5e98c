package com.vivo.vipc.common.database.tables;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.vipc.common.database.constants.VipcDbConstants;

/**
 * The "notification" table: live data a producer published, either as a data-changed notice
 * (TYPE_CHANGED) or as the answer to one fetch request (TYPE_FETCH, removed once expired).
 */
public final class NotificationTable {
    public static final int TYPE_CHANGED = 1;
    public static final int TYPE_FETCH = 2;

    public static final String ID = "_id";
    public static final String TYPE = "type";
    public static final String PKG_NAME = "pkg_name";
    public static final String SCHEMA = "schema";
    public static final String CMD = "cmd";
    public static final String FETCH_ID = "fetch_id";
    public static final String TO_PKG_NAME = "to_pkg_name";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String DATA = "data";
    public static final String ENCRYPT = "encrypt";
    public static final String NUWA_LAYOUT_PATH = "nuwa_layout_path";
    public static final String VERSION = "version";
    public static final String CREATE_TIME = "create_time";
    public static final String EXPIRED_TIME = "expired_time";

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + VipcDbConstants.TABLE_NOTIFICATION + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TYPE + " INTEGER DEFAULT 0, "
            + PKG_NAME + " TEXT, "
            + SCHEMA + " TEXT, "
            + CMD + " INTEGER DEFAULT 0, "
            + FETCH_ID + " INTEGER DEFAULT 0, "
            + TO_PKG_NAME + " TEXT, "
            + ERROR_CODE + " INTEGER DEFAULT 0, "
            + ERROR_MESSAGE + " TEXT, "
            + DATA + " TEXT, "
            + ENCRYPT + " INTEGER DEFAULT 0, "
            + NUWA_LAYOUT_PATH + " TEXT, "
            + VERSION + " INTEGER DEFAULT 0, "
            + CREATE_TIME + " INTEGER DEFAULT 0, "
            + EXPIRED_TIME + " INTEGER DEFAULT 0)";

    private NotificationTable() {
    }

    /** The table's URI in this app's provider. */
    public static Uri getTableUri() {
        return Uri.parse("content://" + VipcDbConstants.sAuthority + "/" + VipcDbConstants.TABLE_NOTIFICATION);
    }

    /** The table's URI in the given package's provider. */
    public static Uri buildTabUri(String pkgName) {
        return Uri.parse("content://" + VipcDbConstants.getAuthority(pkgName) + "/" + VipcDbConstants.TABLE_NOTIFICATION);
    }

    /**
     * The table URI with the module path ("a/b") appended, which observers of one module listen on;
     * null when there is no module path.
     */
    public static Uri.Builder buildNotifyUriWithModulePathSegments(String modulePath) {
        if (TextUtils.isEmpty(modulePath)) {
            return null;
        }
        Uri.Builder builder = getTableUri().buildUpon();
        for (String segment : modulePath.split("/")) {
            if (!TextUtils.isEmpty(segment)) {
                builder.appendPath(segment);
            }
        }
        return builder;
    }
}

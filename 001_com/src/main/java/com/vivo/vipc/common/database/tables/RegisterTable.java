package com.vivo.vipc.common.database.tables;

import android.net.Uri;

import com.vivo.vipc.common.database.constants.VipcDbConstants;

/**
 * The "register" table: one row for each live data producer (schema) of this app.
 */
public final class RegisterTable {
    public static final String ID = "_id";
    public static final String PKG_NAME = "pkg_name";
    public static final String SOURCE_TYPE = "source_type";
    public static final String SCHEMA = "schema";
    public static final String VERSION = "version";
    public static final String CREATE_TIME = "create_time";

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + VipcDbConstants.TABLE_REGISTER + " ("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PKG_NAME + " TEXT, "
            + SOURCE_TYPE + " INTEGER DEFAULT 0, "
            + SCHEMA + " TEXT, "
            + VERSION + " INTEGER DEFAULT 0, "
            + CREATE_TIME + " INTEGER DEFAULT 0)";

    private RegisterTable() {
    }

    /** The table's URI in this app's provider. */
    public static Uri getTableUri() {
        return buildTabUri(null);
    }

    /** The table's URI in the given package's provider; this app's when pkgName is null. */
    public static Uri buildTabUri(String pkgName) {
        String authority = pkgName == null ? VipcDbConstants.sAuthority : VipcDbConstants.getAuthority(pkgName);
        return Uri.parse("content://" + authority + "/" + VipcDbConstants.TABLE_REGISTER);
    }
}

/*
 * A SQLCipher-backed open helper for "permission.db" at version 1, created lazily as a shared
 * instance. onCreate runs PermissionTable's CREATE statement; onUpgrade only logs, so raising the
 * version changes no schema.
 */
package permission;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class PermissionDatabaseHelper extends SQLiteOpenHelper {
    /**
     * volatile supports the double-checked locking in getInstance.
     */
    public static volatile PermissionDatabaseHelper instance;

    public PermissionDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public PermissionDatabaseHelper(Context context) {
        this(context, "permission.db", 1);
    }

    public static PermissionDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionDatabaseHelper.class) {
                if (instance == null) {
                    instance = new PermissionDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override // net.sqlcipher.database.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        JoviLog.debug("PermissionDatabaseHelper", "db onCreate");
        // The statement uses IF NOT EXISTS, so it does nothing when the table already exists.
        db.execSQL(PermissionTable.createTableSql());
    }

    @Override // net.sqlcipher.database.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        JoviLog.debug("PermissionDatabaseHelper", "db onUpgrade");
    }
}

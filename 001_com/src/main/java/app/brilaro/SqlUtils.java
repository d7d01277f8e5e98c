/*
 * Runs one raw query and returns the first column of its first row as a string, or "" when the
 * cursor is null or has no rows.
 */
package app.brilaro;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlUtils {
    public static String queryFirstString(SQLiteDatabase sQLiteDatabase, String str) {
        String str2 = "";
        Cursor rawQuery = sQLiteDatabase.rawQuery(str, new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                str2 = rawQuery.getString(0);
            }
            rawQuery.close();
        }
        return str2;
    }
}

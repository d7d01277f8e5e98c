// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// builds queries, handed on to the platform SQLiteQueryBuilder.
package net.sqlcipher.database;

import net.sqlcipher.Cursor;

public class SQLiteQueryBuilder {

    private final android.database.sqlite.SQLiteQueryBuilder builder = new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String inTables) {
        builder.setTables(inTables);
    }

    public String getTables() {
        return builder.getTables();
    }

    public void setDistinct(boolean distinct) {
        builder.setDistinct(distinct);
    }

    public void appendWhere(CharSequence inWhere) {
        builder.appendWhere(inWhere);
    }

    public void appendWhereEscapeString(String inWhere) {
        builder.appendWhereEscapeString(inWhere);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
            String groupBy, String having, String sortOrder) {
        return query(db, projectionIn, selection, selectionArgs, groupBy, having, sortOrder, null);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
            String groupBy, String having, String sortOrder, String limit) {
        // Unlike SQLCipher, whose query returns null when no tables were set, this stub builds and
        // runs the query even then.
        String sql = builder.buildQuery(projectionIn, selection, groupBy, having, sortOrder, limit);
        return db.rawQuery(sql, selectionArgs);
    }
}

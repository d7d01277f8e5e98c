// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// a platform cursor seen as a net.sqlcipher.Cursor.
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}

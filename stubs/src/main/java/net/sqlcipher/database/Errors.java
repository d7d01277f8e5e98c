// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// turns the platform's database errors into this library's.
package net.sqlcipher.database;

final class Errors {

    private Errors() {
    }

    static RuntimeException translate(RuntimeException e) {
        if (e instanceof net.sqlcipher.SQLException) {
            return e;
        }
        if (e instanceof android.database.sqlite.SQLiteDiskIOException) {
            return new SQLiteDiskIOException(e.getMessage(), e);
        }
        if (e instanceof android.database.sqlite.SQLiteException) {
            return new SQLiteException(e.getMessage(), e);
        }
        if (e instanceof android.database.SQLException) {
            return new net.sqlcipher.SQLException(e.getMessage(), e);
        }
        return e;
    }
}

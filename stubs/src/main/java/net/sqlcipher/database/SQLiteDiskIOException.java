// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// a disk read or write error of the database.
package net.sqlcipher.database;

public class SQLiteDiskIOException extends SQLiteException {

    public SQLiteDiskIOException() {
    }

    public SQLiteDiskIOException(String message) {
        super(message);
    }

    public SQLiteDiskIOException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// an SQL error (a platform SQLException).
package net.sqlcipher;

public class SQLException extends android.database.SQLException {

    public SQLException() {
    }

    public SQLException(String message) {
        super(message);
    }

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// the cursor type of query results (a platform Cursor).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}

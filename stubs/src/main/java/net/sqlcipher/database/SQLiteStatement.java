// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// a compiled statement, handed on to the platform SQLiteStatement.
package net.sqlcipher.database;

/**
 * Hands every call to the wrapped platform statement, so unlike SQLCipher it runs on Android's own
 * SQLite and never reads or writes an encrypted database.
 */
public class SQLiteStatement implements java.io.Closeable {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void execute() {
        try {
            statement.execute();
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public int executeUpdateDelete() {
        try {
            return statement.executeUpdateDelete();
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public long simpleQueryForLong() {
        try {
            return statement.simpleQueryForLong();
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public String simpleQueryForString() {
        try {
            return statement.simpleQueryForString();
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    @Override
    public void close() {
        statement.close();
    }
}

// Stand-in for SQLCipher (net.zetetic:android-database-sqlcipher), whose engine is native code a desktop JVM cannot load:
// a database helper handed on to the platform SQLiteOpenHelper (with the same context, so the
// context's database path is used). The password is taken and not used; the hook runs when the
// database is configured, before onCreate/onUpgrade.
package net.sqlcipher.database;

import android.content.Context;

/**
 * Unlike SQLCipher, which calls preKey before it applies the key and postKey after it, this stub
 * calls both back to back from the platform helper's onConfigure, with no key applied between
 * them.
 */
public abstract class SQLiteOpenHelper {

    private final SQLiteDatabase.CursorFactory factory;
    private final SQLiteDatabaseHook hook;
    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase current;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            SQLiteDatabaseHook hook) {
        this.factory = factory;
        this.hook = hook;
        this.helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                SQLiteDatabase wrapped = wrap(db);
                if (SQLiteOpenHelper.this.hook != null) {
                    SQLiteOpenHelper.this.hook.preKey(wrapped);
                    SQLiteOpenHelper.this.hook.postKey(wrapped);
                }
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onDowngrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onOpen(wrap(db));
            }
        };
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (current == null || current.platform() != db) {
            current = new SQLiteDatabase(db, factory);
        }
        return current;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
    }

    public SQLiteDatabase getWritableDatabase(String password) {
        try {
            return wrap(helper.getWritableDatabase());
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public SQLiteDatabase getWritableDatabase(char[] password) {
        return getWritableDatabase(password == null ? null : new String(password));
    }

    public SQLiteDatabase getReadableDatabase(String password) {
        try {
            return wrap(helper.getReadableDatabase());
        } catch (RuntimeException e) {
            throw Errors.translate(e);
        }
    }

    public SQLiteDatabase getReadableDatabase(char[] password) {
        return getReadableDatabase(password == null ? null : new String(password));
    }

    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    public synchronized void close() {
        helper.close();
        current = null;
    }
}

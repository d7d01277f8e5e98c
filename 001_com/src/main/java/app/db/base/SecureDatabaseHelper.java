/*
 * Base for SQLCipher open helpers: subclasses supply onCreate and onUpgrade, and this class passes
 * the constructor arguments, with an optional hook, straight to the SQLCipher helper.
 */
package app.db.base;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class SecureDatabaseHelper extends SQLiteOpenHelper {


    public SecureDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SecureDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                int version, SQLiteDatabaseHook hook) {
        super(context, name, factory, version, hook);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * An empty body replaces the parent's downgrade handling, so opening with a lower version than
     * the stored one leaves the schema untouched.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 降级时不做处理
    }
}

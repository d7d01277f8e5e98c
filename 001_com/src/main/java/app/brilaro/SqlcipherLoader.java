/*
 * Loads the SQLCipher native libraries through SQLiteDatabase.loadLibs, and skips the call once a
 * static flag records an earlier load.
 */
package app.brilaro;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlcipherLoader {
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadLib(Context context) {
        if (loaded.get()) {
            JoviLog.warn("SqlcipherLoadWrapper", "loadLib already load.");
            return;
        }
        JoviLog.warn("SqlcipherLoadWrapper", "loadLib");
        SQLiteDatabase.loadLibs(context);
        // The flag is set only after loadLibs returns, so a load that throws leaves it false.
        loaded.getAndSet(true);
    }
}

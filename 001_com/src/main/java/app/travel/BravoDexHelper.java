/*
 * Purges old records from an encrypted "information.db" kept in the app's cache directory. It
 * reads the SQLCipher key and returns early while the key still equals the waiting placeholder.
 * Otherwise it opens the database writable through InformationDbHelper, deletes hotel or
 * travel-ticket rows flagged for removal, and closes it. DatabaseContextWrapper points every
 * database path lookup at that cache file. When debugEnabled is set, printData logs each ticket
 * before the delete, and after it in updateBravoDex.
 */
package app.travel;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.text.TextUtils;

import java.io.File;

import app.database.CipherConstants;
import app.brilaro.CipherUtils;
import app.log3.JoviLog;
import app.travel2.TravelTicketDao;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class BravoDexHelper {
    private static final String TAG = "BravoDexDataHelper";
    public Context context;
    public boolean debugEnabled = false;
    public String dbFilePath;
    public InformationDbHelper informationDbHelper;

    /**
     * dbFilePath is assigned after the helper is built. This works because the wrapper reads
     * getDbFilePath only when a path is looked up, not at construction.
     */
    public BravoDexHelper(Context context) {
        this.context = context;
        informationDbHelper = new InformationDbHelper(context);
        dbFilePath = this.context.getCacheDir().getAbsolutePath() + File.separator + "information.db";
        JoviLog.debug(TAG, "mDbFilePath = " + dbFilePath);
    }

    public String getDbFilePath() {
        return dbFilePath;
    }

    /**
     * Reads every travel_ticket row and logs it; errors are only logged. The cursor is closed in
     * finally, even when reading a row fails.
     */
    public final void printData(final SQLiteDatabase sqLiteDatabase) {
        JoviLog.debug(TAG, "printData");
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query("travel_ticket", null, null, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TravelTicket ticket = TravelTicketDao.fromCursor(cursor);
                    JoviLog.debug(TAG, "ticket = " + ticket.trainString());
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "printTravelData error, " + e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "printTravelData cursor close error, " + e.getMessage());
            }
        }
    }

    /**
     * 更新酒店数据库
     */
    public void updateHotelDb() {
        JoviLog.debug(TAG, "updateHotelDb");
        SQLiteDatabase database = null;
        try {
            String key = CipherUtils.getSqlcipherKey();
            // While the key is still the waiting value, the database is not opened and nothing is
            // deleted. A later call must retry.
            if (TextUtils.equals(CipherConstants.waitingCipherKey, key)) {
                return;
            }
            database = informationDbHelper.getWritableDatabase(key);
            JoviLog.debug(TAG, "updateHotelDb sqlcipher getWritableDatabase "+database);
            if (debugEnabled) {
                printData(database);
            }
            // 删除已标记删除的记录
            int deleteCount = database.delete("hotel",
                    "deleteFlag=?",
                    new String[]{String.valueOf(1)});
            JoviLog.debug(TAG, "updateHotelDb, delete, count = " + deleteCount);
        } catch (Exception e) {
            JoviLog.error(TAG, "updateHotelDb error, " + e.getMessage());
        } finally {
            try {
                if (database != null) {
                    database.close();
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "updateHotelDb db close error, " + e.getMessage());
            }
        }
    }

    /**
     * 更新交通数据库
     */
    public void updateBravoDex() {
        JoviLog.debug(TAG, "updateBravoDex");
        SQLiteDatabase database = null;
        try {
            String key = CipherUtils.getSqlcipherKey();
            if (TextUtils.equals(CipherConstants.waitingCipherKey, key)) {
                return;
            }
            database = informationDbHelper.getWritableDatabase(key);
            JoviLog.debug(TAG, "updateBravoDex sqlcipher getWritableDatabase "+database);
            if (debugEnabled) {
                printData(database);
            }
            // 删除已标记删除或提醒状态为 2、4 的记录
            int deleteCount = database.delete("travel_ticket",
                    "deleted=? OR " +
                            "remind_state=?" + " OR " +
                            "remind_state=?",
                    new String[]{String.valueOf(1), String.valueOf(2), String.valueOf(4)});
            JoviLog.debug(TAG, "updateBravoDex, delete, count = " + deleteCount);
            if (debugEnabled) {
                printData(database);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "updateBravoDex error, " + e.getMessage());
        } finally {
            try {
                // The database is closed on every path after it opens, including the early return
                // and any exception. The next update opens it again with the key.
                if (database != null) {
                    database.close();
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "updateBravoDex db close error, " + e.getMessage());
            }
        }
    }

    /**
     * Version 53 with an empty onCreate and onUpgrade: this helper never creates or changes the
     * schema and only opens the existing tables.
     */
    public class InformationDbHelper extends SQLiteOpenHelper {

        public InformationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(new DatabaseContextWrapper(context), name, factory, version);
        }

        public InformationDbHelper(Context context) {
            this(new DatabaseContextWrapper(context), "information.db", null, 53);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            JoviLog.debug(TAG, "oldversion is " + oldVersion);
        }
    }

    public class DatabaseContextWrapper extends ContextWrapper {

        public DatabaseContextWrapper(Context base) {
            super(base);
        }

        @Override
        public File getDatabasePath(String name) {
            // Ignores the requested name; every lookup resolves to the cache-dir file from
            // getDbFilePath.
            File file = new File(getDbFilePath());
            return file;
        }

        @Override
        public android.database.sqlite.SQLiteDatabase openOrCreateDatabase(String name, int mode,
                android.database.sqlite.SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
            // Drops the error handler and falls through to the three-argument form.
            return openOrCreateDatabase(name, mode, factory);
        }

        @Override
        public android.database.sqlite.SQLiteDatabase openOrCreateDatabase(String name, int mode,
                android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
            // Name, mode and factory are not used to choose the file. It always opens or creates
            // the file from getDatabasePath, with no cursor factory.
            File file = getDatabasePath(name);
            return android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
        }
    }
}

/*
 * Opens an SQLCipher database file named misc.db in the app cache directory instead of the default
 * databases folder, and uses it to delete hotel rows whose cardSource is 2. DbPathContext sends
 * every database path lookup to dbPath. MiscOpenHelper is built on that context with empty create
 * and upgrade hooks, so the hotel table must already exist in the file; otherwise the delete
 * throws and is logged.
 */
package hotel.misc;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.text.TextUtils;

import java.io.File;

import app.database.CipherConstants;
import app.brilaro.CipherUtils;
import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MiscDbHelper {
  private static final String DB_NAME = "misc.db";
  private static final int DB_VERSION = 2;
  public Context context;
  public MiscOpenHelper dbHelper;
  public String dbPath;

  public MiscDbHelper(Context context) {
    // dbHelper is built before dbPath is assigned, so this order holds only while nothing reads
    // the path during construction.
    this.context = context;
    this.dbHelper = new MiscOpenHelper(context);
    this.dbPath = this.context.getCacheDir().getAbsolutePath() + File.separator + DB_NAME;
    JoviLog.debug("MiscDbDataHelper", "mDbFilePath = " + this.dbPath);
  }

  public String getDbPath() {
    return this.dbPath;
  }

  public void clearHotelCards() {
    JoviLog.debug("MiscDbDataHelper", "updateHotelDb");
    SQLiteDatabase db = null;
    try {
      String sqlcipherKey = CipherUtils.getSqlcipherKey();
      // While the key equals the waiting placeholder, nothing is opened and no rows are deleted.
      if (TextUtils.equals(sqlcipherKey, CipherConstants.waitingCipherKey)) {
        return;
      } else {
        db = this.dbHelper.getWritableDatabase(sqlcipherKey);
        JoviLog.debug("MiscDbDataHelper", "updateHotelDb sqlcipher getWritableDatabase " + db);
        // Deletes hotel rows whose cardSource equals "2". The returned count is only logged.
        int count = db.delete("hotel", "cardSource=?", new String[]{String.valueOf(2)});
        JoviLog.debug("MiscDbDataHelper", "updateHotelDb, delete, count = " + count);
      }
    } catch (Exception ex) {
      StringBuilder sb = new StringBuilder();
      sb.append("updateHotelDb error, ");
      sb.append(ex.getMessage());

      JoviLog.error("MiscDbDataHelper", sb.toString());
    } finally {
      // The close runs in finally, so the database is released after both success and failure. A
      // close error is logged rather than thrown.
      if (db != null) {
        try {
          db.close();
        } catch (Exception ex2) {
          StringBuilder sb3 = new StringBuilder();
          sb3.append("updateHotelDb db close error, ");
          sb3.append(ex2.getMessage());

          JoviLog.error("MiscDbDataHelper", sb3.toString());
        }
      }
    }
  }

  // Points the database file at the cache directory
  public class DbPathContext extends ContextWrapper {

    public DbPathContext(Context base) {
      super(base);
    }

    @Override
    public File getDatabasePath(String name) {
      // Ignores the requested name and returns the cache-dir file, so every name maps to the same
      // misc.db.
      return new File(getDbPath());
    }

    @Override
    public android.database.sqlite.SQLiteDatabase openOrCreateDatabase(String name, int mode,
        android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
      // Opens the same file through the platform SQLite and ignores mode and factory. The overload
      // that takes an error handler delegates here and drops the handler.
      return android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public android.database.sqlite.SQLiteDatabase openOrCreateDatabase(String name, int mode,
        android.database.sqlite.SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
      return openOrCreateDatabase(name, mode, factory);
    }
  }

  public class MiscOpenHelper extends SQLiteOpenHelper {
    public MiscOpenHelper(Context context) {
      // The context is wrapped here and again in the next constructor, so the super call gets a
      // DbPathContext around a DbPathContext. Both resolve to the same path.
      this(new DbPathContext(context), DB_NAME, null, DB_VERSION);
    }

    public MiscOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(new DbPathContext(context), name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}

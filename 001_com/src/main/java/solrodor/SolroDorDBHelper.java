/*
 * Keeps one process-wide encrypted helper for SolroDor.db at schema version 4 and builds or
 * migrates its single table through SolroDorTable. A new database gets the full current table, and
 * a migration version string is recorded. An older database is raised one step per version in
 * onUpgrade.
 */
package solrodor;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.log3.JoviLog;

import app.brilaro.DbMigrateUtils;

import net.sqlcipher.database.SQLiteDatabase;

import app.db.base.SecureDatabaseHelper;

public class SolroDorDBHelper extends SecureDatabaseHelper {
  /**
   * volatile, together with the double-checked lock in getInstance, means a thread that reads a
   * non-null value sees a fully built helper.
   */
  public static volatile SolroDorDBHelper instance;
  
  /**
   * Used to record the database version in onCreate. getInstance passes the application context
   * when there is one.
   */
  public final Context context;
  
  public SolroDorDBHelper(Context context) {
    // Version 4 matches the last step that onUpgrade runs.
    super(context, "SolroDor.db", null, 4);
    this.context = context;
  }
  
  public SolroDorDBHelper(Context context, String name, int version) {
    super(context, name, null, version);
    this.context = context;
  }
  
  /**
   * Builds the helper at most once, under the class lock. A null context is logged and then thrown
   * as IllegalArgumentException, but only while no instance exists. Later calls return the cached
   * helper without looking at the context.
   */
  public static SolroDorDBHelper getInstance(Context context) {
    if (instance == null)
      synchronized (SolroDorDBHelper.class) {
        if (instance == null) {
          if (context == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("context is null, can't created DatabaseHelper");
            JoviLog.errorWithThrowable("SolroDorDBHelper", "invalid context", illegalArgumentException);
            throw illegalArgumentException;
          } 
          // The application context is preferred so that the singleton does not keep a
          // shorter-lived context alive. The passed context is used only when that is null.
          Context appContext = context.getApplicationContext();
          Context helperContext = appContext;
          if (appContext == null) {
            JoviLog.debug("SolroDorDBHelper", "fallback to non-application context");
            helperContext = context;
          } 
          JoviLog.debug("SolroDorDBHelper", "create DatabaseHelper");
          instance = new SolroDorDBHelper(helperContext);
        } 
        if (instance == null)
          instance = new SolroDorDBHelper(context); 
      }  
    return instance;
  }
  
  @Override
  public void onCreate(SQLiteDatabase database) {
    JoviLog.debug("SolroDorDBHelper", "CREATE TABLE address_favorites_list");
    try {
      database.execSQL(SolroDorTable.getCreateTableSql());
      DbMigrateUtils.setCurrentDbVersion(this.context, "SolroDor.db", "4.2.0");
      return;
    } catch (Exception exception) {
      JoviLog.error("SolroDorDBHelper", "initSQLiteDatabase e=" + exception);
      return;
    } 
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    int currentVersion = database.getVersion();
    JoviLog.info("SolroDorDBHelper", "onUpgrade() currentVersion : " + currentVersion + ", oldVersion : " + oldVersion + ", newVersion : " + newVersion);
    // Each step raises oldVersion by one, so the steps chain in order. Example: a version 1
    // database gets common_use (2), then transfer (3), then the rebuild (4). A version 3 database
    // runs only the rebuild.
    if (oldVersion != 4)
      try {
        if (oldVersion < 2) {
          SolroDorTable.addCommonUseColumn(database);
          oldVersion++;
        } 
        if (oldVersion < 3) {
          SolroDorTable.addTransferColumn(database);
          oldVersion++;
        } 
        if (oldVersion < 4) {
          SolroDorTable.migrateToVersion4(database);
          oldVersion++;
        } 
        // After the steps oldVersion is 4, so any other newVersion is only logged.
        if (oldVersion != newVersion) {
          JoviLog.error("SolroDorDBHelper", "onUpgrade() to version " + newVersion + " error");
          return;
        } 
      } catch (SQLiteException e) {
        JoviLog.error("SolroDorDBHelper", "onUpgrade() to version " + newVersion + " error : " + e.getMessage());
      }  
  }
}

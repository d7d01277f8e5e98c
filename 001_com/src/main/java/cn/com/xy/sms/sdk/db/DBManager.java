package cn.com.xy.sms.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.DownloadInfoManager;
import cn.com.xy.sms.sdk.db.entity.VersionInfoManager;
import cn.com.xy.sms.sdk.log.LogManager;

/**
 * Database of the SMS SDK (version and download tables). Every getSQLiteDatabase is matched by a
 * close; the database is closed when the last user gives it back.
 */
public class DBManager {

	private static final String DB_NAME = "xy_sms_sdk.db";
	private static final int DB_VERSION = 1;

	private static final Object lock = new Object();
	private static SQLiteOpenHelper helper;
	private static int openCount = 0;

	private static class SdkDbHelper extends SQLiteOpenHelper {

		SdkDbHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(VersionInfoManager.CREATE_TABLE);
			db.execSQL(DownloadInfoManager.CREATE_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL(VersionInfoManager.DROP_TABLE);
			db.execSQL(DownloadInfoManager.DROP_TABLE);
			onCreate(db);
		}
	}

	/**
	 * The open database, or null when the SDK has no context yet or it cannot be opened.
	 */
	public static SQLiteDatabase getSQLiteDatabase() {
		synchronized (lock) {
			Context context = Constant.getContext();
			if (context == null) {
				return null;
			}
			if (helper == null) {
				helper = new SdkDbHelper(context);
			}
			try {
				SQLiteDatabase db = helper.getWritableDatabase();
				openCount++;
				return db;
			} catch (Exception e) {
				LogManager.e("XIAOYUAN", "getSQLiteDatabase: ", e);
				return null;
			}
		}
	}

	/**
	 * Gives back a database from getSQLiteDatabase.
	 */
	public static void close(SQLiteDatabase db) {
		if (db == null) {
			return;
		}
		synchronized (lock) {
			if (openCount > 0) {
				openCount--;
			}
			if (openCount == 0 && helper != null) {
				helper.close();
			}
		}
	}

	public static XyCursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		return query(table, columns, selection, selectionArgs, null, null, null, null);
	}

	/**
	 * Rows of table; the caller closes the result with XyCursor.closeCursor(cursor, true). Null
	 * when the database is not available.
	 */
	public static XyCursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null) {
			return null;
		}
		try {
			Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			return new XyCursor(db, cursor);
		} catch (RuntimeException e) {
			close(db);
			throw e;
		}
	}

	/**
	 * Row id of the new row, or -1.
	 */
	public static long insert(String table, ContentValues values) {
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null) {
			return -1;
		}
		try {
			return db.insert(table, null, values);
		} finally {
			close(db);
		}
	}

	/**
	 * Number of rows changed.
	 */
	public static int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null) {
			return 0;
		}
		try {
			return db.update(table, values, whereClause, whereArgs);
		} finally {
			close(db);
		}
	}

	/**
	 * Number of rows deleted.
	 */
	public static int delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = getSQLiteDatabase();
		if (db == null) {
			return 0;
		}
		try {
			return db.delete(table, whereClause, whereArgs);
		} finally {
			close(db);
		}
	}
}

package cn.com.xy.sms.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Query result of DBManager: the cursor and the database it holds open until closeCursor.
 */
public class XyCursor {

	private final SQLiteDatabase database;
	private final Cursor cursor;

	public XyCursor(SQLiteDatabase database, Cursor cursor) {
		this.database = database;
		this.cursor = cursor;
	}

	public int getCount() {
		return cursor.getCount();
	}

	public boolean moveToFirst() {
		return cursor.moveToFirst();
	}

	public boolean moveToNext() {
		return cursor.moveToNext();
	}

	public int getColumnIndex(String columnName) {
		return cursor.getColumnIndex(columnName);
	}

	public String getString(int columnIndex) {
		return cursor.getString(columnIndex);
	}

	public int getInt(int columnIndex) {
		return cursor.getInt(columnIndex);
	}

	public long getLong(int columnIndex) {
		return cursor.getLong(columnIndex);
	}

	/**
	 * Closes the cursor; with closeDatabase also gives its database back to DBManager.
	 */
	public static void closeCursor(XyCursor xyCursor, boolean closeDatabase) {
		if (xyCursor == null) {
			return;
		}
		if (xyCursor.cursor != null && !xyCursor.cursor.isClosed()) {
			xyCursor.cursor.close();
		}
		if (closeDatabase) {
			DBManager.close(xyCursor.database);
		}
	}
}

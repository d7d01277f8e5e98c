/*
 * Keeps a database table of downloadable files, with one row per file name recording its source
 * URL, folder, patch name and MD5, whole-file MD5, type, update mode, download status and last
 * download time. Callers register or refresh a file with insertOrUpdateDownLoadInfo, record
 * outcomes with updateStatus and updateLastDownloadTime, read rows back by file type, and delete
 * rows by name, by type or all at once. All storage goes through DBManager. Every method except
 * deleteAll is synchronized on the class. Errors are logged and swallowed, so callers get -1, a
 * partial or empty list, or no effect instead of an exception.
 */
package cn.com.xy.sms.sdk.db.entity;

import android.content.ContentValues;

import cn.com.xy.sms.sdk.db.DBManager;
import cn.com.xy.sms.sdk.db.XyCursor;
import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.util.DownLoadInfoItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfoManager {

	private static final String TABLE_NAME = "tb_download_files";

	private static final String ID = "id";

	private static final String NAME = "name";

	private static final String FOLDER = "folder";

	private static final String URL = "url";

	private static final String UPDATE_MODE = "update_mode";

	private static final String PATCH_FILE_NAME = "patch_file_name";
	
	private static final String PATCH_MD5="patch_md5";

	private static final String FILE_MD5 = "file_md5";

	private static final String STATUS = "status";

	private static final String FILE_TYPE = "file_type";

	private static final String LAST_DOWNLOAD_TIME = "last_download_time";
	
	/**
	 * A row starts in DOWNLOAD_FAIL when it is first inserted, and returns to it when its file MD5
	 * changes.
	 */
	public static final int DOWNLOAD_FAIL = 0;
	public static final int DOWNLOAD_SUCCESS = 1;

	/**
	 * The schema does not make name unique. One row per name holds only because
	 * insertOrUpdateDownLoadInfo looks the name up before it inserts. The numeric columns default
	 * to 0, so a new row starts at DOWNLOAD_FAIL with a last download time of 0.
	 */
	public final static String CREATE_TABLE = "create table  if not exists "
			+ TABLE_NAME + " (" + ID
			+ " INTEGER PRIMARY KEY," + NAME + " TEXT," + FOLDER + " TEXT,"
			+ URL + " TEXT," + PATCH_MD5 + " TEXT," + PATCH_FILE_NAME + " VARCHAR," + FILE_MD5
			+ " TEXT," + UPDATE_MODE + " INTEGER DEFAULT '0'," + FILE_TYPE + " INTEGER DEFAULT '0'," + STATUS
			+ " INTEGER DEFAULT '0'," + LAST_DOWNLOAD_TIME + " INTEGER DEFAULT '0')";

	public final static String DROP_TABLE = " DROP TABLE IF EXISTS "
			+ TABLE_NAME;

	/**
	 * Looks up the item's name and inserts a new row if none exists. Otherwise it overwrites every
	 * row with that name but leaves the status alone unless the file MD5 changed, so an unchanged
	 * file that already downloaded stays at DOWNLOAD_SUCCESS. A null item does nothing.
	 */
	public synchronized static void insertOrUpdateDownLoadInfo(
			DownLoadInfoItem item) {
		XyCursor cursor = null;
		try {
			if (item != null) {
				String[] cols = new String[] { NAME,
						FOLDER, FILE_MD5 };
				String where = NAME + " = ? ";
				cursor = DBManager.query(TABLE_NAME, cols, where,
						new String[] { item.getName() });
				ContentValues cv = new ContentValues();
				cv.put(NAME, item.getName());
				cv.put(FOLDER, item.getFolder());
				cv.put(URL, item.getUrl());
				cv.put(UPDATE_MODE, item.getUpdateMode());
				cv.put(PATCH_FILE_NAME, item.getPatchName());
				cv.put(PATCH_MD5, item.getPatchMd5());
				cv.put(FILE_MD5, item.getFileMd5());
				cv.put(FILE_TYPE, item.getType());
				// A null cursor is treated the same as no matching row, so the item is inserted.
				if (cursor == null || cursor.getCount() <= 0) {
					cv.put(STATUS, DOWNLOAD_FAIL);
					DBManager.insert(TABLE_NAME, cv);
					LogManager.e("devlog", "download:insert:" + item.getName());
				} else {
					// Only the first matching row's stored MD5 is compared. If the item's MD5 is
					// null, equals throws here, the exception is logged, and no update happens.
					if(cursor.moveToFirst()){
						String md5=cursor.getString(cursor.getColumnIndex(FILE_MD5));
						// file changed: mark it as not downloaded yet
						if(!item.getFileMd5().equals(md5)){
							cv.put(STATUS, DOWNLOAD_FAIL);
						}
					}
					DBManager.update(TABLE_NAME, cv, NAME + " = ? ",
							new String[] { item.getName() });
					LogManager.e("devlog", "download:update:" + item.getName());
				}
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN",
					"insertOrUpdateJarSubInfo: ", e);
		} finally {
			// Closing in finally releases the cursor even when the insert or update throws.
			XyCursor.closeCursor(cursor, true);
		}
	}

	/**
	 * Returns DBManager.delete's result, or -1 if the delete threw.
	 */
	public synchronized static int deleteItemsByFileName(String name) {
		int result = -1;
		try {
			result = DBManager.delete(TABLE_NAME, NAME + " = ?",
					new String[] {  name });
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN",
					"deleteItemsByFileType: ", e);
		}
		return result;
	}

	public synchronized static void deleteItemsByFileType(int fileType) {
		try {
			DBManager.delete(TABLE_NAME, FILE_TYPE + " = ?",
					new String[] { String.valueOf(fileType) });
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN",
					"deleteItemsByFileType: ", e);
		}
	}

	/**
	 * Any int is stored as given. An unknown name matches no row, so nothing changes.
	 */
	public synchronized static void updateStatus(String name, int status) {
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATUS, status);
			DBManager.update(TABLE_NAME, cv, NAME + " = ?",
					new String[] { name });
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN",
					"deleteItemsByFileType: ", e);
		}
	}

	public synchronized static void updateLastDownloadTime(String name) {
		try {
			ContentValues cv = new ContentValues();
			// Stored as epoch milliseconds. The read method below does not copy this column into
			// items.
			cv.put(LAST_DOWNLOAD_TIME, System.currentTimeMillis());
			DBManager.update(TABLE_NAME, cv, NAME + " = ?",
					new String[] { name });
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN",
					"deleteItemsByFileType: ", e);
		}
	}

	/**
	 * Returns an empty list when no rows match. If reading fails partway, it returns the items
	 * read so far.
	 */
	public synchronized static List<DownLoadInfoItem> queryItemsByFileType(
			int fileType) {
		XyCursor cursor = null;
		List<DownLoadInfoItem> list = new ArrayList<DownLoadInfoItem>();
		try {
			cursor = DBManager.query(TABLE_NAME, null, FILE_TYPE + " = ? ",
					new String[] { String.valueOf(fileType) });
			if (cursor != null && cursor.getCount() > 0) {
				// Column indexes are looked up once, before the loop, and reused for every row.
				int nameIndex = cursor.getColumnIndex(NAME);
				int urlIndex = cursor.getColumnIndex(URL);
				int typeIndex = cursor.getColumnIndex(FILE_TYPE);
				int folderIndex = cursor.getColumnIndex(FOLDER);
				int updateModeIndex = cursor.getColumnIndex(UPDATE_MODE);
				int patchNameIndex = cursor.getColumnIndex(PATCH_FILE_NAME);
				int patchMd5Index = cursor.getColumnIndex(PATCH_MD5);
				int md5Index = cursor.getColumnIndex(FILE_MD5);
				int statusIndex = cursor.getColumnIndex(STATUS);
				// A fresh cursor starts before the first row, so moveToNext visits each row,
				// including the first.
				while (cursor.moveToNext()) {
					DownLoadInfoItem item = new DownLoadInfoItem();
					item.setName(cursor.getString(nameIndex));
					item.setUrl(cursor.getString(urlIndex));
					item.setType(cursor.getInt(typeIndex));
					item.setFolder(cursor.getString(folderIndex));
					item.setUpdateMode(cursor.getInt(updateModeIndex));
					item.setPatchName(cursor.getString(patchNameIndex));
					item.setPatchMd5(cursor.getString(patchMd5Index));
					item.setFileMd5(cursor.getString(md5Index));
					item.setStatus(cursor.getInt(statusIndex));
					list.add(item);
				}
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN",
					"queryUpdateItemsByFileType: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return list;
	}

	/**
	 * A null where clause removes every row in the table. Returns the delete result, or -1 on
	 * failure.
	 */
	public static int deleteAll() {
		int result = -1;
		try {
			result = DBManager.delete(TABLE_NAME, null, null);
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "deleteAll: ", e);
		}
		return result;
	}

}

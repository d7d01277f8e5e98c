/*
 * Keeps version records for downloadable files and packages in one SQLite table, where each row is
 * identified in practice by name plus folder and is reached through DBManager helpers. Writers
 * look up a matching row and either insert or update only the fields the caller supplied, while
 * the batch writer deletes by name and re-inserts inside a transaction. Readers return a single
 * new version, lists filtered by type, version and time windows, or name-to-version maps. Every
 * database call is wrapped in a catch of Throwable that logs and falls back to -1, null, 0, false
 * or an empty collection.
 */
package cn.com.xy.sms.sdk.db.entity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import cn.com.xy.sms.sdk.db.DBManager;
import cn.com.xy.sms.sdk.db.XyCursor;
import cn.com.xy.sms.sdk.dex.DexUtil;
import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.util.StringUtils;
import cn.com.xy.sms.sdk.util.VersionInfoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VersionInfoManager {
	private static final String ID = "id";
	private static final String FILE_TYPE = "type";
	private static final String NAME = "name";
	private static final String NEW_VERSION = "new_ver";
	private static final String LAST_USE_TIME = "last_use_time";
	private static final String LAST_UPDATE_TIME = "last_update_time";
	private static final String LAST_UPDATE_RESULT = "last_update_result";
	private static final String CUR_VERSION = "cur_ver";
	private static final String FOLDER = "folder";

	private static final String TABLE_NAME = "tb_version_info";

	/**
	 * cur_ver is text defaulting to '0', which the type queries use to tell rows with no installed
	 * version from installed ones. No unique constraint exists on name and folder, so only the
	 * check-then-insert logic keeps them unique.
	 */
	public static final String CREATE_TABLE = "create table  if not exists "
			+ TABLE_NAME + " (" +
			ID + " INTEGER PRIMARY KEY," +
			NAME + " TEXT," +
			FOLDER + " TEXT," +
			CUR_VERSION + " TEXT DEFAULT '0'," +
			NEW_VERSION + " TEXT," +
			FILE_TYPE + " INTEGER DEFAULT '0'," +
			LAST_USE_TIME + " INTEGER DEFAULT '0'," +
			LAST_UPDATE_RESULT + " INTEGER ," +
			LAST_UPDATE_TIME + " INTEGER DEFAULT '0'" +
			")";

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	/**
	 * Stored in the type column; queryAllInitVersionsFromDB instead looks for type -1.
	 */
	public static final int TYPE_FILE = 0;
	public static final int TYPE_PKG = 1;

    public static final String COMP_DOWNLOAD_DIR = "parse";
    /**
     * Used as the folder value that marks init rows in queryAllInitVersionsFromDB.
     */
    public static String COMP_INIT_TYPE = "init";


	/**
	 * 插入新的文件信息
	 */
	public static synchronized void insertOrUpdateVersionInfo(String name, String folder) {
		// A null or empty name writes nothing.
		if (StringUtils.isNull(name)) {
			return;
		}
		// Appending the suffix makes "a" and "a.zip" resolve to the same row.
		if(!name.endsWith(".zip")){
			name = name + ".zip";
		}
		VersionInfoItem item = new VersionInfoItem();
		item.setName(name);
		item.setFolder(folder);
		item.setLastUseTime(System.currentTimeMillis());
		insertOrUpdateVersionInfo(item, TYPE_FILE);
	}

	/**
	 * 插入或更新文件信息
	 * 
	 * @param item
	 *            need name , curVersion filed can be null/empty
	 */
	public static synchronized long insertOrUpdateVersionInfo(VersionInfoItem item, int fileType) {
		// Returns what DBManager.insert or DBManager.update returns, or -1 when item is null or
		// any step throws.
		long resultId = -1;
		if (item == null) {
			return resultId;
		}
		XyCursor cursor = null;
		try {
			// The match is on both name and folder, so the same name in another folder gets its
			// own row.
			cursor = DBManager.query(TABLE_NAME, new String[] { NAME,FOLDER },
					NAME + " = ? and " + FOLDER + " =?", new String[] { item.getName(),item.getFolder() });
			ContentValues cv = new ContentValues();
			cv.put(NAME, item.getName());
			cv.put(FOLDER, item.getFolder());
			cv.put(FILE_TYPE, fileType);
			// Defaults to now and is replaced below when the item carries its own non-zero use
			// time.
			cv.put(LAST_USE_TIME, System.currentTimeMillis());

			// Only non-empty or non-zero fields go into cv, so an update keeps the stored values
			// of the others and an insert falls back to column defaults; a result of 0 can never
			// be written here.
			if (!StringUtils.isNull(item.getCurVersion())) {
				cv.put(CUR_VERSION, item.getCurVersion());
			}
			if (!StringUtils.isNull(item.getNewVersion())) {
				cv.put(NEW_VERSION, item.getNewVersion());
			}
			if (item.getLastUseTime() != 0) {
				cv.put(LAST_USE_TIME, item.getLastUseTime());
			}
			if (item.getLastUpdateTime() != 0) {
				cv.put(LAST_UPDATE_TIME, item.getLastUpdateTime());
			}

			if (item.getLastUpdateResult() != 0) {
				cv.put(LAST_UPDATE_RESULT, item.getLastUpdateResult());
			}
			// A null cursor is treated like an empty one and leads to an insert.
			if (cursor == null || cursor.getCount() <= 0) {
				resultId = DBManager.insert(TABLE_NAME, cv);
			} else {
				resultId = DBManager.update(TABLE_NAME, cv, NAME + " = ? and " + FOLDER + " =?",
						new String[] { item.getName(), item.getFolder() });
			}

		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "insertOrUpdateVersionInfo: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return resultId;

	}

	/**
	 * 根据名称更新本地版本
	 * 
	 */
	public static int updateNewVersionToCurVersionByName(String fileName, int fileType) {
		// Copies new_ver into cur_ver for every row with this name and type, regardless of folder,
		// using the value from the first matching row; with no match nothing is written and -1 is
		// returned.
		int resultId = -1;
		XyCursor cursor = null;
		try {
			cursor = DBManager.query(TABLE_NAME, new String[] { NEW_VERSION },
					NAME + " =? and " + FILE_TYPE + " = ? ", new String[] { fileName, String.valueOf(fileType) });

			if (cursor != null && cursor.moveToFirst()) {
				String newVersion = cursor.getString(0);

				ContentValues cv = new ContentValues();
				cv.put(CUR_VERSION, newVersion);

				resultId = DBManager.update(TABLE_NAME, cv, NAME + " = ? and " + FILE_TYPE + " = ? ",
						new String[] { fileName, String.valueOf(fileType) });
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "queryFileInfoByType: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return resultId;
	}

	/**
	 * Returns new_ver of the first row with this name and type, or null when none matches or the
	 * query fails.
	 */
	public static String queryNewVersionByName(String name, int fileType) {
		XyCursor cursor = null;
		String result = null;
		try {
			cursor = DBManager.query(TABLE_NAME, new String[] { NEW_VERSION }, NAME + " = ? and " + FILE_TYPE + " = ?",
					new String[] { name, String.valueOf(fileType) });
			if (cursor != null && cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "getNewVersionByName: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return result;
	}

	public static List<VersionInfoItem> queryFileInfoByType(int fileType) {
		// Asks for rows with cur_ver above '0' and no upper bound on last update time.
		return queryFileInfoByType(fileType, true, Long.MAX_VALUE);
	}

	public static List<String> queryFileInfoByFolder(String folder,int count) {
		XyCursor cursor = null;
		// count becomes the LIMIT clause and rows come most recently used first, so count 3 yields
		// up to the three newest names in the folder.
		String limitClause = String.valueOf(count);
		List<String> list = new ArrayList<String>();
		try {
			cursor = DBManager.query(TABLE_NAME, new String[] { NAME },
					 FOLDER + " =? ",
					new String[] {folder }, null, null,LAST_USE_TIME+" desc", limitClause);
			if (cursor != null) {
				String name;
				while (cursor.moveToNext()) {
					name = cursor.getString(0);
					list.add(name);
				}
			}
		} catch (Throwable e) {
			LogManager.e("XIAOYUAN", "queryFileInfoByFolder: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return list;
	}

	public static List<VersionInfoItem> queryFileInfoByType(int fileType, boolean greaterThanZero, long maxUpdateTime) {
		XyCursor cursor = null;
		List<VersionInfoItem> list = new ArrayList<VersionInfoItem>();
		try {
			String where = null;
			String[] args = null;
			// Non-package types are also limited to rows used within an update-cycle window from
			// DexUtil, defaulting to 30 days (2,592,000,000 ms); a row last used before now minus
			// that window is skipped. greaterThanZero false selects rows whose cur_ver equals '0',
			// true selects cur_ver above '0'.
			if (fileType != TYPE_PKG) {
				long index8 = DexUtil.getUpdateCycleByType(52, (30L * 24 * 60 * 60 * 1000));
				String curTime = String.valueOf(System.currentTimeMillis() - index8);
				if (!greaterThanZero) {
					where = FILE_TYPE + " = ? and " + CUR_VERSION + " = ? and " + LAST_UPDATE_TIME + " <=? and "
							+ LAST_USE_TIME + " >?";
				} else {
					where = FILE_TYPE + " = ? and " + CUR_VERSION + " > ? and " + LAST_UPDATE_TIME + " <=? and "
							+ LAST_USE_TIME + " >?";
				}
				// Argument order follows the placeholders: type, '0', the update-time ceiling,
				// then the use-time cutoff.
				args = new String[] { String.valueOf(fileType), "0", String.valueOf(maxUpdateTime), curTime };
			} else {
				where = FILE_TYPE + " = ? and " + CUR_VERSION + " > ? and " + LAST_UPDATE_TIME + " <=? ";
				args = new String[] { String.valueOf(fileType), "0", String.valueOf(maxUpdateTime) };
			}

			cursor = DBManager.query(TABLE_NAME, null, where, args, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int index0 = cursor.getColumnIndex(NAME);
					int index1 = cursor.getColumnIndex(CUR_VERSION);
					int index2 = cursor.getColumnIndex(NEW_VERSION);
					int index3 = cursor.getColumnIndex(FOLDER);
					int index4 = cursor.getColumnIndex(LAST_UPDATE_TIME);
					int index5 = cursor.getColumnIndex(LAST_UPDATE_RESULT);
					VersionInfoItem item;
					do {
						item = new VersionInfoItem();
						item.setName(cursor.getString(index0));
						item.setCurVersion(cursor.getString(index1));
						item.setNewVersion(cursor.getString(index2));
						item.setFolder(cursor.getString(index3));
						item.setLastUpdateTime(cursor.getLong(index4));
						// Type comes from the parameter, which the where clause has already
						// matched.
						item.setType(fileType);
						item.setLastUpdateResult(cursor.getInt(index5));
						list.add(item);
					} while (cursor.moveToNext());
				}
			}
		} catch (Throwable e) {
			LogManager.e("XIAOYUAN", "queryFileInfoByType: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return list;
	}

	public static long updateItemToVersionDB(String fileName, String folderName, String curVersion, int fileType) {
		VersionInfoItem item = new VersionInfoItem();
		item.setName(fileName);
		item.setFolder(folderName);
		item.setCurVersion(curVersion);
		// A result of 1 is non-zero, so it is actually written by insertOrUpdateVersionInfo.
		item.setLastUpdateResult(1);
		return insertOrUpdateVersionInfo(item, fileType);
	}

	public static int updateResultToVersionDB(int fileType, int result) {
		int resultId = -1;
		try {
			ContentValues cv = new ContentValues();
			cv.put(LAST_UPDATE_RESULT, result);
			// Sets the result on every row of the type at once.
			resultId = DBManager.update(TABLE_NAME, cv, FILE_TYPE + " = ?",
					new String[] { String.valueOf(fileType) });
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "deleteItemsByFileType: ", e);
		}
		return resultId;
	}

	public static void updateLastUpdateTime(List<VersionInfoItem> list) {
		if (list == null) {
			return;
		}
		SQLiteDatabase sqliteDatabase = null;
		try {
			sqliteDatabase = DBManager.getSQLiteDatabase();
			if (sqliteDatabase == null) {
				return;
			}
			// One timestamp is shared by every item in the batch, each matched by name and folder;
			// no transaction wraps these updates.
			long updateTime = System.currentTimeMillis();
			VersionInfoItem item;
			ContentValues cv;
			for (int index = 0; index < list.size(); index++) {
				item = list.get(index);
				cv = new ContentValues();
				cv.put(LAST_UPDATE_TIME, updateTime);
				sqliteDatabase.update(TABLE_NAME, cv, NAME + "=? and " + FOLDER + " =?",
						new String[] { item.getName(), item.getFolder() });
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "updateLastUpdateTime: ", e);
		} finally {
			DBManager.close(sqliteDatabase);
		}
	}
	
	/**
     * 查询所有init目录下name与版本
     */
    public static Map<String, String> queryAllInitVersionsFromDB() {
        // Collects rows in the init folder with type -1; if a name repeats, the later row's
        // version overwrites the earlier one in the map.
        XyCursor cursor = null;
        Map<String, String> versionMap = new HashMap<String, String>();

        try {
            cursor = DBManager.query(TABLE_NAME, null, FOLDER+" = ? and " + FILE_TYPE + " = ? ",
                    new String[] {COMP_INIT_TYPE, String.valueOf(-1) });

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(NAME);
                    int verIndex = cursor.getColumnIndex(CUR_VERSION);
                    do {
                        versionMap.put(cursor.getString(nameIndex), cursor.getString(verIndex));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {
            LogManager.w("XIAOYUAN", "queryFileInfoByType: ", e);
        } finally {
            XyCursor.closeCursor(cursor, true);
        }
        return versionMap;
    }

	/**
	 * 查询所有name与版本
	 */
	public static Map<String, String> queryAllVersionsFromDB() {
		XyCursor cursor = null;
		Map<String, String> versionMap = new HashMap<String, String>();

		try {
			// Reads every row, so names present in several folders collapse to one key holding
			// whichever version the cursor returns last.
			cursor = DBManager.query(TABLE_NAME, new String[] { NAME, CUR_VERSION }, null, null);

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int nameIndex = cursor.getColumnIndex(NAME);
					int verIndex = cursor.getColumnIndex(CUR_VERSION);
					do {
						versionMap.put(cursor.getString(nameIndex), cursor.getString(verIndex));
					} while (cursor.moveToNext());
				}
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "queryFileInfoByType: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return versionMap;
	}

	/**
	 * 批量插入或更新
	 */
	public static boolean updateItemsToVersionDB(List<String> fileLists, String folderName, String curVersion,
			int fileType) {
		// Returns true when every item was written, false when the database is missing or any step
		// failed.
		SQLiteDatabase sqliteDatabase = null;
		SQLiteStatement sqliteInsertStatement = null;
		SQLiteStatement sqliteDeleteStatement = null;
		boolean isSuccess = false;

		String insertSql = "INSERT INTO " + TABLE_NAME + " (" + NAME + ", " + FOLDER + ", " + CUR_VERSION + ", "
				+ FILE_TYPE + "," + LAST_USE_TIME + " )" + "VALUES(?,?,?,?,?)";

		// Deletes by name alone, so an earlier row with this name in any folder is removed before
		// the new row is inserted.
		String deleteSql = "DELETE FROM " + TABLE_NAME + " where " + NAME + " = ?";
		try {
			sqliteDatabase = DBManager.getSQLiteDatabase();
			if (sqliteDatabase == null) {
				return isSuccess;
			}
			sqliteDeleteStatement = sqliteDatabase.compileStatement(deleteSql);
			sqliteInsertStatement = sqliteDatabase.compileStatement(insertSql);

			sqliteDatabase.beginTransaction();

			// A null list succeeds with an empty transaction that the finally block commits.
			if (fileLists == null) {
				isSuccess = true;
				return isSuccess;
			}
			String fileName;
			isSuccess = true;
			for (int i = 0; i < fileLists.size(); i++) {
				// A failing item only flips isSuccess and the loop moves on to the next one.
				try {
					fileName = fileLists.get(i);
					sqliteDeleteStatement.bindString(1, fileName);
					sqliteDeleteStatement.execute();

					sqliteInsertStatement.bindString(1, fileName);

					
					// folderName and curVersion are the same for every item, so they are either
					// bound each time or never bound; an unbound parameter inserts NULL rather
					// than the column default.
					if (!TextUtils.isEmpty(folderName)) {
						sqliteInsertStatement.bindString(2, folderName);
					}
					if (!TextUtils.isEmpty(curVersion)) {
						sqliteInsertStatement.bindString(3, curVersion);
					}
					// Bound as a string; the column's INTEGER affinity stores it as a number.
					sqliteInsertStatement.bindString(4, String.valueOf(fileType));
					sqliteInsertStatement.bindLong(5, System.currentTimeMillis());
					sqliteInsertStatement.executeInsert();
					LogManager.e("devlog", "sql insert name:"+fileName+",folder:"+folderName);
				} catch (Throwable e) {
					isSuccess = false;
					LogManager.e("devlog", "" + e);
				}
			}
		} catch (Throwable e) {
			LogManager.e("devlog", "" + e);
			isSuccess = false;
		} finally {
			// The transaction is marked successful even when isSuccess is false, so whatever
			// deletes and inserts ran are committed.
			try {
				if (sqliteDatabase != null && sqliteDatabase.inTransaction()) {
					sqliteDatabase.setTransactionSuccessful();
					sqliteDatabase.endTransaction();
				}
			} catch (Throwable e) {
				LogManager.e("XIAOYUAN", "updateItemsToVersionDB endTransaction error", e);
			}
			if (sqliteInsertStatement != null) {
				try {
					sqliteInsertStatement.close();
				} catch (Throwable e) {
					LogManager.e("XIAOYUAN", "updateItemsToVersionDB SQLiteStatement close error", e);
				}
			}

			if (sqliteDeleteStatement != null) {
				try {
					sqliteDeleteStatement.close();
				} catch (Throwable e) {
					LogManager.e("XIAOYUAN", "updateItemsToVersionDB sqliteDeleteStatement close error", e);
				}
			}

			// Statements are closed before the database handle is released.
			DBManager.close(sqliteDatabase);
		}
		return isSuccess;
	}

	public static int deleteAll() {
		int resultId = -1;
		try {
			resultId = DBManager.delete(TABLE_NAME, null, null);
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "deleteAll: ", e);
		}
		return resultId;
	}
	
	/**
	 * Removes the name from every folder.
	 */
	public static int deleteByName(String fileName) {
		int resultId = -1;
		try {
			resultId = DBManager.delete(TABLE_NAME, NAME +" =?", new String[] { fileName });
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "deleteAll: ", e);
		}
		return resultId;
	}

	/**
	 * Returns 1 when a name-and-folder row exists with non-empty cur_ver and new_ver equal
	 * ignoring case, for example "3" and "3"; otherwise 0. When no row exists it inserts one with
	 * TYPE_FILE and the current use time, which then has cur_ver '0' and no new_ver, so a later
	 * call still returns 0 until new_ver is set.
	 */
	public static int queryDataFileStatusOrInsert(String dataFileKey,String folderKey) {
		XyCursor cursor = null;
		int ret = 0;
		try {
			cursor = DBManager.query(TABLE_NAME, new String[] { CUR_VERSION, NEW_VERSION ,LAST_UPDATE_RESULT},
					NAME + " = ? and " + FOLDER + " = ? ", new String[] { dataFileKey,folderKey });
			
			if (cursor != null && cursor.moveToFirst()) {
				String curVersion = cursor.getString(0);
				String newVersion = cursor.getString(1);
				if (!TextUtils.isEmpty(curVersion) && !TextUtils.isEmpty(newVersion) && curVersion.equalsIgnoreCase(newVersion)) {
					ret = 1;
				}
			} else{
				ContentValues cv = new ContentValues();
				cv.put(NAME, dataFileKey);
				cv.put(FOLDER, folderKey);
				cv.put(FILE_TYPE, VersionInfoManager.TYPE_FILE);
				cv.put(LAST_USE_TIME, System.currentTimeMillis());
				DBManager.insert(TABLE_NAME, cv);
			}
		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "queryFileInfoByType: ", e);
		} finally {
			XyCursor.closeCursor(cursor, true);
		}
		return ret;
	}
}

/*
 * Reads service rows and knowledge-point rows from a read-only SQLite file in the app's files
 * directory, and swaps in a downloaded replacement file when no read is running. The public
 * lookups by id go through a query method and turn each row into a RawDataItem with getSingleItem.
 * getSingleItem decrypts the row's regex and passes it to replaceRegular, which replaces {tN}
 * placeholders with text from the knowledge_point table. The lookups and setDatabaseDownloaded
 * share the flags isReadingDB, isReplacingDatabase and isUpdateDB. If a download is reported
 * during a read, the swap is held back until checkUpdateDatabase runs after the read ends. getDB
 * opens the single db handle when it is first needed, and replaceDatabase closes it before each
 * file swap.
 */
package com.calrorix.android.contacts.bubble;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.contacts.common.util.SecurityUtil;
import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonSmsDatabaseHelper {

    /**
     * Columns of the knowledge_point table: the placeholder text, such as {t3}, and the stored
     * text that replaces it, which is decrypted when it is read.
     */
    public class KnowledgePointColumns {
        public static final String KCOL_KNOWLEDGE_POINT = "b_knowledge_point";
        public static final String KCOL_WILDCARD = "b_wildcard";
    }

    /**
     * Columns of the service table. getSingleItem reads every one of them into a RawDataItem.
     */
    public class Columns {
        public static final String COL_CARD_TITLE = "b_card_title";
        public static final String COL_CARD_SUBTITLE = "b_card_subtitle";
        public static final String COL_ID = "b_id";
        public static final String COL_REGEX = "b_regex";
        public static final String COL_NUMBER = "b_number";
        public static final String COL_JSON_STRING = "b_json_string";
        public static final String COL_KEY_LIST = "b_keys";
        public static final String COL_TYPE = "b_type";
        public static final String COL_SHOW_TYPE = "b_show_type";
    }

    private static final String TABLE_NAME = "service";
    private static final String TABLE_KNOWLEDGE = "knowledge_point";
    private static final String TAG = CommonSmsDatabaseHelper.class.getSimpleName();
    /**
     * Every public lookup passes this value as isDecrypt, so regexes and knowledge text are always
     * decrypted when read.
     */
    public static final boolean IS_DB_DECRYPT = true;
    private Context context;
    private SQLiteDatabase db;
    /**
     * Set by setDatabaseDownloaded. It is cleared only when the rename in checkUpdateDatabase
     * succeeds.
     */
    private boolean isUpdateDB = false;
    /**
     * True only while replaceDatabase runs. Every lookup returns null while it is set.
     */
    private boolean isReplacingDatabase = false;
    /**
     * Set for the length of a lookup, so that setDatabaseDownloaded leaves the swap for
     * checkUpdateDatabase instead of renaming the file under an open read.
     */
    private boolean isReadingDB = false;
    private String dbName;

    private String updateDBName;
    /**
     * Matches placeholders made of a brace, the letter t, one or more digits and a closing brace,
     * such as {t12}.
     */
    private static final String KNOWLEDGE_REGEX = "\\{t\\d+\\}";

    public CommonSmsDatabaseHelper(Context context, String dbName, String updateDBName) {
        this.context = context;
        this.dbName = dbName;
        this.updateDBName = updateDBName;
        checkAvailableDatabase();
    }

    /**
     * If an update file with the configured name is already in the files directory, it is renamed
     * over the main database before the first read.
     */
    private void checkAvailableDatabase() {
        if (TextUtils.isEmpty(getUpdateDBName())) {
            return;
        }

        File file = new File(context.getFilesDir(), getUpdateDBName());
        if (!file.exists()) {
            return;
        }

        replaceDatabase();

    }

    /**
     * If the rename fails, isUpdateDB stays set, and the next finished lookup tries again.
     */
    private void checkUpdateDatabase() {
        if (isUpdateDB) {
            boolean replaceResult = replaceDatabase();
            if (replaceResult)
                isUpdateDB = false;
        }
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private void closeCursorAndDB(Cursor cursor) {
        closeCursor(cursor);
        closeDatabase();
    }

    private void closeDatabase() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Reopens the handle after replaceDatabase has closed it, so the next read uses the renamed
     * file.
     */
    private SQLiteDatabase getDB() {
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openDatabase(new File(context.getFilesDir(), getDBName()).getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        return db;
    }

    /**
     * The row's b_id is read as text. A value that is not a number gives id 0 and a log entry
     * instead of an exception.
     */
    private RawDataItem getSingleItem(Cursor cursor, boolean isDecrypt) {
        RawDataItem item = new RawDataItem();

        String idStr = cursor.getString(cursor.getColumnIndex(Columns.COL_ID));
        try {
            item.id = Integer.parseInt(idStr);
        } catch (NumberFormatException e) {
            TedSDKLog.e(TAG, "Parse Int Error, origin string is" + idStr);
            item.id = 0;
        }

        String regex = cursor.getString(cursor.getColumnIndex(Columns.COL_REGEX));
        // The regex is decrypted first because the {tN} placeholders can only be found in the
        // plain text.
        if (isDecrypt) {
            regex = SecurityUtil.desDecrypt(regex, DataBus.FILE_MASK);
            regex = replaceRegular(regex);

        }
        item.regex = regex;
        item.numberTypeLimitation = cursor.getString(cursor.getColumnIndex(Columns.COL_NUMBER));

        item.actionJsonString = cursor.getString(cursor.getColumnIndex(Columns.COL_JSON_STRING));
        item.keys = cursor.getString(cursor.getColumnIndex(Columns.COL_KEY_LIST));
        item.type = cursor.getString(cursor.getColumnIndex(Columns.COL_TYPE));
        item.showType = cursor.getInt(cursor.getColumnIndex(Columns.COL_SHOW_TYPE));
        item.cardTitle = cursor.getString(cursor.getColumnIndex(Columns.COL_CARD_TITLE));
        item.cardSubtitle = cursor.getString(cursor.getColumnIndex(Columns.COL_CARD_SUBTITLE));

        return item;

    }

    /**
     * Returns null instead of an empty set when there is no placeholder, and a repeated
     * placeholder is kept once. For example, "a{t1}b{t1}{t23}" gives the set {t1}, {t23}.
     */
    private static Set<String> getWildCards(String regUrl) {
        Set<String> list = new HashSet<String>();
        Pattern p4 = Pattern.compile(KNOWLEDGE_REGEX);
        Matcher m_p4 = p4.matcher(regUrl);
        while (m_p4.find()) {
            String group = m_p4.group(0);
            if (group != null) {
                list.add(group);
            }
        }
        if (list.size() > 0)
            return list;
        return null;
    }

    private long insert(ContentValues values) {
        long row = getDB().insert(TABLE_NAME, null, values);
        return row;
    }

    /**
     * Function for query
     * 
     * @param keys
     * @return Cursor which record the query result
     */
    private Cursor query(List<String> keys) {
        Cursor cursor = null;

        // A null or empty key list skips the query, and the method returns a null cursor.
        if (keys != null && keys.size() != 0) {
            StringBuffer selection = new StringBuffer();
            selection.append(Columns.COL_ID).append(" in (");
            String[] selectionArgs = (String[]) keys.toArray(new String[keys.size()]);
            StringBuilder sb = new StringBuilder();
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < selectionArgs.length; i++) {
                sb.append(selectionArgs[i]);
                placeholders.append("?");
                if (i != selectionArgs.length - 1) {
                    sb.append(",");
                    placeholders.append(",");
                }
            }
            // Orders the rows by where ",id," first appears in the comma-wrapped id list. For keys
            // ["42","7"], the list is ",42,7,". Row 42 is found at position 1 and row 7 at
            // position 4, so row 42 comes first.
            selection.append(placeholders).append(")").append(" ORDER BY INSTR ( ',' || ? || ',', ',' || ")
                    .append(Columns.COL_ID).append(" || ',')");
            // the ids are bound as arguments, followed by the joined id list used for ordering
            String[] queryArgs = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
            queryArgs[selectionArgs.length] = sb.toString();
            try {
                String SQL_QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE " + selection.toString();
                cursor = getDB().rawQuery(SQL_QUERY, queryArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    /**
     * The open handle is closed before the rename so no read is left on the old file. The method
     * returns false when the update file is missing or the rename fails.
     */
    private boolean replaceDatabase() {
        Log.d("SmsCorerDB", "replaceDatabase");
        boolean result = false;
        closeDatabase();
        isReplacingDatabase = true;
        File file = new File(context.getFilesDir(), getUpdateDBName());
        if (file.exists()) {
            result = file.renameTo(new File(context.getFilesDir(), getDBName()));
        }

        isReplacingDatabase = false;
        return result;
    }

    /**
     * For example, with the regex "x{t1}y" and a knowledge row mapping {t1} to "abc", the result
     * is "xabcy". The regex comes back unchanged when it has no placeholder or when no knowledge
     * rows match.
     */
    private String replaceRegular(String regular) {
        Set<String> wildCardList = getWildCards(regular);
        if (wildCardList == null)
            return regular;
        Map<String, String> map = getMatchedKnowledgeData(wildCardList);
        if (map == null || map.size() == 0)
            return regular;
        String regExpress = regular;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            regExpress = regExpress.replace(entry.getKey(), entry.getValue());
        }
        wildCardList.clear();
        return regExpress;
    }

    private int update(String id, ContentValues values) {
        int count = getDB().update(TABLE_NAME, values, Columns.COL_ID + " = ?", new String[] {
            id
        });
        return count;
    }

    public int delete(BubbleEntity entity) {
        return delete(entity.getId());
    }

    /**
     * Returns an empty list, never null, for a null or empty cursor. Rows are added in cursor
     * order, which keeps the order set by the query.
     */
    public List<RawDataItem> fromCursor(Cursor cursor, boolean isDecrypt) {
        List<RawDataItem> list = new ArrayList<RawDataItem>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(getSingleItem(cursor, isDecrypt));
                cursor.moveToNext();
            }
        }
        return list;
    }

    public String getDBName() {
        return dbName;
    }

    /**
     * If two rows have the same wildcard, the later row overwrites the earlier one in the map.
     */
    public Map<String, String> getKnowledgeFromCursor(Cursor cursor, boolean isDecrypt) {
        Map<String, String> map = new HashMap<String, String>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String wildcard = cursor.getString(cursor.getColumnIndex(KnowledgePointColumns.KCOL_WILDCARD));
                String knowledge = cursor.getString(cursor.getColumnIndex(KnowledgePointColumns.KCOL_KNOWLEDGE_POINT));
                if (isDecrypt)
                    knowledge = SecurityUtil.desDecrypt(knowledge, DataBus.FILE_MASK);
                map.put(wildcard, knowledge);
                cursor.moveToNext();
            }
        }
        return map;
    }

    /**
     * This method also runs inside other lookups, through getSingleItem and replaceRegular. It
     * therefore saves and restores the outer isReadingDB value instead of clearing it. Only a call
     * made outside any read runs checkUpdateDatabase, so the file is never swapped in the middle
     * of an outer lookup.
     */
    public Map<String, String> getMatchedKnowledgeData(Set<String> set) {
        Cursor cursor = null;
        Map<String, String> map = null;
        if (isReplacingDatabase)
            return null;
        boolean wasReading = isReadingDB;
        isReadingDB = true;
        try {
            cursor = query(set, KnowledgePointColumns.KCOL_WILDCARD, TABLE_KNOWLEDGE);
            map = getKnowledgeFromCursor(cursor, IS_DB_DECRYPT);

        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        isReadingDB = wasReading;
        if (!wasReading)
            checkUpdateDatabase();
        return map;
    }

    /**
     * Returns the rows in the order of the given ids. It returns null while a replacement is
     * running, or if reading the rows throws.
     */
    public List<RawDataItem> getMatchedRawData(int[] ids) {
        Cursor cursor = null;
        List<RawDataItem> list = null;
        if (isReplacingDatabase)
            return null;
        // Set before querying, so that a download reported during the read is held back instead of
        // being renamed in at once.
        isReadingDB = true;
        try {
            cursor = query(ids);
            list = fromCursor(cursor, IS_DB_DECRYPT);

        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        isReadingDB = false;
        // Runs after the flag is cleared, so a swap held back during the read is applied now.
        checkUpdateDatabase();
        return list;
    }

    public String getUpdateDBName() {
        return updateDBName;
    }

    /**
     * Unlike the other lookups, this one is synchronized. It returns the first row for the id, or
     * null if there is no such row or the read fails.
     */
    public synchronized RawDataItem queryRawDataById(int id) {
        if (isReplacingDatabase)
            return null;
        isReadingDB = true;
        Cursor c = null;
        RawDataItem item = null;
        int[] keys = {
            id
        };
        try {
            c = query(keys);
            List<RawDataItem> list = fromCursor(c, IS_DB_DECRYPT);
            if (list != null && list.size() > 0) {
                item = list.get(0);
            }

        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            closeCursor(c);
        }
        isReadingDB = false;
        checkUpdateDatabase();
        return item;
    }

    /**
     * When no read is running, the file is replaced at once. isUpdateDB stays set here either way,
     * so the next finished lookup calls replaceDatabase again, and the flag is cleared only when a
     * rename there succeeds.
     */
    public void setDatabaseDownloaded(boolean isDownloaded) {
        this.isUpdateDB = isDownloaded;
        if (!isReadingDB) {
            replaceDatabase();
        }
    }

    /**
     * Matches any sqlite_master entry with that name, not only tables. It returns false if the
     * query fails.
     */
    public boolean tableExist(String tableName) {
        Cursor cursor = null;
        boolean result = false;
        String tableExistSql = "select * from sqlite_master where name=?";
        try {
            cursor = getDB().rawQuery(tableExistSql, new String[] {
                tableName
            });
            if (cursor != null && cursor.getCount() != 0) {
                result = true;
            }
        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            closeCursor(cursor);
        }

        return result;
    }

    private int delete(String id) {
        int count = getDB().delete(TABLE_NAME, Columns.COL_ID + " = ?", new String[] {
            id
        });
        return count;
    }

    /**
     * The ids arrive as strings and are bound as query arguments. The rows come back in the order
     * of the list, and the method returns null while a replacement is running.
     */
    public List<RawDataItem> getMatchedRawData(List<String> list) {
        Cursor cursor = null;
        List<RawDataItem> rawDataItems = null;
        if (isReplacingDatabase)
            return null;
        isReadingDB = true;
        try {
            cursor = query(list);
            rawDataItems = fromCursor(cursor, IS_DB_DECRYPT);

        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        isReadingDB = false;
        checkUpdateDatabase();
        return rawDataItems;
    }

    /**
     * Returns null when the set is null or empty, or when the table does not exist. Each value is
     * wrapped in single quotes and written directly into the IN list. The result rows come in no
     * particular order.
     */
    private Cursor query(Set<String> list, String selectCol, String tableName) {
        Cursor cursor = null;

        if (list != null && list.size() != 0) {
            if (!tableExist(tableName)) {
                return null;
            }
            StringBuffer selection = new StringBuffer();
            selection.append(selectCol).append(" in (");
            String[] selectionArgs = (String[]) list.toArray(new String[list.size()]);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectionArgs.length; i++) {
                sb.append("'");
                sb.append(selectionArgs[i]);
                sb.append("'");
                if (i != selectionArgs.length - 1)
                    sb.append(",");
            }
            selection.append(sb).append(")");
            try {
                String SQL_QUERY = "SELECT * FROM " + tableName + " WHERE " + selection.toString();
                cursor = getDB().rawQuery(SQL_QUERY, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    /**
     * Queries the service rows with the given ids, ordered as the ids are given.
     */
    private Cursor query(int[] ids) {
        Cursor cursor = null;

        // A null or empty id array gives a null cursor, and fromCursor then returns an empty list.
        if (ids == null || ids.length == 0) {
            return null;
        }

        StringBuffer selection = new StringBuffer();
        selection.append(Columns.COL_ID).append(" in (");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            sb.append(ids[i]);
            if (i != ids.length - 1)
                sb.append(",");
        }
        selection.append(sb).append(")");
        // For ids {7, 42}, this builds "b_id in (7,42) ORDER BY INSTR ( ',7,42,', ',' || b_id || ',')".
        selection.append(" ORDER BY INSTR ( ',").append(sb).append(",', ',' || ").append(Columns.COL_ID).append(" || ',')");
        // The int ids are written directly into the SQL text, so no arguments are bound. If the
        // query fails, the cursor stays null.
        try {
            String SQL_QUERY = "SELECT * FROM " + TABLE_NAME + " WHERE " + selection.toString();
            cursor = getDB().rawQuery(SQL_QUERY, null);
        } catch (Exception e) {
        }
        return cursor;
    }

}

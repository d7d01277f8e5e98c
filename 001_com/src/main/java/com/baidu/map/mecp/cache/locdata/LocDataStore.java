/*
 * Keeps a capped local SQLite log of timestamped info strings behind one shared instance. open
 * must run first to create the helper; until then save and deleteByIds do nothing and queryRecent
 * returns an empty array. save stores the info in encrypted form, queryRecent reads rows back in
 * time order and decrypts them, and deleteByIds removes rows by id. All three are synchronized on
 * the one instance, and each gets a database from the helper and closes it before returning.
 */
package com.baidu.map.mecp.cache.locdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.map.mecp.util.MessageUtil;
import com.baidu.map.mecp.util.MecpLogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocDataStore {
    
    private LocDataDbHelper dbHelper;
    
    /**
     * The instance is built when InstanceHolder is first touched, and class loading makes that
     * happen once.
     */
    public static class InstanceHolder {
        private static LocDataStore instance = new LocDataStore();
        
        public static LocDataStore get() {
            return instance;
        }
    }
    
    private LocDataStore() {
    }
    
    public static LocDataStore getInstance() {
        return InstanceHolder.get();
    }
    
    /**
     * Uses a cap of 10000 rows.
     */
    public void open(Context context) {
        open(context, 10000);
    }
    
    /**
     * Each call replaces the helper, but the cap only matters when the database file is first
     * created, because only onCreate writes it into the trigger.
     */
    public void open(Context context, int limit) {
        dbHelper = new LocDataDbHelper(context, limit);
    }
    
    public synchronized void save(long time, String info) {
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();       
        try {
            // If encrypt throws, TIME is already set but INFO is not, and the row is still
            // inserted with info left NULL.
            values.put(LocDatas.TIME, time);
            values.put(LocDatas.INFO, MessageUtil.encrypt(info));
        } catch (Exception e) {
            MecpLogUtil.log("DB save encrypt exception");
        }
        db.insert(LocDatas.TABLE_NAME, null, values);
        db.close();
    }
    
    public synchronized JSONArray queryRecent(int count) {
        JSONArray returnArray = new JSONArray();
        if (dbHelper == null) {
            return returnArray;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        StringBuffer sb = new StringBuffer();
        // Rows come back oldest first because the sort on time is ascending; in SQLite a negative
        // count places no upper bound on the rows.
        sb.append("SELECT * FROM ").append(LocDatas.TABLE_NAME).append(" ORDER BY ");
        sb.append(LocDatas.TIME).append(" LIMIT ").append(count);
        Cursor cursor = db.rawQuery(sb.toString(), new String[] {});
        String excStr = "getLDC decrypt exception";
        try {
            try {
                while (cursor.moveToNext()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(LocDatas.ID, cursor.getString(cursor.getColumnIndex(LocDatas.ID)));
                    jsonObject.put(LocDatas.TIME, cursor.getString(cursor.getColumnIndex(LocDatas.TIME)));
                    // Time is read with getString, so it lands in the JSON as text rather than a
                    // number.
                    jsonObject.put(LocDatas.INFO,  MessageUtil.decrypt(cursor.getString(cursor.getColumnIndex(LocDatas.INFO))));
                    returnArray.put(jsonObject);
                }
                // Returning here still runs the finally block, so the cursor and database are
                // closed on success too.
                return returnArray;
            } catch (JSONException e){
                excStr = "getLDC json exception";
            } catch (Exception e){
                // decryption failure, the default message is logged
            }
            // After a failure the array keeps the rows built before the bad one, so a caller can
            // receive a partial result.
            MecpLogUtil.log(excStr);
        } finally {
            cursor.close();
            db.close();
        }
        return returnArray;
    }
    
    /**
     * ids must not be null; each id gets its own ? placeholder, so three ids give IN (?,?,?),
     * bound in list order.
     */
    public synchronized void deleteByIds(List<String> ids) {
        if (dbHelper == null) {
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String id : ids) {
            if (!first) sb.append(',');
            sb.append('?');
            first = false;
        }
        StringBuffer delSql = new StringBuffer();
        delSql.append("DELETE FROM ").append(LocDatas.TABLE_NAME);
        delSql.append(" WHERE ").append(LocDatas.ID).append(" IN  (");
        delSql.append(sb.toString()).append(");");
        db.execSQL(delSql.toString(), ids.toArray());
        db.close();
    }
    
    public class LocDatas {
        public static final String TABLE_NAME = "locdatas";
        public static final String ID = "id";
        public static final String TIME = "time";
        public static final String INFO = "info";
    }
    
    /**
     * Opens mecp_locdata.db; limit is captured at construction and used only when onCreate builds
     * the trigger.
     */
    public class LocDataDbHelper extends SQLiteOpenHelper {
        private final static String DB_NAME = "mecp_locdata.db";
        private final static int DB_VERSION = 1;
        private int limit;
        
        private LocDataDbHelper(Context context, int limit) {
            super(context, DB_NAME, null, DB_VERSION);
            this.limit = limit;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuffer createSql = new StringBuffer();
            createSql.append("CREATE TABLE IF NOT EXISTS ").append(LocDatas.TABLE_NAME).append(" (");
            createSql.append(LocDatas.ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            createSql.append(LocDatas.TIME).append(" INTEGER, ");
            createSql.append(LocDatas.INFO).append(" TEXT);");
            db.execSQL(createSql.toString());

            // After each insert, drop the oldest rows beyond the limit
            StringBuffer triggerSql = new StringBuffer();
            // Example with limit 10000: the insert that makes 10001 rows fires the trigger, whose
            // inner LIMIT evaluates to 1 and deletes the row with the smallest time, so the table
            // settles back at 10000.
            triggerSql.append("CREATE TRIGGER IF NOT EXISTS ").append("delete_till_limit").append(" AFTER INSERT ON ");
            triggerSql.append(LocDatas.TABLE_NAME).append(" WHEN ");
            triggerSql.append("(SELECT COUNT(*) FROM ").append(LocDatas.TABLE_NAME);
            triggerSql.append(")>").append(this.limit).append(" BEGIN\n");
            triggerSql.append("    DELETE FROM ").append(LocDatas.TABLE_NAME);
            triggerSql.append(" WHERE ").append(LocDatas.ID).append(" IN ");
            triggerSql.append(" (SELECT ").append(LocDatas.ID).append(" FROM ").append(LocDatas.TABLE_NAME);
            triggerSql.append(" ORDER BY ").append(LocDatas.TIME).append(" LIMIT ");
            triggerSql.append("(SELECT COUNT(*)-").append(this.limit).append(" FROM ");
            triggerSql.append(LocDatas.TABLE_NAME).append(" ));\nEND;\n");
            
            db.execSQL(triggerSql.toString());
        }

        /**
         * With the version fixed at 1 there is nothing to migrate, and the existing table and
         * trigger, including its cap, are left as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

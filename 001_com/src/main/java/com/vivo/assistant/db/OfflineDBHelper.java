/*
 * Keeps one shared helper for the plain SQLite file offlineinfo.db at schema version 1000. When
 * the file is first created, it builds the only table, offline_mode_history, whose rows hold text
 * content, an integer type and a click time under an auto-incrementing _id.
 */
package com.vivo.assistant.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OfflineDBHelper extends SQLiteOpenHelper {
    private static OfflineDBHelper instance = null;

    /**
     * Synchronized so that concurrent first calls build only one helper; contexts passed after the
     * first call are ignored.
     */
    public static synchronized OfflineDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineDBHelper(context);
        }
        return instance;
    }

    private OfflineDBHelper(Context context) {
        super(context, "offlineinfo.db", null, 1000);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    private void createTable(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append("offline_mode_history(").append("_id").append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
                .append("content TEXT,").append("type INTEGER DEFAULT 0,").append("click_time Long DEFAULT 0)");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

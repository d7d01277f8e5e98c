/*
 * Supplies the CREATE TABLE statement for assistant_data_sync: an autoincrement _id plus twelve
 * NOT NULL columns with no defaults, so every insert must supply all twelve values.
 */
package app.datasync;

public class DataSyncSchema {
    public static String getCreateTableSql() {
        return "CREATE TABLE assistant_data_sync (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "moduleID TEXT NOT NULL, " +
                "businessID TEXT NOT NULL, " +
                "data TEXT NOT NULL, " +
                "dataID TEXT NOT NULL, " +
                "dataState INTEGER NOT NULL, " +
                "uploaded INTEGER NOT NULL, " +
                "maxAliveTime INTEGER NOT NULL, " +
                "version INTEGER NOT NULL, " +
                "devName TEXT NOT NULL, " +
                "devType INTEGER NOT NULL, " +
                "devIdentify TEXT NOT NULL, " +
                "openID TEXT NOT NULL);";
    }
}

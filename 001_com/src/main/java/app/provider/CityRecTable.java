/*
 * Holds the provider URIs and the CREATE TABLE statement for cityRecOptimizeTable; the statement
 * uses IF NOT EXISTS, so running it again on an existing database does nothing.
 */
package app.provider;

import android.net.Uri;

/**
 * Table CityRecOptimizeTable
 */
public class CityRecTable {

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.travel/cityRecOptimizeTable");

    public static final Uri VELMEVO_CONTENT_URI = Uri.parse("content://com.vivo.assistant.travel/cityRecOptimizeTable");

    /**
     * create_card_no_a_month is the only NOT NULL column, so every insert must supply it; _id is
     * assigned by AUTOINCREMENT.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS cityRecOptimizeTable ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "cityName TEXT,"
                + "non_working_days_no INTEGER,"
                + "working_days_no INTEGER,"
                + "create_card_no_a_month TEXT NOT NULL,"
                + "city_rec_history_total_no INTEGER,"
                + "city_rec_reserved_one TEXT,"
                + "city_rec_reserved_two INTEGER);";
    }

}

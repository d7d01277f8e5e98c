/*
 * Holds the content URIs and the CREATE TABLE statement for the car_blue_info table.
 */
package app.car.uri;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 表的Uri以及建表语句
 */

public class CarBlueInfoTable implements BaseColumns {


    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.parkingcommute/car_blue_info");

    public static final Uri CONTENT_URI_EASY_TRANSFER = Uri.parse("content://com.vivo.assistant.parkingcommute_velmevo/car_blue_info");


    /**
     * IF NOT EXISTS lets this run on every database open, and because blueAddr is UNIQUE, a second
     * row with the same address breaks the constraint.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS car_blue_info (_id INTEGER PRIMARY KEY autoincrement,"
                + "time long,userHavi integer,blueAddr TEXT UNIQUE,blueName TEXT);";
    }

}

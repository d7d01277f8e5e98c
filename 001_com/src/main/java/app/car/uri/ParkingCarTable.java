/*
 * Holds the content URIs and the CREATE TABLE statement for the parking_car table, one row per
 * stored time, type, position, place text and blueAddr.
 */
package app.car.uri;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 表的Uri以及建表语句
 */

public class ParkingCarTable implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.parkingcommute/parking_car");

    public static final Uri CONTENT_URI_EASY_TRANSFER = Uri.parse("content://com.vivo.assistant.parkingcommute_velmevo/parking_car");

    /**
     * Under SQLite affinity rules the declared type long gets NUMERIC and double gets REAL. No
     * column is UNIQUE or NOT NULL, so duplicate and partial rows are accepted.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS parking_car (_id INTEGER PRIMARY KEY autoincrement,"
                + "time long,parkingType integer,lat double,lng double,poi TEXT" +
                ",address TEXT,cityName TEXT,blueAddr TEXT);";
    }

}

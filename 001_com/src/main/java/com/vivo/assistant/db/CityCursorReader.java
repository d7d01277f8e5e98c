package com.vivo.assistant.db;

import android.database.Cursor;

import com.vivo.assistant.entity.MovieCityInfoModel;

/**
 * The movie city table (one row per city the movie service covers, with the index letter it is
 * listed under) and reading its rows from a cursor.
 */
public final class CityCursorReader {

    public static final String TABLE_NAME = "movie_city";
    public static final String COLUMN_ID = "city_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_LETTER = "letter";

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + COLUMN_ID + " TEXT," + COLUMN_NAME + " TEXT," + COLUMN_LETTER + " TEXT);";

    private CityCursorReader() {
    }

    /** The name of the row the cursor stands on, "" when the cursor has no such column. */
    public static String readCityName(Cursor cursor) {
        return readString(cursor, COLUMN_NAME);
    }

    /** The row the cursor stands on as a city. */
    public static MovieCityInfoModel read(Cursor cursor) {
        return new MovieCityInfoModel(readString(cursor, COLUMN_ID), readString(cursor, COLUMN_NAME),
                readString(cursor, COLUMN_LETTER));
    }

    private static String readString(Cursor cursor, String column) {
        if (cursor == null) {
            return "";
        }
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }
}

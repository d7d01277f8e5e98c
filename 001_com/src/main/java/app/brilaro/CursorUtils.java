package app.brilaro;

import android.database.Cursor;

import java.io.Closeable;

import app.io.CloseUtils;

/**
 * Lookups by column name. The column must be in the cursor's projection, because getColumnIndex
 * returns -1 when it is absent.
 */
public final class CursorUtils {
    public static String getStringColumn(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    public static int getIntColumn(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    public static long getLongColumn(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }

    public static double getDoubleColumn(Cursor cursor, String columnName) {
        return cursor.getDouble(cursor.getColumnIndex(columnName));
    }

    public static String getString(Cursor cursor, String columnName) {
        return getStringColumn(cursor, columnName);
    }

    public static int getInt(Cursor cursor, String columnName) {
        return getIntColumn(cursor, columnName);
    }

    public static long getLong(Cursor cursor, String columnName) {
        return getLongColumn(cursor, columnName);
    }

    public static double getDouble(Cursor cursor, String columnName) {
        return getDoubleColumn(cursor, columnName);
    }

    /** Closes a cursor, database, stream or response; null is ignored and a failure is logged. */
    public static void close(Closeable closeable) {
        CloseUtils.close(closeable);
    }

    public static void closeCursor(Cursor cursor) {
        CloseUtils.close(cursor);
    }

    /** Like close, without logging a failure. */
    public static void closeQuietly(Closeable closeable) {
        CloseUtils.closeQuietly(closeable);
    }

    /** Releases a network response (its body and connection) that will not be read any more. */
    public static void releaseResponse(Closeable response) {
        CloseUtils.closeQuietly(response);
    }
}

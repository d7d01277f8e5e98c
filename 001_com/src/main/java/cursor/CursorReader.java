package cursor;

import android.database.Cursor;

/**
 * Reads columns of the current cursor row by name.
 */
public final class CursorReader {

    private CursorReader() {
    }

    /** The column's text, or null when the cursor has no such column. */
    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /** The column's value, or 0 when the cursor has no such column. */
    public static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getInt(index);
    }
}

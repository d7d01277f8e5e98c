/*
 * Base for restore transfers that run as a Command: execute returns whatever the subclass's
 * toContentValues produces. Subclasses share a context and a display name, plus a helper that
 * copies cursor columns into ContentValues according to their stored SQLite type.
 */
package app.restore.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.vivo.assistant.velmevo.Command;

public abstract class AbsTransfer implements Command {
    public Context context;
    /**
     * Label that subclasses use, for example as a log tag. It starts as "AbsTransfer", and setName
     * turns null back into that default.
     */
    public String name;

    public AbsTransfer(Context context) {
        name = "AbsTransfer";
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public abstract int toContentValues();

    /**
     * <p>按列的类型把游标当前行的指定列复制到ContentValues, 列不存在或值为null时跳过</p>
     * <p>Copies one column of the cursor's current row into the ContentValues by its type</p>
     *
     * @param cursor Cursor object
     * @param values target values
     * @param column column name
     */
    public void copyColumn(Cursor cursor,ContentValues values, String column) {
        final int index = cursor.getColumnIndex(column);
        if (index == -1) {
            return;
        }
        final int type = cursor.getType(index);
        // Integers are stored as Long and reals as Double whatever their declared width, so a
        // stored 3 arrives as 3L. A blob is stored as its byte array.
        switch (type) {
            case Cursor.FIELD_TYPE_NULL:
                break;
            case Cursor.FIELD_TYPE_INTEGER:
                values.put(column, cursor.getLong(index));
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                values.put(column, cursor.getDouble(index));
                break;
            case Cursor.FIELD_TYPE_STRING:
                values.put(column, cursor.getString(index));
                break;
            case Cursor.FIELD_TYPE_BLOB:
                values.put(column, cursor.getBlob(index));
                break;
            default:
                break;
        }
    }

    public void setName(String name) {
        if (name != null) {
            this.name = name;
        } else {
            this.name = "AbsTransfer";
        }
    }

    @Override
    public int execute() {
        return toContentValues();
    }
}

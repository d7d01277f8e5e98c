package app.restore.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.log3.JoviLog;
import app.brilaro.CursorUtils;

/**
 * 从旧Uri读取全部数据并恢复到新Uri
 * */
public abstract class FullDatabaseTransfer extends AbsTransfer {

    public String transferName;

    public ArrayList<String> ignoredColumns;
    public boolean clearBeforeRestore = false;

    public ArrayList<String> primaryKeys;
    public String keyColumn;
    public ArrayList<ArrayList<String>> uniqueKeys;

    /**
     * getPrimaryKeys, getKeyColumn and getUniqueKeys are called here, before subclass field
     * initializers run. Implementations must not read subclass instance fields.
     */
    public FullDatabaseTransfer(@NonNull Context context) {
        super(context);
        transferName = "FullDatabaseTransfer";
        ignoredColumns = null;
        clearBeforeRestore = false;
        primaryKeys = getPrimaryKeys();
        keyColumn = getKeyColumn();
        uniqueKeys = getUniqueKeys();
    }

    public FullDatabaseTransfer(@NonNull Context context,boolean needClearBeforeRestore) {
        this(context);
        // Set after this(context), so it overrides the false default.
        this.clearBeforeRestore = needClearBeforeRestore;
    }

    @NonNull
    public abstract Uri getOldUri();

    @NonNull
    public abstract Uri getNewUri();

    public abstract ArrayList<String> getPrimaryKeys();

    public abstract String getKeyColumn();

    public abstract ArrayList<ArrayList<String>> getUniqueKeys();

    public String getWhereClause(){
        return null;
    }

    @Override
    public String getName() {
        return transferName;
    }

    @Override
    public String getModule() {
        return getName();
    }

    // 返回值: 2 成功, 1 旧数据查询结果为null, 0 异常
    @Override
    public int toContentValues() {
        JoviLog.debug(getName(),"====onRestore=====");

        Cursor oldCursor = null;
        Cursor newCursor = null;
        try {
            // getWhereClause() narrows which old rows are copied; null copies all of them.
            oldCursor = getContext().getContentResolver().query(getOldUri(), null, getWhereClause(), null, null);
            if (oldCursor == null) {
                JoviLog.debug(getName(),"oldCursor null");
                return 1;
            }
            JoviLog.debug(getName(),"oldCursor count:"+oldCursor.getCount());
            String[] oldCsArray = oldCursor.getColumnNames();

            // Queried only for its column names and row count.
            newCursor = getContext().getContentResolver().query(getNewUri(), null, null, null, null);
            String[] newCsArray = null;
            if (newCursor != null){
                newCsArray = newCursor.getColumnNames();
            }
            // Must run before the copy loop so that columns the new table lacks are skipped on
            // insert.
            findMissingColumns(oldCsArray, newCsArray);
            // Clearing happens before copying, so the duplicate checks below see only rows
            // inserted in this run. If newCursor is null, nothing is cleared.
            if (clearBeforeRestore && (newCursor != null && newCursor.getCount() > 0)){
                getContext().getContentResolver().delete(getNewUri(), null, null);
            }

            ContentValues values;
            oldCsArray = oldCursor.getColumnNames();

            if (oldCsArray != null && oldCursor.moveToFirst()){
                do {
                    values = new ContentValues();
                    for (String column : oldCsArray){
                        if (isIgnoredColumn(column)){
                            continue;
                        }
                        copyColumn(oldCursor, values, column);
                    }
                    // Rows with no copyable values, or rows matching an existing row, are skipped.
                    // isDuplicate also strips primary key columns from values, so inserted rows
                    // get keys from the new table.
                    if ((values.size() <= 0)||isDuplicate(values)){
                        //continue the do-while loop
                        continue;
                    }

                    // Subclass hook, called just before each insert with primary key columns
                    // already removed.
                    onBeforeInsert(values);
                    getContext().getContentResolver().insert(getNewUri(), values);
                }while (oldCursor.moveToNext());
                return 2;
            }

        } catch (Exception e) {
            JoviLog.error(getName(),e.getMessage());
            return 0;
        } finally {
            CursorUtils.close(oldCursor);
            CursorUtils.close(newCursor);
        }
        // Reached when the old cursor has no rows, so an empty source also returns success.
        return 2;
    }

    @Override
    public void setName(String name) {
        if (name != null) {
            this.transferName = name;
        } else {
            this.transferName = "FullDatabaseTransfer";
        }
    }

    @Override
    public int execute() {
        JoviLog.debug(getName(),"====execute=====");
        return super.execute();
    }

    /**
     * Fills ignoredColumns only when the old table has strictly more columns than the new one.
     * Otherwise, or when either array is null, ignoredColumns is left as it was. Example: old
     * {a,b,c} and new {a,c} give {b}.
     */
    public final void findMissingColumns(String[] oldColumns,String[] newColumns){
        if (oldColumns == null || newColumns == null) return ;
        if (oldColumns.length <= newColumns.length){
            JoviLog.debug(transferName,"not upper");
            return ;
        }
        ignoredColumns = new ArrayList<>();
        boolean isMissing;
        for (int i=0;i<oldColumns.length;i++){
            isMissing = true;
            for (int j=0;j<newColumns.length;j++){
                if (TextUtils.equals(oldColumns[i],newColumns[j])){
                    isMissing = false;
                    break;
                }
            }
            if (isMissing){
                ignoredColumns.add(oldColumns[i]);
            }
        }
    }

    public boolean isIgnoredColumn(String column){
        return ignoredColumns != null && !ignoredColumns.isEmpty() && ignoredColumns.contains(column);
    }

    /**
     * Mutates contentValues, and the primary key columns stay removed for the insert. Returns true
     * when nothing remains. Returns false when neither keyColumn nor uniqueKeys is configured.
     */
    public boolean isDuplicate(@NonNull ContentValues contentValues){
        //移除主键列
        if (primaryKeys != null && !primaryKeys.isEmpty()){
            for (String key : primaryKeys){
                if (key != null && contentValues.containsKey(key)){
                    contentValues.remove(key);
                }
            }
        }

        // A row holding only primary keys has nothing to insert, so it counts as a duplicate.
        if (contentValues.size() == 0){
            return true;
        }
        //既没有keyColumn也没有uniqueKeys时无法判重，恒为false
        if (null == keyColumn && ( uniqueKeys==null || uniqueKeys.isEmpty() ) ){
            return false;
        }
        StringBuilder builder = new StringBuilder();

        // Each unique key becomes an AND group, groups are joined by OR, and the whole string is
        // rewrapped after each group. Example: [[a,b],[c]] with a="x", b null and c="y" gives (((a
        // = 'x') AND (b is null)) OR (c = 'y')).
        if (uniqueKeys != null && !uniqueKeys.isEmpty()){
            ArrayList<String> uniqueKey;
            String key;
            Object value;
            for (int i=0;i<uniqueKeys.size();i++){
                uniqueKey = uniqueKeys.get(i);
                if (uniqueKey == null){
                    continue;
                }
                for (int j = 0;j<uniqueKey.size();j++){
                    key = uniqueKey.get(j);
                    if (key == null|| key.isEmpty()){
                        continue;
                    }
                    value = contentValues.get(key);
                    if (j==0){
                        //左括号加key
                        if (value == null){
                            builder.append("(");
                            builder.append(key);
                            builder.append(" is ");
                            builder.append(value);
                            builder.append(")");
                        }else {
                            builder.append("(");
                            builder.append(key);
                            builder.append(" = ");
                            // The selection is built as literal text, so sqlEscapeString quotes
                            // the value and doubles any inner single quotes.
                            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(value)));
                            builder.append(")");
                        }
                    }else {
                        //将key值和and加到括号内
                        if (value == null){
                            builder.append(" AND ");
                            builder.append("(");
                            builder.append(key);
                            builder.append(" is ");
                            builder.append(value);
                            builder.append(")");
                        }else {
                            builder.append(" AND ");
                            builder.append("(");
                            builder.append(key);
                            builder.append(" = ");
                            builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(value)));
                            builder.append(")");
                        }
                    }
                }
                //在整体外加上一对括号
                builder.insert(0,"(");
                builder.append(")");
                //每个uniqueKey于()之间加上OR
                if (uniqueKeys.size() > 1 && i != uniqueKeys.size() - 1){
                    builder.append(" OR ");
                }
            }

            if (keyColumn != null){
                value = contentValues.get(keyColumn);
                if (value != null){
                    builder.append(keyColumn);
                    builder.append(" = ");
                    builder.append(DatabaseUtils.sqlEscapeString(value.toString()));
                    builder.append(" OR (");
                    builder.append(keyColumn);
                    builder.append(" = ");
                    builder.append(DatabaseUtils.sqlEscapeString(value.toString()));
                    builder.append(")");
                }
            }
            return hasMatchingRows(builder.toString());
        }else {
            //没有uniqueKey,只需要检查keyColumn即可
            Object value = contentValues.get(keyColumn);
            if (value != null){
                builder.append(keyColumn+" = "+DatabaseUtils.sqlEscapeString(value.toString()));
                return hasMatchingRows(builder.toString());
            }
            return false;
        }
    }

    /**
     * A null cursor and a query error both count as no match, so the row gets inserted.
     */
    public final boolean hasMatchingRows(@NonNull String selection){
        Cursor cursor = null;
        try {
            cursor = getContext().getContentResolver().query(getNewUri(),null,selection,null,null);
            if (cursor == null) {
                return false;
            }
            return (cursor.getCount() != 0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(transferName, "toCheckProviderhasSameItems Exception: ", e);
            return false;
        } finally {
            CursorUtils.close(cursor);
        }
    }

    public void onBeforeInsert(@NonNull ContentValues cv){

    }
}

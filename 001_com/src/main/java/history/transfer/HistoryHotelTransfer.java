/*
 * Configures a FullDatabaseTransfer for historical hotel orders. It moves them between the two
 * HistoryHotelTable content URIs, uses _id as the primary key, gives one unique-key group of eight
 * columns and no key column.
 */
package history.transfer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.restore.base.FullDatabaseTransfer;
import db.tables.HistoryHotelTable;

import java.util.ArrayList;

/**
 * 历史酒店订单迁移适配类
 */
public class HistoryHotelTransfer extends FullDatabaseTransfer {

    public HistoryHotelTransfer(Context context) {
        super(context);
        setName("HistoryHotelTransfer");
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return HistoryHotelTable.transferContentUri;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return HistoryHotelTable.contentUri;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> primaryKeys = new ArrayList<>();
        primaryKeys.add("_id");
        return primaryKeys;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        // The outer list holds a single inner list of eight columns, not eight one-column lists,
        // and _id is not part of it. Both lists are built fresh on every call, so a caller may
        // change them without affecting later calls.
        ArrayList<ArrayList<String>> uniqueKeys = new ArrayList<>();
        ArrayList<String> columns = new ArrayList<>();
        columns.add("address");
        columns.add("end_time");
        columns.add("person_name");
        columns.add("room_num");
        columns.add("start_time");
        columns.add("removed_time");
        columns.add("state");
        columns.add("type");
        uniqueKeys.add(columns);
        return uniqueKeys;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }
}

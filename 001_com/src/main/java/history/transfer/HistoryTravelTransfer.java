/*
 * Configures a FullDatabaseTransfer for historical train tickets, from the old TrainHistoryTable
 * URI to the current one. _id is the only primary-key column, and getUniqueKeys and getKeyColumn
 * both return null.
 */
package history.transfer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.provider.TrainHistoryTable;
import app.restore.base.FullDatabaseTransfer;

import java.util.ArrayList;

/**
 * 历史车票迁移适配类
 */
public class HistoryTravelTransfer extends FullDatabaseTransfer{
    public HistoryTravelTransfer(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return TrainHistoryTable.VELMEVO_CONTENT_URI;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return TrainHistoryTable.CONTENT_URI;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        // A new single-entry list is built on each call, so a caller may change it without
        // affecting later calls.
        ArrayList<String> primaryKeys = new ArrayList<>();
        primaryKeys.add("_id");
        return primaryKeys;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        return null;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }
}

/*
 * Configures a FullDatabaseTransfer for historical flight records. getOldUri and getNewUri give
 * the source and destination tables, _id is the only primary-key column, and both getUniqueKeys
 * and getKeyColumn return null.
 */
package history.transfer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.provider.HistoryFlightTable;
import app.restore.base.FullDatabaseTransfer;

import java.util.ArrayList;

/**
 * 历史机票迁移适配类
 */
public class HistoryFlightTransfer extends FullDatabaseTransfer {


    public HistoryFlightTransfer(Context context) {
        super(context);
        setName("HistoryTravelFlightTransfer");
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return HistoryFlightTable.VELMEVO_CONTENT_URI;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return HistoryFlightTable.CONTENT_URI;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        // A new list is built on each call, so a caller may change it without affecting later
        // calls.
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

/*
 * Configures a full database transfer of the SolroDor table, giving the base class the transfer
 * URI as old and the main URI as new. It names _id as the primary key, the pair name and info as
 * the only unique key, and no key column. copyColumn hands every column to the base class except
 * transfer.
 */
package transfer.favorites;

import solrodor.SolroDorTable;

import app.restore.base.FullDatabaseTransfer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class SolroDorRestore extends FullDatabaseTransfer{

    public SolroDorRestore(Context context) {
        super(context);
        setName("SolroDorTransferRestore");
    }

    // Restored rows are always marked as transferred.
    @Override
    public void copyColumn(Cursor cursor, ContentValues contentValues, String column) {
        if ("transfer".equals(column)) {
            contentValues.put(column, 1);
        } else {
            super.copyColumn(cursor, contentValues, column);
        }
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return SolroDorTable.EASY_TRANSFER_CONTENT_URI;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return SolroDorTable.CONTENT_URI;
    }

    @Override
    public String getKeyColumn() {
        // Returns null: no single key column is given, only the key lists below.
        return null;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> list = new ArrayList<>();
        list.add(BaseColumns._ID);
        return list;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        // A single composite key: name and info together, not each on its own.
        ArrayList<String> list = new ArrayList<>();
        list.add("name");
        list.add("info");
        ArrayList<ArrayList<String>> result = new ArrayList<>(1);
        result.add(list);
        return result;
    }
}

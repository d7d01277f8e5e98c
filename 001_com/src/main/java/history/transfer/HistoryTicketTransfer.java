/*
 * Configures a FullDatabaseTransfer for historical film tickets between the two HistoryFilmTable
 * content URIs. It uses _id as the primary key, one unique-key group of eight columns and no key
 * column; unlike the flight and hotel transfers, its constructor sets no name.
 */
package history.transfer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.restore.base.FullDatabaseTransfer;
import db.tables.HistoryFilmTable;

import java.util.ArrayList;

/**
 * 历史电影票迁移适配类
 */
public class HistoryTicketTransfer extends FullDatabaseTransfer{

    public HistoryTicketTransfer(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return HistoryFilmTable.transferContentUri;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return HistoryFilmTable.contentUri;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> primaryKeys = new ArrayList<>();
        primaryKeys.add("_id");
        return primaryKeys;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        // Returns one group holding hall, seats, ticket, verification_code, start_time, state,
        // removed_time and type together in a single inner list, without _id. New lists are built
        // on each call.
        ArrayList<ArrayList<String>> uniqueKeys = new ArrayList<>();
        ArrayList<String> uniqueKeys1 = new ArrayList<String>();
        uniqueKeys1.add("hall");
        uniqueKeys1.add("seats");
        uniqueKeys1.add("ticket");
        uniqueKeys1.add("verification_code");
        uniqueKeys1.add("start_time");
        uniqueKeys1.add("state");
        uniqueKeys1.add("removed_time");
        uniqueKeys1.add("type");
        uniqueKeys.add(uniqueKeys1);
        return uniqueKeys;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }
}

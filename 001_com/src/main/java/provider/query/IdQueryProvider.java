/*
 * Configures a FullDatabaseTransfer to move SpecPlaceContract rows from the old
 * CONTENT_URI_VELMEVO location to CONTENT_URI, matching rows on the "_id" primary key.
 * getKeyColumn and getUniqueKeys return null, so no key column or unique-key sets are supplied.
 * clearOld is passed to the base class as given.
 */
package provider.query;

import app.parking.db.SpecPlaceContract;
import app.restore.base.FullDatabaseTransfer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class IdQueryProvider extends FullDatabaseTransfer {

    public IdQueryProvider(Context context, boolean clearOld) {
        super(context, clearOld);
    }

    @NonNull
    public Uri getOldUri() {
        return SpecPlaceContract.CONTENT_URI_VELMEVO;
    }

    @NonNull
    public Uri getNewUri() {
        return SpecPlaceContract.CONTENT_URI;
    }

    public ArrayList<String> getPrimaryKeys() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls.
        ArrayList<String> keys = new ArrayList<>();
        keys.add("_id");
        return keys;
    }

    public String getKeyColumn() {
        return null;
    }

    public ArrayList<ArrayList<String>> getUniqueKeys() {
        return null;
    }
}

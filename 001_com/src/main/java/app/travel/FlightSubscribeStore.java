/*
 * Configures the base database transfer that copies flight subscriptions from the old content URI
 * to the new one. Rows are identified by "_id", and there is no key column. The unique key is the
 * five columns departure, destination, is_delete, flight_no and flight_date together. Before each
 * row is inserted, the base handling runs first and then sub_key and subscribe_no are dropped, so
 * those two values are never copied.
 */
package app.travel;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.provider.FlightSubscribeContract;
import app.restore.base.FullDatabaseTransfer;

import java.util.ArrayList;

public class FlightSubscribeStore extends FullDatabaseTransfer {
    public FlightSubscribeStore(Context context) {
        super(context);
        setName("FlightSubscribeTransfer");
    }

    @Override
    @NonNull
    public Uri getOldUri() {
        return FlightSubscribeContract.VELMEVO_CONTENT_URI;
    }

    @Override
    @NonNull
    public Uri getNewUri() {
        return FlightSubscribeContract.CONTENT_URI;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> list = new ArrayList<>();
        list.add("_id");
        return list;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<String> list = new ArrayList<>();
        list.add("departure");
        list.add("destination");
        list.add("is_delete");
        list.add("flight_no");
        list.add("flight_date");
        // A list of key sets, here holding one set. All five columns form that single set
        // together.
        ArrayList<ArrayList<String>> childList = new ArrayList<>(1);
        childList.add(list);
        return childList;
    }

    @Override
    public void onBeforeInsert(@NonNull ContentValues value) {
        // The base class handles the values first, then the two columns are removed. A row missing
        // either column is left as it is.
        super.onBeforeInsert(value);
        if (value.containsKey("sub_key")) {
            value.remove("sub_key");
        }
        if (value.containsKey("subscribe_no")) {
            value.remove("subscribe_no");
        }
    }
}

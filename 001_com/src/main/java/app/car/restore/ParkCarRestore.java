/*
 * Supplies the full-database transfer base with the parking table's details. The old URI is the
 * easy-transfer content URI and the new URI is the live table URI. "_id" is the primary key and
 * "blueAddr" is the only unique-key group. There is no key column. The class keeps no state, so
 * each getter builds a fresh list on every call.
 */
package app.car.restore;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.car.uri.ParkingCarTable;
import app.restore.base.FullDatabaseTransfer;

public class ParkCarRestore extends FullDatabaseTransfer {
    public ParkCarRestore(Context context) {
        super(context);
        setName("ParkCarRestore");
    }

    @Override
    @NonNull
    public Uri getOldUri() {
        return ParkingCarTable.CONTENT_URI_EASY_TRANSFER;
    }

    @Override
    @NonNull
    public Uri getNewUri() {
        return ParkingCarTable.CONTENT_URI;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("_id");
        return arrayList;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("blueAddr");

        // Each inner list is one unique-key group. Here there is a single group holding one
        // column.
        ArrayList<ArrayList<String>> resultList = new ArrayList<>(1);
        resultList.add(arrayList);
        return resultList;
    }

    @Override
    public String getKeyColumn() {
        // Returns null for the key column. It does not fall back to a primary or unique key
        // column.
        return null;
    }
}

/*
 * Configures a FullDatabaseTransfer for travel tickets by handing it the old and new ticket table
 * URIs, _id as primary key and one unique-key set of six columns. Unlike the phone register
 * transfer, it does not override onBeforeInsert.
 */
package transfer.restore;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.restore.base.FullDatabaseTransfer;
import app.provider.TravelTicketTable;

public class TravelTicketInfoTransferRestore extends FullDatabaseTransfer {
    public TravelTicketInfoTransferRestore(Context context) {
        super(context);
        setName("TravelTicketInfoTransferRestore");
    }

    @Override
    @NonNull
    public Uri getOldUri() {
        return TravelTicketTable.VELMEVO_CONTENT_URI;
    }

    @Override
    @NonNull
    public Uri getNewUri() {
        return TravelTicketTable.CONTENT_URI;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("_id");
        return arrayList;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        // A single composite key: start city, end city, trip date, trip number, airline company
        // and the deleted column count together, so rows that differ in any one of them have
        // different keys.
        ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        arrayList2.add("start_city");
        arrayList2.add("end_city");
        arrayList2.add("trip_date");
        arrayList2.add("trip_number");
        arrayList2.add("airline_company");
        arrayList2.add("deleted");
        arrayList.add(arrayList2);
        return arrayList;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }
}

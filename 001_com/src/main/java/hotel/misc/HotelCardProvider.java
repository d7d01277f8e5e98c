/*
 * Configures a full-database transfer of hotel cards from the transfer URI into the current hotel
 * table. Each incoming row is renumbered from a counter kept in default shared preferences before
 * the base duplicate check runs. Rows are keyed by _ID. getUniqueKeys returns one group made of
 * address, hotel name, check-in and check-out times, person and room number.
 */
package hotel.misc;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import app.restore.base.FullDatabaseTransfer;
import db.tables.HotelTable;

import java.util.ArrayList;

public class HotelCardProvider extends FullDatabaseTransfer {
    public HotelCardProvider(Context context) {
        super(context);
        setName("HotelTransferRestore");
    }

    @Override
    public @NonNull
    Uri getOldUri() {
        return HotelTable.transferContentUri;
    }

    @Override
    public @NonNull
    Uri getNewUri() {
        return HotelTable.contentUri;
    }

    @Override
    public boolean isDuplicate(@NonNull ContentValues values) {
        // Restored cards get fresh ids from a persisted counter
        int hotelCardId = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("hotel_card_id", 0);
        if (values.containsKey("card_id")) {
            values.put("card_id", hotelCardId);
        }
        // The counter advances on every call, even when the row has no card_id or proves to be a
        // duplicate. For example, a stored 5 gives this row card_id 5 and stores 6. commit writes
        // synchronously.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("hotel_card_id", hotelCardId + 1).commit();
        return super.isDuplicate(values);
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> idList = new ArrayList<>();
        idList.add(BaseColumns._ID);
        return idList;
    }

    @Override
    public String getKeyColumn() {
        return null;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<String> uniqueCols = new ArrayList<>();
        uniqueCols.add("address");
        uniqueCols.add("hotelName");
        uniqueCols.add("inHotelTime");
        uniqueCols.add("outHotelTime");
        uniqueCols.add("person");
        uniqueCols.add("roomNum");
        ArrayList<ArrayList<String>> uniqueCards = new ArrayList<>(1);
        uniqueCards.add(uniqueCols);
        return uniqueCards;
    }
}

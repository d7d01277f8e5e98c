/*
 * Static helpers for the travel-ticket content provider's city_recommend_remove column, whose
 * values 0, 1 and 2 are named by the constants. isNeedCityRecommed treats only 0 as needing a
 * recommendation. hasSameCardCity asks whether any row marked 1 has a given end city.
 * updateCityRemove writes a new column value for one row, chosen by _id.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.vivo.analytics.util.LogUtil;
import app.provider.TravelTicketTable;
import app.io.CloseUtils;

public class TravelCityHelper {
    public static final int STATUS_CITY_RECOMMEND_UPGARED = 0;
    public static final int STATUS_CITY_RECOMMEND_SHOW = 1;
    public static final int STATUS_CITY_RECOMMEND_REMOVE = 2;

    public static boolean isNeedCityRecommed(int cityRecommend) {
        return cityRecommend == STATUS_CITY_RECOMMEND_UPGARED;
    }

    public static boolean isRefundeTicket(int status) {
        // Only status 4 counts; no other status value is treated as refunded.
        return status == 4;
    }

    public static boolean hasSameCardCity(Context context, String oldName) {
        Cursor cursor = null;
        try {
            // Only the city name is bound as a selection argument; the status is written into the
            // clause as the literal 1.
            String selection = "city_recommend_remove=" + STATUS_CITY_RECOMMEND_SHOW + " AND end_city = ?";
            cursor = context.getContentResolver().query(TravelTicketTable.CONTENT_URI, null, selection, new String[]{oldName}, null);
            // Even one matching row gives true. Exceptions are printed and give false, and the
            // finally block closes the cursor on every path.
            if (cursor == null || cursor.getCount() == 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.close(cursor);
        }
        return false;
    }

    public static boolean updateCityRemove(Context context, int id, int value) {
        LogUtil.d("TravelCityHelper", "updateCityRemove id =" + id + "=value =" + value);
        try {
            ContentValues values = new ContentValues();
            values.put("city_recommend_remove", Integer.valueOf(value));
            // true only means no exception was thrown. The count returned by update is not
            // checked, so an id that matches no row still returns true.
            String whereClause = "_id=" + id;
            context.getContentResolver().update(TravelTicketTable.CONTENT_URI, values, whereClause, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

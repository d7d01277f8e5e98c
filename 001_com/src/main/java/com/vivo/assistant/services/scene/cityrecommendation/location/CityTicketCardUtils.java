/*
 * Sends an app-internal broadcast about a travel-ticket database change. sendCityTicketBroadCast
 * stamps the given ticket with the row id and fills in reminder, operation, coordinate and removal
 * fields from the stored row with that id. It then sends an intent limited to this app's package
 * that carries the status code and a ticket. The STATUS_ constants are the codes put under
 * KEY_STATUS_CHANGE.
 */
package com.vivo.assistant.services.scene.cityrecommendation.location;

import android.content.Intent;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.db.dao.TravelTicketDao;

import java.util.List;

public class CityTicketCardUtils {
    public static final String KEY_STATUS_CHANGE = "travel_database_status_change";
    public static final String KEY_TRAVEL_TICKET = "key_travel_ticket";
    public static final int STATUS_CANCEL_ALL = 3;
    public static final int STATUS_DELETE = 2;
    public static final int STATUS_INSERT = 0;
    public static final int STATUS_UPDATE = 1;
    public static final String TAG = "CityTicketCardUtils";

    public static void sendCityTicketBroadCast(TravelTicket travelTicket, int validityId, int cardStatus) {
        TravelTicket mTravelTicket = null;
        CommonLogger.d(TAG, "sendCityTicketBroadCast=,cardStatus=" + cardStatus);
        if (travelTicket != null) {
            // The caller's ticket gets validityId first, so the broadcast ticket carries that id
            // even when no stored row is found.
            travelTicket.ticketId = validityId;
        }
        // Looks up the stored row by primary key; only the first match is used.
        List<TravelTicket> mTravelTickets = TravelTicketDao.queryTickets("_id=" + validityId, null);
        if (!(mTravelTickets == null || mTravelTickets.size() <= 0 || mTravelTickets == null)) {
            mTravelTicket = mTravelTickets.get(0);
            if (travelTicket != null) {
                travelTicket.remindState = mTravelTicket.remindState;
                travelTicket.operateType = mTravelTicket.operateType;
                // Coordinates are copied only when the stored ones are non-empty, so an empty
                // stored value never overwrites coordinates the caller already set.
                if (!TextUtils.isEmpty(mTravelTicket.endCityLangtitude)) {
                    travelTicket.endCityLangtitude = mTravelTicket.endCityLangtitude;
                }
                if (!TextUtils.isEmpty(mTravelTicket.endCityLongtitude)) {
                    travelTicket.endCityLongtitude = mTravelTicket.endCityLongtitude;
                }
                travelTicket.isCityRemove = mTravelTicket.isCityRemove;
            }
        }
        Intent intent = new Intent("com.vivo.assistant.travel.database.change");
        intent.setPackage(VivoAssistantApplication.getInstance().getPackageName());
        intent.putExtra(KEY_STATUS_CHANGE, cardStatus);
        // The caller's ticket wins; the stored row is sent only when no ticket was passed, and if
        // neither exists the intent carries just the status.
        if (travelTicket != null) {
            intent.putExtra(KEY_TRAVEL_TICKET, travelTicket);
        } else if (mTravelTicket != null) {
            intent.putExtra(KEY_TRAVEL_TICKET, mTravelTicket);
        }
        VivoAssistantApplication.getInstance().sendBroadcast(intent);
    }
}

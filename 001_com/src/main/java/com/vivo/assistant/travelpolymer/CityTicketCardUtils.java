/*
 * Posts travel ticket change events and updates a city recommendation removal flag.
 * sendCityTicketBroadcast does its work as a CPU task from the IThread service. It packs the card
 * status and an optional flight or train ticket into an Intent, which it passes to the travel
 * polymer context interface's cityProcess rather than broadcasting it here. updateCityRemove
 * writes one column of a TravelTicketTable row through the content resolver on the calling thread.
 */
package com.vivo.assistant.travelpolymer;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.polymer.ITravelPolymerContextInterface;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.log3.JoviLog;

import app.provider.TravelTicketTable;

import app.service2.SdkServiceRegistry;

public class CityTicketCardUtils {
    public static void sendCityTicketBroadcast(final Object ticketObject, final int cardStatus) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("CityTicketCardUtils", "sendCityTicketBroadCast ,cardStatus = " + cardStatus);
                FlightTicket flightTicket = ticketObject instanceof FlightTicket ? (FlightTicket) ticketObject : null;
                TrainTicket trainTicket = ticketObject instanceof TrainTicket ? (TrainTicket) ticketObject : null;
                Intent intent = new Intent("com.vivo.assistant.travel.database.change");
                intent.setPackage("com.vivo.assistant");
                intent.putExtra("travel_database_status_change", cardStatus);
                // A ticket of any other type, or null, leaves the intent without the
                // key_travel_ticket extra, so only the status is carried.
                if (flightTicket != null) {
                    intent.putExtra("key_travel_ticket", flightTicket);
                } else if (trainTicket != null) {
                    intent.putExtra("key_travel_ticket", trainTicket);
                }
                ContextInterfaceManager.getInstance().getContextInterface(ITravelPolymerContextInterface.class).cityProcess(intent);
            }
        });
    }

    public static boolean updateCityRemove(final Context context, final int id, final int remove) {
        JoviLog.debug("TravelCityHelper", "updateCityRemove id =" + id + "=value =" + remove);
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("city_recommend_remove", Integer.valueOf(remove));
            // Returns true whenever update does not throw, even if no row has that id, since the
            // affected row count is not checked.
            context.getContentResolver().update(TravelTicketTable.CONTENT_URI, contentValues, "_id=" + id, null);
            return true;
        } catch (Exception e) {
            JoviLog.getStackTraceString(e);
            return false;
        }
    }
}

/*
 * Turns travel schedule entries into TripMapInfo destination records and sends the converted list
 * to TripMapInfoManager. convertToTripMapInfo returns null whenever a required piece of an entry
 * is missing or malformed. notifyTripMapInfos drops those nulls and sends whatever remains with
 * trip type 1.
 */
package app.card;

import android.text.TextUtils;

import app.log3.JoviLog;

import com.vivo.assistant.services.scene.cpmap.TripMapInfoManager;
import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;

import calendar.ScheduleInfo;

import java.util.ArrayList;

public class TripMapInfoConverter {
    /**
     * An entry needs a non-empty uniqueCardId, a begin time other than 0 and a location string of
     * exactly four parts separated by "|". Part 0 is the destination name, part 2 the longitude
     * and part 3 the latitude, and part 1 is not read. For "Park|x|120.5|30.2" the result has the
     * name "Park", longitude 120.5 and latitude 30.2.
     */
    public static TripMapInfo convertToTripMapInfo(ScheduleInfo travelSchedBean) {
        if (travelSchedBean == null) {
            return null;
        }
        TripMapInfo tripDestinationInfo = new TripMapInfo();
        tripDestinationInfo.setTripType(1);
        if (TextUtils.isEmpty(travelSchedBean.uniqueCardId)) {
            return null;
        }
        tripDestinationInfo.setTripId(travelSchedBean.uniqueCardId);
        if (travelSchedBean.getBegin() == 0) {
            return null;
        }
        tripDestinationInfo.setTripTime(travelSchedBean.getBegin());
        String vivoLbs = travelSchedBean.getVivoLbs();
        if (TextUtils.isEmpty(vivoLbs)) {
            return null;
        }
        // split drops trailing empty strings, so "Park|x|120.5|" yields only three parts and is
        // rejected.
        String[] lbsArray = vivoLbs.split("\\|");
        if (lbsArray.length != 4) {
            return null;
        }
        try {
            String destinationName = lbsArray[0];
            if (TextUtils.isEmpty(destinationName)) {
                return null;
            }
            // A part that is not a number, including an empty one, makes parseDouble throw, and
            // the catch below turns that into null.
            double destinationLongitude = Double.parseDouble(lbsArray[2]);
            double destinationLatitude = Double.parseDouble(lbsArray[3]);
            tripDestinationInfo.setDestinationName(destinationName);
            tripDestinationInfo.setDestinationLongitude(destinationLongitude);
            tripDestinationInfo.setDestinationLatitude(destinationLatitude);
            return tripDestinationInfo;
        } catch (Exception e) {
            JoviLog.error("TravelScheduleHelper", "convert exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * A null or empty input list still sends an update, with an empty list.
     */
    public static void notifyTripMapInfos(ArrayList<ScheduleInfo> travelSchedList) {
        ArrayList<TripMapInfo> tripMapInfoList = new ArrayList<>();
        if (travelSchedList != null && travelSchedList.size() > 0) {
            for (ScheduleInfo travelSched : travelSchedList) {
                TripMapInfo tripMapInfo = convertToTripMapInfo(travelSched);
                if (tripMapInfo != null) {
                    tripMapInfoList.add(tripMapInfo);
                }
            }
        }
        JoviLog.error("TravelScheduleHelper", "convertNotify tripMapInfoList:" + tripMapInfoList);
        // The records are copied into an ArrayList<Object> for the manager call, and 1 is passed,
        // the same value each converted record gets as its trip type.
        TripMapInfoManager.getInstance().notifyUpdateTripInfo(new ArrayList<Object>(tripMapInfoList), 1);
    }
}

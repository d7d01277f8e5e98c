/*
 * Refreshes a stored train ticket with route data fetched for it and writes the result back to the
 * ticket table. updateManAddTrain takes the ticket from a card bean, builds request parameters,
 * decodes the train scene and passes the decoded TrainInfo to updateTrainContentValues. That
 * method matches the ticket's cities against the route's stations and returns the columns to
 * write. After the update the row is read back, a few in-memory values are copied onto it, and the
 * ticket is sent on and reported. queryTrainSceneInfo runs the same build-and-decode step alone
 * and never touches the database.
 */
package com.vivo.assistant.train.business.logic;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.train.StationInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainSceneInfo;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.TimeZone;

import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.TimeUtils;

import app.train.TrainNetRequestParamsHelper;
import app.train.ticket.TrainTicketHelper;
import app.train.ticket.TrainDataManager;
import train.TrainTicketDao;
import train.report.TrainDataReport;
import train2.TrainPayloadFacade;
import ticket.TrainTicketSourceUtils;

import org.json.JSONArray;

public class TrainDataUpdateLogic {
    /**
     * Returns true only when the row was updated, re-read and sent on; every early exit, including
     * an empty request, returns false. The card bean must hold a TrainTicket, since the
     * serializable is cast without a type check.
     */
    public static boolean updateManAddTrain(@NonNull ICardBean cardBean) {
        TrainSceneInfo trainSceneInfo;
        TrainTicket trainTicket = (TrainTicket) cardBean.getCardInfoSerializable();
        if (trainTicket == null) {
            JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateManAddTrain,ticket is null,return false");
            return false;
        }
        int ticketType = trainTicket.ticketType;
        boolean isFromJovi = trainTicket.isFromJovi;
        // A ticket counts as manual when isFromJovi is set or its ticketType is 3; any other
        // ticket is treated as not manual.
        boolean isNotManual = (isFromJovi || ticketType == 3) ? false : true;
        JoviLog.debug("TrainModule--TrainDataUpdateLogic",
                "updateManAddTrain,id = " + trainTicket.ticketId + ",ticketType = " + ticketType + ",isFromJovi = " + isFromJovi + ",isNotManual = " + isNotManual);
        // Non-manual tickets whose isNetAvailableWhenCreate is 1 are skipped, so only manual
        // tickets or those with another flag value get refreshed.
        if (isNotManual && trainTicket.isNetAvailableWhenCreate == 1) {
            JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateManAddTrain,id = " + trainTicket.ticketId
                    + ",not update");
            return false;
        }

        JSONArray searchDataArray = TrainNetRequestParamsHelper.buildRequestParams(trainTicket);
        if (TextUtils.isEmpty(searchDataArray.toString())) {
            JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateManAddTrain,searchDataArray is empty,return");
        } else {
            trainSceneInfo = TrainPayloadFacade.decodeTrainScene(searchDataArray.toString());
            if (trainSceneInfo == null) {
                JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateManAddTrain,id = "
                        + trainTicket.ticketId + ",trainSceneInfo is null");
                return false;
            }
            TrainInfo trainInfo = trainSceneInfo.getData();
            if (trainInfo == null) {
                JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateManAddTrain,id = "
                        + trainTicket.ticketId + ",trainInfo is null");
                return false;
            }
            // The gate is marked as changed when the route reports an entrance and the ticket's
            // gate is empty or differs from that entrance with its prefix removed; an empty
            // entrance never sets the flag. The flag is not among the written ContentValues, so it
            // is carried over to the re-read ticket below.
            if (!(TextUtils.isEmpty(trainInfo.entrance)
                    || (!TextUtils.isEmpty(trainTicket.gate)
                    && TextUtils.equals(trainTicket.gate, TrainTicketHelper.removeGatePrefix(trainInfo.entrance))))) {
                trainTicket.gateChange = true;
                JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateManAddTrain gateChange: " + trainInfo.entrance);
            }
            // Null means the card held no ticket or no station matched the start city, and nothing
            // is written.
            ContentValues contentValues = TrainDataUpdateLogic.updateTrainContentValues(cardBean, trainInfo);
            if (contentValues == null) {
                return false;
            }
            // The row is selected by its _id, and the same selection re-reads it, so the ticket
            // sent on holds the stored columns merged with the ones just written.
            TrainTicketDao.updateTicketInfo("_id = " + trainTicket.ticketId, contentValues);
            TrainTicket newTicket = TrainTicketDao.queryTicketByTripInfo("_id = " + trainTicket.ticketId);
            if (newTicket == null) {
                return false;
            }
            // These come from the caller's ticket rather than the re-read row: the source flag,
            // the id used for the selection and the gate flag set above.
            newTicket.isFromJovi = isFromJovi;
            newTicket.ticketId = trainTicket.ticketId;
            newTicket.gateChange = trainTicket.gateChange;
            TrainDataManager.getInstance().sendBrasaVikInfo(newTicket, false, "2_train_updateManAddTrain");
            TrainDataReport.reportBrasaVikCreate(newTicket, "0", true);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the card holds no ticket or no station with a departure time matches the
     * start city. Start fields come from the matching station's departure and end fields from the
     * matching station's arrival, while coordinate fields are copied from the ticket unchanged.
     */
    public static ContentValues updateTrainContentValues(@NonNull ICardBean cardBean, @NonNull TrainInfo trainInfo) {
        TrainTicket trainTicket = (TrainTicket) cardBean.getCardInfoSerializable();
        if (trainTicket == null) {
            JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateTrainContentValues,ticket is null,return");
            return null;
        }
        long startTime = trainTicket.startTime;
        String startCity = StringUtils.nullToEmpty(trainTicket.startCity);
        String endCity = StringUtils.nullToEmpty(trainTicket.endCity);
        ArrayList<StationInfo> stations = trainInfo.getStations();
        String newStartCity = null;

        String startStationCode = "";
        String endStationTime = "";
        String endStationCode = endStationTime;
        String startStationTime = endStationTime;
        long newStartTime = 0;
        String newEndCity = null;
        int endRemainLength = 0;
        int startRemainLength = 0;
        // Find the stations on the route that match the ticket's start and end city
        if (stations != null && stations.size() > 0) {
            int index = 0;
            // Matching uses exact equality, so the remaining length is always 0 and the
            // second-match test always passes: when a city occurs more than once, the last station
            // wins. With stations A, B, A and start city A, the start code and time come from the
            // third station. A start match needs a non-null departure time, and an end match needs
            // a non-null arrival time and a non-empty end city.
            while (index < stations.size()) {
                StationInfo stationInfo = stations.get(index);
                String qualifyCity = stationInfo.getName();
                String arriveTime = stationInfo.getArrive_time();
                String departTime = stationInfo.getDepart_time();
                if (departTime != null && TextUtils.equals(startCity, qualifyCity)) {
                    if (newStartCity == null) {
                        // The new start keeps the ticket's calendar day, formatted in GMT+8, and
                        // takes its time of day from the station's departure string appended to
                        // that date.
                        String startDate = TimeUtils.formatDateOnly(startTime, TimeZone.getTimeZone("GMT+8:00"));
                        startRemainLength = startCity.replace(qualifyCity, "").length();
                        newStartTime = TimeUtils.parseDateTimeMillis(startDate + departTime, TimeZone.getTimeZone("GMT+8:00"));
                        newStartCity = qualifyCity;
                    } else {
                        int length = startCity.replace(qualifyCity, "").length();
                        if (startCity.equals(qualifyCity) || length <= startRemainLength) {
                            String startDate = TimeUtils.formatDateOnly(startTime, TimeZone.getTimeZone("GMT+8:00"));
                            newStartTime = TimeUtils.parseDateTimeMillis(startDate + departTime, TimeZone.getTimeZone("GMT+8:00"));
                            newStartCity = qualifyCity;
                        }
                    }
                    startStationCode = stationInfo.getThreeLetterCode();
                    startStationTime = departTime;
                }
                if (arriveTime != null && !"".equals(endCity) && TextUtils.equals(endCity, qualifyCity)) {
                    if (newEndCity == null) {
                        newEndCity = qualifyCity;
                        endRemainLength = endCity.replace(qualifyCity, "").length();
                    } else {
                        int endLength = endCity.replace(qualifyCity, "").length();
                        if (endCity.equals(qualifyCity) || endLength <= endRemainLength) {
                            newEndCity = qualifyCity;
                        }
                    }
                    endStationCode = stationInfo.getThreeLetterCode();
                    endStationTime = arriveTime;
                }
                index++;
            }
        }

        // The literal string null counts as a missing city.
        if (newStartCity == null || "null".equals(newStartCity)) {
            JoviLog.debug("TrainModule--TrainDataUpdateLogic", "updateTrainContentValues,newStartCity is null,return");
            return null;
        }
        ContentValues contentValues = new ContentValues();
        // Every refreshed row is written with ticket_type 5, whatever type it had before.
        contentValues.put("ticket_type", 5);

        // A zero or negative parsed time leaves the stored start_time as it was.
        if (newStartTime > 0) {
            contentValues.put("start_time", newStartTime);
        }
        contentValues.put("start_city", newStartCity);

        if (!TextUtils.isEmpty(startStationCode)) {
            contentValues.put("start_station_code", startStationCode);
        }
        // remind_time is computed from the new start time even when that is 0 and start_time was
        // not written.
        contentValues.put("remind_time", TrainTicketHelper.getRemindTimeAligned(newStartTime));

        // The arrival is looked up from the full station list using the original ticket cities and
        // the new start time as text, and it is written only when positive.
        long stationArriveTime = TrainStationLogic.getStationArriveTime(stations, TimeUtils.formatElapsed(newStartTime), startCity, endCity);
        if (stationArriveTime > 0) {
            contentValues.put("end_time", stationArriveTime);
        }
        // With no end match the stored end city is cleared to an empty string.
        if (newEndCity == null || "null".equals(newEndCity)) {
            contentValues.put("end_city", "");
        } else {
            contentValues.put("end_city", newEndCity);
        }

        if (!TextUtils.isEmpty(endStationCode)) {
            contentValues.put("end_station_code", endStationCode);
        }
        if (!TextUtils.isEmpty(startStationTime)) {
            contentValues.put("start_station_time", startStationTime);
        }
        if (!TextUtils.isEmpty(endStationTime)) {
            contentValues.put("end_station_time", endStationTime);
        }
        String gate = TrainTicketHelper.removeGatePrefix(trainInfo.entrance);
        if (!TextUtils.isEmpty(gate)) {
            contentValues.put("gate", gate);
        }
        if (trainInfo.getSource() != null) {
            String text = trainInfo.getSource().getText();
            // Tickets for which isFromTongcheng holds keep their stored data_source; other tickets
            // take the route's label.
            if (!TextUtils.isEmpty(text) && !TrainTicketSourceUtils.isFromTongcheng(trainTicket)) {
                contentValues.put("data_source", text);
            }
            String cp = trainInfo.getSource().cp;
            if (!TextUtils.isEmpty(cp)) {
                contentValues.put("data_source_cp", cp);
            }
        }
        if (!TextUtils.isEmpty(trainTicket.trainStartCity)) {
            contentValues.put("train_start_city", trainTicket.trainStartCity);
        }
        contentValues.put("start_city_la", trainTicket.startCityLatitude);
        contentValues.put("start_city_lo", trainTicket.startCityLongitude);
        // The route's arrival city replaces train_end_city only when both it and the ticket's end
        // city are non-empty; otherwise the ticket's own train end city is rewritten if present.
        if (TextUtils.isEmpty(trainInfo.arriveCity) || TextUtils.isEmpty(trainTicket.endCity)) {
            if (!TextUtils.isEmpty(trainTicket.trainEndCity)) {
                contentValues.put("train_end_city", trainTicket.trainEndCity);
            }
        } else {
            contentValues.put("train_end_city", TrainTicketHelper.processTrainCity(trainInfo.arriveCity));
        }
        contentValues.put("end_city_la", trainTicket.endCityLatitude);
        contentValues.put("end_city_lo", trainTicket.endCityLongitude);
        JoviLog.debug("TrainModule--TrainDataUpdateLogic",
                "updateTrainContentValues,newStartCity = " + newStartCity + ",newStartTime = " + TimeUtils.formatElapsed(newStartTime) + ",newEndCity = " + newEndCity + ",newEndTime = " + stationArriveTime);
        return contentValues;
    }

    /**
     * Returns the decoded scene, or null when the request parameters serialise to an empty string
     * or the decoder yields nothing.
     */
    public static TrainSceneInfo queryTrainSceneInfo(@NonNull TrainTicket trainTicket) {
        JSONArray requestParams = TrainNetRequestParamsHelper.buildRequestParams(trainTicket);
        if (!TextUtils.isEmpty(requestParams.toString())) {
            return TrainPayloadFacade.decodeTrainScene(requestParams.toString());
        }
        JoviLog.debug("TrainModule--TrainDataUpdateLogic", "getTrainData,searchDataArray is empty,return");
        return null;
    }
}

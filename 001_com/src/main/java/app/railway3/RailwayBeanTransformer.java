/*
 * Builds a RailwayBean from the train SDK's CrgecentTrainBean by copying each field across one by
 * one.
 */
package app.railway3;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.vbs.beans.scene.train.protocol.RailwayBean;

import app.util3.Logger;

public class RailwayBeanTransformer {
    public static RailwayBean convertToRailwayBean(CrgecentTrainBean crgecentTrainBean) {
        Logger.debug("TransformRailwayBean", "transformRailwayBean");
        // A null source logs and returns null instead of an empty bean, so callers must check the
        // result.
        if (crgecentTrainBean == null) {
            Logger.debug("TransformRailwayBean", "transformRailwayBean crgecentTrainBean is empty");
            return null;
        }
        RailwayBean scheduleBean = new RailwayBean();
        // The source's recognizeId becomes the card id of the new bean.
        scheduleBean.cardId = crgecentTrainBean.recognizeId;
        scheduleBean.arrivalCityName = crgecentTrainBean.arrivalCityName;
        scheduleBean.arrivalStation = crgecentTrainBean.arrivalStation;
        scheduleBean.arrivalStationName = crgecentTrainBean.arrivalStationName;
        scheduleBean.arrivalTime = crgecentTrainBean.arrivalTime;
        scheduleBean.departureStation = crgecentTrainBean.departureStation;
        scheduleBean.departureStationName = crgecentTrainBean.departureStationName;
        scheduleBean.departureCityName = crgecentTrainBean.departureCityName;
        scheduleBean.departureTime = crgecentTrainBean.departureTime;
        scheduleBean.trainNumber = crgecentTrainBean.trainNumber;
        scheduleBean.trainDate = crgecentTrainBean.trainDate;
        scheduleBean.hours = crgecentTrainBean. hours;
        scheduleBean.miles = crgecentTrainBean.miles;
        scheduleBean.trainStop = crgecentTrainBean.trainStop;
        // The station coordinates move to the shorter Lon/Lat field names; the departure and
        // arrival values are each copied without any change.
        scheduleBean.departureStaLon = crgecentTrainBean.departureStationLongitude;
        scheduleBean.departureStaLat = crgecentTrainBean.departureStationLatitude;
        scheduleBean.arrivalStaLon = crgecentTrainBean.arrivalStationLongitude;
        scheduleBean.arrivalStaLat = crgecentTrainBean.arrivalStationLatitude;
        return scheduleBean;
    }
}

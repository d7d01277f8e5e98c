/*
 * Puts the travel aggregation module behind the ITravelPolymerModuleService interface. Most calls
 * are forwarded unchanged to PolymericManager or CityTicketCardUtils, weather intents go to
 * DestWeatherService, and trip info updates go to a new TripInfoManager. The module start and stop
 * calls only log or return false, so they start no background work.
 */
package com.vivo.assistant.travelpolymer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.travelpolymer.weather.DestWeatherService;
import com.vivo.assistant.travelpolymer.weather.TripInfoManager;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;

import app.util3.Logger;
import app.service2.SdkServiceRegistry;

public class TravelPolymerModuleService implements ITravelPolymerModuleService {
    private static final String TAG = "TravelPolymerModuleService";

    public TravelPolymerModuleService() {
    }

    public void cancelAll(CharSequence packageName) {
        PolymericManager.getInstance().cancelAll(packageName);
    }

    /**
     * Ignores anything that is not an Intent. Exceptions from weather processing are logged rather
     * than passed to the caller.
     */
    public void doWeatherProcess(Object intentObject) {
        if (intentObject != null && intentObject instanceof Intent) {
            try {
                Intent intent = (Intent)intentObject;
                Logger.debug("TravelPolymerModuleService", "doWeatherProcess");
                DestWeatherService.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).doProcessIntent(intent);
            } catch (Exception e) {
                Logger.errorWithThrowable("TravelPolymerModuleService", "doWeatherProcess Exception:", e);
            }

        } else {
            Logger.debug("TravelPolymerModuleService", "doWeatherProcess,param is null or not Intent,return");
        }
    }

    public Object getNotificationByKey(String key) {
        // An empty or null key returns null without querying the manager.
        return TextUtils.isEmpty(key) ? null : PolymericManager.getInstance().findNotificationByKey(key);
    }

    public ArrayList<Object> getNotificationsOfType(String key) {
        return PolymericManager.getInstance().getNotificationsOfType(key);
    }

    /**
     * Builds an explicit intent for PolymerActivity; the caller must add the extras that
     * PolymerActivity reads, such as the trip key and the entry source.
     */
    public Intent getPolymerActivity(Context context) {
        return new Intent(context, PolymerActivity.class);
    }

    public void gotoPolymericActivity(Context context, String key, String enterFrom) {
        PolymericManager.getInstance().gotoPolymericActivity(context, key, enterFrom);
    }

    /**
     * Objects that are not ICardBean, null included, are never aggregated and return false.
     */
    public boolean needPolymeric(Object iCardBeanObject) {
        if (iCardBeanObject instanceof ICardBean) {
            return PolymericManager.getInstance().needPolymeric((ICardBean)iCardBeanObject);
        } else {
            Logger.debug("TravelPolymerModuleService", "icardbean is none or not ICardBean");
            return false;
        }
    }

    public String packageName() {
        return "com.vivo.assistant.travelpolymer";
    }

    public void removeCard(String key, int type, boolean cancelArmap) {
        PolymericManager.getInstance().removeCard(key, type, cancelArmap);
    }

    public void sendCityTicketBroadCast(Object cityTicketObject, int ticketType) {
        CityTicketCardUtils.sendCityTicketBroadcast(cityTicketObject, ticketType);
    }

    /**
     * Always reports false; this module starts no work through this entry point.
     */
    public boolean startModuleWork(Context context) {
        return false;
    }

    public void startTravelPolymerService(Context context) {
        Logger.debug("TravelPolymerModuleService", "startTravelPolymerService");
    }

    public boolean stopModuleWork(Context context) {
        return false;
    }

    public void stopTravelPolymerService(Context context) {
        Logger.debug("TravelPolymerModuleService", "stopTravelPolymerService");
    }

    public boolean updateCityRemove(Context context, int cityId, int type) {
        return CityTicketCardUtils.updateCityRemove(context, cityId, type);
    }

    /**
     * Each call creates a fresh TripInfoManager, so nothing is kept between updates in this class.
     */
    public void updateFlightInfoSp(String travelKey, Object flightInfoObject) {
        Logger.debug("TravelPolymerModuleService", "updateFlightInfoSp");
        (new TripInfoManager()).updateFlightInfoSp(travelKey, flightInfoObject);
    }

    public void updateTrainInfoSp(String travelKey, Object trainInfoObject) {
        Logger.debug("TravelPolymerModuleService", "updateTrainInfoSp");
        (new TripInfoManager()).updateTrainInfoSp(travelKey, trainInfoObject);
    }
}

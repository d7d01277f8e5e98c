/*
 * Declares what other modules can ask of the travel polymer module. It covers notification lookup
 * and removal, the polymer activity, city and ticket broadcasts, weather processing, and flight
 * and train info updates. Most card and ticket arguments and results are typed Object.
 */
package com.vivo.assistant.busapi.polymer;

import android.content.Context;
import android.content.Intent;
import com.vivo.assistant.baseapp.api.IModuleService;
import java.util.ArrayList;

/**
 * Travel polymer module service: the merged travel list of the trip cards.
 */
public interface ITravelPolymerModuleService extends IModuleService {

    void cancelAll(CharSequence packageName);

    void doWeatherProcess(Object intentObject);

    /**
     * Returns Object, so the caller must cast the result itself.
     */
    Object getNotificationByKey(String key);

    /**
     * Returns a fresh-typed ArrayList of Object for one key; any element type check is left to the
     * caller.
     */
    ArrayList<Object> getNotificationsOfType(String key);

    Intent getPolymerActivity(Context context);

    void gotoPolymericActivity(Context context, String key, String enterFrom);

    boolean needPolymeric(Object iCardBeanObject);

    void removeCard(String key, int type, boolean cancelArmap);

    void sendCityTicketBroadCast(Object cityTicketObject, int ticketType);

    void startTravelPolymerService(Context context);

    void stopTravelPolymerService(Context context);

    /**
     * cityId and type are both ints, so their order is not checked by the compiler.
     */
    boolean updateCityRemove(Context context, int cityId, int type);

    void updateFlightInfoSp(String travelKey, Object flightInfoObject);

    void updateTrainInfoSp(String travelKey, Object trainInfoObject);
}

/*
 * Declares the calls the travel polymer module makes back into the app. They cover the service
 * lifecycle, station-to-city lookup, the navigation bar height, schedule screens, exposure
 * reports, saving a train's end city, the notification click time and the entry source.
 */
package com.vivo.assistant.busapi.polymer;

import android.annotation.Nullable;
import android.content.Context;
import android.content.Intent;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import java.util.List;

/**
 * What the travel polymer module asks of the app, registered with ContextInterfaceManager.
 */
public interface ITravelPolymerContextInterface extends ContextInterfaceManager.IContextInterface {

    void startTravelPolymerService(@Nullable Context context);

    void stopTravelPolymerService(@Nullable Context context);

    String stationToCity(String station);

    int getNavigationBarHeight();

    void startScheduleActivity(Context context, String key, String enterfrom);

    /**
     * cardList is a List of Object, so the card type is not checked.
     */
    void reportPolymericExpose(String mCardType, List<Object> cardList, String entryFrom, String mCityInfo, boolean mSubCardType);

    /**
     * Same int-and-String shape as ITrainModuleService.saveTrainEndCityToDb.
     */
    void saveTrainEndCityToDb(int writeType, String jsonObject);

    void setClickStatusBarNotiTime(String time);

    void setEntryMainFrom(String cpd);

    void cityProcess(Intent intent);
}

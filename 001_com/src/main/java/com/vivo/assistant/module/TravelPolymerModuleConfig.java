/*
 * Bridges a travel-aggregation module to the host app by implementing its context interface with
 * calls into app-level singletons and services. The constructor resolves two module services once:
 * the travel service from the manager passed in, and the train service from the application's
 * global service manager. Every later call delegates to one of them, to navigation-bar state, to
 * the schedule screen, to the second-page exposure reporter or to the city-recommendation scene
 * service. Start and stop calls do nothing when the travel service was not found.
 */
package com.vivo.assistant.module;

import app.card.SecondPageExposureReporter;

import app.agreement.DataReporter;

import app.log3.JoviLog;

import android.annotation.Nullable;
import android.content.Context;
import android.content.Intent;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.polymer.ITravelPolymerContextInterface;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.services.scene.cityrecommendation.CityRecommendSceneService;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.NavigationBarManager;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;

import java.util.List;

@com.vivo.assistant.annotations.ModuleInit
public class TravelPolymerModuleConfig implements ITravelPolymerContextInterface {
    private static final String TAG = "TravelPolymerModuleConfig";
    private Context mContext;
    private ITravelPolymerModuleService mTravelPolymerModuleService;
    ITrainModuleService trainModuleService;

    public TravelPolymerModuleConfig(IModuleServiceManager serviceManager) {
        JoviLog.debug(TAG, "TravelPolymerModuleConfig");
        // The context is read from the application-level static rather than from a caller, so it
        // is not tied to any activity.
        mContext = VivoAssistantApplication.appContext;
        // The start and stop methods check this reference for null before using it.
        mTravelPolymerModuleService = serviceManager.findService(ITravelPolymerModuleService.class);
        // The train service is resolved through the application's global service manager, not
        // through the manager injected into this constructor.
        trainModuleService=AppFrameApplication.getInstance().getServiceManager()
                .findService(ITrainModuleService.class);
    }

    @Override
    public void startTravelPolymerService(@Nullable Context context) {
        JoviLog.debug(TAG, "startTravelPolymerService");
        if (null != mTravelPolymerModuleService) {
            // The context is passed through unchanged and may be null, as the annotation allows.
            mTravelPolymerModuleService.startTravelPolymerService(context);
        }
    }

    @Override
    public void stopTravelPolymerService(@Nullable Context context) {
        JoviLog.debug(TAG, "stopTravelPolymerService");
        if (null != mTravelPolymerModuleService) {
            mTravelPolymerModuleService.stopTravelPolymerService(context);
        }
    }

    @Override
    public String stationToCity(String station) {
        // Mapping a station to a city is left entirely to the train module.
        return trainModuleService.stationToCity(station);
    }

    @Override
    public int getNavigationBarHeight() {
        // The height is reported only in button-navigation mode; otherwise callers get 0.
        return NavigationBarManager.getInstance().isButtonNavigation() ?
                NavigationBarManager.getInstance().getNavigationBarHeight() : 0;
    }

    @Override
    public void startScheduleActivity(Context context, String key, String enterfrom) {
        // The notification key and the entry source are packed into the same intent-data holder
        // the main screen uses, and the schedule list is opened with it.
        MainActivity.NotificationIntentData jumpParams = new MainActivity.NotificationIntentData();
        jumpParams.notificationKey = key;
        jumpParams.enterFrom = enterfrom;
        JoviLog.debug(TAG, "jumpParams.mKey = " + key + ",jumpParams.mEnterFrom = " + enterfrom);
        ScheduleAllActivity.launch(context, jumpParams);
    }

    @Override
    public void reportPolymericExpose(String mCardType, List<Object> cardList, String entryFrom, String mCityInfo, boolean mSubCardType) {
        // All arguments pass straight through; the reporter decides whether an exposure is
        // actually reported.
        SecondPageExposureReporter.reportSecondCardExposureIfNeed(mCardType, cardList, entryFrom, mCityInfo, mSubCardType);
    }

    @Override
    public void saveTrainEndCityToDb(int writeType, String jsonObject) {
        // The write type and the JSON string are forwarded without inspection.
        trainModuleService.saveTrainEndCityToDb(writeType, jsonObject);
    }

    @Override
    public void setClickStatusBarNotiTime(String time) {
    }

    @Override
    public void setEntryMainFrom(String cpd) {
        // The entry source goes into a static field of the data reporter, so it applies to later
        // reports until something overwrites it.
        DataReporter.lastSource = cpd;
    }

    @Override
    public void cityProcess(Intent intent) {
        // Each intent is handed to the scene-service singleton, obtained with the application
        // context.
        CityRecommendSceneService.getInstance(VivoAssistantApplication.appContext).process(intent);
    }
}

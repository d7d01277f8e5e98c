/*
 * Turns location and city-change broadcasts into city recommendation cards through a lazily built
 * singleton scene service. The constructor and setEnable both call toLocation. toLocation reads
 * the inner location on a single-task thread and feeds a built "scenic.location" intent back into
 * process. process resolves coordinates through getLocation, whose two helpers also replace the
 * shared mCityAndProvince. It then either defers to travel cards through showInTravel, or asks
 * CityRecLocationNotifier whether to build a surrounding card and hands that result to
 * recoverOrNewCard. Travel-database intents refresh mCityAndProvince from the current location
 * before passing it to CityRecTravelNotifier, and mCurrentLongTime throttles location requests
 * across these paths.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.calendar2.ComponentUtils;
import app.util3.Logger;
import app.service2.SdkServiceRegistry;
import app.wearable.LocationIntentHelper;

import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.CityCardInfo;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.cityrecommendation.base.CityCurrentSave;
import com.vivo.assistant.services.scene.cityrecommendation.card.CityRecCardBuilder;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecBroadCastReceiver;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecOptimization;
import com.vivo.assistant.services.scene.cityrecommendation.kotlin.CityRecOptimizationProxy;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityRecLocationNotifier;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityTicketWapper;
import com.vivo.assistant.services.scene.cityrecommendation.travel.CityRecTravelNotifier;

import veldevia.MirafenUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class CityRecommendSceneService extends SceneService {

    public static final String INTENT_CITY_VALUE = "CityRecommendSceneService";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_LONG = "location_long";
    public static final double DEFAULT_VALUE = 0.0d;
    public static final String INTENT_FROM_KEY = "from";
    /**
     * Card id of the location card, 10000 written with a digit separator; process, toLocation and
     * showInTravel look this card up or cancel it under the "CITY" type with this id.
     */
    public static final int CARD_ID_LOCATION = 1000_0;
    /**
     * Throttle window in milliseconds (60,000) that toLocation compares against mCurrentLongTime.
     */
    public static final int ONE_MINTUES = 1000 * 60;
    private static final String TAG = "CityRecommendSceneService-CityModule";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CityRecommendSceneService mInstance = null;
    /**
     * Open-channel codes; they match the values CityReportHelper.jumpToThirdPart returns for its
     * app (1), H5 (2) and quick-app (3) branches.
     */
    public static final int OPEN_BY_APP = 1;
    public static final int OPEN_BY_H5 = 2;
    public static final int OPEN_BY_QUICKAPP = 3;
    /**
     * City resolved from the last accepted location. getLocationFromLocationChange,
     * getLocationFromCityChange and updateCityAndProvince replace it, and it stays null until one
     * of them succeeds, which makes process return false.
     */
    private CityAndProvince mCityAndProvince = null;
    /**
     * Mirrors the city switch; while false, process only stamps mCurrentLongTime for location
     * intents and then returns false.
     */
    private boolean mIsEnable = true;
    /**
     * Time of the last location handling in epoch millis; 0 means none yet, which lets toLocation
     * run without throttling.
     */
    private long mCurrentLongTime = 0L;
    CityCurrentSave mCityCurrentSave = null;
    private Context mContext;
    /**
     * True only until the first call of recoverOrNewCard, which consumes it with compareAndSet so
     * the relaunch path is picked once per process.
     */
    private AtomicBoolean isProcessReLaunch = new AtomicBoolean(false);

    /**
     * Reads the city switch (default on), arms the relaunch flag and registers the optimization
     * receiver before posting an IO task, so restored cards are validated before the first
     * location request goes out.
     */
    private CityRecommendSceneService(Context context) {
        Logger.debug(TAG, "CityRecommendSceneService");
        mContext = context;
        mIsEnable = SuggestionConfigCache.getInstance().getSwitchState(
                PreferenceManager.getDefaultSharedPreferences(mContext), "jovi_advice_city_switch_select", true);
        mCurrentLongTime = 0;
        isProcessReLaunch.set(true);
        mCityCurrentSave = new CityCurrentSave(context);
        CityRecBroadCastReceiver.INSTANCE.registerCityRecOptimizeReceiver();
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                CityRecDataUtil.checkRestoredCardValid();
                toLocation(System.currentTimeMillis());
            }
        });
    }


    /**
     * Static accessor that reads the field of the given instance; the anonymous load callback in
     * setEnable uses it to reach the outer service.
     */
    public static CityAndProvince getCityAndProvince(CityRecommendSceneService mInstance){
        return mInstance.mCityAndProvince;
    }

    /**
     * Builds the singleton on the first call; the context passed on that first call is kept, and
     * contexts passed later are ignored.
     */
    public static CityRecommendSceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CityRecommendSceneService.class) {
                if (mInstance == null) {
                    mInstance = new CityRecommendSceneService(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {
        CityRecBroadCastReceiver.INSTANCE.unRegisterCityRecOptimizeReceiver();
    }

    /**
     * Clears the saved current city whether the switch turns on or off. Turning it on posts the
     * first-init task on the CPU pool, whose callback builds a card only when a ticket with travel
     * info is loaded, and also requests a location. Turning it off cancels every city card and
     * deletes the restored ones.
     */
    public void setEnable(boolean enable) {
        Logger.debug(TAG, "setEnable= " + enable);
        mIsEnable = enable;
        mCityCurrentSave.removeCurrent();
        if (mIsEnable) {
            CityRecommendFirstInitTask cityRecommendInitTask =
                    new CityRecommendFirstInitTask(mContext, new CityRecommendFirstInitTask.LoadCityData() {
                        @Override
                        public void onLoadFinish(CityTicketWapper cityTicketWapper) {
                            if (cityTicketWapper != null && cityTicketWapper.getCityTravelInfo() != null) {
                                CityRecTravelNotifier.toCreateCardByTicket(cityTicketWapper.getCityTravelInfo(),
                                        cityTicketWapper.getCityAndProvince(),
                                        getCityAndProvince(CityRecommendSceneService.this));
                            }
                        }
                    });
            SdkServiceRegistry.getService(IThread.class).postCpuTask(cityRecommendInitTask);
            toLocation(System.currentTimeMillis());
        } else {
            CityRecCardBuilder.getInstance().cancelAllCityCard();
            CityRecDataUtil.deleteAllRestoredCards();
        }
    }

    /**
     * Asks for a location at most once per minute unless the app is debuggable. With
     * mCurrentLongTime at 100,000 and currentTime at 150,000, the gap of 50,000 ms is within
     * ONE_MINTUES, so the call returns. The time is not stamped here;
     * getLocationFromLocationChange or the disabled branch of process does that.
     */
    public void toLocation(long currentTime) {
        AINotification aiNotification = AINotificationManager.getInstance()
                .getNotification("CITY", CARD_ID_LOCATION);
        CityCardInfo cardInfo = null;
        if (aiNotification != null && aiNotification.getExpandedCardInfo() instanceof CityCardInfo) {
            cardInfo = (CityCardInfo) (aiNotification.getExpandedCardInfo());
        }
        if (mCurrentLongTime != 0
                && Math.abs(currentTime - mCurrentLongTime) <= ONE_MINTUES
                && !ComponentUtils.isDebuggable(mContext)) {
            return;
        }
        // On the single-task thread, fetches the inner location and, if there is one, wraps it in
        // a scenic.location intent tagged with INTENT_CITY_VALUE, one of the two sources
        // getLocationFromLocationChange accepts.
        SdkServiceRegistry.getService(IThread.class).postSingleTask(new Runnable() {
            @Override
            public void run() {
                Location location = SdkServiceRegistry.getService(ISdkLocate.class).getInnerLocation();
                if (location == null) {
                    return;
                }
                Intent intent = new Intent("com.vivo.assistant.scenic.location");
                intent.setPackage("com.vivo.assistant");
                intent.putExtra(INTENT_FROM_KEY, INTENT_CITY_VALUE);
                LocationIntentHelper.putLocationExtras(intent, location);
                process(intent);
            }
        });
    }

    @Override
    public boolean process(Object object) {
        Logger.debug(TAG, "process");
        CityCardInfo cardInfo = null;
        AINotification notification = AINotificationManager.getInstance()
                .getNotification("CITY", CARD_ID_LOCATION);
        if (notification != null && notification.getExpandedCardInfo() instanceof CityCardInfo) {
            cardInfo = (CityCardInfo) notification.getExpandedCardInfo();
            if (cardInfo != null) {
                Logger.debug(TAG, "process, check current shown city: " + cardInfo.subtitle);
            }
        }

        if (!(object instanceof Intent)) {
            return false;
        }
        Intent intent = (Intent) object;
        String intentAction = intent.getAction();
        // Stamping the time while disabled still throttles later toLocation calls.
        if (!mIsEnable) {
            if (TextUtils.equals("com.vivo.assistant.scenic.location", intentAction)) {
                mCurrentLongTime = System.currentTimeMillis();
            }
            return false;
        }
        switch (intentAction) {
            case "com.vivo.assistant.scenic.location":
            case "com.vivo.assistant.lbs.city_change":
                Logger.debug(TAG, "is debug ? " + (LocationIntentHelper.isLocationOverridden() ? "yes" : "no")
                        + ", debug lat is " + LocationIntentHelper.getLocationLat()
                        + ", debug lon is " + LocationIntentHelper.getLocationLon()
                        + ", intentAction=" + intentAction);
                if (!MirafenUtils.isMirafenInstalled(mContext)) {
                    Logger.info(TAG, "mirafen is not installed, cant recoverOrNewCard, return --action="
                            + intentAction);
                    return false;
                }
                // getLocation must run before the mCityAndProvince checks below, because it is
                // what replaces that field for the current position.
                Location trueLocation = getLocation(intent);
                CityRecDataUtil.recoveryLocCardFromMMKV();
                if (mCityAndProvince != null) {
                    CityRecLocationNotifier.checkCurrentLocationCard(mCityAndProvince.getmCity());
                }
                double longitude = trueLocation.getLongitude();
                double latitude = trueLocation.getLatitude();
                // The helpers hand back reset or default coordinates when they reject a source,
                // and this check decides whether processing goes on.
                if (!CityRecLocationNotifier.isPostionValid(longitude, latitude)) {
                    return false;
                }

                // A rejected intent leaves mCityAndProvince as it was, so it can still be null
                // here on the first runs.
                if (mCityAndProvince == null) {
                    return false;
                }
                // When the travel path already has cards for this city, the location card is
                // dropped and nothing new is built.
                if (showInTravel()) {
                    return true;
                }

                // The returned code drives the next step: -1 restores the stored card and stops, 1
                // builds or re-creates the card in recoverOrNewCard, and any other value changes
                // nothing.
                int isSurrounding = CityRecLocationNotifier.bulidCardSelf(longitude, latitude, mCityAndProvince.getmCity());
                Logger.debug(TAG, "isSurrounding=" + isSurrounding);
                if (isSurrounding == -1) {
                    Logger.debug(TAG, "surrounding not valid, return");
                    CityRecDataUtil.recoveryLocCardFromMMKV();
                    return false;
                }
                recoverOrNewCard(isSurrounding);
                break;

            case "com.vivo.assistant.travel.database.change":
                // Refreshes the city first so the travel notifier receives the latest city, or the
                // previous one when the refresh fails.
                updateCityAndProvince();
                CityRecTravelNotifier.toDealWithTravelTicketIntent(intent, mCityAndProvince);
                break;
            default:
        }
        return false;
    }

    private void recoverOrNewCard(int isSurrounding) {
        // compareAndSet runs before the isSurrounding test, so the first call consumes the
        // relaunch flag even when isSurrounding is not 1. Only a first call with isSurrounding 1
        // initializes the location card; later calls with 1 create it through the alarm path.
        if (isProcessReLaunch.compareAndSet(true, false)
                && isSurrounding == 1) {
            Logger.debug(TAG, "the process relaunch");
            CityRecOptimizationProxy proxy = new CityRecOptimizationProxy(new CityRecOptimization(mCityAndProvince));
            proxy.initLocationCityCard();
            return;
        } else if (isSurrounding == 1) {
            Logger.debug(TAG, "the process don't relaunch");
            CityRecOptimizationProxy proxy = new CityRecOptimizationProxy(new CityRecOptimization(mCityAndProvince));
            proxy.createCityRecCardThroughAlarm();
            return;
        }
        return;
    }

    @Override
    public void dispatchToScene(int cmd, String argument) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public boolean process(Object object, int key) {
        return false;
    }

    /**
     * Accepts only intents whose from extra is INTENT_CITY_VALUE or "WorkActivity"; any other
     * source gets an empty Location whose coordinates are 0. For an accepted source it stamps
     * mCurrentLongTime, reverse-geocodes with a Simplified Chinese locale, converts the position
     * through getBaiduPostion and replaces mCityAndProvince. A failed geocode or conversion resets
     * the returned Location and leaves the field unchanged.
     */
    private Location getLocationFromLocationChange(Intent intent) {
        String fromSource = "";
        Location trueLocation = new Location("");
        if (intent.hasExtra(INTENT_FROM_KEY)) {
            fromSource = intent.getStringExtra(INTENT_FROM_KEY);
        }
        Logger.debug(TAG, "fromSource =" + fromSource);
        if (!INTENT_CITY_VALUE.equals(fromSource)
                && !"WorkActivity".equals(fromSource)) {
            Logger.debug(TAG, "not the right location source, return!");
            return trueLocation;
        }
        mCurrentLongTime = System.currentTimeMillis();
        trueLocation.setLongitude(intent.getDoubleExtra(LOCATION_LONG, DEFAULT_VALUE));
        trueLocation.setLatitude(intent.getDoubleExtra(LOCATION_LAT, DEFAULT_VALUE));
        if (!CityRecLocationNotifier.isPostionValid(trueLocation.getLongitude()
                , trueLocation.getLatitude())) {
            return trueLocation;
        }
        Address address = GeoUtils.getAddressFromLocation(trueLocation.getLatitude(), trueLocation.getLongitude(), Locale.SIMPLIFIED_CHINESE);
        if (address == null) {
            Logger.debug(TAG, "cant get address from location, return");
            trueLocation.reset();
            return trueLocation;
        }
        AiePosition baiduPostion = CityRecLocationNotifier.getBaiduPostion(trueLocation.getLongitude(),
                trueLocation.getLatitude());
        if (baiduPostion == null) {
            Logger.debug(TAG, "cant get baidu postion, return");
            trueLocation.reset();
            return trueLocation;
        }
        mCityAndProvince = new CityAndProvince(address);
        mCityAndProvince.setLat(baiduPostion.getLatitude());
        mCityAndProvince.setLon(baiduPostion.getLongitude());
        // The field has already been replaced by this point, so an empty city name still
        // overwrites the previous city while the returned Location is reset.
        if (TextUtils.isEmpty(mCityAndProvince.getmCity())) {
            Logger.debug(TAG, "cant get city name, return");
            trueLocation.reset();
        }
        return trueLocation;
    }

    @NotNull
    private Location getLocation(Intent intent) {
        Location trueLocation;
        if (TextUtils.equals(intent.getAction(), "com.vivo.assistant.scenic.location")) {
            trueLocation = getLocationFromLocationChange(intent);
        } else {
            trueLocation = getLocationFromCityChange(intent);
        }
        return trueLocation;
    }

    /**
     * Reads the city-change extras. Without a current city, address or location, it returns the
     * carried location unchanged or an empty one, and mCityAndProvince keeps its value. An invalid
     * position is returned as it came, while a failed getBaiduPostion conversion resets it.
     */
    private Location getLocationFromCityChange(Intent intent) {
        String lastCity = intent.getStringExtra("lastCity");
        String currentCity = intent.getStringExtra("currentCity");
        Address address = (Address) intent.getParcelableExtra("address_city_change");
        Location location = (Location) intent.getParcelableExtra("location_ctiy_change");
        if (TextUtils.isEmpty(currentCity) || address == null || location == null) {
            return location != null ? location : new Location("");
        }
        Logger.debug(TAG, "lastCity is : " + lastCity + "currentCity is : " + currentCity);
        if (!CityRecLocationNotifier.isPostionValid(location.getLongitude(),
                location.getLatitude())) {
            Logger.debug(TAG, "cant get location from address");
            return location;
        }
        AiePosition baiduPostion = CityRecLocationNotifier.getBaiduPostion(location.getLongitude(),
                location.getLatitude());
        if (baiduPostion == null) {
            Logger.debug(TAG, "cant get baidu postion, return");
            location.reset();
            return location;
        }
        mCityAndProvince = new CityAndProvince(address);
        mCityAndProvince.setLat(baiduPostion.getLatitude());
        mCityAndProvince.setLon(baiduPostion.getLongitude());
        if (TextUtils.isEmpty(mCityAndProvince.getmCity())) {
            Logger.debug(TAG, "cant get city name, return");
            location.reset();
        }
        return location;
    }

    /**
     * Refreshes mCityAndProvince from the inner location for the travel path. Each failure returns
     * early and keeps the previous value. Unlike the two intent helpers, it replaces the field
     * only when the geocoded address yields a non-empty city.
     */
    private void updateCityAndProvince() {
        Location trueLocation;
        trueLocation = SdkServiceRegistry.getService(ISdkLocate.class).getInnerLocation();
        double longitude;
        double latitude;
        if (trueLocation == null) {
            Logger.debug(TAG, "cant get location, return");
            return;
        }
        longitude = trueLocation.getLongitude();
        latitude = trueLocation.getLatitude();
        if (!CityRecLocationNotifier.isPostionValid(longitude, latitude)) {
            return;
        }
        Address address = GeoUtils.getAddressFromLocation(trueLocation.getLatitude(), trueLocation.getLongitude(), Locale.SIMPLIFIED_CHINESE);
        if (address == null) {
            Logger.debug(TAG, "cant get address from location, return");
            return;
        }
        AiePosition baiduPostion = CityRecLocationNotifier.getBaiduPostion(trueLocation.getLongitude(),
                trueLocation.getLatitude());
        if (baiduPostion == null) {
            Logger.debug(TAG, "cant get baidu postion, return");
            return;
        }
        // A throwaway CityAndProvince tests the city name before a second one is built and stored.
        if (!TextUtils.isEmpty((new CityAndProvince(address)).getmCity())) {
            mCityAndProvince = new CityAndProvince(address);
            mCityAndProvince.setLat(baiduPostion.getLatitude());
            mCityAndProvince.setLon(baiduPostion.getLongitude());
        }
    }

    /**
     * updatePolymericCityCard returns a count. When the count is above zero, the location card is
     * cancelled, cancelCardLocal is called with that count, and the saved current city is cleared,
     * so process reports the intent as handled.
     */
    private boolean showInTravel() {
        int cardSize = CityRecLocationNotifier.updatePolymericCityCard(mCityAndProvince);
        if (cardSize > 0) {
            Logger.debug(TAG, "hasCityCard in travel & has same city card,remove it");
            AINotificationManager.getInstance().cancelCard("CITY", CARD_ID_LOCATION);
            AINotificationManager.getInstance().cancelCardLocal("CITY", cardSize);
            mCityCurrentSave.removeCurrent();
            return true;
        }
        return false;
    }
}

/*
 * Declares what other modules can ask of the train module. It covers ticket and seat queries,
 * station and city lookups, card views, the service lifecycle, and Ctrip and TongCheng order and
 * bind events. It also handles account login changes, SMS and date changes, and app store jumps.
 * Many ticket arguments and results are typed Object and are not checked by the compiler.
 */
package com.vivo.assistant.busapi.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.vivo.assistant.baseapp.api.IModuleService;
import java.util.ArrayList;
import java.util.List;

/**
 * Train module service, found through the service manager: tickets, stations, card views and order events.
 */
public interface ITrainModuleService extends IModuleService {

    String getAdapterName();

    void startStationSelectActivity(Context context, Object object, String pkgName);

    /**
     * Takes a String and returns the count as an int.
     */
    int getSeatCount(String s);

    boolean isFromCtripOrder(Object obj);

    List<Object> queryTicketList(String start, String end);

    void listenCtripOrTongChengUnbind(String account);

    Object queryTicketByTripInfo(String tripInfo);

    String getFormatSeatOrGateInfo(String input);

    /**
     * Returns positions as a List of Integer, computed from the target and input Strings.
     */
    List<Integer> getSpecialCharIndex(String target, String input);

    String getTicketOrTrainState(Object obj);

    String getTrainEndTimeStr(Object obj);

    void requestUpdateAllBrasaVikInfo(String type);

    void saveTrainEndCityToDb(int id, String endCity);

    boolean isHaveRailwayGuide(Context context);

    String stationToCity(String station);

    void handlePackageChanged(Intent intent);

    void startTrainService(Context mContext);

    void stopTrainService(Context context);

    void shieldGuotieData();

    View getSydeToFlipCardViewByKey(String cardKey);

    View getSydeToLockScreenCardViewByKey(String cardKey);

    View getRailwayFlipCardViewByKey(String cardKey);

    View getRailwayLockScreenCardViewByKey(String cardKey);

    boolean isRailwayAvaiableAndBind();

    boolean isSydeToAvaiableAndBind();

    /**
     * Each order arrives here as a JSON String, and its parsing is left to the implementer.
     */
    void onGetTongChengOrder(String orderJsonStr);

    void onGetPushCtripOrder(String orderJsonStr);

    /**
     * The list is a raw ArrayList, so its element type is not checked.
     */
    void onGetQueryCtripOrder(ArrayList entryPointInfoList);

    /**
     * The bind state arrives as an int.
     */
    void onGetBindPush(int bind);

    Object getTrainData(String name);

    void processSms(Object messageObject);

    void handleDateChange();

    void handleTrainSwitchChange(boolean isOpen);

    void handleDeleteBrasaVik(Object object, boolean shouldExposureCard);

    /**
     * The login and logout events each come as a separate call with no arguments.
     */
    void onAccountLoginIn();

    void onAccountLoginOut();

    boolean isCtripBind();

    String getCtripBindUpdateInfo(String userOpenId);

    void onUpgrade();

    /**
     * The package name comes second, unlike IFlightModuleService.jumpToAppStoreDetail, and an
     * extraInfo String comes after the boolean.
     */
    void jumpToAppStoreDetail(Context context, String pkgName, String appName, String sourceType, String thirdParam, boolean autoDownload, String extraInfo);

    void updateOpeartionConfig(String keyValueJson);
}

/*
 * Declares the calls the flight module makes back into the app. They cover the service lifecycle,
 * card removal and detail pages, the travel list, config changes, trip feedback, Norsabex card
 * views and activity launching. Many data parameters are typed Object, so the compiler does not
 * check them against the flight types.
 */
package com.vivo.assistant.busapi.flight;

import android.annotation.Nullable;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.operation.model.ConfigModel;

/**
 * What the flight module asks of the app, registered with ContextInterfaceManager.
 */
public interface IFlightContextInterface extends ContextInterfaceManager.IContextInterface {

    boolean isNorsabexEnableAndBind();

    void startFlightService(@Nullable Context context);

    void stopFlightService(@Nullable Context context);

    void deleteHistoryCard(String typeKey, int cardId);

    void jumpToDetail(String typeKey, int cardId);

    /**
     * The Object parameter is not type-checked, so caller and implementer must agree on what kind
     * of object is passed.
     */
    boolean needPolymeric(Object data);

    void removeCard(String packageName, int bizType, boolean isLock);

    String getEnterFrom(String entryType);

    /**
     * bizType and cardId are both ints, so swapping them compiles without error.
     */
    boolean updateCityRemove(Context context, int bizType, int cardId);

    void updateFlightInfoSp(String flightNo, Object data);

    void sendCityTicketBroadCast(Object city, int state);

    boolean isStatusBarAICardEnable();

    String getConfigKey();

    /**
     * ConfigModel carries a key, a value and a version as Strings.
     */
    void onConfigChange(ConfigModel configModel);

    void feedbackNotifyTripFlightInfo(Object flightinfo);

    void feedbackNotifyUpdateTripFlightInfo(Object flightinfo);

    void feedbackDeleteTripFlightInfo(Object flightinfo);

    void onFlightHistoryCardAdd(Object object);

    /**
     * The map is keyed by String and holds ConfigModel entries, so one call can pass several
     * configs.
     */
    void onFucChange(ArrayMap<String, ConfigModel> arrayMap);

    void sendAieAnalyseResult(String resultJson);

    /**
     * The Intent returned here is of the type startPolymerActivity accepts.
     */
    Intent getPolymerActivity(Context context);

    void startPolymerActivity(Intent intent);

    /**
     * Both view lookups take a String key and return a View, the same shape as the module
     * service's methods of the same names.
     */
    View getNorsabexFlipCardViewByKey(String viewKey);

    View getNorsabexLockScreenCardViewByKey(String viewKey);

    void startNorsabexPrivacyActivity(Context context);

    void startScheduleAllActivity(String notificationKey, String pushId, String enterFrom);
}

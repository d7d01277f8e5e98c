/*
 * Declares what other modules can ask of the flight module. It covers processing results and AIE
 * analysis, the service lifecycle and the flight switch, Norsabex binding and data, card views and
 * deletion, and app store jumps. process takes Object, so the type of the result passed in is not
 * checked.
 */
package com.vivo.assistant.busapi.flight;

import android.content.Context;
import android.view.View;
import com.vivo.assistant.baseapp.api.IModuleService;
import java.util.List;

/**
 * Flight module service, found through the service manager: Norsabex binding, flight data and card views.
 */
public interface IFlightModuleService extends IModuleService {

    void process(Object result);

    void sendAieAnalyseResult(String aieResultStr);

    void showUnBindHintDialog(Context context);

    void onMainActivityRefresh();

    void onUpgrade();

    void stopFlightService(Context context);

    void onFlightSwitchChange(boolean selected);

    void startFlightService(Context context);

    void changeBindStatus();

    /**
     * The list of Strings and the anchor go in together with an int appType.
     */
    void donateNorsabexData(Context context, int appType, List<String> list, String anchor);

    void updateFlightDataToSuggest(String eventType);

    String getAdapterName();

    void updateFlightChangeInfo(String flightChangeParams);

    View getNorsabexLockScreenCardViewByKey(String key);

    View getNorsabexFlipCardViewByKey(String key);

    void deleteCard(int notificationType, String eventType);

    /**
     * The parameter order differs from ITrainModuleService.jumpToAppStoreDetail, where the package
     * name comes second. Arguments cannot simply be forwarded between the two.
     */
    void jumpToAppStoreDetail(Context context, String focus, String packageName, String appName, String versionName, boolean autoDownload);

    void jumpToDetail(String typeKey, int cardId);

    void updateOpeartionConfig(String config);

    boolean isNorsabexEnableAndBind();
}

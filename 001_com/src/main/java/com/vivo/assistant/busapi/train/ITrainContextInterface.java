package com.vivo.assistant.busapi.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

/**
 * What the train module asks of the app, registered with ContextInterfaceManager: the trip list
 * and its cards, the railway and partner bindings, and the app's screens and reports.
 */
public interface ITrainContextInterface extends ContextInterfaceManager.IContextInterface {

    void deleteHistoryCard(String typeKey, int cardId);

    boolean getCtripBindResult();

    Intent getPolymerActivity(Context context);

    View getRailwayFlipCardViewByKey(String cardKey);

    View getRailwayLockScreenCardViewByKey(String cardKey);

    View getSydeToFlipCardViewByKey(String cardKey);

    View getSydeToLockScreenCardViewByKey(String cardKey);

    int getTongChengBindInfo();

    /**
     * Returns the partner's order response; callers cast it to TongChengOrderResponse.
     */
    Object getTongchengOrder();

    void initDalteTra();

    boolean isRailwayAvaiableAndBind();

    boolean isStatusBarAICardEnable();

    boolean isSydeToAvaiableAndBind();

    boolean isTongChengSwitchOn();

    /**
     * Hands the card to the travel list when it belongs there.
     */
    boolean needPolymeric(Object card);

    void notifyInstall12306APP(String callback, boolean notInstalled);

    void notifyUpdate12306APP(String callback, boolean notSupported);

    void refreshScheduleHistories();

    void removeCard(String typeKey, int cardId, boolean deleted);

    void reportClickLevelTwo(String page, String buttonId, String info);

    void startPolymerActivity(Intent intent);

    void startScheduleAllActivity(String notificationKey, String pushId, String enterFrom);

    void startTrainService(Context context);

    void stopTrainService(Context context);
}

/*
 * Connects the train module's calls to the rest of the app. Each method either forwards to a
 * module service looked up through the injected service manager, or calls an app-wide singleton
 * such as the schedule history, notification card or status-bar card managers. Services are looked
 * up again on every call rather than held, so a service registered later is used by the next call.
 * The manager is the only state kept here. Both railway-app notices go through one private method,
 * which opens the store page only when the notice's flag is set.
 */
package com.vivo.assistant.module;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.polymer.ITravelPolymerModuleService;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.utils.FeatureConfig;

import app.card.ScheduleHistoryManager;
import app.daltetra.DalteTraHelper;
import app.log3.JoviLog;
import ui.StatisticsReporter;

/**
 * Train module context interface: the train module's cards and views come from the train service,
 * the travel list from the travel polymer service, the partner bindings from the train and
 * TongCheng services, and the screens and reports from the app. A call whose service is not
 * registered answers false / null and does nothing.
 */
@com.vivo.assistant.annotations.ModuleInit
public class TrainModuleConfig implements ITrainContextInterface {
    private static final String TAG = "TrainModuleConfig";
    /**
     * Package name passed to the store-detail jump, so the page opened is the railway app's own.
     */
    private static final String RAILWAY_APP_PACKAGE = "com.MobileTicket";
    /**
     * Source of every service lookup; final, set once by the constructor.
     */
    private final IModuleServiceManager mServiceManager;

    /**
     * Only stores the manager; no service is looked up here, so lookups happen lazily inside each
     * call.
     */
    public TrainModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    /**
     * May return null when no train service is registered; every caller below checks for null
     * before using it.
     */
    private ITrainModuleService train() {
        return mServiceManager.findService(ITrainModuleService.class);
    }

    /**
     * Every caller (needPolymeric, removeCard, getPolymerActivity) checks the result for null.
     */
    private ITravelPolymerModuleService polymer() {
        return mServiceManager.findService(ITravelPolymerModuleService.class);
    }

    /**
     * Both callers check the result for null and fall back to 0 or null.
     */
    private ITongChengModuleService tongCheng() {
        return mServiceManager.findService(ITongChengModuleService.class);
    }

    // ---- cards ----

    @Override
    public void deleteHistoryCard(String typeKey, int cardId) {
        // Needs no module service, so it works even when none is registered.
        ScheduleHistoryManager.getInstance().clearCardByTypeAndId(typeKey, cardId);
    }

    /**
     * The && short-circuits, so the polymer service is asked only when present; otherwise the
     * answer is false.
     */
    @Override
    public boolean needPolymeric(Object card) {
        ITravelPolymerModuleService polymer = polymer();
        return polymer != null && polymer.needPolymeric(card);
    }

    @Override
    public void removeCard(String typeKey, int cardId, boolean deleted) {
        // The polymer service drops its copy first, then the notification side is cleared. The
        // notification removal runs even when the polymer service is missing, so a deleted card is
        // never left showing there.
        ITravelPolymerModuleService polymer = polymer();
        if (polymer != null) {
            polymer.removeCard(typeKey, cardId, deleted);
        }
        NotificationCardManager.getInstance().removeCard(typeKey, cardId);
    }

    @Override
    public void refreshScheduleHistories() {
        ScheduleHistoryManager.getInstance().scheduleRefreshDelayed();
    }

    /**
     * This getter and the three after it return null when the train service is absent, so callers
     * must handle a null View.
     */
    @Override
    public View getRailwayFlipCardViewByKey(String cardKey) {
        ITrainModuleService train = train();
        return train == null ? null : train.getRailwayFlipCardViewByKey(cardKey);
    }

    @Override
    public View getRailwayLockScreenCardViewByKey(String cardKey) {
        ITrainModuleService train = train();
        return train == null ? null : train.getRailwayLockScreenCardViewByKey(cardKey);
    }

    @Override
    public View getSydeToFlipCardViewByKey(String cardKey) {
        ITrainModuleService train = train();
        return train == null ? null : train.getSydeToFlipCardViewByKey(cardKey);
    }

    @Override
    public View getSydeToLockScreenCardViewByKey(String cardKey) {
        ITrainModuleService train = train();
        return train == null ? null : train.getSydeToLockScreenCardViewByKey(cardKey);
    }

    // ---- bindings and switches ----

    @Override
    public boolean getCtripBindResult() {
        // False when the train service is absent, as if no account were bound.
        ITrainModuleService train = train();
        return train != null && train.isCtripBind();
    }

    @Override
    public int getTongChengBindInfo() {
        // 0 when the partner service is absent; any other value is whatever that service reports.
        ITongChengModuleService tongCheng = tongCheng();
        return tongCheng == null ? 0 : tongCheng.getTongChengBindInfo();
    }

    /**
     * The train orders of the TongCheng account, asked of the partner now; null when unknown.
     */
    @Override
    public Object getTongchengOrder() {
        ITongChengModuleService tongCheng = tongCheng();
        // Passes "train" as the order type and null as the second argument.
        return tongCheng == null ? null : tongCheng.getTcTrainOrderSync("train", null);
    }

    @Override
    public boolean isRailwayAvaiableAndBind() {
        ITrainModuleService train = train();
        return train != null && train.isRailwayAvaiableAndBind();
    }

    @Override
    public boolean isSydeToAvaiableAndBind() {
        ITrainModuleService train = train();
        return train != null && train.isSydeToAvaiableAndBind();
    }

    @Override
    public boolean isStatusBarAICardEnable() {
        return StatusBarAICardManager.getInstance().isEnabled();
    }

    /**
     * TongCheng orders become train cards, so they follow the scene and train switches.
     */
    @Override
    public boolean isTongChengSwitchOn() {
        // Both must hold: with the status-bar card switch off, the train feature flag does not
        // matter.
        return StatusBarAICardManager.getInstance().isEnabled() && FeatureConfig.trainSelect;
    }

    @Override
    public void initDalteTra() {
        // The application instance is passed as the helper's context.
        DalteTraHelper.init(AppFrameApplication.getInstance());
    }

    // ---- the railway app ----

    /**
     * The railway app is missing (or too old for the binding), so its store page is opened.
     */
    @Override
    public void notifyInstall12306APP(String callback, boolean notInstalled) {
        // The notice is logged even when nothing is opened, with the callback string as its label.
        JoviLog.info(TAG, callback + " notInstalled=" + notInstalled);
        if (notInstalled) {
            // The callback string also becomes the source reported to the store jump.
            openRailwayAppStorePage(callback);
        }
    }

    @Override
    public void notifyUpdate12306APP(String callback, boolean notSupported) {
        JoviLog.info(TAG, callback + " notSupported=" + notSupported);
        if (notSupported) {
            openRailwayAppStorePage(callback);
        }
    }

    /**
     * Does nothing when either the train service or the application context is missing. Example:
     * notifyUpdate12306APP("x", true) with no train service only logs.
     */
    private void openRailwayAppStorePage(String source) {
        ITrainModuleService train = train();
        Context context = VivoAssistantApplication.getContext();
        if (train != null && context != null) {
            // The railway package and the label "12306" name the app; the remaining three
            // arguments are passed as null, false and null.
            train.jumpToAppStoreDetail(context, RAILWAY_APP_PACKAGE, "12306", source, null, false, null);
        }
    }

    // ---- screens and reports ----

    @Override
    public Intent getPolymerActivity(Context context) {
        // Null when the polymer service is absent, which startPolymerActivity then ignores.
        ITravelPolymerModuleService polymer = polymer();
        return polymer == null ? null : polymer.getPolymerActivity(context);
    }

    @Override
    public void startPolymerActivity(Intent intent) {
        Context context = VivoAssistantApplication.getContext();
        // A null intent, such as the one getPolymerActivity returns without a polymer service,
        // ends here without starting anything.
        if (intent == null || context == null) {
            return;
        }
        // The flag is added to the caller's own intent object. It is needed because the start uses
        // the application context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startScheduleAllActivity(String notificationKey, String pushId, String enterFrom) {
        MainActivity.NotificationIntentData intentData = new MainActivity.NotificationIntentData();
        intentData.notificationKey = notificationKey;
        intentData.pushId = pushId;
        intentData.enterFrom = enterFrom;
        // Every entry from this module is marked as a deep link, along with the notification key,
        // push id and entry source.
        intentData.isFromDeepLink = true;
        ScheduleAllActivity.launch(VivoAssistantApplication.getContext(), intentData);
    }

    @Override
    public void reportClickLevelTwo(String page, String buttonId, String info) {
        StatisticsReporter.reportClickLevelTwo(page, buttonId, info);
    }

    @Override
    public void startTrainService(Context context) {
        ITrainModuleService train = train();
        // Start and stop are no-ops when the train service is absent.
        if (train != null) {
            train.startTrainService(context);
        }
    }

    @Override
    public void stopTrainService(Context context) {
        ITrainModuleService train = train();
        if (train != null) {
            train.stopTrainService(context);
        }
    }
}

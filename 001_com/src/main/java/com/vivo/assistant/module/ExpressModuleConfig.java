/*
 * Bridges the express module to the app. Scene engine calls go to a statically registered
 * FeedBackToAIECallable, and the express switch value goes to a statically registered settings
 * listener. Start, stop and queries go to the express module service, found through the service
 * manager on each call. When a handler or service is missing, commands do nothing and queries
 * answer false or null. The class also cancels express status bar notifications, lists express
 * cards, opens the app's screens and reports events.
 */
package com.vivo.assistant.module;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.ui.MoreSettingsActivity;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;

import java.util.ArrayList;
import java.util.List;

import app.auth.UiAuthUtils;
import app.daltetra.DalteTraHelper;
import app.log3.JoviLog;
import jovi.config.JoviConfigProvider;
import zenleria.FfpmReporter;

/**
 * Express module context interface: starts and stops the express service with the app's config,
 * answers the app's switches and permissions, opens the app's screens, reports, and hands the
 * data meant for the scene engine to the express suggestion handler (FeedBackToAIECallable).
 */
@com.vivo.assistant.annotations.ModuleInit
public class ExpressModuleConfig implements IExpressContextInterface {
    private static final String TAG = "ExpressModuleConfig";
    /**
     * This tag is shared by the express status bar notifications and the express cards.
     * cancelExpressNotification and getCardListById both filter on it.
     */
    private static final String EXPRESS_TAG = "EXPRESS";

    /**
     * Sends express data to the scene engine; the express suggestion handler registers itself.
     */
    public interface FeedBackToAIECallable {
        void cancelExpressNearbyNotification();

        void feedBackDataToAIEForBigData(String cabinetName, String city);

        void feedBackExpressDataToAIE(int currentStatus, String mailNo, String cabinetName);
    }

    /**
     * The settings screen showing the express switch, told when the switch is set from elsewhere.
     */
    public interface ObriVikEpAuthority {
        void setExpressSelectorvalue(boolean isChecked);
    }

    /**
     * Static, so a handler registered once is seen by every instance. Volatile, so a registration
     * made on one thread is visible to calls on another.
     */
    private static volatile FeedBackToAIECallable sFeedBackCallable;
    private static volatile ObriVikEpAuthority sObriVikEpAuthority;

    private final IModuleServiceManager mServiceManager;

    public ExpressModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    /**
     * Passing null unregisters the handler, and the later scene engine calls then do nothing.
     */
    public static void setFeedBackToAIECallable(FeedBackToAIECallable callable) {
        sFeedBackCallable = callable;
    }

    /**
     * Replaces any listener set before, so only one screen is told at a time.
     */
    public static void setObriVikEpAuthorityListener(ObriVikEpAuthority listener) {
        sObriVikEpAuthority = listener;
    }

    /**
     * Called when the settings screen closes, so it is no longer told.
     */
    public static void resetObriVikEpAuthority() {
        sObriVikEpAuthority = null;
    }

    /**
     * Nothing is kept between calls: each call asks the service manager again, and a null result
     * makes the caller skip its work.
     */
    private IExpressModuleService service() {
        return mServiceManager.findService(IExpressModuleService.class);
    }

    private static Context appContext() {
        return VivoAssistantApplication.getContext();
    }

    // ---- scene engine ----

    @Override
    public void cancelExpressNearbyNotification() {
        // The slot is read into a local once, so the null check and the call see the same handler
        // even if another thread resets the slot in between.
        FeedBackToAIECallable callable = sFeedBackCallable;
        if (callable != null) {
            callable.cancelExpressNearbyNotification();
        }
    }

    @Override
    public void feedBackDataToAIEForBigData(String cabinetName, String city) {
        FeedBackToAIECallable callable = sFeedBackCallable;
        if (callable != null) {
            callable.feedBackDataToAIEForBigData(cabinetName, city);
        }
    }

    @Override
    public void feedBackExpressDataToAIE(int state, String mailNo, String cabinetAddressName) {
        FeedBackToAIECallable callable = sFeedBackCallable;
        if (callable != null) {
            callable.feedBackExpressDataToAIE(state, mailNo, cabinetAddressName);
        }
    }

    @Override
    public void initDalteTra() {
        DalteTraHelper.init(AppFrameApplication.getInstance());
    }

    // ---- notifications and cards ----

    /**
     * Takes down the express notifications on the status bar whose text names one of the orders.
     */
    @Override
    public void cancelExpressNotification(String orderNumberSet) {
        // A null or empty set means there is nothing to cancel. This check also keeps split from
        // being called on null.
        if (TextUtils.isEmpty(orderNumberSet)) {
            return;
        }
        // Only notifications tagged EXPRESS are examined, and the rest are skipped.
        for (StatusBarNotification sbn : NotificationHelper.getActiveNotifications()) {
            if (!EXPRESS_TAG.equals(sbn.getTag())) {
                continue;
            }
            Bundle extras = sbn.getNotification().extras;
            // Order numbers are matched against the notification's main text. A missing extras
            // bundle or an empty text never matches.
            CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null && text.length() > 0 && namesAnyOrder(orderNumberSet, text.toString())) {
                // Cancels by tag and id, and the loop goes on, so one call may cancel several
                // notifications.
                NotificationHelper.cancel(EXPRESS_TAG, sbn.getId());
            }
        }
    }

    private static boolean namesAnyOrder(String orderNumberSet, String text) {
        // Splits on runs of non-alphanumeric characters, so any separator works. For example,
        // "SF123, YT456" gives SF123 and YT456, and a text containing YT456 matches. A leading
        // separator yields an empty first piece, which the isEmpty check skips.
        for (String order : orderNumberSet.split("[^A-Za-z0-9]+")) {
            if (!order.isEmpty() && text.contains(order)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One line per express card of the given ids: its key, title and text.
     */
    @Override
    public List<String> getCardListById(List<String> expressIdList) {
        // Always returns a new list, never null. The list is empty for a null or empty id list.
        List<String> lines = new ArrayList<>();
        if (expressIdList == null || expressIdList.isEmpty()) {
            return lines;
        }
        for (NotificationCard card : NotificationCardManager.getInstance().getCards(EXPRESS_TAG)) {
            // Card ids are compared as decimal strings, so card id 42 matches "42" but not "042".
            if (expressIdList.contains(String.valueOf(card.getCardId()))) {
                // Key, title and text are joined with single spaces, so a field that itself holds
                // spaces cannot be split back out of the line.
                lines.add(card.getKey() + " " + card.getTitle() + " " + card.getContentText());
            }
        }
        return lines;
    }

    @Override
    public ExpressVipcInfo queryAllExpress() {
        IExpressModuleService service = service();
        // Returns null when no express module service is registered.
        return service == null ? null : service.queryAllExpress();
    }

    // ---- switches and permissions ----

    @Override
    public boolean hasPermission() {
        Context context = appContext();
        // A null application context counts as no permission.
        return context != null && UiAuthUtils.isAgreePermission(context);
    }

    @Override
    public boolean isNoPermissionGranted(Context context) {
        // The inverse of hasPermission, but for the given context. A null context counts as not
        // granted, so this returns true.
        return context == null || !UiAuthUtils.isAgreePermission(context);
    }

    @Override
    public boolean isBindPhoneForExpress() {
        IExpressModuleService service = service();
        return service != null && service.isBindPhoneForExpress();
    }

    @Override
    public boolean isStatusBarAICardEnable() {
        // Reads the same status bar card master switch as TipsBindConfig and
        // TongChengModuleConfig.
        return StatusBarAICardManager.getInstance().isEnabled();
    }

    @Override
    public void setExpressSelectorvalue(boolean value) {
        // Only the settings screen currently registered gets the value. With none registered, the
        // value is dropped.
        ObriVikEpAuthority listener = sObriVikEpAuthority;
        if (listener != null) {
            listener.setExpressSelectorvalue(value);
        }
    }

    // ---- the express service ----

    @Override
    public void tryLoadExpressModule(Context context, JoviConfig config) {
        IExpressModuleService service = service();
        if (service != null) {
            service.startExpressService(context, config);
        }
    }

    @Override
    public void stopExpressService(Context context, JoviConfig config) {
        IExpressModuleService service = service();
        if (service != null) {
            service.stopExpressService(context, config);
        }
    }

    /**
     * Starts or stops the express service as its switch was turned, with the app's current config.
     */
    @Override
    public void switchLoadExpressModule(Context context, boolean isOpen) {
        // The config is fetched fresh at each switch, so the service starts or stops with the
        // settings current at that moment.
        JoviConfig config = new JoviConfigProvider(mServiceManager).getJoviConfig();
        if (isOpen) {
            // Goes through the public start and stop methods, so the missing-service check is
            // shared.
            tryLoadExpressModule(context, config);
        } else {
            stopExpressService(context, config);
        }
    }

    // ---- screens and reports ----

    private static void start(Context context, Class<?> activity) {
        // Falls back to the application context when the caller passes null. With neither
        // available, nothing starts.
        Context from = context != null ? context : appContext();
        if (from == null) {
            JoviLog.error(TAG, "no context to start " + activity.getSimpleName());
            return;
        }
        Intent intent = new Intent(from, activity);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity. An
        // activity context starts the screen in its own task instead.
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    public void startGuideActivity(Context context) {
        start(context, GuideActivity.class);
    }

    @Override
    public void startMainActivity(Context context) {
        start(context, MainActivity.class);
    }

    @Override
    public void startMoreSettingActivity(Context context) {
        start(context, MoreSettingsActivity.class);
    }

    @Override
    public void reportFFPM(String eventId, int level, int type, String subId, String message) {
        // Passes all five values through unchanged to FfpmReporter.
        FfpmReporter.reportFfpmWithExData(eventId, level, type, subId, message);
    }
}

/*
 * Serves train ticket cards to three callers: the widget business wrapper, the copilot wrapper and
 * the headset wrapper. Each of them finds the ticket through queryTicket, which turns a
 * "TRAIN_<id>" card id into a ticket row from TrainTicketDao. The widget and copilot paths share
 * fillCard, which builds the card bundle with the one shared TrainNormalTemplate under its lock
 * and reports a code and reason to the callback. The instance comes from getInstance, and
 * registerOnSharedPreferenceChangeListener must be called before the widget service follows the
 * train switches.
 */
package com.vivo.assistant.train.suggestion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.ICopilotWrapper;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.assistant.datachannel.donate.ResultDispatcher;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.headset.inter.IHeadSetWrapper;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.suggestion.component.widget.CombWdBean;

import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;
import train.TrainTicketDao;

/**
 * Train service of the suggestion widgets, the copilot and the headset: builds the train card
 * (2x2 and 4x2) of a "TRAIN_<ticket id>" card with TrainNormalTemplate, reads the trip of a card
 * for the headset, and follows the train switches to enable or disable the widget service.
 */
public class TrainRecvService {
    private static final String TAG = "TrainRecvService";
    private static final String SERVICE_ID = "train";
    /**
     * Volatile so that the double-checked read in getInstance never sees a half-built instance.
     */
    private static volatile TrainRecvService sInstance;

    /**
     * The application context when there is one, so the long-lived singleton does not keep a
     * passed-in Activity alive.
     */
    private final Context mContext;
    /**
     * One template serves every caller, so fillCard locks on it and card builds from the widget
     * and the copilot run one at a time.
     */
    private final TrainNormalTemplate mTemplate = new TrainNormalTemplate();

    /**
     * Its enabled state is switched only by updateServiceState.
     */
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
        @Override
        public String getServiceId() {
            return SERVICE_ID;
        }

        /** A card is served while its ticket is stored. */
        @Override
        public boolean isCustomBusinessSupport(Context context, CombWdBean bean) {
            // An empty or non-numeric card id makes queryTicket return null, so such a card is not
            // served.
            return bean != null && queryTicket(WdBusinessService.getCardId(bean.getUniqueId())) != null;
        }

        @Override
        public void getBusiness2X2TempData(String action, CombWdBean data, String templateType, IBusinessCallback callback) {
            // The 2x2 and 4x2 sizes take the same path, and the template type is passed on as the
            // skill parameters.
            fillCard(data, templateType, callback);
        }

        @Override
        public void getBusiness4X2TempData(String action, CombWdBean data, String templateType, IBusinessCallback callback) {
            fillCard(data, templateType, callback);
        }
    });

    private final ICopilotWrapper copilotWrapper = new ICopilotWrapper() {
        @Override
        public void getBusinessTempData(@Nullable String cardId, @Nullable CombWdBean data, @Nullable String skillParam,
                @Nullable IBusinessCallback callback) {
            // The skill parameter goes where the widget paths pass the template type.
            fillCard(data, skillParam, callback);
        }

        @Override
        public void onDynamicJump(int sceneType, @Nullable String extra) {
            JoviLog.debug(TAG, "onDynamicJump " + sceneType + "," + extra);
        }
    };

    /** Speaks the trip of the card: train number, from and to, and the departure time. */
    private final IHeadSetWrapper headSetWrapper = new IHeadSetWrapper() {
        @NonNull
        @Override
        public String obtainSpeekContent(@NonNull String cardId, @NonNull String data, @NonNull IBusinessCallback callback) {
            TrainTicket ticket = queryTicket(cardId);
            if (ticket == null) {
                // Code 662 tells the caller the ticket is gone, and the empty string leaves
                // nothing to speak.
                ResultDispatcher.INSTANCE.invokeCallback(callback, 662, "train ticket is null", SERVICE_ID);
                return "";
            }
            // The departure time is always formatted in the Shanghai time zone, whatever zone the
            // device is set to.
            String content = ticket.tripNumber + " " + ticket.startCity + " - " + ticket.endCity + " "
                    + TimeUtils.getTime(ticket.startTime, TimeUtils.getShanghaiTimeZone());
            ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", SERVICE_ID);
            return content;
        }
    };

    /** The train switches of the settings decide whether the widget service is on. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mSwitchListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
                    if (TextUtils.equals(key, "obrivik_notification_selector")
                            || TextUtils.equals(key, "obrivik_train_notification")
                            || TextUtils.equals(key, "key_railway_offline")
                            || TextUtils.equals(key, "key_12306_offline")) {
                        updateServiceState(sp);
                    }
                }
            };

    /** Used by the copilot, which builds the service without a context. */
    public TrainRecvService() {
        // The ISdkContext service must already be registered, or getService cannot supply a
        // context.
        this(SdkServiceRegistry.getService(ISdkContext.class).getAppContext());
    }

    public TrainRecvService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking means the lock is taken only while no instance exists yet.
     */
    public static TrainRecvService getInstance() {
        if (sInstance == null) {
            synchronized (TrainRecvService.class) {
                if (sInstance == null) {
                    sInstance = new TrainRecvService();
                }
            }
        }
        return sInstance;
    }

    public WdBusinessWrapper getWdBusinessWrapper() {
        return LV_BUSINESS_TEMP_SERVICE;
    }

    public void registerOnSharedPreferenceChangeListener() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        sp.registerOnSharedPreferenceChangeListener(mSwitchListener);
        // The current switch values are applied at once, so the service state is right before any
        // preference changes.
        updateServiceState(sp);
    }

    public void unregisterOnSharedPreferenceChangeListener() {
        // Only the same listener object that was registered can be removed, so the field is reused
        // here.
        PreferenceManager.getDefaultSharedPreferences(mContext).unregisterOnSharedPreferenceChangeListener(mSwitchListener);
    }

    private void updateServiceState(SharedPreferences sp) {
        // Both switches default to on, so a missing key never turns the card off.
        boolean train = sp.getBoolean("obrivik_notification_selector", true) && sp.getBoolean("obrivik_train_notification", true);
        // The source counts as available unless both offline keys are true: railway offline with
        // 12306 online still leaves the service on, and both offline disables it.
        boolean source = !sp.getBoolean("key_railway_offline", false) || !sp.getBoolean("key_12306_offline", false);
        JoviLog.debug(TAG, "updateServiceState train " + train + " source " + source);
        if (train && source) {
            LV_BUSINESS_TEMP_SERVICE.enable();
        } else {
            LV_BUSINESS_TEMP_SERVICE.disable(0, null);
        }
    }

    private static TrainTicket queryTicket(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return null;
        }
        try {
            // Every "TRAIN_" is removed before parsing, so "TRAIN_42" gives ticket 42, while
            // "TRAIN_abc" or a number too large for an int throws NumberFormatException and gives
            // null.
            return TrainTicketDao.queryTicketById(Integer.parseInt(cardId.replace("TRAIN_", "")));
        } catch (NumberFormatException e) {
            JoviLog.debug(TAG, "bad card id " + cardId);
            return null;
        }
    }

    /** Builds the card of the bean's "TRAIN_<id>" card and tells the callback how it went. */
    private void fillCard(CombWdBean bean, String skillParams, IBusinessCallback callback) {
        if (bean == null) {
            // Code 600 is reported with no bundle built.
            ResultDispatcher.INSTANCE.invokeCallback(callback, 600, "bean is null", SERVICE_ID);
            return;
        }
        String aieId = WdBusinessService.getAieId(bean.getUniqueId());
        String cardId = WdBusinessService.getCardId(bean.getUniqueId());
        LvExecuteResult result = new LvExecuteResult();
        Bundle bundle;
        synchronized (mTemplate) {
            // The template writes its code and reason into result, which is checked below
            // alongside the returned bundle.
            bundle = mTemplate.wrapperSuggestionTemp(mContext, aieId, skillParams, cardId, result);
        }
        if (bundle == null || result.isNotSuccess()) {
            // A failure passes the template's own code and reason straight to the callback.
            ResultDispatcher.INSTANCE.invokeCallback(callback, result.getCode(), result.getReason(), SERVICE_ID);
            return;
        }
        // The caller's bean is changed in place: it gets the current time and the bundle under
        // "TEMP_NORMAL" before success is reported.
        bean.setChangedTime(System.currentTimeMillis());
        bean.setBundle("TEMP_NORMAL", bundle);
        ResultDispatcher.INSTANCE.invokeCallback(callback, 200, "SUCCESS", SERVICE_ID);
    }
}

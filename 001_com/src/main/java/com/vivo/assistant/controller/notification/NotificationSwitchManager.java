/*
 * Applies the user's per-card-type switches. Intents queued through postIntent are handled one at
 * a time on the global handler thread. An init intent restores saved card expand states, migrates
 * a legacy outdoor switch, loads the switches into CardTypeFlags and clears all notifications. A
 * select_update intent stores one changed switch, updates the matching card type's expand status
 * and reports the change.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.datachannel.suggestion.SuggestionConfigCache;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.card5.CardTypeUtils;
import log.AppLog;
import app.prefs.PrefManager;
import app.service2.SdkServiceRegistry;
import app.transit.CardTypeFlags;

import java.util.HashMap;
import java.util.Map;

public class NotificationSwitchManager {
    public Context context;
    public AINotificationManager notificationManager;
    /**
     * Bound to the global handler thread's looper, so intents posted through postIntent are
     * handled there in order.
     */
    public volatile IntentHandler handler;

    public NotificationSwitchManager(Context context) {
        this.context = context;
        this.handler = new IntentHandler(SdkServiceRegistry.getService(IHandlerThread.class).getGlobalHandlerThread().getLooper());
    }

    /**
     * Maps the preference key to a card type; when one exists, it updates that type's expand
     * status and reports the switch. Empty keys and keys with no card type are ignored. This
     * relies on notificationManager being set, which handleIntent does before calling here.
     */
    public final void onFunSelectChanged(String key, boolean select) {
        if (!TextUtils.isEmpty(key)) {
            String cardType = CardTypeUtils.getCardTypeByKey(key);
            if (cardType != null) {
                AppLog.debug("AINotificationService", "handleFunSelectChange: cardType= " + cardType + ", select= " + select);
                this.notificationManager.updateExpandStatus(cardType, select);
                reportCardSwitch(cardType, select);
            }
        }
    }

    /**
     * Queues the intent for the handler thread; handleMessage reads only msg.obj.
     */
    public void postIntent(Intent intent) {
        Message msg = this.handler.obtainMessage();
        msg.arg1 = 0;
        msg.obj = intent;
        this.handler.sendMessage(msg);
    }

    /**
     * Sets the CardTypeFlags field that matches a known key, and sets nothing for an unknown or
     * empty key. Every key, including an empty one, is still forwarded to
     * NotifyPolicy.applySelectSetting.
     */
    public final void applySelectSetting(String key, boolean state) {
        if (TextUtils.isEmpty(key)) {
            AppLog.debug("AINotificationService", "giveValueForKey: key is null!");
        } else if ("work_select".equals(key)) {
            CardTypeFlags.workSelect = state;
        } else if ("express_select".equals(key)) {
            CardTypeFlags.expressSelect = state;
        } else if ("film_select".equals(key)) {
            CardTypeFlags.filmSelect = state;
        } else if ("meeting_select".equals(key)) {
            CardTypeFlags.meetingSelect = state;
        } else if ("flight_select".equals(key)) {
            CardTypeFlags.flightSelect = state;
        } else if ("train_select".equals(key)) {
            CardTypeFlags.trainSelect = state;
        } else if ("hotel_select".equals(key)) {
            CardTypeFlags.hotelSelect = state;
        } else if ("sport_select".equals(key)) {
            CardTypeFlags.sportSelect = state;
        } else if ("parking_select".equals(key)) {
            CardTypeFlags.parkingSelect = state;
        } else if ("envelope_select".equals(key)) {
            CardTypeFlags.envelopeSelect = state;
        } else if ("jovi_advice_city_switch_select".equals(key)) {
            CardTypeFlags.adviceCitySelect = state;
        } else if ("schedule_select".equals(key)) {
            CardTypeFlags.scheduleSelect = state;
        } else if ("charge_pal_select".equals(key)) {
            CardTypeFlags.dorneNorSelect = state;
        } else if ("tong_cheng_trip_select".equals(key)) {
            CardTypeFlags.partnerTripSelect = state;
        }
        policy.NotifyPolicy.applySelectSetting(key, state);
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            boolean z;
            String action = intent.getAction();
            AppLog.debug("AINotificationService", "onHandleIntent: intent actoin= " + action);
            // Fetched on the first handled intent and kept for later ones.
            if (this.notificationManager == null) {
                this.notificationManager = AINotificationManager.getInstance();
            }
            if ("init".equals(action)) {
                Map<String, Boolean> expandMap = (Map<String, Boolean>) PrefManager.getCardExpandStatus(this.context);
                AppLog.debug("AINotificationService", "expand status size: " + expandMap.size());
                if (expandMap.size() > 0) {
                    for (Map.Entry<String, Boolean> entry : expandMap.entrySet()) {
                        this.notificationManager.setCardExpanded((String) entry.getKey(), (Boolean) entry.getValue());
                        AppLog.debug("AINotificationService", "cardExpand---key: " + ((String) entry.getKey()) + " value: " + entry.getValue());
                    }
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
                CardTypeFlags.workSelect = prefs.getBoolean("work_select", true);
                CardTypeFlags.expressSelect = prefs.getBoolean("express_select", true);
                CardTypeFlags.filmSelect = prefs.getBoolean("film_select", true);
                CardTypeFlags.meetingSelect = prefs.getBoolean("schedule_select", true);
                // Migrates the legacy outdoor switch into the flight and train switches
                if (prefs.contains("outdoor_select")) {
                    z = prefs.getBoolean("outdoor_select", true);
                    AppLog.debug("AINotificationService", "onHandleIntent: contains outdoor_select : " + z);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("outdoor_select");
                    // Only a false legacy value is copied. A true one just removes the key, so
                    // both switches fall back to their true defaults. For example,
                    // outdoor_select=false makes flight_select and train_select false. apply
                    // updates the in-memory preferences at once, so the reads below already see
                    // the copied values.
                    if (!z) {
                        editor.putBoolean("flight_select", z);
                        editor.putBoolean("train_select", z);
                    }
                    editor.apply();
                }
                CardTypeFlags.flightSelect = prefs.getBoolean("flight_select", true);
                CardTypeFlags.trainSelect = prefs.getBoolean("train_select", true);
                CardTypeFlags.hotelSelect = prefs.getBoolean("hotel_select", true);
                CardTypeFlags.sportSelect = prefs.getBoolean("sport_select", true);
                CardTypeFlags.parkingSelect = prefs.getBoolean("parking_select", true);
                CardTypeFlags.envelopeSelect = prefs.getBoolean("envelope_select", true);
                // The advice-city switch is read through SuggestionConfigCache rather than
                // directly from prefs.
                CardTypeFlags.adviceCitySelect = SuggestionConfigCache.getInstance().getSwitchState(prefs, "jovi_advice_city_switch_select", true);
                CardTypeFlags.scheduleSelect = prefs.getBoolean("schedule_select", true);
                CardTypeFlags.partnerTripSelect = prefs.getBoolean("tong_cheng_trip_select", true);
                // Init ends by clearing all notifications once the switches are loaded.
                this.notificationManager.clearAllNotifications();
                return;
            } else if ("select_update".equals(action)) {
                // Defaults to no key and a true state. If reading the extras throws, the values
                // read so far are kept, and an empty key ends handling.
                String str = null;
                z = true;
                try {
                    str = intent.getStringExtra("key_update");
                    z = intent.getBooleanExtra("use_state", true);
                } catch (Exception e) {
                    AppLog.error("AINotificationService", e.getMessage());
                }
                if (TextUtils.isEmpty(str)) {
                    AppLog.debug("AINotificationService", "onHandleIntent: key update is empty!");
                    return;
                }
                AppLog.debug("AINotificationService", "onHandleIntent: updateKey= " + str + ", select= " + z);
                // Sets the flag and policy first, then updates the expand status and reports the
                // switch.
                applySelectSetting(str, z);
                onFunSelectChanged(str, z);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Sends one immediate event whose cd_sw parameter is the type's scene source followed by #1
     * when switched on or #0 when off. For a source S switched on, the value is S#1. The event
     * time is the current time in milliseconds.
     */
    public final void reportCardSwitch(String type, boolean select) {
        String eventTime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        String commonData = CardTypeMapper.toSceneSource(type);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(commonData);
        stringBuilder.append(select ? "#1" : "#0");
        params.put("cd_sw", stringBuilder.toString());
        DataReporter.singleImmediateEvent("00019|053", eventTime, null, params);
    }

    public final class IntentHandler extends Handler {
        public IntentHandler(Looper looper) {
            super(looper);
        }

        /**
         * Treats every message as carrying an Intent. A non-Intent obj throws ClassCastException,
         * and a null obj is ignored by handleIntent.
         */
        @Override
        public void handleMessage(Message message) {
            handleIntent((Intent) message.obj);
        }
    }
}

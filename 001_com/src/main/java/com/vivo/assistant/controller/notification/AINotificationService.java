/*
 * Keeps the per-feature notification switches in step between the default shared preferences and
 * the static flags in FeatureConfig, and tells the card manager about changes. Intents are handled
 * one at a time on the IntentService worker thread. An "init" action reloads every flag from
 * preferences, migrates two legacy master switches and then refreshes all cards. A "select_update"
 * action sets one flag and switches the matching card on or off. giveValueForKey is the shared
 * key-to-flag mapping, and handleFunSelectChange turns a key into a card type through
 * ModuleController.
 */
package com.vivo.assistant.controller.notification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.module.ModuleController;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.utils.FeatureConfig;
import org.brivirel.card.sdk.utils.LogUtils;

public class AINotificationService extends IntentService {
    /**
     * Card manager singleton, fetched lazily on the first non-null intent and reused afterwards;
     * both actions call into it.
     */
    private NotificationCardManager notifyHelper;

    public AINotificationService() {
        super("AINotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService may pass null here, for example when the service is restarted after its
        // process has gone away; nothing is loaded or refreshed then.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (this.notifyHelper == null) {
            this.notifyHelper = NotificationCardManager.getInstance();
        }
        if ("init".equals(action)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Both legacy master switches default to true when absent, so a fresh install takes
            // the normal branch and leaves the notify_* keys alone.
            boolean aiSwitch = sp.getBoolean("ai_switch", true);
            boolean mainSwitch = sp.getBoolean("main_switch", true);
            if (aiSwitch) {
                // Every feature defaults to on when its key has never been written.
                FeatureConfig.workSelect = sp.getBoolean("work_select", true);
                FeatureConfig.movieSelect = sp.getBoolean("movie_select", true);
                FeatureConfig.movieDynamicSelect = sp.getBoolean("movie_dynamic_select", true);
                // Dynamic movie updates fall back to the movie switch when disabled
                if (!FeatureConfig.movieDynamicSelect) {
                    // Worked case: movie_dynamic_select stored false with movie_select true gives
                    // true; with both stored false it stays false.
                    FeatureConfig.movieDynamicSelect = FeatureConfig.movieSelect;
                }
                FeatureConfig.weatherSelect = sp.getBoolean("weather_select", true);
                FeatureConfig.outdoorSelect = sp.getBoolean("outdoor_select", true);
                FeatureConfig.flightSelect = sp.getBoolean("flight_select", true);
                FeatureConfig.trainSelect = sp.getBoolean("train_select", true);
                FeatureConfig.hotelSelect = sp.getBoolean("hotel_select", true);
                FeatureConfig.overtimeSelect = sp.getBoolean("overtime_select", true);
                FeatureConfig.sportSelect = sp.getBoolean("sport_select", true);
                FeatureConfig.raceSelect = sp.getBoolean("race_select", true);
                FeatureConfig.collectSelect = sp.getBoolean("collect_select", true);
                FeatureConfig.eBusinessSelect = sp.getBoolean("e_business_select", true);
                FeatureConfig.rideSelect = sp.getBoolean("ride_select", true);
                FeatureConfig.drinkWaterSelect = sp.getBoolean("drinkwater_select", true);
                FeatureConfig.digitalEyeModeSelect = sp.getBoolean("digital_eye_mode_select", true);
                FeatureConfig.digitalScreenUseSelect = sp.getBoolean("digital_screen_use_select", true);
                // digitalModuleSelect depends on the screen-use flag: when
                // digital_screen_use_select is false it is forced false, whatever
                // digital_module_select holds.
                if (FeatureConfig.digitalScreenUseSelect) {
                    FeatureConfig.digitalModuleSelect = sp.getBoolean("digital_module_select", true);
                } else {
                    FeatureConfig.digitalModuleSelect = false;
                }
            } else {
                // Old global switch was off: turn every feature off and drop the old keys
                sp.edit().putBoolean("movie_select", false)
                        .putBoolean("movie_dynamic_select", false)
                        .putBoolean("weather_select", false)
                        .putBoolean("outdoor_select", false)
                        .putBoolean("flight_select", false)
                        .putBoolean("train_select", false)
                        .putBoolean("hotel_select", false)
                        .putBoolean("taxi_select", false)
                        .putBoolean("overtime_select", false)
                        .putBoolean("sport_select", false)
                        .putBoolean("race_select", false)
                        .putBoolean("collect_select", false)
                        .putBoolean("drinkwater_select", false)
                        .putBoolean("digital_module_select", false)
                        .putBoolean("e_business_select", false)
                        .remove("ai_switch")
                        .remove("digital_screen_use_select").apply();
                // Writing preferences does not change FeatureConfig, so the in-memory flags are
                // set to match before refreshCards runs. Because ai_switch is removed, this branch
                // runs once: on the next init the key reads as its default true and the normal
                // branch loads the false values just stored. workSelect, rideSelect,
                // digitalEyeModeSelect and digitalScreenUseSelect are not reset on this path.
                giveValueForKey("movie_select", false);
                giveValueForKey("movie_dynamic_select", false);
                giveValueForKey("weather_select", false);
                giveValueForKey("outdoor_select", false);
                giveValueForKey("flight_select", false);
                giveValueForKey("train_select", false);
                giveValueForKey("hotel_select", false);
                giveValueForKey("overtime_select", false);
                giveValueForKey("sport_select", false);
                giveValueForKey("race_select", false);
                giveValueForKey("collect_select", false);
                giveValueForKey("drinkwater_select", false);
                giveValueForKey("digital_module_select", false);
                giveValueForKey("e_business_select", false);
                // taxi_select matches no case in giveValueForKey, so this call changes no flag;
                // only the stored value written above changes.
                giveValueForKey("taxi_select", false);
            }
            // The three sport flags are read on both paths and take no part in the migration; the
            // key names are used exactly as stored.
            FeatureConfig.cricketballSelect = sp.getBoolean("cricketball", true);
            FeatureConfig.footballSelect = sp.getBoolean("football", true);
            FeatureConfig.basketballSelect = sp.getBoolean("bascktball", true);
            // Second legacy switch: when main_switch is stored false, the notify_* keys are turned
            // off and main_switch is removed, so this also runs only once. commit() writes
            // synchronously on this worker thread before the cards are refreshed. No FeatureConfig
            // field is set from these keys here.
            if (!mainSwitch) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("notify_match_select", false);
                editor.putBoolean("notify_movie_select", false);
                editor.putBoolean("notify_taxi_select", false);
                editor.putBoolean("notify_drink_select", false);
                editor.putBoolean("notify_weather_select", false);
                editor.putBoolean("notify_overtime_select", false);
                editor.remove("main_switch");
                editor.commit();
            }
            // Runs after every flag is settled, so the cards see the final values of this init.
            this.notifyHelper.refreshCards();
            LogUtils.log("AINotificationService", "onHandleIntent: select commute= " + FeatureConfig.workSelect + ", travel= " + FeatureConfig.outdoorSelect + ", movie= " + FeatureConfig.movieSelect + ", weather= " + FeatureConfig.weatherSelect + ", e_business= " + FeatureConfig.eBusinessSelect + ", research= " + FeatureConfig.researchSelect);
        } else if ("select_update".equals(action)) {
            // Names the preference key to change, such as "movie_select"; an empty or missing key
            // ends handling without touching any flag or card.
            String updateKey = intent.getStringExtra("key_update");
            if (TextUtils.isEmpty(updateKey)) {
                LogUtils.log("AINotificationService", "onHandleIntent: key update is empty!");
                return;
            }
            // A missing use_state extra counts as enabling the feature.
            boolean select = intent.getBooleanExtra("use_state", true);
            LogUtils.log("AINotificationService", "onHandleIntent: updateKey= " + updateKey + ", select= " + select);
            // The FeatureConfig flag is set first, then the card manager is told. Only the
            // in-memory flag changes; nothing is written to preferences on this path.
            giveValueForKey(updateKey, select);
            handleFunSelectChange(updateKey, select);
        }
    }

    /**
     * Keys that map to no module stop here; the flag set by the caller stays, but no card changes.
     */
    private void handleFunSelectChange(String updateKey, boolean select) {
        if (TextUtils.isEmpty(updateKey)) {
            return;
        }
        IModel model = ModuleController.getModelBySelectKey(updateKey);
        if (model == null) {
            return;
        }
        String cardType = model.getCardKey();
        LogUtils.log("AINotificationService", "handleFunSelectChange: cardType= " + cardType + ", select= " + select);
        this.notifyHelper.setCardSelected(cardType, select);
        // When the card type is DRINK_WATER, the DRINK_WATER_GUIDE card gets the same selection.
        if (TextUtils.equals("DRINK_WATER", cardType)) {
            this.notifyHelper.setCardSelected("DRINK_WATER_GUIDE", select);
        }
    }

    /**
     * The one mapping from preference key to FeatureConfig flag, static so it works without a
     * service instance. Unknown keys reach the default branch and change nothing, and null or
     * empty keys are logged and ignored. A new feature switch needs a case here, or both init and
     * select_update skip it without notice.
     */
    public static void giveValueForKey(String updateKey, boolean select) {
        if (TextUtils.isEmpty(updateKey)) {
            LogUtils.log("AINotificationService", "giveValueForKey: key is null!");
            return;
        }
        switch (updateKey) {
            case "work_select":
                FeatureConfig.workSelect = select;
                break;
            case "movie_select":
                FeatureConfig.movieSelect = select;
                break;
            case "movie_dynamic_select":
                FeatureConfig.movieDynamicSelect = select;
                break;
            case "weather_select":
                FeatureConfig.weatherSelect = select;
                break;
            case "outdoor_select":
                FeatureConfig.outdoorSelect = select;
                break;
            case "flight_select":
                FeatureConfig.flightSelect = select;
                break;
            case "train_select":
                FeatureConfig.trainSelect = select;
                break;
            case "hotel_select":
                FeatureConfig.hotelSelect = select;
                break;
            case "overtime_select":
                FeatureConfig.overtimeSelect = select;
                break;
            case "sport_select":
                FeatureConfig.sportSelect = select;
                break;
            case "race_select":
                FeatureConfig.raceSelect = select;
                break;
            case "collect_select":
                FeatureConfig.collectSelect = select;
                break;
            case "e_business_select":
                FeatureConfig.eBusinessSelect = select;
                break;
            case "ride_select":
                FeatureConfig.rideSelect = select;
                break;
            case "drinkwater_select":
                FeatureConfig.drinkWaterSelect = select;
                break;
            case "cricketball":
                FeatureConfig.cricketballSelect = select;
                break;
            case "football":
                FeatureConfig.footballSelect = select;
                break;
            case "bascktball":
                FeatureConfig.basketballSelect = select;
                break;
            case "digital_module_select":
                FeatureConfig.digitalModuleSelect = select;
                break;
            case "digital_screen_use_select":
                FeatureConfig.digitalScreenUseSelect = select;
                break;
            case "digital_eye_mode_select":
                FeatureConfig.digitalEyeModeSelect = select;
                break;
            default:
                break;
        }
    }
}

/*
 * onCreatePreferences adds the suggestion card, creates the third-party switch in the top category
 * and registers a content observer on MIRAFEN_URI. The observer copies pushed state onto the
 * switch, and onDestroy removes it. On each resume, the provider is queried on a background
 * thread. The result is then applied on the main thread, where it can uncheck the switch and sets
 * its enabled state to match the main AI switch. The main AI switch also enables or disables the
 * third-party switch through onPreferenceValueChanged.
 */
package com.vivo.assistant.settings;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import logging.AssistantLog;
import app.railway.card.RailwayCard;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.datachannel.switchstate.SwitchStateController;

import veldevia.MirafenUtils;

import java.util.ArrayList;
import java.util.List;

import task.SafeRunnable;

import thread.MainThreadRunner;

import org.json.JSONObject;

/**
 * Settings page for device power suggestions, plus a third-party switch whose state comes from the
 * mirafen provider.
 */
public class DevicePowerSettingFragment extends BaseBizSettingFragment{

    /**
     * The same URI is used both for provider method calls and for the content observer.
     */
    public static final Uri MIRAFEN_URI = Uri.parse("content://com.vivo.mirafen.advice");
    /**
     * Kept so that onDestroy can unregister exactly the observer registered in
     * onCreatePreferences.
     */
    public ContentObserver thirdSwitchObserver;
    public SwitchPreference thirdPartySwitch;
    /**
     * Written on the background thread in onResume. It is read on the main thread, both by the
     * change listener and when the query result is applied.
     */
    public boolean thirdPartyAvailable;

    /**
     * Calls the provider method "queryThirdDeviceState" and parses the JSON string stored under
     * "result". optBoolean gives false when "value" is missing. A null bundle or an unparsable
     * string throws, is logged, and also gives false. For example, {"value":true} gives true,
     * while "" fails to parse and gives false.
     */
    public final boolean queryThirdDeviceState() {
        boolean success = false;
        try {
            Bundle bundle = activity.getContentResolver().call(MIRAFEN_URI,"queryThirdDeviceState", null, null);
            String state = bundle.getString("result", "");
            JSONObject jsonObj = new JSONObject(state);
            success = jsonObj.optBoolean("value");
        } catch (Exception e) {
            AssistantLog.debug(simpleName, "getThirdSwitchState ThirdDeviceState error:" + e);
        }
        AssistantLog.debug(simpleName, "getThirdSwitchState ThirdDeviceState result:" + success);
        return success;
    }

    public final void registerThirdSwitchObserver() {
        // Looper.myLooper() is the looper of the calling thread, which here is the one running
        // onCreatePreferences. onChange is delivered there.
        thirdSwitchObserver = new ContentObserver(new Handler(Looper.myLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                // The new state arrives as the "value" query parameter of the notified URI and
                // defaults to false when the parameter is absent.
                boolean enabled = uri.getBooleanQueryParameter("value", false);
                AssistantLog.debug(simpleName, "thirdSwitchObserver onChange :" + enabled);
                thirdPartySwitch.setChecked(enabled);
            }
        };
        try {
            // notifyForDescendants is true, so changes on URIs below MIRAFEN_URI are delivered as
            // well. A registration failure is only logged.
            activity.getContentResolver().registerContentObserver(
                    MIRAFEN_URI, true, thirdSwitchObserver);
        } catch (Exception e) {
            AssistantLog.debug(simpleName, "registerMiraFenSwitchStats error:" + e);
        }
    }

    public final void unregisterThirdSwitchObserver() {
        try {
            // The null check covers the case where registration never ran. Exceptions are logged
            // and ignored.
            if (thirdSwitchObserver != null) {
                activity.getContentResolver().unregisterContentObserver(thirdSwitchObserver);
            }
        } catch (Exception e) {
            AssistantLog.debug(simpleName, "unRegisterMiraFenSwitchStats error:" + e);
        }
    }

    @Override
    public String getSubtitleText() {
        return getString(2131231885);
    }

    @Override
    public void onPreferenceValueChanged(Preference preference,Object newValue) {
        // The main switch's new value enables or disables the third-party switch. It does not
        // change that switch's checked state.
        boolean enabled = (Boolean) newValue;
        thirdPartySwitch.setEnabled(enabled);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // A metadata value of 1 or more selects the alternative image for the same card.
        int state = MirafenUtils.getIntMetaData(getContext(), "mirafen.new.iot.card");
        List<RailwayCard> cardList = new ArrayList<>();
        if (state >= 1) {
            cardList.add(new RailwayCard(getString(2131235314),
                    2130839384,"_cp_smart_desktop_card"));
        } else {
            cardList.add(new RailwayCard(getString(2131235314),
                    2130839383,"_cp_smart_desktop_card"));
        }
        setupInformationDisplay(cardList);
        thirdPartySwitch = new SwitchPreference(activity);
        thirdPartySwitch.setKey("third_party_service_switch_preference_key");
        thirdPartySwitch.setTitle(getString(2131235937));
        thirdPartySwitch.setSubtitle(getString(2131231885));
        thirdPartySwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
                // When the switch is turned on and the third-party service is available, the
                // change is forwarded to SwitchStateController. When it is not available, the
                // provider's "thirdDeviceMethod" is called instead and nothing is forwarded.
                // Turning the switch off is always forwarded.
                boolean enabled = (Boolean) newValue;
                if (enabled) {
                    if (thirdPartyAvailable) {
                        SwitchStateController.notifySuggestionChange(context,
                                "third_party_service_switch_preference_key", enabled);
                    } else {
                        try {
                            activity.getContentResolver().call(MIRAFEN_URI,
                                    "thirdDeviceMethod", null, null);
                        } catch (Exception e) {
                            AssistantLog.debug(simpleName, "thirdDeviceMethod error:" + e);
                        }
                    }
                } else {
                    SwitchStateController.notifySuggestionChange(context,
                            "third_party_service_switch_preference_key", enabled);
                }
                // Returning true accepts the new checked state in every branch.
                return true;
            }
        });
        mTopGroupCategory.addPreference(thirdPartySwitch);
        // Registered only after thirdPartySwitch exists, because onChange writes to it.
        registerThirdSwitchObserver();
    }

    @Override
    public void onDestroy() {
        unregisterThirdSwitchObserver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the enabled state right away. The same sync runs again after the background query
        // finishes.
        thirdPartySwitch.setEnabled(mAiSwitchPreference.isChecked());
        // The provider query runs off the main thread. Its result is applied through
        // MainThreadRunner.post, because it touches preferences.
        SdkServiceRegistry.getService(IThread.class).postSingleTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                AssistantLog.debug(simpleName, "onResume call getThirdSwitchState");
                thirdPartyAvailable = queryThirdDeviceState();
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        runOnThread();
                    }
                });
            }

            public final void runOnThread() {
                // A false availability result unchecks the switch. A true result leaves the
                // checked state as it is.
                if (!thirdPartyAvailable) {
                    thirdPartySwitch.setChecked(false);
                }
                thirdPartySwitch.setEnabled(mAiSwitchPreference.isChecked());
            }
        });
    }
}

/*
 * Manages the reminder on/off switch and the summary of saved clock-in and clock-out times for one
 * service, keyed by serviceType. All state lives in the default SharedPreferences. The key
 * serviceType+"dingtalk_check_reminder" holds the switch as 1 or 0, the bare serviceType key holds
 * settingInfo as JSON, and serviceType+"range_index" and serviceType+"single_or_two_index" hold
 * indexes. applySwitchState rebuilds settingInfo from the stored JSON and sets visibility. The set
 * button opens DingTalkSettingActivity with request code 100, and onActivityResult parses the JSON
 * it returns. The clear dialog resets the stored info.
 */
package com.vivo.assistant.settings;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.switchstate.DingtalkSettingInfoData;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;
import com.vivo.assistant.ui.CheckInTextPreference;
import com.vivo.assistant.ui.DingTalkSettingInfoPreference;
import com.vivo.assistant.ui.TipsTextPreference;

import app.transit.WeekSwitchUtils;

import log.AppLog;

public class DingTalkCheckReminderFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public SwitchPreference reminderSwitch;
    public CheckInTextPreference reminderTitlePreference;
    public DingTalkSettingInfoPreference settingInfoPreference;
    public DingtalkSettingInfoData settingInfo;
    public SharedPreferences preferences;
    public Activity hostActivity;
    public d_2 confirmDialog;
    public TipsTextPreference tipsPreference;
    public String serviceType;
    public boolean fromSettingPage=false;
    public PreferenceCategory infoCategory;

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        hostActivity=requireActivity();
        setPreferencesFromResource(R.xml.dingtalk_check_reminder, rootKey);
        serviceType=getArguments().getString("service_type");
        preferences= PreferenceManager.getDefaultSharedPreferences(activity);
        // A service with no stored value counts as switched on (1).
        int dingTalkCheckValue=preferences.getInt(serviceType+"dingtalk_check_reminder",1);
        // The order matters because bindListeners and applySwitchState dereference the preferences
        // that initPreferences looks up.
        initPreferences();
        bindListeners();
        applySwitchState(dingTalkCheckValue);
    }

    @Override
    public void onPause() {
        super.onPause();
        // getStringExtra may return null; TextUtils.isEmpty treats null as empty, so a missing
        // extra skips the redirect.
        String  fromValue="";
        if (hostActivity.getIntent() != null) {
           fromValue= hostActivity.getIntent().getStringExtra("enter_from");
        }
        // Redirects to the attendance selection page only when the screen was entered from
        // "suggestion" and the pause was not caused by the set button. For example,
        // from="suggestion" with fromSettingPage=true takes the else branch and resets the flag,
        // so a later pause redirects.
        if (!TextUtils.isEmpty(fromValue) && fromValue.equals("suggestion") && !fromSettingPage) {
            Intent intent = new Intent(hostActivity, BaseBizSettingActivity.class);
            intent.putExtra("key","attendance_select");
            startActivity(intent);
        }else{
            fromSettingPage=false;
        }
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // Always returns true, so the switch keeps its new value.
        if (preference == reminderSwitch) {
            if ((boolean) newValue) {
                preferences.edit().putInt(serviceType+"dingtalk_check_reminder",1).apply();
                settingInfo.setSwitchStatus(1);
                // applySwitchState reloads settingInfo from the stored JSON and stamps the new
                // status on it, which replaces the object set just above.
                applySwitchState(1);

            } else {
                preferences.edit().putInt(serviceType+"dingtalk_check_reminder",0).apply();
                settingInfo.setSwitchStatus(0);
                applySwitchState(0);

            }
            // Persists the rebuilt settingInfo with its new switch status under the bare
            // serviceType key.
            preferences.edit().putString(serviceType,GsonTool.toJson(settingInfo)).apply();
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the clear dialog when the screen stops, so it does not stay shown over other
        // screens.
        dismissConfirmDialog();
    }

    private void updateInfoPreference(DingtalkSettingInfoData infoData) {
        settingInfoPreference.setSettingInfo(infoData);
    }

    /**
     * Can be called repeatedly; nulling the field stops later calls from dismissing twice.
     */
    public void dismissConfirmDialog() {
        if (confirmDialog != null ) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public void bindListeners() {
        reminderSwitch.setOnPreferenceChangeListener(this);
        // Setting fromSettingPage stops onPause from redirecting while the settings page is
        // opened. Request code 100 is the only one onActivityResult handles.
        reminderTitlePreference.setButton(getString(R.string.setting_dingtalk_set),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromSettingPage = true;
                Intent intent=new Intent(requireContext(),DingTalkSettingActivity.class);
                intent.putExtra("service_type", serviceType);
                if (hostActivity.getIntent() != null ) {
                    intent.putExtra("enter_from",hostActivity.getIntent().getStringExtra("enter_from"));
                }
                startActivityForResult(intent, 100);
            }
        });

        settingInfoPreference.setClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearConfirmDialog();
            }
        });

    }

    public void initPreferences() {
        // The keys must match entries in R.xml.dingtalk_check_reminder; the casts fail if the XML
        // types differ.
        reminderSwitch =  (SwitchPreference) findPreference("check_in_reminder_select");
        reminderTitlePreference = (CheckInTextPreference) findPreference("reminder_setting_title");
        reminderTitlePreference.setTitle(getString(R.string.setting_dingtalk_set));
        settingInfoPreference = (DingTalkSettingInfoPreference) findPreference("reminder_setting_info");
        settingInfoPreference.setTitleColorResId(R.color.dingtalk_info_text_color);
        infoCategory = (PreferenceCategory) findPreference("setting_info_container");
        tipsPreference = (TipsTextPreference) findPreference("reminder_tips");
    }

    /**
     * Runs only when WeekSwitchUtils.isOddWeekSwitch is true for the ISO week of the stored set
     * time versus the current week. For remind type 2 it alternates the day list and restamps the
     * set time to now. For example, "1,2,3,4,5" becomes "1,2,3,4,5,6" with index 1, and any other
     * list becomes "1,2,3,4,5" with index 0. The JSON is saved whenever the week check passes.
     */
    public final void updateWeekRemindTime() {

        if(WeekSwitchUtils.isOddWeekSwitch(WeekSwitchUtils.getIsoWeekOfYear(settingInfo.getSetWeekTime()), WeekSwitchUtils.getCurrentWeekOfYear())){
            if(settingInfo.getRemindType() == 2){
                settingInfo.setSetWeekTime(System.currentTimeMillis());
                if("1,2,3,4,5".equals(settingInfo.getRemindTime())){
                    settingInfo.setRemindTime("1,2,3,4,5,6");
                    preferences.edit().putInt(serviceType+"single_or_two_index",1).apply();
                }else{
                    settingInfo.setRemindTime("1,2,3,4,5");
                    preferences.edit().putInt(serviceType+"single_or_two_index",0).apply();
                }
            }
            preferences.edit().putString(serviceType,GsonTool.toJson(settingInfo)).apply();
        }
    }

    public final void applySwitchState(int switchState) {
        // Only the value 1 counts as on; any other value hides the info category and the tips.
        reminderSwitch.setChecked(switchState == 1);
        if (switchState == 1) {
            infoCategory.setVisible(true);
            tipsPreference.setVisible(true);
        } else {
            infoCategory.setVisible(false);
            tipsPreference.setVisible(false);
        }
        // The empty default marks a service with nothing saved yet, which gets a fresh settings
        // object, a hidden summary and the corner marker on the title row.
        String clockInfoString = preferences.getString(serviceType, "");
        if (TextUtils.isEmpty(clockInfoString)) {
            settingInfo = new DingtalkSettingInfoData();
            settingInfoPreference.setVisible(false);
            reminderTitlePreference.setCornerVisible(true);
        } else {
            settingInfo = GsonTool.fromJson(clockInfoString, DingtalkSettingInfoData.class);
            // Stored data with neither a clock-in nor a clock-out string is treated like no data.
            if (TextUtils.isEmpty(settingInfo.getClockIn()) && TextUtils.isEmpty(settingInfo.getClockOut())) {
                settingInfoPreference.setVisible(false);
                reminderTitlePreference.setCornerVisible(true);
            }else{
                if(settingInfo.getRemindType() == 2){
                    updateWeekRemindTime();
                }
                // The displayed clock strings are regenerated from the stored timestamps on every
                // call, so the formatted text in the JSON is not relied on.
                settingInfo.setClockIn(WeekSwitchUtils.formatSwitchTime(hostActivity, settingInfo.getClockInTimeStamp()));
                settingInfo.setClockOut(WeekSwitchUtils.formatSwitchTime(hostActivity, settingInfo.getClockOutTimeStamp()));
                updateInfoPreference(settingInfo);
            }
        }
         // Uses the same service-to-title mapping as DingTalkCheckInReminderActivity, with wework
         // as the fallback.
         if ("dingding_service".equals(serviceType)) {
            reminderSwitch.setTitle(getString(R.string.setting_dingding_check_reminder));
        } else if ("v_msg_service".equals(serviceType)) {
            reminderSwitch.setTitle(getString(R.string.setting_v_msg_check_reminder));
        } else {
            reminderSwitch.setTitle(getString(R.string.setting_wework_check_reminder));
        }
        // Stamps the status onto whichever settingInfo object the branches above left in place.
        settingInfo.setSwitchStatus(switchState);
    }

    public final void showClearConfirmDialog() {
        // Only one dialog is kept in confirmDialog, so any earlier one is closed first.
        dismissConfirmDialog();
        String dialogTitle = getString(R.string.setting_dingtalk_clear_tittle);
        e_2 builder = new e_2(hostActivity, -3);
        builder.M(dialogTitle);
        DetachableClickListener positiveListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                settingInfoPreference.setVisible(false);
                reminderTitlePreference.setCornerVisible(true);

                settingInfo=new DingtalkSettingInfoData();
                // Resets the range index to 2 for dingding and to 1 for other services, and the
                // week index to 0, then stores an empty settings object as the JSON.
                int rangIndex = "dingding_service".equals(serviceType) ? 2 : 1;
                preferences.edit().putInt(serviceType+"range_index",rangIndex).apply();
                preferences.edit().putInt(serviceType+"single_or_two_index",0).apply();
                preferences.edit().putString(serviceType,GsonTool.toJson(settingInfo)).apply();
            }

        });

        DetachableClickListener negtiveListener = DetachableClickListener.wrap( new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }

        });

        // Empty dismiss listener, wrapped so it can be registered through clearOnDismissDetach
        // like the click listeners.
        DetachableClickListener detachableDismissListener = DetachableClickListener.wrap(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Registers the clear button and the cancel button with their listeners, then builds the
        // dialog into confirmDialog.
        builder.H(R.string.setting_dingtalk_clear_positive_button_text, positiveListener).z(R.string.app_cancel, negtiveListener).F(detachableDismissListener);
        confirmDialog = builder.c();
        confirmDialog.y(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        // These calls need the built dialog instance, so they come after builder.c().
        negtiveListener.clearOnDetach(confirmDialog);
        positiveListener.clearOnDetach(confirmDialog);
        detachableDismissListener.clearOnDismissDetach(confirmDialog);
        // The window type is set before show so the dialog appears as an application overlay.
        confirmDialog.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Showing a dialog for a finishing activity is skipped.
        if (!hostActivity.isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored, and in that case super.onActivityResult is not called.
        if (data == null) {
            return;
        }
        if (100 == requestCode) {
            try {
                String clockInfoString = data.getStringExtra("reminder_info_name");
                // An empty extra leaves the current settingInfo unchanged. A non-empty one only
                // updates memory and the summary row; nothing is written to preferences here.
                if (!TextUtils.isEmpty(clockInfoString)) {
                    settingInfo = GsonTool.fromJson(clockInfoString, DingtalkSettingInfoData.class);
                    settingInfoPreference.setVisible(true);
                    reminderTitlePreference.setCornerVisible(false);
                    updateInfoPreference(settingInfo);
                }
            } catch (Exception e) {
                // A JSON parse failure is logged, and the screen keeps its previous state.
                AppLog.error("DingTalkCheckReminderFragment", "onActivityResult:" + e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data );
    }

}

/*
 * A car-mode settings screen that picks how incoming calls are handled. The choice is stored as
 * the integer "auto_reject_call_group" in Settings.System: 1 refuse all, 2 allow all, 3 allow
 * part, 4 refuse harassment, default 2. Four radio-button preferences write that value in
 * onSelect. refreshRejectState reads it back and checks the matching button, and
 * updateRejectSmsRelated decides which tip, SMS-reply and message items stay on screen for that
 * group. The SMS-reply checkbox writes "reply_by_sms_enabled", and the message item opens
 * DriveRejectMessageActivity. The summaries and tips for allowing some calls come from the
 * whitelist policy in Settings.Global.
 */
package com.vivo.carmode;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import app.log3.JoviLog;
import app.resource.ResourceUtils;
import appusage.CarModeDataReportUtils;
import appusage.StatisticsReporter;
import carmode.util.CarModeTags;
import com.vivo.carmode.preference.FrontRadioButtonPreference;
import com.vivo.carmode.preference.TipsTextPreference;
import zenleria.FfpmReporter;

import java.util.HashMap;
import java.util.Map;

public class AutoRefuseCallsFragment extends DrivePreferenceFragment implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener, FrontRadioButtonPreference.OnSelectListener {

    public static final String TAG5 = CarModeTags.prefixTag("AutoRefuseCallsFragment");
    /**
     * The host activity, set in onAttach. While it is null, getStringSafe returns "" and
     * showSmsWarningToast does nothing.
     */
    public Context context3;
    public FrontRadioButtonPreference refuseAllCallsPreference;
    public FrontRadioButtonPreference refuseHarassmentCallsPreference;
    public FrontRadioButtonPreference allowAllCallsPreference;
    public FrontRadioButtonPreference allowPartCallsPreference;
    public TipsTextPreference rejectCallsTipsPreference;
    public CheckBoxPreference replySmsCheckBox;
    public PreferenceScreen rejectSmsContentScreen;
    public TipsTextPreference smsTipsPreference;
    public PreferenceCategory autoRejectLaterCategory;
    /**
     * The last resolver taken from the activity; getContentResolver keeps returning it after the
     * fragment is detached, and it is null if the fragment was never attached.
     */
    public ContentResolver contentResolver;

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.drive_auto_refuse_call, rootKey);
        // Must come after setPreferencesFromResource, because initPreferences looks every
        // preference up by key in the inflated hierarchy.
        initPreferences();
    }


    /**
     * Builds the tip shown for group 3 from the whitelist policy. An unknown policy id gives "".
     */
    public final String getRejectGroupTips() {
        String rejectGroupTips = "";
        // Whitelist policy: 1 starred, 2 all contacts, 3 custom, 4 group
        int selectedPolicyId = Settings.Global.getInt(this.getContentResolver(), "vehicle_whitelist_mode_selected_policy",
                2);
        switch (selectedPolicyId) {
            case 2:
                rejectGroupTips = getStringSafe(R.string.all_contacts_tips);
                break;
            case 3:
                rejectGroupTips = getStringSafe(R.string.customize_tips);
                break;
            case 4:
                String carWhiteGroupName = Settings.Global.getString(getContentResolver(),
                        "vehicle_whitelist_mode_group_name");
                // Policy 4 formats the stored group name into groups_tips. It reads context3
                // directly, so unlike getStringSafe it does not check isAdded; a null group name
                // is formatted as is.
                if (context3 != null) {
                    rejectGroupTips = context3.getResources().getString(R.string.groups_tips, carWhiteGroupName);
                }
                break;
            case 1:
                rejectGroupTips = getStringSafe(R.string.starred_tips);
                break;
            default:
                break;
        }
        return rejectGroupTips;
    }

    public ContentResolver getContentResolver() {
        // Refreshes the cache whenever an activity is attached, otherwise falls back to the cached
        // value.
        if (getActivity() != null) {
            contentResolver = getActivity().getContentResolver();
        }
        return contentResolver;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the activity rather than the context passed in, so context3 is null if
        // getActivity is not yet set.
        context3 = getActivity();
    }

    @Override
    @SuppressLint("SecDev_Storage_06")
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        JoviLog.info(TAG5, "preference = " + preference);
        // Only the SMS-reply checkbox is handled. Returning true lets the checkbox keep its new
        // state, and false leaves any other preference unchanged.
        if (preference == replySmsCheckBox) {
            boolean isOpen = (boolean) newValue;
            if (isOpen) {
                // The warning toast appears only when reply-by-SMS is being turned on, just before
                // the setting is written as 1.
                showSmsWarningToast();
                Settings.System
                        .putInt(getContentResolver(), "reply_by_sms_enabled", 1);
            } else {
                Settings.System
                        .putInt(getContentResolver(), "reply_by_sms_enabled", 0);
            }
            CarModeDataReportUtils
                    .reportSwitchStatus(ResourceUtils.getString(R.string.notranslate_reply_by_sms), isOpen);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        JoviLog.info(TAG5, "preference = " + preference);
        // Only the reply-message item is handled; it opens the page for editing the reject
        // message.
        if (preference == rejectSmsContentScreen) {
            openRejectMessagePage();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG5, "onResume");
        // Re-reads the group on each resume so changes made on the whitelist or message pages show
        // here. This path refreshes the SMS values but does not recompute which items are on
        // screen.
        int autoRejectGroupId = Settings.System.getInt(getContentResolver(),
                "auto_reject_call_group", 2);
        updateRejectCallsTips(autoRejectGroupId);
        updateSmsSettings(autoRejectGroupId);
        updateAllowPartSummary();
        refreshRejectState();
        Map<String, String> params = new HashMap<>();
        params.put("st_p_v", "steer_notdisturb");
        params.put("src", "");
        // Analytics event tagged with the current time in milliseconds.
        StatisticsReporter.reportEvent("002|002|28|053", String.valueOf(System.currentTimeMillis()), null, params);
    }


    public final String getStringSafe(int resId) {
        // Returns "" while detached or before onAttach, so callers get empty text instead of an
        // exception from a missing context.
        if (isAdded() && context3 != null) {
            return context3.getResources().getString(resId);
        } else {
            return "";
        }
    }

    @SuppressLint("SecDev_Storage_06")
    @Override
    public void onSelect(FrontRadioButtonPreference preference) {
        JoviLog.debug(TAG5, "onPreferenceClicked = " + preference);
        // The previous group and SMS flag are read before the new group is written. The warning
        // then shows only when switching into group 1 or 3 from another group while reply-by-SMS
        // is on. For example, going from 2 to refuse-all with reply on: 1 != 2 and the flag is on,
        // so the toast shows.
        try {
            // Reject group: 1 refuse all, 2 allow all, 3 allow part, 4 refuse harassment
            int autoRejectGroupId = Settings.System.getInt(getContentResolver(),
                    "auto_reject_call_group", 2);
            boolean replyBySmsEnabled = Settings.System.getInt(getContentResolver(),
                    "reply_by_sms_enabled", 0) != 0;
            if (preference == refuseAllCallsPreference) {
                if (1 != autoRejectGroupId && replyBySmsEnabled) {
                    showSmsWarningToast();
                }
                // Writes through context3's resolver. If context3 is null this throws, and the
                // catch below logs it and reports code 10004_27.
                Settings.System.putInt(context3.getContentResolver(), "auto_reject_call_group", 1);
                updateRejectSmsRelated(1);
            } else if (preference == refuseHarassmentCallsPreference) {
                Settings.System.putInt(context3.getContentResolver(), "auto_reject_call_group", 4);
                updateRejectSmsRelated(4);
            } else if (preference == allowAllCallsPreference) {
                Settings.System.putInt(context3.getContentResolver(), "auto_reject_call_group", 2);
                updateRejectSmsRelated(2);
            } else if (preference == allowPartCallsPreference) {
                if (3 != autoRejectGroupId && replyBySmsEnabled) {
                    showSmsWarningToast();
                }
                // The whitelist page is started before group 3 is stored, so the selection is
                // saved even if the page fails to open.
                openAllowPartCallsPage();
                Settings.System.putInt(context3.getContentResolver(), "auto_reject_call_group", 3);
                updateRejectSmsRelated(3);
            }
            // Re-reads the stored group, so the checked button and tip always follow what was
            // written.
            refreshRejectState();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG5, "RejectCall error", e);
            FfpmReporter.reportFfpm("10004_27", 3, 1, "10004_27_1");
        }
    }


    public final void showSmsWarningToast() {
        if (context3 != null) {
            // Uses the application context for the toast.
            Toast.makeText(context3.getApplicationContext(), getStringSafe(R.string.carmode_toast_sms_warn_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SecDev_Intent_01")
    public final void openAllowPartCallsPage() {
        JoviLog.debug(TAG5, "start to allow part call page!!!!");
        // Implicit action for the call whitelist page. If no activity handles it, the exception is
        // logged and reported as 10004_26_3.
        Intent intent = new Intent("com.android.incallui.white.VehicleVivoWhiteList");
        try {
            startActivity(intent);
        } catch (Exception ex) {
            JoviLog.error(TAG5, JoviLog.getStackTraceString(ex));
            FfpmReporter.reportFfpm("10004_26", 3, 1, "10004_26_3");
        }
    }

    public final void openRejectMessagePage() {
        startActivity(new Intent(getActivity(), DriveRejectMessageActivity.class));
    }

    public final void initPreferences() {
        // Each lookup is null-checked because the keys come from the XML.
        // setWidgetLayoutResource(0) is applied to three buttons, while allow-part instead shows
        // its summary.
        refuseAllCallsPreference = (FrontRadioButtonPreference) findPreference("refuse_all_calls");
        if (null != refuseAllCallsPreference) {
            refuseAllCallsPreference.setWidgetLayoutResource(0);
            refuseAllCallsPreference.setOnSelectListener(this);
        }
        refuseHarassmentCallsPreference = (FrontRadioButtonPreference) findPreference("refuse_harassment_calls");
        if (null != refuseHarassmentCallsPreference) {
            refuseHarassmentCallsPreference.setWidgetLayoutResource(0);
            refuseHarassmentCallsPreference.setOnSelectListener(this);
        }
        allowAllCallsPreference = (FrontRadioButtonPreference) findPreference("allow_all_calls");
        if (null != allowAllCallsPreference) {
            allowAllCallsPreference.setOnSelectListener(this);
            allowAllCallsPreference.setWidgetLayoutResource(0);
        }
        allowPartCallsPreference = (FrontRadioButtonPreference) findPreference("allow_part_calls");
        if (null != allowPartCallsPreference) {
            allowPartCallsPreference.setSummaryVisible(true);
            allowPartCallsPreference.setOnSelectListener(this);
        }
        rejectCallsTipsPreference = (TipsTextPreference) findPreference("reject_calls_tips");
        autoRejectLaterCategory = (PreferenceCategory) findPreference("auto_reject_later");
        replySmsCheckBox = (CheckBoxPreference) findPreference("reply_sms");
        rejectSmsContentScreen = (PreferenceScreen) findPreference("reject_sms_content");
        smsTipsPreference = (TipsTextPreference) findPreference("sms_tips");
        if (null != smsTipsPreference) {
            smsTipsPreference.setText(getString(R.string.reject_sms_tips));
        }
        // Initial sync from the stored group: tips, which items are present, the allow-part
        // summary and the checked button.
        int autoRejectGroupId = Settings.System.getInt(getContentResolver(),
                "auto_reject_call_group", 2);
        updateRejectCallsTips(autoRejectGroupId);
        updateRejectSmsRelated(autoRejectGroupId);
        updateAllowPartSummary();
        refreshRejectState();
    }

    public final void refreshRejectState() {
        // A stored value outside 1 to 4 checks no button, but the tip text is still updated.
        int autoRejectGroupId = Settings.System.getInt(getContentResolver(),
                "auto_reject_call_group", 2);
        if (autoRejectGroupId == 1) {
            checkRadioButton(refuseAllCallsPreference);
        } else if (autoRejectGroupId == 4) {
            checkRadioButton(refuseHarassmentCallsPreference);
        } else if (autoRejectGroupId == 2) {
            checkRadioButton(allowAllCallsPreference);
        } else if (autoRejectGroupId == 3) {
            checkRadioButton(allowPartCallsPreference);
        }
        updateRejectCallsTips(autoRejectGroupId);
    }

    public final void updateAllowPartSummary() {
        String defaultSummary = "";
        // The allow-part summary names the whitelist policy. Policy 4 shows the stored group name
        // directly, which may be null, and an unknown policy gives "".
        int policyId = Settings.Global.getInt(getContentResolver(), "vehicle_whitelist_mode_selected_policy",
                2);
        switch (policyId) {
            case 2:
                defaultSummary = getStringSafe(R.string.all_contacts);
                break;
            case 3:
                defaultSummary = getStringSafe(R.string.customize);
                break;
            case 4:
                defaultSummary = Settings.Global.getString(getContentResolver(),
                        "vehicle_whitelist_mode_group_name");
                break;
            case 1:
                defaultSummary = getStringSafe(R.string.starred);
                break;
            default:
                break;
        }
        if (allowPartCallsPreference != null) {
            allowPartCallsPreference.setSummary(defaultSummary);
        }
    }

    /**
     * Checks the given button and unchecks the other three, keeping one selection. A matching
     * branch calls setChecked on all four fields, so it needs all four to have been found.
     */
    public final void checkRadioButton(@Nullable FrontRadioButtonPreference activated) {
        JoviLog.debug(TAG5, "updateRadioButtons activated：" + activated);
        if (activated == null) {
            return;
        }
        if (activated == refuseAllCallsPreference) {
            refuseAllCallsPreference.setChecked(true);
            refuseHarassmentCallsPreference.setChecked(false);
            allowAllCallsPreference.setChecked(false);
            allowPartCallsPreference.setChecked(false);
        } else if (activated == refuseHarassmentCallsPreference) {
            refuseAllCallsPreference.setChecked(false);
            refuseHarassmentCallsPreference.setChecked(true);
            allowAllCallsPreference.setChecked(false);
            allowPartCallsPreference.setChecked(false);
        } else if (activated == allowAllCallsPreference) {
            refuseAllCallsPreference.setChecked(false);
            refuseHarassmentCallsPreference.setChecked(false);
            allowAllCallsPreference.setChecked(true);
            allowPartCallsPreference.setChecked(false);
        } else if (activated == allowPartCallsPreference) {
            refuseAllCallsPreference.setChecked(false);
            refuseHarassmentCallsPreference.setChecked(false);
            allowAllCallsPreference.setChecked(false);
            allowPartCallsPreference.setChecked(true);
        }
    }

    public final void updateRejectCallsTips(int autoRejectGroupId) {
        String rejectCallsTips = "";
        // Group 2 and unknown values have no tip and set empty text; group 3 takes its tip from
        // the whitelist policy.
        switch (autoRejectGroupId) {
            case 1:
                rejectCallsTips = getStringSafe(R.string.refuse_all_calls_tips);
                break;
            case 4:
                rejectCallsTips = getStringSafe(R.string.refuse_harassment_calls_tips);
                break;
            case 3:
                rejectCallsTips = getRejectGroupTips();
                break;
            default:
        }
        if (rejectCallsTipsPreference != null) {
            rejectCallsTipsPreference.setText(rejectCallsTips);
        }
    }

    public final void updateRejectSmsRelated(int autoRejectGroupId) {
        JoviLog.debug(TAG5, "updateRejectSmsRelated autoRejectGroupId： " + autoRejectGroupId);
        // Group 2 disables the SMS checkbox, then passes every reject-related item to
        // removePreferenceFromScreen.
        if (2 == autoRejectGroupId) {
            if (replySmsCheckBox != null) {
                replySmsCheckBox.setEnabled(false);
            }
            removePreferenceFromScreen(rejectCallsTipsPreference);
            removePreferenceFromScreen(rejectSmsContentScreen);
            removePreferenceFromScreen(autoRejectLaterCategory);
            removePreferenceFromScreen(replySmsCheckBox);
            removePreferenceFromScreen(smsTipsPreference);
        } else if (4 == autoRejectGroupId) {
            if (replySmsCheckBox != null) {
                replySmsCheckBox.setEnabled(false);
            }
            addPreferenceToScreen(rejectCallsTipsPreference);
            removePreferenceFromScreen(rejectSmsContentScreen);
            removePreferenceFromScreen(autoRejectLaterCategory);
            removePreferenceFromScreen(replySmsCheckBox);
            removePreferenceFromScreen(smsTipsPreference);
        } else {
            // Groups 1, 3 and any other value keep all items and then load their SMS values.
            addPreferenceToScreen(rejectCallsTipsPreference);
            addPreferenceToScreen(rejectSmsContentScreen);
            addPreferenceToScreen(autoRejectLaterCategory);
            addPreferenceToScreen(replySmsCheckBox);
            addPreferenceToScreen(smsTipsPreference);
            updateSmsSettings(autoRejectGroupId);
        }
    }

    public final void updateSmsSettings(int autoRejectGroupId) {
        // Runs only for groups other than 2 and 4. Its listeners are attached here, so the SMS
        // checkbox and message item respond only after this has run for such a group.
        if (2 != autoRejectGroupId && 4 != autoRejectGroupId) {
            boolean replyBySmsEnabled = Settings.System.getInt(getContentResolver(),
                    "reply_by_sms_enabled", 0) == 1;
            String autoReplyMsgContent = Settings.System.getString(getContentResolver(),
                    "drive_reject_message");
            String autoDefaultReplyMsgContent = getStringSafe(R.string.default_auto_reply_message);
            // The default message is cut to its first 60 characters for the summary; for example,
            // a 75-character default shows characters 0 to 59. A stored custom message is shown
            // untrimmed.
            if (autoDefaultReplyMsgContent.length() > 60) {
                autoDefaultReplyMsgContent = autoDefaultReplyMsgContent
                        .substring(0, 60);
            }
            if (replySmsCheckBox != null) {
                replySmsCheckBox.setEnabled(true);
                replySmsCheckBox.setChecked(replyBySmsEnabled);
                replySmsCheckBox.setOnPreferenceChangeListener(this);
            }
            if (rejectSmsContentScreen != null) {
                rejectSmsContentScreen.setOnPreferenceClickListener(this);
                rejectSmsContentScreen
                        .setSummary(autoReplyMsgContent == null ? autoDefaultReplyMsgContent : autoReplyMsgContent);
            }
        }
    }
}

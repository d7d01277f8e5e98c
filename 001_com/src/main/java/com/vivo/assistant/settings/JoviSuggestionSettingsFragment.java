/*
 * Builds the smart-suggestion settings screen from an XML preference resource and wires up three
 * entries: a power-bank finder switch, an express pickup switch and an envelope entry that opens
 * another screen. Switch changes go through onPreferenceChange, which writes default
 * SharedPreferences, notifies the matching feature and reports a statistics event.
 * onCreatePreferences removes entries the device cannot support. onResume enables or disables
 * entries from the host activity's hasStatusBarAiCard flag. onStart shows a permission dialog
 * until the user has agreed; its checkbox gates the positive button, and the dialog is dismissed
 * in onStop and released in onDestroy.
 */
package com.vivo.assistant.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;

import app.auth.UiAuthUtils;
import app.dornenor.DorneNorSuggestion;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.log3.SystemUtil2;
import veldevia.MirafenUtils;
import permission.PermissionPageHelper;
import app.resource.ResourceUtils;
import app.transit.BackKeyListenerHelper;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.suggest.BusinessAction;
import com.vivo.assistant.datachannel.suggest.Cmd;
import com.vivo.assistant.datachannel.suggest.Command;
import com.vivo.assistant.datachannel.suggest.IntentionId;
import com.vivo.assistant.services.scene.dornenor.DorneNorCardSceneService;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.assistant.settings.preferences.ExpressPickupPreference;
import com.vivo.assistant.ui.BasePreferenceActivity;
import com.vivo.assistant.ui.EnvelopeActivity;
import com.vivo.assistant.ui.PreferenceFragmentCompat;
import com.vivo.assistant.ui.UiUtils;

import dialog.AlertDialogBuilder;

import ui.StatisticsReporter;

import subway.suggest.SubwayCodeSuggestModule;

public class JoviSuggestionSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Reassigned each time showPermitDialog inflates the dialog; openAssistantPermit reads it and
     * skips the agreement check when it is still null.
     */
    public CheckBox agreeCheckBox;
    /**
     * Host activity captured in onCreatePreferences; onResume reads its hasStatusBarAiCard flag
     * and binds it to the express preference, and onDestroy sets it back to null.
     */
    public JoviSuggestionSettingsActivity settingsActivity;
    /**
     * Dismissed in onStop, then dismissed again and set to null in onDestroy, the same way as
     * permitDialog.
     */
    public Dialog pendingDialog;
    /**
     * 弹窗 用户授权依赖
     **/
    public Dialog permitDialog;
    /**
     * Switch whose changes write two express keys and cancel the nearby express notification.
     */
    public ExpressPickupPreference expressPickupPreference;

    public CheckBoxPreference dorneNorPreference;
    public PreferenceCategory dorneNorMessageCategory;
    public Preference envelopePreference;

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setPreferencesFromResource(R.xml.jovi_suggestion_settings_new, rootKey);
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is a JoviSuggestionSettingsActivity.
        settingsActivity = (JoviSuggestionSettingsActivity) requireActivity();

        dorneNorPreference = findPreference("jovi_suggestion_charge_pal");
        dorneNorMessageCategory = findPreference("jovi_suggestion_charge_pal_message");
        dorneNorPreference = findPreference("jovi_suggestion_charge_pal");
        dorneNorMessageCategory = findPreference("jovi_suggestion_charge_pal_message");

        expressPickupPreference = findPreference("jovi_suggest_express_select");

        envelopePreference = findPreference("envelope");

        final PreferenceGroup preferenceScreen = getPreferenceScreen();
        // Without the AI engine both switches are removed from the screen; listeners are attached
        // only when the engine is installed or the screen is null.
        if (!UiUtils.isAiEngineInstalled() && preferenceScreen != null) {
            preferenceScreen.removePreference(dorneNorPreference);
            preferenceScreen.removePreference(expressPickupPreference);
        } else {

            dorneNorPreference.setOnPreferenceChangeListener(this);

            expressPickupPreference.setOnPreferenceChangeListener(this);
        }
        // The envelope entry gets its click listener in every case, because onPreferenceClick
        // handles only this entry.
        envelopePreference.setOnPreferenceClickListener(this);
        // This runs after the engine check, so it may try to remove dorneNorPreference a second
        // time.
        updateDorneNorVisibility();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (permitDialog != null) {
            permitDialog.dismiss();
            permitDialog = null;
        }
        settingsActivity = null;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast to Boolean holds because only the two checkbox switches register this change
        // listener.
        boolean isChecked = (Boolean) newValue;
        JoviLog.debug("VivoAssistant.JoviSuggestionSettingsFragment","isChecked: " + isChecked);

        if (dorneNorPreference == preference) {
            // Stores the switch under charge_pal_select; apply writes asynchronously, so the call
            // returns before the disk write completes.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("charge_pal_select", isChecked).apply();
            if (isChecked) {
                // Opening the switch starts the suggestion, while closing it tells the card scene
                // service to remove any message already shown.
                DorneNorSuggestion.getInstance().onSwitchOpened();
            } else {
                DorneNorCardSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication().getApplicationContext()).notifyMessageDisappear();
            }

            // --- 将 寻找充电宝开关状态变化 发送给 AIE。
            Command command = Command.create(Cmd.CMD_PASSIVE_FEEDBACK, IntentionId.INTENTION_ID_FIND_POWERBANK, BusinessAction.BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_SWITCH_STATE_CHANGED);
            // The state is sent as a string, so unchecking sends switchName
            // jovi_suggestion_find_powerbank with joviSwitchState "0".
            ContentValues values = new ContentValues();
            values.put("switchName", "jovi_suggestion_find_powerbank");
            values.put("joviSwitchState", isChecked ? "1" : "0");
            command.setValues(values);
            SubwayCodeSuggestModule.getInstance().sendToAie(command);
            StatisticsReporter.reportSwitchChange("other", ResourceUtils.getString(R.string.jovi_suggestion_find_powerbank_new), isChecked ? "1" : "0");
        } else if (expressPickupPreference == preference) {
            JoviLog.debug("VivoAssistant.JoviSuggestionSettingsFragment","JOVI_SUGGEST_EXPRESS_SWITCH: " + newValue);
            // The same value goes to both jovi_suggest_express_key_start and
            // jovi_suggest_express_select.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("jovi_suggest_express_key_start", (boolean) newValue).apply();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("jovi_suggest_express_select", (boolean) newValue).apply();
            // The state comes from a string comparison: Boolean.TRUE gives "true" and is reported
            // as "1", and any other value as "0".
            StatisticsReporter.reportSwitchChange("exp", ResourceUtils.getString(R.string.express_pickup), newValue.toString().equals("true") ? "1" : "0");

            // The nearby express notification is cancelled on both opening and closing.
            ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).cancelExpressNearbyNotification();
        }

        // Returning true lets the preference persist and show the new value; false would reject
        // the change.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == envelopePreference){
            Intent mIntent = new Intent(activity, EnvelopeActivity.class);
            // Marks the envelope screen as opened from this settings page.
            mIntent.putExtra("enter_from", "scene_serve");
            startActivity(mIntent);
            // The open animation is overridden after startActivity so that it applies to this
            // launch.
            ActivityTransitions.overrideOpenAnimation(activity);
            StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(R.string.serve_setting_title_new), ResourceUtils.getString(R.string.serve_setting_messages_envelope), null);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug("VivoAssistant.JoviSuggestionSettingsFragment","onResume");
        // The power-bank switch and the envelope entry are usable only while the host reports a
        // status-bar AI card; the check repeats on each resume, so a change made elsewhere shows
        // on return.
        if (!settingsActivity.hasStatusBarAiCard){
            dorneNorPreference.setEnabled(false);
            envelopePreference.setEnabled(false);
        } else {
            dorneNorPreference.setEnabled(true);
            envelopePreference.setEnabled(true);
        }
        // The express preference is bound to the host again on every resume.
        expressPickupPreference.bindSettingsActivity(settingsActivity);

        // A missing envelope_select key counts as open, so a fresh install shows the "open"
        // summary.
        boolean isOpen = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("envelope_select", true);
        if (isOpen){
            envelopePreference.setSummary(getString(R.string.jovi_suggestion_switch_open));
        } else {
            envelopePreference.setSummary(getString(R.string.jovi_suggestion_switch_close));

        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // A visit is reported on every start, whether or not the permission dialog follows.
        StatisticsReporter.reportVisit("smart_suggest");
        //用户是否同意过授权弹窗，如果未同意则手动弹出
        if (!UiAuthUtils.isPermitAgreed(activity)) {
            showPermitDialog();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("suggestion_red_dot_show", true).apply();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the references, so onDestroy can still dismiss the dialogs and
        // release them.
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        if (permitDialog != null) {
            permitDialog.dismiss();
        }
    }

    /**
     * On ROM 9 and later, the message text moves into the switch subtitle and the separate message
     * category is removed. When VersionSupportUtils reports feature id 1 as unsupported, both the
     * switch and the category are removed.
     */
    public final void updateDorneNorVisibility() {
        final PreferenceGroup preferenceScreen = getPreferenceScreen();
        if (preferenceScreen == null) {
            return;
        }
        if (SystemUtil2.isRomAtLeast9()) {
            dorneNorPreference.setSubtitle(getResources().getString(R.string.jovi_suggestion_charge_pal_new_title));
            preferenceScreen.removePreference(dorneNorMessageCategory);
        }
        if (!VersionSupportUtils.isFeatureSupported(activity, 1)) {
            preferenceScreen.removePreference(dorneNorPreference);
            preferenceScreen.removePreference(dorneNorMessageCategory);
        }
    }


    /**
     * 用户授权弹窗 依赖
     **/
    public final void showPermitDialog() {
        // Positive goes through startPermitFromDialog to openAssistantPermit; negative dismisses
        // the dialog and finishes the host activity, so the screen cannot be used without
        // agreement.
        DetachableClickListener clickListener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startPermitFromDialog(JoviSuggestionSettingsFragment.this);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        getHostActivity(JoviSuggestionSettingsFragment.this).finish();
                        break;
                    default:
                }
            }
        });

        // Inflated with no parent because the dialog builder attaches the view.
        View dialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.open_assistant_permit_dialog, null);
        agreeCheckBox = (CheckBox) dialogView.findViewById(R.id.cbx_box);
        TextView cbxTextView = (TextView) dialogView.findViewById(R.id.cbx_text);

        // The checkbox label is the intro text followed by the permission-management title in 《》
        // brackets.
        StringBuilder sb = new StringBuilder();
        sb.append(ResourceUtils.getString(R.string.introduction_dialog_item_text));

        sb.append("《");
        sb.append(ResourceUtils.getString(R.string.title_permission_management));
        sb.append("》");
        SpannableString webContent = new SpannableString(sb);
        SpannableStringBuilder builder = new SpannableStringBuilder(webContent);

        // With a 10-character intro and a 4-character title, 《 is at index 10 and 》 at 15, so the
        // end is 16 and the span covers both brackets.
        int startContent = sb.indexOf("《");
        int endContent = sb.indexOf("》") + 1;

        // Tapping the bracketed title opens the system permission page for the host activity.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 跳转权限管理
                PermissionPageHelper.jumpToVivoPermission(getSpanActivity(JoviSuggestionSettingsFragment.this));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawn in the paint's link color without underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, startContent, endContent, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        cbxTextView.setText(builder);
        // A fixed foreground color is added over the same range; the later setText call shows the
        // builder with both spans.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#579CF8")), startContent, endContent,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the tap flash.
        cbxTextView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        cbxTextView.setMovementMethod(LinkMovementMethod.getInstance());
        cbxTextView.setText(builder);

        TextView contentTextView = (TextView) dialogView.findViewById(R.id.content);
        contentTextView.setTextColor(Color.parseColor("#000000"));
        // The format string gets the assistant title for both of its placeholders.
        String dialogContent = String.format(
                getString(R.string.create_permit_dialog_content_message),
                getString(R.string.soul_assistant_title),
                getString(R.string.soul_assistant_title));
        contentTextView.setText(dialogContent);

        TextView deviceTypeTextView = dialogView.findViewById(R.id.bottom_hint_mirafen);
        // The hint is replaced only when Mirafen is missing; otherwise the layout's text stays.
        if (!MirafenUtils.isMirafenInstalled(activity)) {
            deviceTypeTextView.setText(com.vivo.assistant.component.utils.R.string.create_permit_dialog_hint_mirafen_new);
        }

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity, -1);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(activity.getResources().getString(R.string.open_assistant_permit));
        dialogBuilder.setNegativeButton(R.string.cancel, clickListener);
        dialogBuilder.setPositiveButton(R.string.yes, clickListener);

        // The helper may return null, which is why the detach call below is guarded.
        DetachableClickListener onKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(activity, dialogBuilder);

        permitDialog = dialogBuilder.create();
        // Ties the wrapped listeners to the dialog so they are cleared when it detaches.
        clickListener.clearOnDetach(permitDialog);
        if (onKeyListener != null){
            onKeyListener.clearOnDetach(permitDialog);
        }
        // The search key is consumed; every other key returns false and gets default handling.
        permitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {//监听按键
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        // Not cancelable, so back and outside taps do not dismiss it; only the buttons close it.
        permitDialog.setCancelable(false);
        permitDialog.show();

        // getButton is read after show because the buttons exist only once the dialog is shown;
        // the cast assumes the builder produced an AlertDialog.
        final AlertDialog alertDialog = (AlertDialog) permitDialog;
        final Button positiveButton = alertDialog
                .getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button follows the checkbox state. openAssistantPermit checks the box
        // again, so a tap while unchecked shows a toast instead of granting.
        agreeCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            positiveButton.setEnabled(true);
                        } else {
                            positiveButton.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Static bridge used by the dialog listener to reach the instance method.
     */
    public static void startPermitFromDialog(JoviSuggestionSettingsFragment mainSettingFragment) {
        mainSettingFragment.openAssistantPermit();
    }

    /**
     * Returns the inherited activity field; the negative button finishes it.
     */
    public static BasePreferenceActivity getHostActivity(JoviSuggestionSettingsFragment mainSettingFragment) {
        return mainSettingFragment.activity;
    }

    /**
     * Returns the same activity, which is used as the context for the permission page jump.
     */
    public static BasePreferenceActivity getSpanActivity(JoviSuggestionSettingsFragment mainSettingFragment) {
        return mainSettingFragment.activity;
    }

    /**
     * When the checkbox exists and is unchecked, this shows a toast and returns; otherwise it
     * grants permission and starts the service through UiUtils.
     */
    public final void openAssistantPermit() {
        if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
            Toast.makeText(activity, R.string.You_need_to_agree_the_permission_first, Toast.LENGTH_LONG).show();
            return;
        }
        UiUtils.grantPermissionAndStartService(activity);
        JoviLog.debug("VivoAssistant.JoviSuggestionSettingsFragment","startOpenAssistantPermit");
    }

}

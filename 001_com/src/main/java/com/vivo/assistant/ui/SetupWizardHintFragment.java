/*
 * Inflates the setup-hint preferences and handles clicks on the permissions and privacy-policy
 * entries. A permissions click opens a list dialog that is created once and reused, and a privacy
 * click opens the privacy activity. On embedded split windows that aren't large-screen layouts,
 * the advice category gets a 40dp card margin. The dialog is dismissed in onStop.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.window.embedding.SplitController;

import com.vivo.assistant.R;
import com.vivo.assistant.settings.VivoPrivacyActivity;

import com.vivo.assistant.ui.util.DisplayUtils;
import app.util3.Logger;
import app.util4.DeviceTypeUtil;
import transit.AppConstants;

public class SetupWizardHintFragment extends BaseBlurPreferenceFragment
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Compared by identity in onPreferenceClick to recognize privacy-policy clicks.
     */
    public PreferenceScreen privacyPolicyScreen;
    /**
     * Compared by identity in onPreferenceClick to recognize permission-description clicks.
     */
    public PreferenceScreen permissionsDescScreen;
    /**
     * Created on the first permissions click and reused afterward. onStop dismisses its dialog.
     */
    public PermissionDialogUtil permissionDialog;

    @Override
    @SuppressLint("UnsafeOptInUsageWarning")
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        setPreferencesFromResource(R.xml.setup_wizard_hint, rootKey);

        permissionsDescScreen = (PreferenceScreen) findPreference("permissions_desc");
        privacyPolicyScreen = (PreferenceScreen) findPreference("vivo_private_policy");
        PreferenceCategory vivoAdviceCategory = (PreferenceCategory) findPreference("vivo_advice_pc");
        // Both screens must be found after the XML is inflated, before the listeners are attached.
        permissionsDescScreen.setOnPreferenceClickListener(this);
        // 支持分屏嵌入且非大屏布局时，卡片边距设置为40dp
        if (SplitController.getInstance().isSplitSupported() && DisplayUtils.isWindowEmbedding(context)
                && !DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            // The margin is set only when the category exists in the XML.
            if (vivoAdviceCategory != null) {
                vivoAdviceCategory.setCardMargin(AppConstants.dpToPx(context, 40.0F));
            }
        }
        privacyPolicyScreen.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        Logger.info("SetupWizardHintFragment", "onPreferenceChange: preference= " + preference + ", newValue= " + newValue.toString());
        // Returns true, so any change is accepted.
        return true;
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        // The match is by reference against the screens stored in onCreatePreferences, not by key.
        if (preference == permissionsDescScreen) {
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialogUtil(getActivity());
            }
            permissionDialog.showListDialog();
        } else if (preference == privacyPolicyScreen) {
            Intent i = new Intent(getActivity(), VivoPrivacyActivity.class);
            startActivity(i);
        }
        // Returns true for any preference, so the click counts as handled even if it matched
        // neither screen.
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog when the fragment stops, so it isn't left showing after the page is
        // hidden.
        if (permissionDialog != null) {
            permissionDialog.dismissListDialog();
        }
    }
}

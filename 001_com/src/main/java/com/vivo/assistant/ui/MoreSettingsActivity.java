/*
 * Settings screen titled with the "more settings" string that hosts MoreSettingsFragment. On back
 * it finishes, first reopening MainActivity when the status-bar AI card is off and the assistant
 * action is supported.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Bundle;

import app.auth.UiAuthUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import app.transit.VersionInfoUtils;

import app.log3.JoviLog;

import upgrade.VersionUpgradeManager;

public class MoreSettingsActivity extends BaseBlurPreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        return new MoreSettingsFragment();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.more_settings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("MoreSettingsActivity", "onDestroy");
        // While the first-run agreement is not yet accepted, the upgrade callback is left as it
        // is.
        if (UiAuthUtils.isFirstInNotAgreed(this)) {
            return;
        }
        VersionUpgradeManager.getInstance().setSettingsCallback(null);
    }

    public final void returnToMainIfNeeded() {
        if (!StatusBarAICardManager.getInstance().isEnabled()
                && VersionInfoUtils.isAssistantActionSupported(this)) {
            JoviLog.debug("MoreSettingsActivity", "back to GuideActivity");
            Intent intent = new Intent(this, MainActivity.class);
            // 805306368 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP; the from_settings
            // extra marks the launch's origin.
            intent.addFlags(805306368);
            intent.putExtra("from_settings", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToMainIfNeeded();
    }
}

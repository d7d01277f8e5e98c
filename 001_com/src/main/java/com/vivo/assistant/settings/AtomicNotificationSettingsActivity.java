/*
 * Hosts the atomic notification settings screen, which shows either an enabled or a disabled
 * layout around a settings fragment. onCreate looks up the views, reports the visit with its
 * enter_from source and makes the confirm button open MainSettingActivity. onResume picks the
 * layout from the status bar AI card state and the app feature flag. onDestroy clears the scene
 * extra and resets the authority.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.module.ExpressModuleConfig;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;

import ui.StatisticsReporter;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.deeplink.base.BaseDeepLink;

public class AtomicNotificationSettingsActivity extends BaseBlurPreferenceActivity {
    public VButton confirmButton;
    public LinearLayout disabledLayout;
    public LinearLayout enabledLayout;
    public AtomicNotificationSettingsFragment settingsFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.atomic_notification_settings_activity_layout;
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        // The fragment is kept in a field as well as returned to the base activity.
        this.settingsFragment = new AtomicNotificationSettingsFragment();
        return this.settingsFragment;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.atomic_notification_settings_title);
    }

    public void finish() {
        // The close transition is overridden on every finish, including the one from a failed
        // onCreate.
        super.finish();
        ActivityTransitions.overrideCloseAnimation(this);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If the base onCreate throws, the activity logs, finishes and returns before any view
        // lookup.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            JoviLog.error("ThuFar_AtomicNotificationSettingsActivity", "super onCreate:error" + e);
            finish();
            return;
        }

        JoviLog.debug("ThuFar_AtomicNotificationSettingsActivity", "onCreate mEnterFrom:" + getIntent().getStringExtra("enter_from"));
        // The same enter_from extra is logged and reported; when it is absent, null is passed.
        StatisticsReporter.reportVisitWithSrc(getIntent().getStringExtra("enter_from"), "core_nt_st");
        enabledLayout = findViewById(R.id.atomic_notification_enabled_layout);
        disabledLayout = findViewById(R.id.atomic_notification_disabled_layout);

        ImageView imageView = findViewById(R.id.atomic_notification_settings_image);
        NightModeSettings.setNightMode(imageView, 0);
        confirmButton = findViewById(R.id.atomic_notification_confirm);
        TextView textView = findViewById(R.id.atomic_notification_settings_text);
        // The app name label is formatted into the settings text.
        textView.setText(getString(R.string.atomic_notification_settings_text, getString(R.string.app_name_label)));
        getApplicationContext();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    public void onResume() {
        super.onResume();
        // The layout is re-evaluated on each resume. The enabled layout needs both checks to pass,
        // and either one failing shows the disabled layout.
        if (StatusBarAICardManager.getInstance().isEnabled() && BaseDeepLink.isAppFeatureEnabled()) {
            enabledLayout.setVisibility(View.VISIBLE);
            disabledLayout.setVisibility(View.GONE);
        } else {
            enabledLayout.setVisibility(View.GONE);
            disabledLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The scene extra, only when present, is overwritten with an empty string. The ObriVik
     * authority reset runs on every destroy.
     */
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("ThuFar_AtomicNotificationSettingsActivity", "onDestroy");
        if (getIntent() != null && getIntent().hasExtra(AtomicNotificationSettingsFragment.sceneKey)) {
            getIntent().putExtra(AtomicNotificationSettingsFragment.sceneKey, "");
        }
        ExpressModuleConfig.resetObriVikEpAuthority();
    }
}

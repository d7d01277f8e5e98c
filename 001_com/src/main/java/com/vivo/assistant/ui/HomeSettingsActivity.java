/*
 * Settings screen that hosts HomeSettingsFragemnt under a toolbar. onCreate first drops the
 * show-fragment extra, then sends the user to GuideActivity, marked from_settings, when the
 * first-run agreement is still missing. jumpedToGuide makes finish apply the open animation for
 * that redirect. On ROM 12.0 or later, tapping the title scrolls the fragment's list back to the
 * top through a reflective call. onNewIntent passes each new intent to the fragment.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.FtBuild;
import android.view.View;

import app.auth.UiAuthUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.transit.AppUtils;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;

public class HomeSettingsActivity extends BasePreferenceActivity {
    /**
     * Set only by the guide redirect and cleared again by finish, so later finishes don't get the
     * open animation.
     */
    public boolean jumpedToGuide = false;
    public HomeSettingsFragemnt settingsFragment;

    private void checkGuideRequired() {
        if (UiAuthUtils.isFirstInNotAgreed(this)) {
            JoviLog.debug("AI_HomeSettingsActivity", "onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(this, GuideActivity.class);
            intent.addFlags(805306368);
            // from_settings makes GuideActivity's onOpenClick open MainSettingActivity after the
            // user agrees.
            intent.putExtra("from_settings", true);
            startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(this);
            this.jumpedToGuide = true;
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the open animation once after super.finish when the redirect set jumpedToGuide,
        // then clears the flag.
        if (this.jumpedToGuide) {
            ActivityTransitions.overrideOpenAnimation(this);
            this.jumpedToGuide = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            if (!(intent == null || intent.getStringExtra(":android:show_fragment") == null)) {
                // The extra is removed from the intent before super.onCreate runs.
                intent.removeExtra(":android:show_fragment");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AI_HomeSettingsActivity", "HomeSettingsActivity onCreate Exception:", e);
        }
        AppUtils.logTaskId(this);
        super.onCreate(savedInstanceState);
        // Even when this redirects and calls finish, onCreate goes on to build the layout and
        // commit the fragment.
        checkGuideRequired();
        setContentView(R.layout.setting_main_layout);
        this.settingsFragment = new HomeSettingsFragemnt();
        this.toolbar = (VToolbar) findViewById(R.id.vtool_bar);
        this.toolbar.showInCenter(false);
        this.toolbar.setTitle(getString(R.string.main_data));
        if (FtBuild.getRomVersion() >= 12.0f) {
            this.toolbar.setOnTitleClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint({"SecDev_Quality_DR_34"})
                public void onClick(View v) {
                    // scrollTopBack is found by reflection on the list view's runtime class. If
                    // the method is missing or the call fails, the error is logged and nothing
                    // scrolls.
                    Class clazz = HomeSettingsActivity.this.settingsFragment.getListView().getClass();
                    try {
                        clazz.getMethod("scrollTopBack", new Class[0]).invoke(HomeSettingsActivity.this.settingsFragment.getListView(), new Object[0]);
                    } catch (Exception e) {
                        JoviLog.errorWithThrowable("AI_HomeSettingsActivity", "HomeSettingsActivity setOnTitleClickListener Exception:", e);
                    }
                }
            });
        }
        getTitleText();
        ActivityTransitions.setCustomTransitions(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_setting_layout, this.settingsFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later calls that reach the fragment find null, which the try in onNewIntent catches and
        // logs.
        this.settingsFragment = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Any failure here, including a null fragment, is caught and logged.
            this.settingsFragment.setEnterFrom(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AI_HomeSettingsActivity", "[setEnterFrom] e : ", e);
        }
    }
}

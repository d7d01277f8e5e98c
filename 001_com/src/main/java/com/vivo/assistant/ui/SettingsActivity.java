/*
 * Settings screen built on a blurred preference activity. It sends the user to GuideActivity when
 * consent is missing, supplies SettingsFragment and picks a title by feature support. It keeps the
 * toolbar back button in step with the window state. updateNavButton runs in onCreate, on every
 * configuration change and, through a main-thread ContentObserver on the "in_multi_window" system
 * setting, whenever that setting changes. The observer is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import app.auth.UiAuthUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import app.transit.ActivityEmbeddingUtils;
import app.transit.AppUtils;

import app.log3.ActivityTransitions;
import log.AppLog;

import app.util4.DeviceTypeUtil;

public class SettingsActivity extends BaseBlurPreferenceActivity {
    private static final String TAG = "SampleApp.SettingsActivity";
    public ContentObserver settingsObserver;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.debug(TAG, "onConfigurationChanged");
        updateNavButton();
    }

    /** 	* 读取系统设置判断是否处于freeform模式  	*/
    public boolean isFreeformEnabled(Context context) {
        // A missing setting reads as 0, and only the value 1 counts as freeform.
        int freeformState = Settings.System.getInt(context.getContentResolver(), "smartmultiwindow_freeform", 0);
        AppLog.debug(TAG, "freeformState is:" + freeformState);
        return 1 == freeformState;
    }

    /**
     * Checks run in this order and the first match wins: multi-window, large-screen layout and
     * freeform each show the button, and an embedded activity hides it. When none match, the
     * button keeps its current visibility.
     */
    public final void updateNavButton() {
        int inWindow = Settings.System.getInt(getContentResolver(), "in_multi_window", 0);
        AppLog.debug(TAG, "updateBbkTitle in_multi_window=" + inWindow);
        if (toolbar != null) {
            View backButton = toolbar.getNavButtonView();
            if (backButton != null) {
                if (inWindow == 1){
                    backButton.setVisibility(View.VISIBLE);
                } else if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this)) {
                    // 适配平板
                    backButton.setVisibility(View.VISIBLE);
                } else if (isFreeformEnabled(this)) {
                    // 适配freeform模式
                    backButton.setVisibility(View.VISIBLE);
                } else if (ActivityEmbeddingUtils.isActivityEmbedded(this)) {
                    backButton.setVisibility(View.GONE);
                }
            }
       }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.error(TAG, "super onCreate:");
        // Runs before super.onCreate. When it finishes the activity, the rest of onCreate still
        // runs.
        checkPermissionAndGuide();
        try {
            // If the parent's onCreate throws, the activity finishes and returns before the
            // observer exists, so onDestroy skips unregistering.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            AppLog.error(TAG, "super onCreate:error" + e);
            finish();
            return;
        }
        AppUtils.logTaskId(this);
        initNavigation();
        updateNavButton();
        // The main-looper handler delivers onChange on the UI thread, where updateNavButton can
        // change view visibility.
        settingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri, int userId) {
                refreshTitleStatic(SettingsActivity.this);
            }
        };

        try{
            // Passing true also delivers changes for URIs under the setting's URI.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("in_multi_window"),
                    true, settingsObserver);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "[getContentResolver().registerContentObserver] e : " , e);
        }
    }

    private static void refreshTitleStatic(SettingsActivity activity) {
        activity.updateNavButton();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(settingsObserver != null){
            getContentResolver().unregisterContentObserver(settingsObserver);
            AppLog.debug(TAG, "unregisterSettingObserver");
        }
    }

    @Override
    public void checkPermissionAndGuide() {
        // The guide opens when isGuideAgreed returns false.
        if (!UiAuthUtils.isGuideAgreed(this)) {
            AppLog.debug(TAG, "onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(this, GuideActivity.class);
            // NEW_TASK and SINGLE_TOP are set on the intent that starts the guide, and this
            // activity then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("from_blueAI", true);
            startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(this);
            finish();
        }
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        return new SettingsFragment();
    }

    @Override
    public String getTitleText() {
        // Translate support takes priority over settings support, and the secure-pay title is used
        // when neither applies.
        if (VersionSupportUtils.supportsTranslateEntry()) {
            return getResources().getString(R.string.translate_entry);
        }
        if (VersionSupportUtils.supportsSettingsEntry()) {
            return getResources().getString(R.string.settings_entry);
        }
        return getResources().getString(R.string.aivoice_securitypay_entry);
    }
}

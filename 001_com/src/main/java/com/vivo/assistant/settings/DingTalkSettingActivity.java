/*
 * Provides the editing screen for a service's reminder times, opened by the reminder fragment's
 * set button. onCreate puts the toolbar into edit mode with a service-specific center title.
 * Cancel closes the activity, and Done calls saveData on the DingTalkSettingFragment that
 * createFragment built with the forwarded "service_type" extra.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;

import log.AppLog;

public class DingTalkSettingActivity extends BaseBlurPreferenceActivity{
    public DingTalkSettingFragment fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.info("DingTalkSettingActivity", "oncreate");
        super.onCreate(savedInstanceState);
        toolbar.setEditMode(true);
        toolbar.setFollowSystemColor(true);
        // The generic title is the fallback for every service type other than dingding and wework,
        // including v_msg and a missing extra.
        String title=getString(R.string.setting_dingtalk);
        if("dingding_service".equals(getIntent().getStringExtra("service_type")))
            title=getString(R.string.setting_dingding);
        else if("wework_service".equals(getIntent().getStringExtra("service_type")))
            title=getString(R.string.setting_wework_check_reminder);
        toolbar.setCenterTitleText(title);
        toolbar.setLeftButtonText(getString(R.string.app_cancel));
        toolbar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without calling saveData.
                finish();
            }
        });
        toolbar.setRightButtonText(getString(R.string.app_done));
        toolbar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is delegated to the fragment held in the fragment field, which
                // createFragment assigns.
                fragment.saveData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info("DingTalkSettingActivity", "onDestroy");
        // Released after destroy so the activity no longer holds the fragment.
        fragment = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AppLog.info("DingTalkSettingActivity", "onrestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info("DingTalkSettingActivity", "onresume");
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        fragment=new DingTalkSettingFragment();
        Bundle bundle=new Bundle();
        // Forwards the extra straight from the intent, so this class keeps no service type of its
        // own.
        bundle.putString("service_type", getIntent().getStringExtra("service_type"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitleText() {
        // Fixed title text for the base activity; the toolbar center title set in onCreate is the
        // service-specific one.
        return getString(R.string.setting_check_in_reminder);
    }
}

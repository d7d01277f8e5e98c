/*
 * Shows the check-in reminder settings screen for the service named by the "service_type" intent
 * extra. getTitleText reads that extra into serviceType and picks the title, and createFragment
 * passes whatever serviceType holds at that moment to a new DingTalkCheckReminderFragment. The
 * lifecycle overrides only log and clear the fragment reference.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;

import log.AppLog;

public class DingTalkCheckInReminderActivity extends BaseBlurPreferenceActivity {
    /**
     * Set by createFragment and released in onDestroy.
     */
    public DingTalkCheckReminderFragment fragment;

    /**
     * Assigned only in getTitleText, so it stays null until that method has run.
     */
    public String serviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.info("DingTalkCheckInReminderActivity", "oncreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info("DingTalkCheckInReminderActivity", "onDestroy");
        fragment = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AppLog.info("DingTalkCheckInReminderActivity", "onrestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.info("DingTalkCheckInReminderActivity", "onresume");
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        // The fragment reads "service_type" from its arguments; if getTitleText has not run yet, a
        // null value is passed.
        fragment=new DingTalkCheckReminderFragment();
        Bundle bundle=new Bundle();
        bundle.putString("service_type",serviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitleText() {
        // Any value other than the two checked strings falls through to the wework title, and so
        // does a missing extra.
        serviceType = getIntent().getStringExtra("service_type");
        if ("dingding_service".equals(serviceType)) {
            return getString(R.string.setting_dingding_check_reminder);
        } else if ("v_msg_service".equals(serviceType)) {
            return getString(R.string.setting_v_msg_check_reminder);
        }
        return getString(R.string.setting_wework_check_reminder);
    }
}

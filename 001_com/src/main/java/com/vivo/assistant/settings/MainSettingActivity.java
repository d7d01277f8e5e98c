/*
 * Hosts MainSettingFragment in a blurred preference activity titled with the assistant name.
 * createFragment keeps a reference to the fragment so that onNewIntent can pass later intents to
 * it. Permission checking and guidance run before super.onCreate.
 */
package com.vivo.assistant.settings;

import android.content.Intent;
import android.os.Bundle;

import app.log3.JoviLog;

import com.vivo.assistant.R;
import com.vivo.assistant.ui.BaseBlurPreferenceActivity;
import com.vivo.assistant.ui.BaseBlurPreferenceFragment;

public class MainSettingActivity extends BaseBlurPreferenceActivity {

    public MainSettingFragment mainSettingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoviLog.debug("MainSettingsActivity","oncreate");
        // Runs before super.onCreate, and so before the base class creates the fragment.
        checkPermissionAndGuide();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug("MainSettingsActivity","onDestroy");
        //noinspection UnusedAssignment
        mainSettingFragment = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug("MainSettingsActivity","onNewIntent");
        // setIntent runs first, so getIntent returns the new intent. If createFragment has not
        // run, the null fragment throws, and the exception is caught and logged.
        try {
            setIntent(intent);
            mainSettingFragment.handleNewIntent(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("MainSettingsActivity","[setEnterFrom] e : ", e);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        JoviLog.debug("MainSettingsActivity","onrestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug("MainSettingsActivity","onresume");
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        // Kept in a field so onNewIntent can reach the fragment; onDestroy clears it.
        mainSettingFragment = new MainSettingFragment();
        return mainSettingFragment;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.soul_assistant_title);
    }

}

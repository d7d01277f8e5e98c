/*
 * Hosts SetupWizardHintFragment in a blurred preference activity titled with the AI-switch string.
 * If the superclass onCreate throws, the failure is logged and the activity finishes instead of
 * staying half-created. The remaining lifecycle overrides only pass through to the superclass, and
 * onDestroy adds a log line.
 */
package com.vivo.assistant.ui;

import android.os.Bundle;

import com.vivo.assistant.R;

import app.util3.Logger;

public class SetupWizardHintActivity extends BaseBlurPreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The initialized flag is set before the superclass onCreate runs.
            setInitialized(true);
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            Logger.error("SetupWizardHintActivity", "super onCreate:error" + e);
            finishActivity();
        }
    }

    @Override
    public BaseBlurPreferenceFragment createFragment() {
        return new SetupWizardHintFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("SetupWizardHintActivity", "onDestroy");
    }

    @Override
    public String getTitleText() {
        return getString(R.string.ai_switch);
    }
}

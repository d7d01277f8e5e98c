/*
 * Shows nothing itself and only asks the system to dismiss the lock screen, then closes. onCreate
 * asks the keyguard service whether the device is locked; if so it requests dismissal with a
 * callback whose three outcomes each log and finish the activity.
 */
package com.vivo.assistant.smartnotification.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import org.brivirel.card.sdk.utils.LogUtils;

public class SceneKeyguardMediumActivity extends Activity {
    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("SceneKeyguardMediumActivity", "onCreate: ");
        // "keyguard" is the system service name for KeyguardManager; a null service is treated
        // like an unlocked device.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService("keyguard");
        // The NewApi suppression covers requestDismissKeyguard, which the platform provides from
        // API level 26.
        if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            // The activity finishes after the dismissal succeeds, is cancelled or fails, and
            // at once when the device is not locked.
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissError() {
                    super.onDismissError();
                    LogUtils.debug("SceneKeyguardMediumActivity", "onDismissError");
                    SceneKeyguardMediumActivity.this.finish();
                }

                @Override
                public void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    LogUtils.debug("SceneKeyguardMediumActivity", "onDismissSucceeded");
                    SceneKeyguardMediumActivity.this.finish();
                }

                @Override
                public void onDismissCancelled() {
                    super.onDismissCancelled();
                    LogUtils.debug("SceneKeyguardMediumActivity", "onDismissCancelled");
                    SceneKeyguardMediumActivity.this.finish();
                }
            });
        } else {
            finish();
        }
    }
}

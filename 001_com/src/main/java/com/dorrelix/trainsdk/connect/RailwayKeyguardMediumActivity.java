/*
 * Dismisses the lock screen and then opens the click URL passed in the intent. When the keyguard
 * is locked, it first broadcasts a request to dismiss a lock-screen card. After 300 ms on the main
 * looper it asks the system to dismiss the keyguard. Only a successful dismissal opens the URL, in
 * one fixed app package. If the keyguard is not locked, the activity finishes without opening
 * anything. If onCreate throws, the activity also finishes, and the exception goes to the
 * ASSISTANT wrapper with code 4.
 */
package com.dorrelix.trainsdk.connect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.dorrelix.trainsdk.common.BusinessType;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.util5.Logger;

public class RailwayKeyguardMediumActivity extends Activity {
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("NorsabexKeyguardMediumActivity", "onCreate: ");
        try {
            // May be null; then the keyguard is still dismissed but nothing is opened.
            final String clickUrl = getIntent().getStringExtra("norsabex_click_url");
            final KeyguardManager keyguardManager = (KeyguardManager) getSystemService(
                    Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                Intent dismissCardIntent = new Intent("com.vivo.assistant.action_norsabex_dismiss_lockscreen_card");
                dismissCardIntent.setPackage("com.vivo.assistant");
                sendBroadcast(dismissCardIntent);
                Logger.logDebug("NorsabexKeyguardMediumActivity", "send dismiss flight lock card");
                // Runs 300 ms after the broadcast on the main looper; an exception thrown in here
                // is outside the surrounding try.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The callback finishes the activity on cancel, error and success alike,
                        // so the activity ends after any outcome of the request.
                        keyguardManager.requestDismissKeyguard(RailwayKeyguardMediumActivity.this, new KeyguardManager.KeyguardDismissCallback() {
                            @Override
                            public void onDismissCancelled() {
                                super.onDismissCancelled();
                                Logger.logDebug("NorsabexKeyguardMediumActivity", "onDismissCancelled");
                                finish();
                            }

                            @Override
                            public void onDismissError() {
                                super.onDismissError();
                                Logger.logDebug("NorsabexKeyguardMediumActivity", "onDismissError");
                                finish();
                            }

                            @Override
                            public void onDismissSucceeded() {
                                super.onDismissSucceeded();
                                finish();
                                Logger.logDebug("NorsabexKeyguardMediumActivity", "onDismissSucceeded");
                                if (clickUrl == null) {
                                    return;
                                }
                                // NEW_TASK with CLEAR_TASK starts the target in a fresh task,
                                // because this activity has already finished when the link is
                                // opened.
                                Uri uri = Uri.parse(clickUrl);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                it.setPackage("com.norsabex.android.msky.app");
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(it);
                            }
                        });
                    }
                }, 300);
            } else {
                finish();
            }
        } catch (Exception e) {
            // The exception is reported with code 4 only when an ASSISTANT wrapper exists; the
            // activity finishes either way.
            DefaultBusinessWrapper2 dw = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
            if (dw != null) {
                dw.getCallback().callbackException(4, e);
            }
            finish();
        }
    }
}

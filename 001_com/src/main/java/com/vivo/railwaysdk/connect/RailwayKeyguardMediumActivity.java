/*
 * Short-lived activity that opens a click URL only after the lock screen is gone. If the keyguard
 * is locked, it broadcasts a dismiss-card action to a fixed package, then 300 ms later asks the
 * system to dismiss the keyguard and opens the URL only when that succeeds. Every outcome,
 * including an unlocked device or an exception, ends with finish.
 */
package com.vivo.railwaysdk.connect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;
import business.wrapper.BusinessWrapperFactory2;
import business.wrapper.DefaultBusinessWrapper2;

public class RailwayKeyguardMediumActivity extends Activity {

    /**
     * requestDismissKeyguard needs API level 26, and nothing checks the version at run time; the
     * lint warning is only suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RailwayLogTool.debug("NorsabexKeyguardMediumActivity","onCreate: ");
        try {
            // May be null; the keyguard dismissal still runs, but nothing is opened afterwards.
            String clickUrl = getIntent().getStringExtra("railway_click_url");
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);//取得锁屏管理
            if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                Intent intent = new Intent("com.vivo.assistant.action_railway_dismiss_lockscreen_card");
                intent.setPackage("com.vivo.assistant");
                sendBroadcast(intent);
                RailwayLogTool.debug("NorsabexKeyguardMediumActivity", "send dismiss flight lock card");

                // Runs on the main looper 300 ms after the broadcast; exceptions thrown inside it
                // occur after onCreate returns, so the catch below does not cover them.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyguardManager.requestDismissKeyguard(RailwayKeyguardMediumActivity.this, new KeyguardManager.KeyguardDismissCallback() {
                            @Override
                            public void onDismissCancelled() {
                                super.onDismissCancelled();
                                RailwayLogTool.debug("NorsabexKeyguardMediumActivity", "onDismissCancelled");
                                finish();
                            }

                            @Override
                            public void onDismissError() {
                                super.onDismissError();
                                RailwayLogTool.debug("NorsabexKeyguardMediumActivity", "onDismissError");
                                finish();
                            }

                            @Override
                            public void onDismissSucceeded() {
                                super.onDismissSucceeded();
                                finish();
                                RailwayLogTool.debug("NorsabexKeyguardMediumActivity", "onDismissSucceeded");
                                if (clickUrl == null) {
                                    return;
                                }
                                Uri uri = Uri.parse(clickUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Limited to one package, so no chooser appears and the start
                                // fails if that package cannot handle the URI; NEW_TASK with
                                // CLEAR_TASK starts it in a fresh task.
                                intent.setPackage("com.dorrelix.android.msky.app");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                RailwayKeyguardMediumActivity.this.startActivity(intent);
                            }
                        });
                    }
                }, 300);
            } else {
                // On an unlocked device the URL is never opened.
                finish();
            }
        }catch (Exception e) {
            // Errors go to the server-side wrapper's listener with the fixed code 4; if no wrapper
            // exists, the error is dropped before finish.
            DefaultBusinessWrapper2 wrapper = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
            if (wrapper != null) {
                wrapper.getListener().callbackException(4, e);
            }
            finish();
        }
    }
}

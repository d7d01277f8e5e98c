/*
 * Opens only to run LoginController.checkLogin and closes right away when that call returns false,
 * both on first creation and when a new intent reaches an existing instance. Otherwise it stays
 * open until an activity result arrives, and any result closes it.
 */
package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.assistant.controller.login.LoginController;
import org.brivirel.card.sdk.utils.LogUtils;

public class UberActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!LoginController.getInstance().checkLogin(this,"")) {
            LogUtils.warn("UberActivity","uber not need login");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info("UberActivity","onActivityResult");
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the onCreate check for an intent delivered to a running instance.
        if(!LoginController.getInstance().checkLogin(this,"")) {
            LogUtils.warn("UberActivity","onNewIntent uber not need login");
            finish();
        }
    }
}

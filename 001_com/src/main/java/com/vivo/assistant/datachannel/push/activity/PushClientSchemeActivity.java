/*
 * Short-lived activity started from the intent that PushMessageReceiverImpl.buildPushIntent
 * creates. onCreate reads the title, content and skip-content extras and dispatches
 * NOTIFICATION_CLICK only when skip content is non-empty. It finishes in every case without
 * setting a layout.
 */
package com.vivo.assistant.datachannel.push.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.vivo.assistant.datachannel.push.PushConstants;
import com.vivo.assistant.datachannel.push.api.PushNotifyMsg;

import app.util3.Logger;

import app.push.PushCenterManager;

public class PushClientSchemeActivity extends AppCompatActivity {

    private static final String TAG = "ThuFar_PushClientSchemeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeStatusBarTransparent();
        Intent intent = getIntent();
        if (intent != null) {
            String title = null;
            String content = null;
            String skipContent = null;
            // A failure while reading extras is logged and leaves the values null, which then
            // takes the empty-skip-content path.
            try {
                title = intent.getStringExtra(PushNotifyMsg.PUSH_NOTIFY_TITLE);
                content = intent.getStringExtra(PushNotifyMsg.PUSH_NOTIFY_CONTENT);
                skipContent = intent.getStringExtra(PushNotifyMsg.PUSH_NOTIFY_SKIP_CONTENT);
            } catch (Exception e) {
                Logger.error(TAG, "onCreate:" + e);
            }
            // isEmpty covers both null and the empty strings used by placeholder intents.
            if (TextUtils.isEmpty(skipContent)) {
                Logger.debug(TAG, "notify.getSkipContent() is null");
                finish();
            } else {
                PushCenterManager.getInstance().dispatchPush(PushConstants.PushType.NOTIFICATION_CLICK, title, content, skipContent);
                Logger.debug(TAG, "onNotificationClicked customContentString= " + skipContent);
            }
        }
        // Runs on every path, including a null intent, so the activity never stays on screen.
        finish();
    }

    public final void makeStatusBarTransparent() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect; the
        // layout flags let content extend under the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

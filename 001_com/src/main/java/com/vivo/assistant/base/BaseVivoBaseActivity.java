/*
 * Gates every subclass built on VivoBaseActivity on two conditions: AdHelper.isNoPermissionGranted
 * must be false and NotificationController must be enabled. onCreate sends the user to
 * GuideActivity or MoreSettingsActivity and finishes. onResume and onStop finish the screen if
 * either condition fails, while onDestroy only logs; overrides must call super.
 */
package com.vivo.assistant.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.MoreSettingsActivity;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.CollectionUtils;

public abstract class BaseVivoBaseActivity extends VivoBaseActivity {
    private static final String TAG = "BaseVivoBaseActivity";

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActivity is called before the checks, so it still runs for a screen that redirects
        // immediately.
        CollectionUtils.initActivity(this);
        // Permission takes priority over the enabled check, so a user failing both goes to
        // GuideActivity with from_settings set to true.
        if(AdHelper.isNoPermissionGranted(this)){
            CommonLogger.d(TAG ,"onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(BaseVivoBaseActivity.this, GuideActivity.class);
            intent.putExtra("from_settings", true);
            startActivity(intent);
            finish();
            // Only the base onCreate returns here; a subclass's onCreate continues after
            // super.onCreate with finish already requested.
            return;
        }
        if (!NotificationController.getInstance().isEnabled()) {
            CommonLogger.e(TAG,"AICard is not Enable, jump to more settings.");
            // The original intent is forwarded with only its class changed, so any extras and data
            // reach MoreSettingsActivity.
            Intent intent = getIntent();
            intent.setClass(this,MoreSettingsActivity.class);
            startActivity(intent);
            finish();
            return;
        }
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()){
            CommonLogger.d(TAG,"onResume isNoPermissionGranted or AICard is not Enable, close the activity");
            finish();
        }
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        // Checking in onStop as well closes a screen whose conditions failed while it was out of
        // view, instead of leaving it in the back stack.
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()) {
            CommonLogger.d(TAG,"onStop isNoPermissionGranted or AICard is not Enable, close the activity");
            finish();
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs, since the activity is already being torn down.
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()){
            CommonLogger.d(TAG,"onDestroy isNoPermissionGranted or AICard is not Enable, close the activity");
        }
    }
}

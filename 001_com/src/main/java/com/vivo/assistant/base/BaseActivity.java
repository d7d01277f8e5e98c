/*
 * Gates every subclass screen on two conditions: AdHelper.isNoPermissionGranted must be false and
 * NotificationController must report enabled. onCreate redirects to GuideActivity or
 * MoreSettingsActivity and finishes. onResume and onStop finish the screen whenever either
 * condition fails, and onDestroy only logs. Subclasses must call each super method, as @CallSuper
 * marks.
 */
package com.vivo.assistant.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.MoreSettingsActivity;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.CollectionUtils;

public abstract class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActivity runs before the checks, so it runs even for a screen that is about to be
        // redirected.
        CollectionUtils.initActivity(this);
        // Permission is checked first, so when both checks fail the user goes to GuideActivity
        // rather than to settings.
        if(AdHelper.isNoPermissionGranted(this)){
            CommonLogger.d(TAG,"onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(BaseActivity.this, GuideActivity.class);
            intent.putExtra("from_settings", true);
            startActivity(intent);
            finish();
            // return leaves only this method; a subclass's onCreate keeps running after
            // super.onCreate, with the activity already finishing.
            return;
        }
        if (!NotificationController.getInstance().isEnabled()) {
            CommonLogger.e(TAG, "AICard is not Enable, jump to more settings.");
            // The launching intent is reused with only its class changed, so its action, data and
            // extras pass on to MoreSettingsActivity.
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
        // Finishing on stop means a screen that loses permission or is disabled is not left in the
        // back stack.
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()){
            CommonLogger.d(TAG,"onStop isNoPermissionGranted or AICard is not Enable, close the activity");
            finish();
        }

    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logs, because the activity is already being destroyed.
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()){
            CommonLogger.d(TAG,"onDestroy isNoPermissionGranted or AICard is not Enable, close the activity");
        }
    }
}

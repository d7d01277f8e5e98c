/*
 * Gates every subclass preference screen, built on PreferenceActivityCompat, on two conditions:
 * permission must be granted per AdHelper, and NotificationController must report enabled.
 * onCreate redirects to GuideActivity or MoreSettingsActivity and finishes. onResume and onStop
 * finish the screen whenever either condition fails, while onDestroy only logs.
 */
package com.vivo.assistant.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.ui.GuideActivity;
import com.vivo.assistant.ui.MoreSettingsActivity;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.util.CollectionUtils;

public abstract class BasePreferenceActivityCompat extends PreferenceActivityCompat {
    private static final String TAG = "BasePreferenceActivityCompat";


    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActivity runs before any check, even when the screen is about to redirect.
        CollectionUtils.initActivity(this);
        // The permission check wins when both fail; GuideActivity receives from_settings set to
        // true.
        if(AdHelper.isNoPermissionGranted(this)){
            CommonLogger.d(TAG, "onCreate isNoPermissionGranted to GuideActivity");
            Intent intent = new Intent(BasePreferenceActivityCompat.this, GuideActivity.class);
            intent.putExtra("from_settings", true);
            startActivity(intent);
            finish();
            // This return exits only the base method; subclass code after super.onCreate still
            // runs on an activity that is already finishing.
            return;
        }
        if (!NotificationController.getInstance().isEnabled()) {
            CommonLogger.e(TAG, "AICard is not Enable, jump to more settings.");
            // Reusing the incoming intent keeps its extras and data, and only the target class
            // becomes MoreSettingsActivity.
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
            CommonLogger.d(TAG, "onResume isNoPermissionGranted or AICard is not Enable, close the activity");
            finish();
        }

    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        // The same two conditions are checked again here, so losing permission or the controller
        // while the screen is in the background closes it.
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()){
            CommonLogger.d(TAG, "onStop isNoPermissionGranted or AICard is not Enable, close the activity");
            finish();
        }

    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logging only; nothing else is done during destruction.
        if(AdHelper.isNoPermissionGranted(this) || !NotificationController.getInstance().isEnabled()){
            CommonLogger.d(TAG, "onDestroy isNoPermissionGranted or AICard is not Enable, close the activity");
        }
    }
}

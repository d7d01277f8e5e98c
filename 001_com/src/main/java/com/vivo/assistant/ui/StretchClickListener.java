package com.vivo.assistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vivo.common.log.CommonLogger;

/**
 * "Stretch" at the end of a workout: opens the sport app that offers the stretching courses (the
 * button is shown only when a version of it with them is installed).
 */
class StretchClickListener implements View.OnClickListener {
    private static final String TAG = "StretchClickListener";
    private static final String PACKAGE_NAME_YUE_DONG = "com.yuedong.sport";
    private final Activity activity;

    StretchClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME_YUE_DONG);
        if (intent == null) {
            CommonLogger.d(TAG, "sport app not installed");
            return;
        }
        activity.startActivity(intent);
    }
}

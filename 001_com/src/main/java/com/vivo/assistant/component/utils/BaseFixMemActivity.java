/*
 * Activity base that enables ActivityTransitions custom transitions from creation until
 * destruction and resets edge-to-edge layout in onCreate.
 */
package com.vivo.assistant.component.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import app.log3.ActivityTransitions;
import app.log3.EdgeToEdgeUtils;

public class BaseFixMemActivity extends Activity {
    @Override
    public void onBackPressed() {
        // On API 29 a task-root activity finishes after its exit transition instead of taking the
        // default back handling.
        if (Build.VERSION.SDK_INT == 29 && isTaskRoot()) {
            finishAfterTransition();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTransitions.setCustomTransitions(true);
        EdgeToEdgeUtils.resetEdgeToEdge(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTransitions.setCustomTransitions(false);
    }
}

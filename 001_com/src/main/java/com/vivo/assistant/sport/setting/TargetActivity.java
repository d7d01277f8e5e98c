/*
 * Shows the personal goal page through TargetFragment, routes the back control to normal back
 * handling, and reports how long the page was visible from onResume to onStop.
 */
package com.vivo.assistant.sport.setting;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.os.ui.PreferenceActivityCompat;

public class TargetActivity extends PreferenceActivityCompat {
    private long resumeElapsedTime = 0; //页面打开的时间戳
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, because the saved state brings the fragment back.
        if (savedInstanceState == null) {
            showFragment(new TargetFragment());
        }
        onSetup();
    }

    @Override
    protected void onSetup() {
        setOnBackClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeElapsedTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        long stopElapsedTime = SystemClock.elapsedRealtime();
        // The duration runs from the most recent onResume, so each visible span is reported
        // separately.
        SportFormatter.reportPageDuration("我的目标", stopElapsedTime - resumeElapsedTime);
    }
}

/*
 * Hosts the personal-info settings page: on a fresh start it shows PersonalInfoFragment, sends the
 * back control to the normal back handling, and reports how long the page was visible, measured
 * from the latest onResume to onStop.
 */
package com.vivo.assistant.sport.setting;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.os.ui.PreferenceActivityCompat;

public class PersonalInfoActivity extends PreferenceActivityCompat {
    private long resumeElapsedTime = 0; //页面打开的时间戳
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved state brings the fragment back, so it is only added on a first
        // start.
        if (savedInstanceState == null) {
            showFragment(new PersonalInfoFragment());
        }
        onSetup();
    }

    @Override
    protected void onSetup() {
        setOnBackClickListener(new View.OnClickListener() {
            @Override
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
        // Both ends use elapsedRealtime, so wall-clock changes do not skew the duration; each
        // report covers only the span since the most recent onResume.
        SportFormatter.reportPageDuration("个人信息", stopElapsedTime - resumeElapsedTime);
    }
}

/*
 * Shows the sport settings page with SportSettingFragment, routes the back control to normal back
 * handling, and reports visible time from onResume to onStop. When it is opened from the
 * walk-goal-completion notification, it first cancels that notification, reports which of two
 * variants was tapped, and sends an in-process broadcast that the notification was clicked.
 */
package com.vivo.assistant.sport.setting;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.os.ui.PreferenceActivityCompat;

public class SportSettingActivity extends PreferenceActivityCompat {
    private long resumeElapsedTime = 0; //页面打开的时间戳
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(new SportSettingFragment());
        }
        Intent intent = getIntent();
        // The extra defaults to -1, so a launch that does not come from the notification matches
        // neither branch. Value 0 reports "walk_fin_set_noget" and value 1 reports
        // "walk_fin_noset_noget". Both branches cancel the same tag and id and send the same
        // broadcast.
        if (intent.getIntExtra("jumpto_sportsettingactivity_src", -1) == 0) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
            notificationManager.cancel("notify_walkgoal_completion_key", 204);
            SportFormatter.reportEvent("walk_fin_set_noget", "运动设置页");
            Intent setClickIntent = new Intent("com.vivo.asssitant.action.notify.walkgoal.completion.click");
            // LocalBroadcastManager delivers only to receivers registered in this app process.
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(setClickIntent);
        } else if (intent.getIntExtra("jumpto_sportsettingactivity_src", -1) == 1) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
            notificationManager.cancel("notify_walkgoal_completion_key", 204);
            SportFormatter.reportEvent("walk_fin_noset_noget", "运动设置页");
            Intent noSetClickIntent = new Intent("com.vivo.asssitant.action.notify.walkgoal.completion.click");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(noSetClickIntent);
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
        // The duration runs from the latest onResume, so returning to the page starts a new
        // measurement.
        SportFormatter.reportPageDuration("设置", stopElapsedTime - resumeElapsedTime);
    }
}

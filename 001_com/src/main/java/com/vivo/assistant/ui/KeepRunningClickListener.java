/*
 * Resumes the paused sport, animates the controls back to the running layout and reports the tap
 * with the page and open id given at construction.
 */
package com.vivo.assistant.ui;

import android.view.View;

import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;

/**
 * Resumes a paused sport and brings the controls back to the running layout.
 */
class KeepRunningClickListener implements View.OnClickListener {
    private final StartRunningActivity activity;
    private final String page;
    private final String openId;

    KeepRunningClickListener(StartRunningActivity activity, String page, String openId) {
        this.activity = activity;
        this.page = page;
        this.openId = openId;
    }

    @Override
    public void onClick(View view) {
        // A tap during the animation or when no sport is paused is ignored, so a second tap cannot
        // resume twice.
        if (activity.keepAnimating || !SportRecordManager.getInstance().isSportPause()) {
            return;
        }
        SportRecordManager.getInstance().resumeSport(activity);
        activity.animateKeepState(StartRunningActivity.TRANSITION_MILLIS);
        SportDataReportUtil.reportButtonClick(page, "继续", openId);
    }
}

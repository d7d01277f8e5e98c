package com.vivo.assistant.ui;

import android.view.View;

import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;

/**
 * Locks the running screen: only the unlock button stays, placed as the paused or the running
 * layout asks. Ignored while another move is under way.
 */
class LockScreenClickListener implements View.OnClickListener {
    private final StartRunningActivity activity;
    private final String page;
    private final String openId;

    LockScreenClickListener(StartRunningActivity activity, String page, String openId) {
        this.activity = activity;
        this.page = page;
        this.openId = openId;
    }

    @Override
    public void onClick(View view) {
        if (activity.transitioning) {
            return;
        }
        SportRecordManager.getInstance().setLock(true);
        if (SportRecordManager.getInstance().isSportPause()) {
            activity.animateToStopLayout(StartRunningActivity.TRANSITION_MILLIS);
        } else {
            activity.animateToPauseLayout(StartRunningActivity.TRANSITION_MILLIS);
        }
        SportDataReportUtil.reportButtonClick(page, "锁屏", openId);
    }
}

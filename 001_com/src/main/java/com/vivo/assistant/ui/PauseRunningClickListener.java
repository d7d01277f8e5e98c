package com.vivo.assistant.ui;

import android.view.View;

import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;

/**
 * Pauses the sport and spreads the controls to the paused layout. Ignored while a pause move runs.
 */
class PauseRunningClickListener implements View.OnClickListener {
    private final StartRunningActivity activity;
    private final String page;
    private final String openId;

    PauseRunningClickListener(StartRunningActivity activity, String page, String openId) {
        this.activity = activity;
        this.page = page;
        this.openId = openId;
    }

    @Override
    public void onClick(View view) {
        if (activity.pausing || SportRecordManager.getInstance().isSportPause()) {
            return;
        }
        SportRecordManager.getInstance().pauseSport(activity);
        activity.animatePauseState(StartRunningActivity.TRANSITION_MILLIS);
        SportDataReportUtil.reportButtonClick(page, "暂停", openId);
    }
}

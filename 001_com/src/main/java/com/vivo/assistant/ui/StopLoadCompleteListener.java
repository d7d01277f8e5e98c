package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;

/**
 * The stop button was held to the end of its ring: the sport ends and is saved. The ring reports
 * on every draw at 100 and the record thread stops asynchronously, so only the first report
 * stops the sport.
 */
class StopLoadCompleteListener implements LoadingCompleteListener {
    private final StartRunningActivity activity;
    private final String page;
    private final String openId;
    private boolean stopRequested;

    StopLoadCompleteListener(StartRunningActivity activity, String page, String openId) {
        this.activity = activity;
        this.page = page;
        this.openId = openId;
    }

    @Override
    public void complete() {
        if (stopRequested || SportRecordManager.getInstance().isSportStop()) {
            return;
        }
        stopRequested = true;
        activity.stopMarkText.setVisibility(8);
        activity.stopSport();
        SportDataReportUtil.reportButtonClick(page, "结束", openId);
    }
}

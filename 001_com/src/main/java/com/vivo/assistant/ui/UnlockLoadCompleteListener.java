package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;

/**
 * The unlock button was held to the end of its ring: the lock is lifted and the controls come
 * back as the paused or the running layout. The ring reports on every draw at 100, so only the
 * first report while locked counts.
 */
class UnlockLoadCompleteListener implements LoadingCompleteListener {
    private final StartRunningActivity activity;
    private final String page;
    private final String openId;

    UnlockLoadCompleteListener(StartRunningActivity activity, String page, String openId) {
        this.activity = activity;
        this.page = page;
        this.openId = openId;
    }

    @Override
    public void complete() {
        if (!SportRecordManager.getInstance().getLock()) {
            return;
        }
        SportRecordManager.getInstance().setLock(false);
        activity.unlockMarkText.setVisibility(8);
        if (SportRecordManager.getInstance().isSportPause()) {
            activity.animateFromStopLayout(StartRunningActivity.TRANSITION_MILLIS);
        } else {
            activity.animateFromPauseLayout(StartRunningActivity.TRANSITION_MILLIS);
        }
        SportDataReportUtil.reportButtonClick(page, "解锁", openId);
    }
}

package com.vivo.assistant.ui.skin;

import com.vivo.assistant.services.scene.skin.SkinCheckNotificationManager;
import com.vivo.assistant.ui.TimeSelectListener;
import com.vivo.assistant.util.PrefsUtil;

/**
 * Stores the picked skin detect reminder time (where SkinDetectNotification reads it), shows it
 * and moves the reminder to it.
 */
class TimeChangeListener implements TimeSelectListener {
    private final SkinCheckSettingActivity activity;

    TimeChangeListener(SkinCheckSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long timeMillis) {
        PrefsUtil.putLong("sp_skin_detect_alert_time", timeMillis);
        activity.updateAlertTimeSummary();
        if (PrefsUtil.getBoolean("detect_alert_switch", false)) {
            SkinCheckNotificationManager.getInstance().scheduleSkinDetectAlarm();
        }
    }
}

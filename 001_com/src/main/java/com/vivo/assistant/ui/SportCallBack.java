package com.vivo.assistant.ui;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.SportUtils;
import com.vivo.assistant.services.scene.sport.info.SportRecordInfo;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;
import com.vivo.assistant.services.scene.sport.info.SportRecordThread;

import java.lang.ref.WeakReference;

/**
 * Puts the record manager's updates on the running screen. It runs on the screen's handler, so
 * views are touched on the main thread.
 */
class SportCallBack implements SportRecordThread.SportRecordListener {
    private final WeakReference<StartRunningActivity> activityRef;

    SportCallBack(StartRunningActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void updateSportRecord(SportRecordInfo info) {
        StartRunningActivity activity = activityRef.get();
        if (activity == null || info == null) {
            return;
        }
        StartRunningActivity.distance = info.total_distance;
        StartRunningActivity.speed = info.speed;
        StartRunningActivity.consumption = info.calorie;
        StartRunningActivity.latitude = info.latitude;
        StartRunningActivity.longitude = info.longitude;
        activity.distanceText.setText(SportUtils.getDistance(StartRunningActivity.distance));
        activity.speedText.setText(SportUtils.getSpeed(StartRunningActivity.speed));
        activity.consumptionText.setText(SportUtils.getConsumption(StartRunningActivity.consumption));
    }

    /**
     * 1 GPS off: icon and text hidden. 2 no fix yet and 4 weak: the running GPS icon with its
     * text. 3 located: the card icon without text. Other values change nothing.
     */
    @Override
    public void updateGpsStatus(int status) {
        StartRunningActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        CommonLogger.d(StartRunningActivity.TAG, "updateGpsStatus " + status);
        switch (status) {
            case SportRecordThread.GPS_CLOSE:
                activity.gpsIcon.setVisibility(8);
                activity.gpsMarkText.setVisibility(8);
                break;
            case SportRecordThread.GPS_DISABLE:
                activity.gpsIcon.setVisibility(0);
                activity.gpsIcon.setImageResource(R.drawable.running_gps);
                activity.showWaitingGps();
                break;
            case SportRecordThread.GPS_OK:
                activity.gpsIcon.setVisibility(0);
                activity.gpsIcon.setImageResource(R.drawable.sport_card_gps_icon);
                activity.gpsMarkText.setVisibility(8);
                break;
            case SportRecordThread.GPS_BAD:
                activity.gpsIcon.setVisibility(0);
                activity.gpsIcon.setImageResource(R.drawable.running_gps);
                activity.showWeakGps();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateCostTime(long costTime) {
        StartRunningActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        StartRunningActivity.time = costTime;
        activity.timeText.setText(SportUtils.getTime(costTime));
    }

    @Override
    public void onStart(int type) {
        // Type 1 is cycling, anything else running, as the record thread counts them.
        StartRunningActivity.isRunningSport = type != 1;
    }

    /**
     * Paused from elsewhere (the notification): the screen takes the paused layout unless it is
     * locked or already moving there.
     */
    @Override
    public void onPause() {
        StartRunningActivity activity = activityRef.get();
        if (activity == null || activity.pausing || SportRecordManager.getInstance().getLock()) {
            return;
        }
        activity.showPauseState();
    }

    @Override
    public void onResume() {
        StartRunningActivity activity = activityRef.get();
        if (activity == null || activity.keepAnimating || SportRecordManager.getInstance().getLock()) {
            return;
        }
        activity.showKeepState();
    }

    /**
     * The sport ended, here or from the notification: the running screen closes.
     */
    @Override
    public void onFinish(String pkg, int id, boolean isShowDetail) {
        StartRunningActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        CommonLogger.d(StartRunningActivity.TAG, "onFinish id=" + id);
        activity.resetSportData();
        activity.finish();
    }
}

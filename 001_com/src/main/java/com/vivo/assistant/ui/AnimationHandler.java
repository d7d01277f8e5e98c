package com.vivo.assistant.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.info.SportRecordManager;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the running screen. Message 1 carries the seconds left of the countdown
 * (3, 2, 1); each step pops the countdown icon and queues the next one a second later, and at 0
 * the sport starts. The record manager also delivers its callbacks through this handler.
 */
class AnimationHandler extends Handler {
    static final int MSG_COUNT_DOWN = 1;
    private static final long STEP_MILLIS = 1000;
    private static final long POP_MILLIS = 600;
    private final WeakReference<StartRunningActivity> activityRef;

    AnimationHandler(StartRunningActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        StartRunningActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || msg.what != MSG_COUNT_DOWN) {
            return;
        }
        int left = msg.obj instanceof Integer ? (Integer) msg.obj : 0;
        CommonLogger.d(StartRunningActivity.TAG, "countdown " + left);
        if (left > 0) {
            showCountStep(activity);
            Message next = obtainMessage(MSG_COUNT_DOWN, Integer.valueOf(left - 1));
            sendMessageDelayed(next, STEP_MILLIS);
        } else {
            startSport(activity);
        }
    }

    private void showCountStep(StartRunningActivity activity) {
        activity.countDownLayout.setVisibility(0);
        activity.countDownEndIcon.setVisibility(8);
        activity.countDownIcon.setVisibility(0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.countDownIcon, "scaleX", 1.6f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.countDownIcon, "scaleY", 1.6f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.countDownIcon, "alpha", 0.0f, 1.0f);
        scaleX.setInterpolator(activity.tertiaryInterpolator);
        scaleY.setInterpolator(activity.tertiaryInterpolator);
        alpha.setInterpolator(activity.secondaryInterpolator);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        set.setDuration(POP_MILLIS);
        set.start();
    }

    /**
     * The countdown is over: the record starts for the chosen type (0 running, 1 cycling), the
     * data views show zeroed values and only pause can be tapped. Without GPS the user is asked
     * to turn it on.
     */
    private void startSport(StartRunningActivity activity) {
        activity.countDownIcon.setVisibility(8);
        activity.countDownEndIcon.setVisibility(8);
        activity.countDownLayout.setVisibility(8);
        activity.startRunLayout.setVisibility(0);
        activity.resetSportData();
        activity.initCount();
        SportRecordManager.getInstance().startSport(StartRunningActivity.isRunningSport ? 0 : 1);
        activity.showDataViews();
        activity.showKeepState();
        if (!activity.isGpsOpen(activity)) {
            activity.showGpsPormote();
        }
    }
}

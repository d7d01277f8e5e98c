/*
 * Android service that hosts the step engine. Creating or binding it calls StepEngine.tryCreate,
 * and the binder clients receive is StepEngine.getInfo(). onStartCommand also accepts an
 * ACTION_FAKE_STEP intent that injects FAKE_STEP_INCREASE steps, default 1, through fakeStep.
 */
package com.vivo.lib.step.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util3.Logger;

public class StepSensorService extends Service {

    @Override
    public void onCreate() {
        Logger.info("vzStepSensorService", "onCreate");
        super.onCreate();
        StepEngine.getInstance().tryCreate();
        Logger.info("vzStepSensorService", "onCreate.end");
    }

    @Override
    public void onDestroy() {
        Logger.warn("vzStepSensorService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("vzStepSensorService", "onBind " + intent);
        StepEngine.getInstance().tryCreate();
        return StepEngine.getInstance().getInfo();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info("vzStepSensorService", "onUnbind " + intent);
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("vzStepSensorService", "onStartCommand1 " + intent);
        // START_STICKY lets the system recreate the service after it is killed, and such a restart
        // may deliver a null intent; that case is answered here without doing any work.
        if (intent == null) {
            return START_STICKY;
        }

        try {
            String action = intent.getAction();
            if ("ACTION_FAKE_STEP".equals(action)) {
                int incrCount = intent.getIntExtra("FAKE_STEP_INCREASE", 1);
                Logger.warn("vzStepSensorService", "onStartCommand fake step " + incrCount);
                StepEngine.getInstance().fakeStep(incrCount);
            }
        } catch (Exception e) {
            Logger.error("vzStepSensorService", "onStartCommand: error=" + e.getMessage());
        }
        return START_STICKY;
    }
}

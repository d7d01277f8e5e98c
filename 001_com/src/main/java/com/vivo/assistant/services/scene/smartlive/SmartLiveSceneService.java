/*
 * Lazily created singleton scene service that turns incoming broadcast intents into calls on
 * SmartLiveController. process matches the intent action against a fixed set of strings and
 * forwards to the controller. Screen-off handling is queued on TaskScheduler with no delay instead
 * of running inline. The other SceneService callbacks do nothing, and both process overloads
 * return false.
 */
package com.vivo.assistant.services.scene.smartlive;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.controller.smartlive.SmartLiveController;
import com.vivo.assistant.services.scene.SceneService;

public class SmartLiveSceneService extends SceneService {
    private static final String TAG = "SmartLiveSceneService";
    private static SceneService mInstance = null;
    private Context mContext;
    private Handler mHandler;

    /**
     * Refreshes the controller once at creation, so that refresh has run before the first intent
     * is processed.
     */
    private SmartLiveSceneService(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        SmartLiveController.getInstance().refresh();
    }

    /**
     * Double-checked creation: only the first call's context and handler are stored, and the
     * arguments to later calls are ignored.
     */
    public static SceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized(SmartLiveSceneService.class) {
                if (mInstance == null) {
                    mInstance = new SmartLiveSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    public static void updateMainUI() {
        SmartLiveController.getInstance().updateUi(false);
    }

    public static void updateFromMirafen() {
        SmartLiveController.getInstance().updateUi(true);
    }

    @Override
    public boolean process(Object object) {
        // Expects an Intent with a non-null action, since the cast and action.equals would throw
        // otherwise; unmatched actions fall through with no effect.
        Intent intent = (Intent)object;
        String action = intent.getAction();
        CommonLogger.d(TAG, "action is " + action);
        if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
            updateMainUI();
        } else if (action.equals("com.vivo.assistant.lbs.stop_alarm_location")) {
            SmartLiveController.getInstance().stopAlarmLocation();
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            CommonLogger.d(TAG, "USER_PRESENT");
            // refresh runs before isInBusinessTime, and then exactly one of onUserPresent or
            // onOutOfBusinessTime is called.
            SmartLiveController.getInstance().refresh();
            if (SmartLiveController.getInstance().isInBusinessTime()) {
                SmartLiveController.getInstance().onUserPresent();
            } else {
                CommonLogger.d(TAG, "Not in business time.");
                SmartLiveController.getInstance().onOutOfBusinessTime();
            }
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            TaskScheduler.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    CommonLogger.d(TAG, "ACTION_SCREEN_OFF");
                    // Alarm location is stopped on every screen off, while onScreenOff is skipped
                    // when the controller says to ignore it.
                    SmartLiveController.getInstance().stopAlarmLocation();
                    if (!SmartLiveController.getInstance().shouldIgnoreScreenOff()) {
                        SmartLiveController.getInstance().onScreenOff();
                    }
                }
            }, 0);
        } else if (action.equals("com.vivo.assistant.MARCH_INTO_DISPATCH")) {
            SmartLiveController.getInstance().dispatchMarchInto(intent);
        }
        // Returns false for every action, handled or not.
        return false;
    }

    @Override
    public boolean process(Object object, int action) {
        return false;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void dispatchToScene(int second, String priority) {
    }
}

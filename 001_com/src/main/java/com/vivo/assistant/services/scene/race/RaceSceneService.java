/*
 * Singleton race scene service. The first getInstance call builds it, and construction asks
 * RaceCardManager to check for a league refresh and to set up its daily reminder and league-fetch
 * alarms. process maps two broadcast actions to the manager's need-update flag: true on a main-UI
 * update and false when the main activity stops. onTrimMemory forwards to the image loader, and
 * the other callbacks only log or do nothing.
 */
package com.vivo.assistant.services.scene.race;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.util.ImageLoader;

public class RaceSceneService extends SceneService {
    private static final String TAG = "RaceSceneService";
    /**
     * Set once under the class lock. Later getInstance calls return the same object and ignore
     * their arguments, so the first context is kept.
     */
    private static SceneService mInstance = null;

    private Context mContext;

    private RaceSceneService(Context context, Handler handler) {
        CommonLogger.d(TAG, "RaceSceneService start!");
        mContext = context;
        RaceCardManager.getInstance().checkUpdateServerLeagues();
        RaceCardManager.getInstance().checkScheduleRemindDailyAlarm();
        RaceCardManager.getInstance().sheduleGetServerLeaguesDailyAlarm();
    }

    public static SceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {

            synchronized (RaceSceneService.class) {
                if (mInstance == null) {
                    mInstance = new RaceSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    @Override
    public boolean process(Object object) {
        if (object == null) {
            return false;
        }
        // Callers must pass an Intent; any other object fails the cast.
        Intent intent = (Intent) object;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        CommonLogger.i(TAG, "action = " + action);
        if (action.equals("com.vivo.assistant.ACTON_UPDATE_MAIN_UI")) {
            RaceCardManager.getInstance().setNeedUpdate(true);
        } else if (action.equals("com.vivo.assistant.MAIN_ACTIVITY_ONSTOP")) {
            RaceCardManager.getInstance().setNeedUpdate(false);
        }
        // Returns false for every input, including the two actions it acts on.
        return false;
    }

    @Override
    public boolean process(Object object, int level) {
        CommonLogger.d(TAG, "process");
        return false;
    }

    @Override
    public void unregister() {
        CommonLogger.d(TAG, "unregister");
    }

    @Override
    public void register() {
    }

    @Override
    public void onTrimMemory(int level) {
        // Uses the context captured at construction, i.e. from the first getInstance call.
        ImageLoader.getInstance().trimMemory(mContext, level);
    }

    @Override
    public void dispatchToScene(int appType, String sceneResult) {
        CommonLogger.d(TAG, "dispatchToScene, detailType = " + appType + ", result = " + sceneResult);
    }
}

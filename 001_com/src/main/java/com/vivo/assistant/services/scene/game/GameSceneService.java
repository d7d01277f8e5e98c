/*
 * Provides the game scene as a single shared SceneService. The first getInstance call creates it
 * and asks GameCardManager to update the game data; later calls return the same object. The
 * dispatch and process hooks only log, and both process methods return false.
 */
package com.vivo.assistant.services.scene.game;

import android.content.Context;
import android.os.Handler;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.SceneService;

public class GameSceneService extends SceneService {
    private static final String TAG = "GameSceneService";
    private static SceneService mInstance = null;

    private GameSceneService(Context context, Handler handler) {

        CommonLogger.d(TAG, "GameSceneService start");

        // The update runs only once, when the single instance is built.
        GameCardManager.getInstance().updateGameData(1);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and later calls
     * return the first instance whatever context and handler they pass.
     */
    public static SceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (GameSceneService.class) {
                if (mInstance == null) {
                    mInstance = new GameSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void dispatchToScene(int detailType, String result) {
        CommonLogger.d(TAG, "dispatchToScene, detailType = " + detailType + ", result = " + result);
    }

    @Override
    public boolean process(Object param) {
        CommonLogger.d(TAG, "process, param = " + param);
        // Null and non-null parameters alike give false.
        if (param == null) {
            return false;
        }
        return false;
    }

    @Override
    public boolean process(Object param, int type) {
        CommonLogger.d(TAG, "process");
        return false;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
        CommonLogger.d(TAG, "unregister");
    }

    @Override
    public void onTrimMemory(int level) {
    }
}

/*
 * Lazily created singleton whose only work happens in its constructor: it registers the app lock
 * listener and posts a schedule refresh tagged "scene_service". Every overridden scene callback is
 * empty, and both process overloads return false.
 */
package com.vivo.assistant.services.scene.schedule;

import app.card.AppLockHelper;
import card.ScheduleManager;

import com.vivo.assistant.services.scene.SceneService;

import app.log3.JoviLog;

public class ScheduleSceneService extends SceneService {
    public static final String TAG = ScheduleSceneService.class.getSimpleName();

    private static volatile SceneService mInstance;

    private ScheduleSceneService() {
        JoviLog.debug(TAG, "ScheduleSceneService");
        registerListener();
        ScheduleManager.getInstance().postRefreshFrom("scene_service");
    }

    /**
     * Double-checked locking on the volatile field means the listener registration and the refresh
     * run once, on the first call, under the class lock.
     */
    public static SceneService getInstance() {
        if (mInstance == null) {
            synchronized (ScheduleSceneService.class) {
                if (mInstance == null) {
                    mInstance = new ScheduleSceneService();
                }
            }
        }
        return mInstance;
    }

    private void registerListener() {
        AppLockHelper.registerAppLockListener();
    }

    /**
     * Does nothing, because the listener is already registered when the instance is built.
     */
    @Override
    public void register() {
    }

    @Override
    public void unregister() {

    }

    @Override
    public boolean process(Object objEntity) {
        return false;
    }

    @Override
    public boolean process(Object objEntity, int sceneServiceType) {
        return false;
    }

    @Override
    public void dispatchToScene(int infoType, String rawInfo) {

    }

    @Override
    public void onTrimMemory(int level) {

    }
}

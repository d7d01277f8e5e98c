/*
 * Supplies one lazily created nearby scene service whose register and unregister hooks do nothing
 * and whose two process overloads always return false, so it never reports a card as handled.
 */
package com.vivo.assistant.services.scene.nearby;

import com.vivo.assistant.services.scene.SceneService;

public class NearBySceneService extends SceneService {
    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built object; the
     * second check inside the lock stops two racing threads from both constructing one.
     */
    private static volatile NearBySceneService mInstance;

    private NearBySceneService() {
    }

    public static SceneService getInstance() {
        if (mInstance == null) {
            synchronized (NearBySceneService.class) {
                if (mInstance == null) {
                    mInstance = new NearBySceneService();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @Override
    public boolean process(Object cardInfoParam) {
        return false;
    }

    @Override
    public boolean process(Object cardInfoParam, int changeFrom) {
        return false;
    }
}

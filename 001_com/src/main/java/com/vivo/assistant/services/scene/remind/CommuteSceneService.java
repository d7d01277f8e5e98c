/*
 * Supplies one lazily built commute scene service through double-checked locking. Its registration
 * hooks are empty, the single-argument process always returns false, and the two-argument process
 * passes its work to the SceneService base class.
 */
package com.vivo.assistant.services.scene.remind;

import com.vivo.assistant.services.scene.SceneService;

public class CommuteSceneService extends SceneService {
    private static final String TAG = "CommuteSceneService";
    private static volatile SceneService mInstance;

    public static SceneService getInstance() {
        if (mInstance == null) {
            synchronized (CommuteSceneService.class) {
                if (mInstance == null) {
                    mInstance = new CommuteSceneService();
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
        // Whatever the base class returns is the result, unlike the one-argument overload above.
        return super.process(cardInfoParam, changeFrom);
    }
}

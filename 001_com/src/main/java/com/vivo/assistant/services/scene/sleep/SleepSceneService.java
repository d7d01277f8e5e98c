/*
 * Routes scene events for the sleep feature and ties its helpers to the scene service lifecycle. A
 * lazily created singleton receives data through process, where only a SceneInfoEntity of type 6
 * triggers work, forwarding a push-end sync to PromotionRequestHelper. register and unregister
 * start and tear down SleepGuideManager and the SleepNotificationHelper singleton only when
 * PackageRecord4AIengine reports self-supported scenesys, so setup and teardown pair up only if
 * that check gives the same answer both times. The remaining overrides do nothing.
 */
package com.vivo.assistant.services.scene.sleep;

import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.sleep.notification.SleepNotificationHelper;
import com.vivo.assistant.services.scene.sleep.promotion.PromotionRequestHelper;
import com.vivo.assistant.services.scene.sleep.scenesys.PackageRecord4AIengine;
import com.vivo.analytics.util.LogUtil;

public class SleepSceneService extends SceneService {

    private static SceneService mInstance;
    private static final String TAG = SleepSceneService.class.getSimpleName();

    private SleepSceneService() {
        LogUtil.i(TAG, "create sleep");
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each building one.
     */
    public static SceneService getInstance() {
        if (mInstance == null) {
            synchronized (SleepSceneService.class) {
                if (mInstance == null) {
                    mInstance = new SleepSceneService();
                }
            }
        }
        return mInstance;
    }

    @Override // com.vivo.assistant.services.scene.SceneService
    public boolean process(Object data) {
        if (data == null) {
            return false;
        }
        if (data instanceof SceneInfoEntity) {
            SceneInfoEntity sceneInfoEntity = (SceneInfoEntity) data;
            int type = sceneInfoEntity.getType();
            LogUtil.i(TAG, "process type=" + type + ",entity=" + sceneInfoEntity);
            switch (type) {
                // promotion push has ended
                case 6:
                    PromotionRequestHelper.getInstance().syncPushEnd();
                    break;
            }
            // Every path returns false, including the handled type 6, so callers never see this
            // event reported as consumed.
            return false;
        }
        return false;
    }

    @Override // com.vivo.assistant.services.scene.SceneService
    public boolean process(Object object, int type) {
        return false;
    }

    @Override // com.vivo.assistant.services.scene.SceneService
    public void register() {
        if (PackageRecord4AIengine.isSelfSupportScenesys()) {
            SleepGuideManager.onCreate();
            SleepNotificationHelper.getInstance();
        }
    }

    @Override // com.vivo.assistant.services.scene.SceneService
    public void unregister() {
        if (PackageRecord4AIengine.isSelfSupportScenesys()) {
            SleepGuideManager.onDestory();
            SleepNotificationHelper.getInstance().destroy();
        }
    }

    @Override // com.vivo.assistant.services.scene.SceneService
    public void onTrimMemory(int level) {
    }

    @Override // com.vivo.assistant.services.scene.SceneService
    public void dispatchToScene(int scene, String data) {
    }
}

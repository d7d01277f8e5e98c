package com.vivo.assistant.controller.scene;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Brings the scene data that comes from the partner servers up to date when a scene is shown with
 * its setting on, or when the server pushes a change: the hotel orders, through the tongcheng
 * module.
 */
public class SceneSettingManager {
    private static final String TAG = "SceneSettingManager";
    private static volatile SceneSettingManager sInstance;

    private SceneSettingManager() {
    }

    public static SceneSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (SceneSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new SceneSettingManager();
                }
            }
        }
        return sInstance;
    }

    /** requestNow true asks the server at once; false lets the module use its cache when fresh. */
    public void refresh(boolean requestNow) {
        requestHotelUpdate(requestNow);
    }

    /** Fetches the hotel orders again; nothing happens when the tongcheng module is missing. */
    public void requestHotelUpdate(boolean requestNow) {
        ITongChengModuleService service = AppFrameApplication.getInstance().getServiceManager()
                .findService(ITongChengModuleService.class);
        if (service == null) {
            LogUtils.i(TAG, "requestHotelUpdate: no tongcheng module");
            return;
        }
        service.getTcHotelOrder(requestNow);
    }
}

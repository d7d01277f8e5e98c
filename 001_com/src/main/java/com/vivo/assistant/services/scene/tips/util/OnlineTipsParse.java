package com.vivo.assistant.services.scene.tips.util;

import android.util.ArrayMap;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.operation.IFunctionConfigModuleService;
import com.vivo.assistant.busapi.operation.model.ConfigModel;

public class OnlineTipsParse {

    /**
     * The holder class is loaded on first getInstance, which gives lazy, thread-safe creation
     * without locking.
     */
    public static class SingletonHolder {
        private static final OnlineTipsParse INSTANCE = new OnlineTipsParse();

        private SingletonHolder() {
        }
    }

    private OnlineTipsParse() {
    }

    public static final OnlineTipsParse getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so only one caller loads configs at a time. Returns null when the config
     * service is not registered.
     */
    public synchronized ArrayMap<String, ConfigModel> getOnlineResponse() {
        IFunctionConfigModuleService functionConfigModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFunctionConfigModuleService.class);
        if (functionConfigModuleService != null) {
            return functionConfigModuleService.loadFunctionConfigs();
        }
        return null;
    }
}

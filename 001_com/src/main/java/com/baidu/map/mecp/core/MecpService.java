package com.baidu.map.mecp.core;

import com.baidu.map.mecp.config.ConfigStore;

/**
 * Entry to the module's shared services.
 */
public final class MecpService {

    private MecpService() {
    }

    public static ConfigStore getConfgiStore() {
        return ConfigStore.getInstance();
    }
}

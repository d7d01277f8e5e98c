package com.vivo.installer;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The CPU boost used while installing: the platform (MediaTek or Qualcomm) and, per phone model,
 * the parameters handed to the Qualcomm boost framework. Models are registered with their
 * parameters; a model without any gets no boost.
 */
public final class BoostConfig {
    private static final String MTK_PERF_SERVICE = "com.mediatek.perfservice.PerfServiceWrapper";
    private static final String MTK_NEW_BOOST_FRAMEWORK = "com.mediatek.powerhalmgr.PowerHalMgrFactory";
    private static final Map<String, int[]> MODEL_CONFIGS = new HashMap<>();

    private BoostConfig() {
    }

    public static synchronized void registerModelBoostConfig(String model, int[] config) {
        if (model != null && config != null) {
            MODEL_CONFIGS.put(model, config.clone());
        }
    }

    /** The boost parameters of this phone's model; null when none are known. */
    public static synchronized int[] getCurrentModelBoostConfig() {
        int[] config = MODEL_CONFIGS.get(Build.MODEL);
        return config == null ? null : config.clone();
    }

    /** A MediaTek phone offering the older perf service. */
    public static boolean isMtkProductModel() {
        return hasClass(MTK_PERF_SERVICE);
    }

    /** A MediaTek phone offering the newer power HAL manager. */
    public static boolean isMtkNewBoostFramework() {
        return hasClass(MTK_NEW_BOOST_FRAMEWORK);
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

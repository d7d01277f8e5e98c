package com.vivo.assistant.utils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.whitenoise.manager.NoiseManager;
import com.vivo.upgradelibrary.UpgrageModleHelper;

/**
 * Readies what a page or a request from outside the app needs before it runs: the listening
 * records the white noise statistics read, and the upgrade library's context.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Before a statistics page reads the listening records: the white noise playing now counts
     * with the time it has played so far.
     */
    public static void prepare() {
        NoiseManager.getInstance().recordPlayingTime();
    }

    /**
     * Before an upgrade started from outside a page: the upgrade library gets the app's context
     * for its screens.
     */
    public static void init() {
        UpgrageModleHelper.init(VivoAssistantApplication.getContext());
    }
}

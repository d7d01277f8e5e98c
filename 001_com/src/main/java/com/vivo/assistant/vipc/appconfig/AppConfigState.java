/*
 * A read-only view of the stored config. It exposes authorization, supplemental agreement, the
 * Jovi switch and per-scene state, each delegated to the AppConfigStorage singleton.
 */
package com.vivo.assistant.vipc.appconfig;

import com.vivo.assistant.vipc.impl.IAppConfigState;

public class AppConfigState implements IAppConfigState {

    private static final String TAG="AppConfigState";
    /**
     * Looked up once when the object is created, unlike the lazy lookup in AppConfigProducer.
     */
    private AppConfigStorage mAppConfigStorage = AppConfigStorage.getAppConfigStorage();

    @Override
    public boolean isAuthorized() {
        return  mAppConfigStorage.isAuthorized();
    }

    @Override
    public boolean isSupplementalAgreement() {
        return mAppConfigStorage.isSupplementalAgreement();
    }

    @Override
    public boolean isJoviOpen() {
        return mAppConfigStorage.isJoviOpen();
    }

    @Override
    public boolean isSceneOpen(String sceneName) {
        return mAppConfigStorage.isSceneOpen(sceneName);
    }
}

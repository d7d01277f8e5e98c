/*
 * Supplies the current assistant config to card UI code. It delegates to a config provider built
 * once from the module service manager. Each getJoviConfig call asks the provider again, so no
 * config value is held here.
 */
package com.vivo.assistant.module;

import androidx.annotation.NonNull;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.datachannel.carduidata.ICardUiDataContextInterface;

import jovi.config.JoviConfigProvider;

/**
 * Card UI data context interface: the current assistant config, read from the module services
 * on every call.
 */
@com.vivo.assistant.annotations.ModuleInit
public class CardUiDataConfig implements ICardUiDataContextInterface {
    private final AppFrameApplication mApplication;
    private final JoviConfigProvider mConfigProvider;

    public CardUiDataConfig(AppFrameApplication application, IModuleServiceManager serviceManager) {
        mApplication = application;
        // The provider is created once per instance and works through the given service manager.
        mConfigProvider = new JoviConfigProvider(serviceManager);
    }

    @NonNull
    @Override
    public JoviConfig getJoviConfig() {
        return mConfigProvider.getJoviConfig();
    }
}

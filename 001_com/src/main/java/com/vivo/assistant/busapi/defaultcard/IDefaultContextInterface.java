package com.vivo.assistant.busapi.defaultcard;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;

/**
 * What the default card module asks of the app, registered with ContextInterfaceManager.
 */
public interface IDefaultContextInterface extends ContextInterfaceManager.IContextInterface {

    void jumpToSettingActivity();

    void onJoviConfigChange(JoviConfig config);
}

package com.vivo.assistant.busapi.vcorentbus;

import com.vivo.assistant.baseapp.api.IModuleService;

/**
 * Focus mode module service, found through the service manager.
 */
public interface IFocusmodeService extends IModuleService {

    void shareToWeChatState();
}

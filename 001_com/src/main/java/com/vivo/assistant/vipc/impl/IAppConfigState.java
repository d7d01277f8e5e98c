/*
 * ISDKService contract made only of boolean queries, one of them checked per scene string.
 */
package com.vivo.assistant.vipc.impl;

import com.vivo.assistant.vipc.sdkservice.ISDKService;

/**
 * AppConfigState对外接口.
 */
public interface IAppConfigState extends ISDKService {

    boolean isJoviOpen();

    boolean isSupplementalAgreement();

    boolean isAuthorized();

    boolean isSceneOpen(String scene);
}

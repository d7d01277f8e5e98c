package com.vivo.assistant.train.sydeto.auth;

import com.vivo.assistant.train.sydeto.init.ISydeToService;

/**
 * Authorisation of the railway account for the SDK.
 */
public interface ISydeToAuthService extends ISydeToService {
    void auth(String action);

    void unAuth();

    boolean isAuthSuccess(String action);

    void updateAuthInfo(String authInfo, boolean orderFlag);

    void receiveAuthResult();
}

/*
 * Declares railway service calls to authorize a user id, record or check the result, and revoke
 * authorization.
 */
package com.vivo.assistant.train.railway.auth;

import com.vivo.assistant.train.railway.manager.IRailwayService;

public interface IRailwayAuthService extends IRailwayService {
    void receiveAuthResult();

    void auth(final String userId);

    boolean isAuthSuccess(String userId);

    void updateAuthInfo(String userID, boolean isSuccess);

    void unAuth();
}

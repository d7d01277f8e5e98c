/*
 * Declares the authentication API of the norsabex service: starting and ending auth for a card,
 * recording and querying per-user results, and receiving results.
 */
package com.vivo.assistant.flight.norsabex.auth;

import com.vivo.assistant.flight.norsabex.manager.INorsabexService;

public interface INorsabexAuthService extends INorsabexService {

    void auth(String cardId);

    void unAuth();

    boolean isAuthSuccess(String userId);

    void updateAuthInfo(String userId, boolean success);

    void receiveAuthResult();

}

/*
 * Implements ISydeToAuthService with no behaviour: every method returns at once without side
 * effects, and isAuthSuccess reports false for any action.
 */
package app.train.auth;

import com.vivo.assistant.train.sydeto.auth.ISydeToAuthService;

public class SydeToAuthStub implements ISydeToAuthService {
    @Override
    public void auth(String action) {

    }

    @Override
    public void unAuth() {

    }

    @Override
    public boolean isAuthSuccess(String action) {
        return false;
    }

    @Override
    public void updateAuthInfo(String authToken, boolean orderFlag) {

    }

    @Override
    public void receiveAuthResult() {

    }

}

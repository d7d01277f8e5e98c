/*
 * Implements the auth service interface with methods that do nothing. isAuthSuccess returns false
 * for any input, so callers always see authentication as not succeeded.
 */
package sydeto;

import com.vivo.assistant.train.sydeto.auth.ISydeToAuthService;

public class SydeToAuthStub implements ISydeToAuthService {
    @Override
    public void updateAuthInfo(String authInfo, boolean isChecking) {
    }

    @Override
    public boolean isAuthSuccess(String authInfo) {
        return false;
    }

    @Override
    public void unAuth() {
    }

    @Override
    public void receiveAuthResult() {
    }

    @Override
    public void auth(String cookie) {
    }
}

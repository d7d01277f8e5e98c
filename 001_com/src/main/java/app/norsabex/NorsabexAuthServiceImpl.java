/*
 * Satisfies the auth service interface with no behaviour: every method returns without acting, and
 * isAuthSuccess always reports false.
 */
package app.norsabex;

import com.vivo.assistant.flight.norsabex.auth.INorsabexAuthService;

public class NorsabexAuthServiceImpl implements INorsabexAuthService {
    @Override
    public void auth(String norsabexAuthId) {
    }

    @Override
    public void unAuth() {
    }

    @Override
    public boolean isAuthSuccess(String norsabexAuthId) {
        return false;
    }

    @Override
    public void updateAuthInfo(String norsabexAuthId, boolean isNeedUpdate) {
    }

    @Override
    public void receiveAuthResult() {
    }
}

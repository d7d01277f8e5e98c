/*
 * Implements IRailwayAuthService with no behavior. Every void method returns at once, and
 * isAuthSuccess reports false for any uid.
 */
package railway.auth;

import com.vivo.assistant.train.railway.auth.IRailwayAuthService;

/**
 * <p>空实现, 所有方法均不做处理</p>
 *
 */

public class RailwayAuthImpl implements IRailwayAuthService {

    @Override
    public void auth(String transferInfo) {

    }

    @Override
    public void updateAuthInfo(String openId, boolean estatus) {

    }

    @Override
    public void unAuth() {

    }

    @Override
    public void receiveAuthResult() {

    }

    @Override
    public boolean isAuthSuccess(String uid) {
        return false;

    }
}

/*
 * Implements AccountInfoInterface with no account behind it: each query logs a debug line and
 * answers "not logged in" or null.
 */
package account.fallback;

import android.app.Activity;

import api.AccountInfoInterface;
import app.util3.Logger;

public class AccountInfoFallback implements AccountInfoInterface {
    @Override
    public boolean isLogin() {
        Logger.d("AccountInfoErrorImp", "isLogin()...");
        return false;
    }

    @Override
    public String getToken() {
        Logger.d("AccountInfoErrorImp", "getvivoToken()...");
        return null;
    }

    @Override
    public String getPhoneNumber(boolean isAutoBind) {
        Logger.d("AccountInfoErrorImp", "getPhonenum()...");
        return null;
    }

    @Override
    public String getOpenId() {
        Logger.d("AccountInfoErrorImp", "getOpenid()...");
        return null;
    }

    /**
     * Ignores all four arguments and only logs; no login starts and no callback is made.
     */
    @Override
    public void login2(String l, String t, String s, Activity a) {
        Logger.d("AccountInfoErrorImp", "login()...");
    }
}

package account.fallback;

import android.app.Activity;

import account.api.AccountInfo;
import app.util3.Logger;

/**
 * Fallback AccountInfo: always reports logged out and returns null for every value. login only
 * logs.
 */
public class AccountInfoFallback implements AccountInfo {
    @Override
    public boolean isLogin() {
        Logger.d("AccountInfoErrorImp", "isLogin()...");
        return false;
    }

    @Override
    public String getVivoToken() {
        Logger.d("AccountInfoErrorImp", "getvivoToken()...");
        return null;
    }

    @Override
    public String getPhoneNum(boolean isAutoBind) {
        Logger.d("AccountInfoErrorImp", "getPhonenum()...");
        return null;
    }

    @Override
    public String getOpenId() {
        Logger.d("AccountInfoErrorImp", "getOpenid()...");
        return null;
    }

    @Override
    public void login(String l, String t, String s, Activity a) {
        Logger.d("AccountInfoErrorImp", "login()...");
    }
}

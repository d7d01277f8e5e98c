package api;

import android.app.Activity;

/**
 * What the app asks of the account implementation (AccountBase, or the passport one loaded by
 * AccountManagerProxy): login state, identity and token, and starting a login.
 */
public interface AccountInfoInterface {
    boolean isLogin();

    String getToken();

    /** encrypted: whether the number is wanted in its encrypted form. */
    String getPhoneNumber(boolean encrypted);

    String getOpenId();

    /** Opens the login page; the three strings say which app, feature and page asked. */
    void login2(String loginPkgName, String loginFromDetail, String loginJumpPage, Activity activity);
}

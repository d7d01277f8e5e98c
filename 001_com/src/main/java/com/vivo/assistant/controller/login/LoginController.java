package com.vivo.assistant.controller.login;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;

import account.AccountManager2;
import app.account2.BBKAccountManager;

/**
 * Sign-in for screens that need the account (the ride-hailing page): starts the account's login
 * page from the calling activity when nobody is signed in.
 */
public class LoginController {
    private static final String TAG = "LoginController";
    private static volatile LoginController sInstance;

    private LoginController() {
    }

    public static LoginController getInstance() {
        if (sInstance == null) {
            synchronized (LoginController.class) {
                if (sInstance == null) {
                    sInstance = new LoginController();
                }
            }
        }
        return sInstance;
    }

    /**
     * False when the account is signed in already. Otherwise the login page is started from the
     * activity, with from as its source (the app's package when empty), and true is returned: the
     * caller waits for the result.
     */
    public boolean checkLogin(Activity activity, String from) {
        if (AccountManager2.getInstance().isLoggedIn()) {
            return false;
        }
        String packageName = activity.getPackageName();
        CommonLogger.d(TAG, "checkLogin start login, from: " + from);
        BBKAccountManager.getInstance(activity).startAuth(packageName,
                TextUtils.isEmpty(from) ? packageName : from, "2", activity);
        return true;
    }
}

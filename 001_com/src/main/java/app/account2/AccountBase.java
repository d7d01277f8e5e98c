/*
 * Reads and writes the first account of type BBKOnLineService through Android's AccountManager and
 * starts login flows. getAccount picks that account, and every reader and writer (user data, auth
 * token, region code, name) goes through it, returning null or doing nothing when no account
 * exists. getToken returns the stored user-data token when AccountFeatures allows it; otherwise
 * loadToken uses the cached auth token and backfills it from user data. login2 chooses among a
 * launcher intent, the account main screen and AccountManager.addAccount, and buildSignature signs
 * the package name plus the account name for the AIDL bind.
 */
package app.account2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.md5.Wave;

import java.net.URLDecoder;
import java.util.ArrayList;

import api.AccountInfoInterface;
import app.util3.Logger;
import common.PhoneNumberCipher;
import app.account.login.AccountLoginListener;
import j0.AccountFeatures;
import util.AppContext;

public class AccountBase implements AccountInfoInterface {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AccountBase instance;
    public Context context = null;

    public AccountBase() {
        this.context = AppContext.get();
    }

    public static AccountBase getInstance() {
        if (instance == null) {
            synchronized (AccountBase.class) {
                if (instance == null) {
                    instance = new AccountBase();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isLogin() {
        // Login is judged only by whether an account of the type exists, not by any token.
        boolean z = getAccount() != null;
        Logger.debug("AccountBase", "account isLogin : " + z);
        return z;
    }

    @Override
    public String getToken() {
        String accountInfo = getAccountInfo("vivotoken");
        // Example: a stored token "abc" with preferStoredToken true returns "abc"; with the flag
        // false, or with an empty stored value, loadToken runs instead.
        if (!TextUtils.isEmpty(accountInfo) && AccountFeatures.preferStoredToken()) {
            return accountInfo;
        }
        return loadToken();
    }

    @Override
    public String getPhoneNumber(boolean z) {
        String str;
        // With z false the raw stored number is returned; with z true a stored encrypted value
        // wins, and only when it is empty is the raw number, possibly null, passed to
        // PhoneNumberCipher.encrypt.
        String accountInfo = getAccountInfo("phonenum");
        if (!z) {
            return accountInfo;
        }
        str = getAccountInfo("encryptPhone");
        return TextUtils.isEmpty(str) ? PhoneNumberCipher.encrypt(accountInfo) : str;
    }

    @Override
    public String getOpenId() {
        return getAccountInfo("openid");
    }

    @Override
    public void login2(String loginPkgName, String loginFromDetail, String loginJumpPage, Activity activity) {

        Logger.debug("AccountBase", "Account not exist. Do login");
        if (activity == null) {
            Logger.info("AccountBase", "login(), activity is null !!!");
        } else {
            // A bind is attempted only when AccountLoginListener has listeners, so account-change
            // events can reach them.
            if (AccountLoginListener.getInstance().listeners.size() > 0) {
                Logger.debug("AccountBase", "account change listener size > 0");
                AIDLManager.getInstance().tryBindService();
            }
            // The three branches are exclusive: the launcher login if supported, otherwise the
            // main screen when already logged in, otherwise the system add-account flow.
            if (AccountFeatures.supportsLauncherLogin()) {
                try {
                    Intent intent = new Intent("com.evmerel.account.ACCOUNT_MAIN_LAUNCHER");
                    intent.setPackage("com.evmerel.account");
                    intent.putExtra("loginpkgName", activity.getPackageName());
                    intent.putExtra("fromDetail", activity.getClass().getName());
                    intent.putExtra("fromcontext", activity.toString());
                    // AccountFeatures may add to the intent before it starts; a launch failure is
                    // logged and nothing else happens.
                    if (AccountFeatures.shouldDecorateIntent()) {
                        AccountFeatures.decorateIntent(activity, intent);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Logger.exception("AccountBase", "", e);
                }
            } else if (isLogin()) {
                try {
                    activity.startActivity(new Intent("com.evmerel.account.ACCOUNT_MAIN_SCREEN"));
                } catch (Exception e) {
                    Logger.exception("AccountBase", "", e);
                }
            } else {
                loginViaAddAccount(loginPkgName, loginFromDetail, loginJumpPage, activity);
            }
        }
    }

    /**
     * Returns null when there is no account, when the key is absent or when AccountManager throws;
     * callers such as getToken test with TextUtils.isEmpty to cover both null and empty.
     */
    public String getAccountInfo(String key) {
        String value = null;
        try {
            Account account = getAccount();
            AccountManager accountManager = AccountManager.get(AppContext.get());
            if (account != null) {
                Logger.debug("AccountBase", "getAccountInfo key: " + key);
                value = accountManager.getUserData(account, key);
            }
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
        }
        return value;
    }


    public String getRegionCode() {
        Account account = getAccount();
        AccountManager accountManager = AccountManager.get(AppContext.get());
        // Unlike getAccountInfo, no account yields "" rather than null, and exceptions are not
        // caught here.
        String userData = account != null ? accountManager.getUserData(account, "regionCode") : "";
        Logger.info("AccountBase", "getAccountRegionCode regioncode:" + userData);
        return userData;
    }

    public String getAuthToken() {
        String token = null;
        try {
            Account account = getAccount();
            if (account != null) {
                // peekAuthToken only reads the cached token and does not call the authenticator,
                // so null means nothing is cached.
                token = AccountManager.get(this.context).peekAuthToken(account, "BBKOnLineServiceAuthToken");
            }
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
        }
        return token;
    }

    public Account getAccount() {
        Account account = null;
        try {
            // With several accounts of this type only the first array element is used, in the
            // order AccountManager returns them.
            Account[] accountsByType = AccountManager.get(AppContext.get()).getAccountsByType("BBKOnLineService");
            if (accountsByType.length > 0) {
                account = accountsByType[0];
            }
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
        }
        return account;
    }

    /**
     * Returns "-1" when the account name fails AccountFeatures.isValidName or when signing or
     * decoding throws; otherwise it returns the signed value of the package name and account name,
     * URL-decoded as UTF-8.
     */
    public String buildSignature() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(context.getPackageName());
        String accountName = getInstance().getAccountName();
        if (!AccountFeatures.isValidName(accountName)) {
            return "-1";
        }
        arrayList.add(accountName);
        try {
            return URLDecoder.decode(Wave.signValues(this.context, arrayList), "utf-8");
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
            return "-1";
        }
    }

    /**
     * An empty cached token is replaced by the user-data token and written back to the cache, so
     * later peeks find it; with no account both reads give null and setAuthToken does nothing.
     */
    public String loadToken() {
        String authToken = getAuthToken();
        if (TextUtils.isEmpty(authToken)) {
            authToken = getAccountInfo("vivotoken");
            setAuthToken(authToken);
        }
        return authToken;
    }

    public String getAccountName() {
        Account account = getAccount();
        if (account != null) {
            return account.name;
        }
        return null;
    }

    public String getStoredToken() {
        return getAccountInfo("vivotoken");
    }

    /**
     * An empty pkgName falls back to the activity's package, and an empty loginFromDetail then
     * falls back to pkgName; for example, both empty in an activity of package p gives p for both.
     */
    public final void loginViaAddAccount(String pkgName, String loginFromDetail, String loginJumpPage, Activity activity) {
        Logger.debug("AccountBase", "loginFromAddAccount()");
        if (activity == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = activity.getPackageName();
            }
            if (TextUtils.isEmpty(loginFromDetail)) {
                loginFromDetail = pkgName;
            }
            Logger.info("AccountBase", "login pkgName : " + pkgName + "\tfromDetail : " + loginFromDetail + "\tactivity : " + activity.toString());
            AccountManager accountManager = AccountManager.get(activity);
            Bundle bundle = new Bundle();
            bundle.putString("loginpkgName", pkgName);
            bundle.putString("fromDetail", loginFromDetail);
            bundle.putString("fromcontext", activity.toString());
            bundle.putString("loginJumpPage", loginJumpPage);
            // Passing the activity lets AccountManager launch the authenticator's UI from it; no
            // callback is given, so the result is not observed here.
            accountManager.addAccount("BBKOnLineService", null, null, bundle, activity, null, null);
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
        }
    }

    public void setAuthToken(String token) {
        try {
            Account account = getAccount();
            if (account != null) {
                AccountManager.get(this.context).setAuthToken(account, "BBKOnLineServiceAuthToken", token);
            }
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
        }
    }

    /**
     * Writes nothing when no account exists; failures are logged and swallowed.
     */
    public void updateAccountInfo(String key, String value) {
        try {
            Account account = getAccount();
            if (account != null) {
                Logger.debug("AccountBase", "updateAccountInfo key : " + key);
                AccountManager.get(this.context).setUserData(account, key, value);
            }
        } catch (Exception e) {
            Logger.exception("AccountBase", "", e);
        }
    }
}

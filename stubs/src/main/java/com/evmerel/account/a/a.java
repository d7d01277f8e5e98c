// Stand-in for the phone maker's account SDK (com.evmerel.account, on the phone only): a plain sign-in service
// over the system AccountManager. Someone is signed in only while the device holds an account of the maker's
// type; its values are the account's user data. Where no such account (or no authenticator) exists, no one is.
package com.evmerel.account.a;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private static final String TAG = "AccountStandIn";
    /** The system account type the maker's account service registers. */
    private static final String ACCOUNT_TYPE = "BBKOnLineService";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_VIVO_TOKEN = "vivotoken";
    private static final String KEY_PHONE = "phonenum";

    private static volatile a sInstance;

    private final Context mContext;
    private final AccountManager mAccountManager;
    private final List<n> mInfoListeners = new CopyOnWriteArrayList<>();

    private a(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAccountManager = AccountManager.get(mContext);
    }

    public static a getInstance(Context context) {
        if (sInstance == null) {
            synchronized (a.class) {
                if (sInstance == null) {
                    sInstance = new a(context);
                }
            }
        }
        return sInstance;
    }

    private Account getAccount() {
        try {
            Account[] accounts = mAccountManager.getAccountsByType(ACCOUNT_TYPE);
            return accounts != null && accounts.length > 0 ? accounts[0] : null;
        } catch (RuntimeException e) {
            Log.w(TAG, "getAccount failed", e);
            return null;
        }
    }

    private String getUserData(String key) {
        Account account = getAccount();
        if (account == null) {
            return "";
        }
        String value = mAccountManager.getUserData(account, key);
        return value == null ? "" : value;
    }

    public boolean isLogin() {
        return getAccount() != null;
    }

    public String getOpenid() {
        return getUserData(KEY_OPENID);
    }

    public String getvivoToken() {
        return getUserData(KEY_VIVO_TOKEN);
    }

    /** The auth token the account service issued to the account, "" when there is none. */
    public String getToken() {
        Account account = getAccount();
        if (account == null) {
            return "";
        }
        String token = mAccountManager.peekAuthToken(account, ACCOUNT_TYPE);
        return token == null ? "" : token;
    }

    /** Phone number of the signed-in account; reGet is the server refresh the stand-in cannot make. */
    public String lgg(boolean reGet) {
        return getUserData(KEY_PHONE);
    }

    /** Registers the listener for account changes; it hears the current accounts of the type next on the main thread. */
    public void lgd(final k listener) {
        if (listener == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        mAccountManager.addOnAccountsUpdatedListener(new OnAccountsUpdateListener() {
            @Override
            public void onAccountsUpdated(Account[] accounts) {
                // posted, so a caller still building itself is done before it hears
                main.post(() -> listener.onAccountsUpdated(mAccountManager.getAccountsByType(ACCOUNT_TYPE)));
            }
        }, null, true);
    }

    /** Registers the listener that lgw answers. */
    public void lgt(n listener) {
        if (listener != null && !mInfoListeners.contains(listener)) {
            mInfoListeners.add(listener);
        }
    }

    /**
     * Loads the given keys of the signed-in account and hands them, as JSON, to the listeners set with lgt;
     * "" when no one is signed in. The server check (verify) is the service's and is not made here.
     */
    public void lgw(boolean verify, Activity activity, String... keys) {
        String result = "";
        if (isLogin()) {
            JSONObject json = new JSONObject();
            try {
                for (String key : keys) {
                    json.put(key, getUserData(key));
                }
                result = json.toString();
            } catch (JSONException e) {
                Log.w(TAG, "lgw failed", e);
            }
        }
        for (n listener : mInfoListeners) {
            listener.onAccountInfoResult(result);
        }
    }

    /**
     * Opens the system screen that adds an account of the maker's type (login or sign-up); the
     * caller's package and entry type are the service's own business and are not passed on.
     */
    public void lgb(String packageName, String fromPackage, String fromType, Activity activity) {
        Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
        intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{ACCOUNT_TYPE});
        activity.startActivity(intent);
    }
}

/*
 * Singleton that checks the current account's password through AccountManager.confirmCredentials
 * over an activity, using options from buildOptions. It reports RESULT_VERIFIED or RESULT_FAILED,
 * with the package and account name, to each listener in AIDLManager's list. A subclass can add
 * options by overriding buildOptions.
 */
package e0;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.account2.AIDLManager;
import app.account2.AccountBase;
import app.util3.Logger;
import device.id.EventReporter;

/**
 * Asks the signed-in user to confirm the account password (the token went stale). The result goes
 * to the AIDLManager listeners, as the service's onAccountVerifyResult would.
 */
public class VerifyPwdAidlManager {
    private static final String TAG = "VerifyPwdAidlManager";
    public static final int RESULT_VERIFIED = 0;
    public static final int RESULT_FAILED = 1;

    private static volatile VerifyPwdAidlManager sInstance;

    protected VerifyPwdAidlManager() {
    }

    /**
     * Double-checked locking; the volatile field makes a second reader see a fully built instance.
     */
    public static VerifyPwdAidlManager getInstance() {
        if (sInstance == null) {
            synchronized (VerifyPwdAidlManager.class) {
                if (sInstance == null) {
                    sInstance = new VerifyPwdAidlManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Shows the account's password check over the activity. Does nothing without an account or a
     * live activity.
     */
    public void showDialog(int type, String pkgName, Activity activity, CharSequence title) {
        Logger.debug(TAG, "showDialog type : " + type + ", pkgName : " + pkgName);
        Account account = AccountBase.getInstance().getAccount();
        if (account == null || activity == null || activity.isFinishing()) {
            Logger.warn(TAG, "showDialog no account or activity");
            return;
        }
        Bundle options = buildOptions(type, pkgName, title);
        try {
            // With a null handler, the callback runs on the main thread. Any failure to read the
            // result, such as the user cancelling, counts as RESULT_FAILED.
            AccountManager.get(activity).confirmCredentials(account, options, activity, future -> {
                boolean verified = false;
                try {
                    verified = future.getResult().getBoolean(AccountManager.KEY_BOOLEAN_RESULT);
                } catch (Exception e) {
                    Logger.exception(TAG, "", e);
                }
                notifyResult(verified ? RESULT_VERIFIED : RESULT_FAILED, pkgName, account.name);
            }, null);
        } catch (Exception e) {
            // If the request cannot be started, the error is only logged and no listener is told.
            Logger.exception(TAG, "", e);
        }
    }

    protected Bundle buildOptions(int type, String pkgName, CharSequence title) {
        Bundle options = new Bundle();
        options.putInt("verifyType", type);
        options.putString("loginpkgName", pkgName);
        // A null or empty title leaves the title key out.
        if (!TextUtils.isEmpty(title)) {
            options.putCharSequence("title", title);
        }
        return options;
    }

    private void notifyResult(int result, String pkgName, String accountName) {
        Logger.debug(TAG, "verify result : " + result);
        for (EventReporter listener : AIDLManager.getInstance().listeners) {
            listener.logEvent(result, pkgName, accountName);
        }
    }
}

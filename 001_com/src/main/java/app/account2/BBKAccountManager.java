/*
 * Each account query goes straight to whatever implementation AccountManagerProxy.getAccountImpl
 * returns at call time. Listener registration goes to AccountLoginProxy, and the password dialog
 * to AidlManagerFactory's manager. getInstance keeps one shared object, made with double-checked
 * locking on the volatile field. init stores the application context in AppContext and starts
 * AccountsWatcher, and only then sets initialized. None of the forwarding methods check
 * initialized.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;

import app.presenter.ActivityCallback;
import device.id.AccountTask;
import j0.AccountFeatures;
import j0.AccountsWatcher;
import util.AppContext;
import j0.SecurityWrapper;
import app.util3.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards each call to the implementation chosen by AccountManagerProxy. Only the constructor
 * that takes a context runs init.
 */
public class BBKAccountManager {
    public static volatile BBKAccountManager instance = null;
    public AtomicBoolean initialized;
    public AtomicBoolean loading;

    public BBKAccountManager() {
        this.loading = new AtomicBoolean();
        this.initialized = new AtomicBoolean();
    }

    public BBKAccountManager(Context context) {
        this.loading = new AtomicBoolean();
        this.initialized = new AtomicBoolean();
        init(context);
    }

    @Deprecated
    public static BBKAccountManager getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored. If that first
        // context is null, the instance is still made but stays uninitialized.
        if (instance == null) {
            synchronized (BBKAccountManager.class) {
                if (instance == null) {
                    instance = new BBKAccountManager(context);
                }
            }
        }
        return instance;
    }

    public void startAuth(String str, String str2, String str3, Activity activity) {
        // The three strings map in order to loginPkgName, loginFromDetail and loginJumpPage.
        AccountManagerProxy.getAccountImpl().login2(str, str2, str3, activity);
    }

    /**
     * The presenter is started with the activity and then returned as the task itself. strArr is
     * not used.
     */
    public AccountTask createAccountTask(boolean z, Activity activity, ActivityHolder activityHolder, String... strArr) {
        // Each call makes a new presenter; nothing here keeps or reuses it.
        ActivityCallback createAccountInfoPresenter = PresenterFactory.createAccountInfoPresenter();
        createAccountInfoPresenter.onActivityAction(z, activity, activityHolder);
        return createAccountInfoPresenter;
    }

    @Deprecated
    public static void setLogEnabled(boolean z) {
        SecurityWrapper.setEnabled(z);
    }

    public String getAccountName() {
        // Returns the implementation's open id.
        return AccountManagerProxy.getAccountImpl().getOpenId();
    }

    public String getAccountToken(boolean z) {
        // z is passed as the encrypted flag, so this gives the phone number, encrypted when z is
        // true.
        return AccountManagerProxy.getAccountImpl().getPhoneNumber(z);
    }

    public String getAccountId() {
        // Returns the implementation's token.
        return AccountManagerProxy.getAccountImpl().getToken();
    }

    /**
     * A null context returns early and leaves initialized false. Only the application context is
     * kept. Logging is switched off on every init, overriding an earlier setLogEnabled(true).
     */
    public final void init(Context context) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // initialized is set only after these steps. An exception in any of them leaves it false.
        AppContext.init(applicationContext);
        AccountsWatcher.getInstance().init(applicationContext);
        setLogEnabled(false);
        Logger.info("BBKAccountManager", "BBKAccountSDK Version: 2.0.6.0\t BBKAccountAPK version: " + AccountFeatures.getVersionCode() + ",packageName: " + AccountFeatures.getPackageName(applicationContext) + ", AppVersion: " + AccountFeatures.getAppVersion(applicationContext));
        this.initialized.set(true);
    }

    public boolean isLogin() {
        return AccountManagerProxy.getAccountImpl().isLogin();
    }

    public void addAccountsListener(AccountsUpdatedListener accountsUpdatedListener) {
        addAccountsListenerWithFlag(accountsUpdatedListener, false);
    }

    /**
     * The flag is passed to the login proxy unchanged.
     */
    public void addAccountsListenerWithFlag(AccountsUpdatedListener accountsUpdatedListener, boolean z) {
        AccountLoginProxy.getLoginProxy().addListener(accountsUpdatedListener, z);
    }

    public void showVerifyPwdDialog(int i, String str, Activity activity, CharSequence charSequence) {
        // All four arguments are passed to the dialog manager unchanged.
        AidlManagerFactory.getVerifyPwdManager().showDialog(i, str, activity, charSequence);
    }
}

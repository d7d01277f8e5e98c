/*
 * Picks, once, the AccountListenerRegistry used for login listeners: AccountLoginListener on brand
 * devices, a passport presenter loaded by reflection when its SDK is present, and
 * AccountLoginFallback otherwise or when reflection fails. getLoginProxy lazily creates the single
 * instance under a class lock and returns its registry.
 */
package app.account2;

import account.fallback.AccountLoginFallback;
import account.api.AccountListenerRegistry;
import app.account.login.AccountLoginListener;
import app.util3.Logger;
import j0.AccountFeatures;

public class AccountLoginProxy {
    public static volatile AccountLoginProxy instance;
    public AccountListenerRegistry loginProxy;

    public AccountLoginProxy() {
        if (AccountFeatures.isBrandDevice()) {
            Logger.info("AccountLoginProxy", "isVivoPhone");
            this.loginProxy = AccountLoginListener.getInstance();
        } else if (AccountFeatures.hasPassportSdk()) {
            Logger.info("AccountLoginProxy", "not VivoPhone import SDK");
            try {
                // Loads the class by name and calls its static no-argument getInstance; a missing
                // class or method, a thrown error or a result of the wrong type all lead to
                // AccountLoginFallback.
                this.loginProxy = (AccountListenerRegistry) Class.forName("com.evmerel.account.base.passport.AccountPassportLoginPresenter").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                Logger.exception("AccountLoginProxy", "", e);
                this.loginProxy = new AccountLoginFallback();
            }
        } else {
            Logger.error("AccountLoginProxy", "You must import AccountSDK3.0 for other brands of phones!!!!");
            this.loginProxy = new AccountLoginFallback();
        }
    }

    public static AccountListenerRegistry getLoginProxy() {
        if (instance == null) {
            synchronized (AccountLoginProxy.class) {
                if (instance == null) {
                    instance = new AccountLoginProxy();
                }
            }
        }
        return instance.loginProxy;
    }
}

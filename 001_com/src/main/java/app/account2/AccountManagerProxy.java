/*
 * Lazily creates one shared proxy, using double-checked locking on the class with a volatile
 * field, and returns the AccountInfoInterface that the proxy chose when it was built. The
 * constructor picks the AccountBase singleton for the own brand and, for another brand, an
 * implementation obtained by reflectively calling a static getInstance on a passport class. In
 * every other case it uses AccountInfoFallback.
 */
package app.account2;

import account.fallback.AccountInfoFallback;
import j0.AccountFeatures;
import app.util3.Logger;
import api.AccountInfoInterface;

public class AccountManagerProxy {
    public static volatile AccountManagerProxy instance;
    public AccountInfoInterface accountImpl;

    public static AccountInfoInterface getAccountImpl() {
        if (instance == null) {
            synchronized (AccountManagerProxy.class) {
                if (instance == null) {
                    instance = new AccountManagerProxy();
                }
            }
        }
        return instance.accountImpl;
    }

    public AccountManagerProxy() {
        if (AccountFeatures.isOwnBrand()) {
            this.accountImpl = AccountBase.getInstance();
        } else if (AccountFeatures.isOtherBrand()) {
            // other brands need the passport implementation, loaded by reflection
            try {
                // If the reflective lookup fails in any way, for example because the class is
                // absent, the error is logged and AccountInfoFallback is used instead.
                this.accountImpl = (AccountInfoInterface) Class.forName("com.evmerel.account.base.passport.AccountPassportInfoImp").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                Logger.error("AccountManagerProxy", "", e);
                this.accountImpl = new AccountInfoFallback();
            }
        } else {
            Logger.warn("AccountManagerProxy", "You must import AccountSDK3.0 for other brands of phones!!!!");
            this.accountImpl = new AccountInfoFallback();
        }
    }
}

/*
 * Implements AccountListenerRegistry by logging only; the listener is never stored or called, and
 * isForcibleAdd is ignored.
 */
package account.fallback;

import account.api.AccountListenerRegistry;
import app.util3.Logger;

import app.account2.AccountsUpdatedListener;

public class AccountLoginFallback implements AccountListenerRegistry {
    @Override
    public void registerAccountsUpdateListener(AccountsUpdatedListener accountsUpdatedListener, boolean isForcibleAdd) {
        Logger.d("AccountLoginErrorImp", "registBBKAccountsUpdateListener()");
    }
}

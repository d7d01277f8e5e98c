package account.api;

import app.account2.AccountsUpdatedListener;

/**
 * Where a login implementation takes the listeners that want to hear of account changes. The
 * three names are one operation: an implementation overrides the one it knows, and the others
 * reach it.
 */
public interface AccountListenerRegistry {

    /** Adds the listener; with immediate true it hears the current accounts at once. */
    default void addListener(AccountsUpdatedListener listener, boolean immediate) {
        registerListener(listener, immediate);
    }

    default void registerListener(AccountsUpdatedListener listener, boolean immediate) {
        registerAccountsUpdateListener(listener, immediate);
    }

    default void registerAccountsUpdateListener(AccountsUpdatedListener listener, boolean immediate) {
        addListener(listener, immediate);
    }
}

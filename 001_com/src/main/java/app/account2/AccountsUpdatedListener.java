/*
 * Single-method callback that hands an array of android.accounts.Account objects to the
 * implementer.
 */
package app.account2;

import android.accounts.Account;

public interface AccountsUpdatedListener {
    void onAccountsUpdated(Account[] accountArr);
}

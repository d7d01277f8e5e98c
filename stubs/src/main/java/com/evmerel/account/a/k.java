// Part of the stand-in for the phone maker's account SDK (com.evmerel.account, on the phone only):
// told when the accounts on the device change.
package com.evmerel.account.a;

import android.accounts.Account;

public interface k {
    void onAccountsUpdated(Account[] accounts);
}

// Part of the stand-in for the phone maker's account SDK (com.evmerel.account, on the phone only):
// receives the account info asked for with a.lgw, as a JSON text ("" when no one is signed in).
package com.evmerel.account.a;

public interface n {
    void onAccountInfoResult(String accountInfo);
}

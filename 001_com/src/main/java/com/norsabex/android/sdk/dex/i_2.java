package com.norsabex.android.sdk.dex;

/**
 * The notify policy every app.sdk.request constructor takes first (Request2 and its subclasses).
 * The requests only accept it; no caller reads anything from it, so it declares no members.
 */
public interface i_2 {
}

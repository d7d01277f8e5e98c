package app.account2;

/**
 * Receives the account info string that an account task produces.
 */
public interface ActivityHolder {
    void onAccountInfo(String accountInfo);

    /**
     * The presenter delivers its result here; it is the same account info string.
     */
    default void onResult(String result) {
        onAccountInfo(result);
    }
}

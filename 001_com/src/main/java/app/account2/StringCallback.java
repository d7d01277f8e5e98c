/*
 * Single-method callback that delivers one String result to the implementer.
 */
package app.account2;

public interface StringCallback {
    void onResult(String str);
}

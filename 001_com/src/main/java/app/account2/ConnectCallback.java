/*
 * Receives the outcome of an HttpConnect request: the request itself, its tag, a result code and
 * the body.
 */
package app.account2;

public interface ConnectCallback {
    void onResult(HttpConnect httpConnect, Object obj, int i, String str);
}

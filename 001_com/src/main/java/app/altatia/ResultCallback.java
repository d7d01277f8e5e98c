/*
 * Callback that receives a CallResult whose payload has type T.
 */
package app.altatia;

public interface ResultCallback<T> {
    void onResult(CallResult<T> result);
}

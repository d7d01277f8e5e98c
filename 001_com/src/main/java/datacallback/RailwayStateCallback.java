/*
 * Result callback: either a failure message, or a boolean state with a string.
 */
package datacallback;

public interface RailwayStateCallback {
    void callbackFailure(String str);

    void callbackState(boolean z, String str);
}

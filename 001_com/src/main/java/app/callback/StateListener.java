/*
 * Start and stop notifications with no arguments.
 */
package app.callback;

public interface StateListener {
    void onStart();

    void onStop();
}

/*
 * Receives service connection with a version number, and disconnection.
 */
package app.callback;

public interface ServiceListener {
    void onServiceConnected(int version);

    void onServiceDisconnected();
}

package app.callback;

/**
 * Click on the authority row of a registered car Bluetooth device.
 */
public interface BluetoothAuthorityClickListener {
    void onClick();

    /**
     * Called by the preference when its authority row is tapped.
     */
    default void onAuthorityClick() {
        onClick();
    }
}

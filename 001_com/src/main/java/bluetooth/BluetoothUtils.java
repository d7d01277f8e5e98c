package bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * State of the phone's Bluetooth.
 */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /** False when the phone has no Bluetooth adapter. */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}

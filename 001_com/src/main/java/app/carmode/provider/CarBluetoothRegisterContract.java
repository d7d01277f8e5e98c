package app.carmode.provider;

import android.net.Uri;

/**
 * Address of the registered car Bluetooth list that CarModeProvider serves.
 */
public final class CarBluetoothRegisterContract {
    public static final String AUTHORITY = "com.vivo.assistant.carmode.carmodeprovider";
    public static final Uri CAR_BLUETOOTH_URI = Uri.parse("content://" + AUTHORITY + "/register_car_bluetooth_list");

    private CarBluetoothRegisterContract() {
    }
}

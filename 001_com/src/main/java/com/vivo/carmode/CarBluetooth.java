package com.vivo.carmode;

/**
 * A car Bluetooth device registered for car mode, as a row of the car Bluetooth table: its MAC
 * and name, whether it is deleted (1) and whether connecting it starts car mode (1), and how it
 * was registered (type, e.g. "hand").
 */
public class CarBluetooth {
    private String bluetoothMac;
    private String bluetoothName;
    private int deleted;
    private int autoStart;
    private String type;

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getAutoStart() {
        return autoStart;
    }

    public void setAutoStart(int autoStart) {
        this.autoStart = autoStart;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

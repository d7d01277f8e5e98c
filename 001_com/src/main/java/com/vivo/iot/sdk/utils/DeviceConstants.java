/*
 * Shared int ids for the scan layer: a BLE service UUID, network provisioning methods, the
 * three-step scan state that DeviceScanHelper keeps per transport, item kinds, and device category
 * ids. All are plain ints with no enum checks, so callers must pass values from these sets
 * themselves.
 */
package com.vivo.iot.sdk.utils;

import android.os.ParcelUuid;

public class DeviceConstants {
    /**
     * Held as ParcelUuid, the type that Android BLE scan filters and advertisement data use for
     * service ids.
     */
    public static final ParcelUuid Service_UUID = ParcelUuid.fromString("0000b81d-0000-1000-8000-00805f9b34fb");

    /**
     * Provisioning methods start at -1 for unknown; this numbering is separate from DevScanEvent's
     * scan types, where LAN is 2 rather than 4, so the two must not be mixed.
     */
    public static final int NETWORK_CONFIG_TYPE_UNKNOW = -1;
    public static final int NETWORK_CONFIG_TYPE_AP = 0;
    public static final int NETWORK_CONFIG_TYPE_SMARTCONFIG = 1;
    public static final int NETWORK_CONFIG_TYPE_BLE = 2;
    public static final int NETWORK_CONFIG_TYPE_VOICE = 3;
    public static final int NETWORK_CONFIG_TYPE_LAN = 4;
    public static final int NETWORK_CONFIG_TYPE_NONE = 5;


    /**
     * Per-transport scan lifecycle: INIT before any start, START while a scan runs, END after a
     * failed start or a device-close event. Only START counts as scanning, so INIT and END both
     * let a scan end.
     */
    public static final int SCAN_INIT = 1;
    public static final int SCAN_START = 2;
    public static final int SCAN_END = 3;

    /**
     * Item kind ids numbered 0 to 3 with no gaps.
     */
    public static final int ITEMTYPE_DEBUG =  0;
    public static final int ITEMTYPE_NORMAL = 1;
    public static final int ITEMTYPE_NULL =   2;
    public static final int ITEMTYPE_MODEL =  3;

    /**
     * Device category ids
     */
    public static final int DEVICE_CLASS_CON = 1;

    /**
     * Across these category constants each id from 1 to 45 is used exactly once, but not in
     * declaration order (13 sits after 4, 31 before 30, 38 and 39 at the end), so check the whole
     * list before adding a new id.
     */
    public static final int DEVICE_CLASS_CMR = 2;

    public static final int DEVICE_CLASS_RF = 3;

    public static final int DEVICE_CLASS_WM = 4;

    public static final int DEVICE_CLASS_RC = 13;

    public static final int DEVICE_CLASS_FAN = 5;

    public static final int DEVICE_CLASS_HUM = 6;

    public static final int DEVICE_CLASS_BM = 7;

    public static final int DEVICE_CLASS_EF = 8;

    public static final int DEVICE_CLASS_LO = 9;

    public static final int DEVICE_CLASS_DH = 10;

    public static final int DEVICE_CLASS_AM = 11;

    public static final int DEVICE_CLASS_MO = 12;

    public static final int DEVICE_CLASS_WBM = 14;

    public static final int DEVICE_CLASS_EPC = 15;

    public static final int DEVICE_CLASS_CM = 17;

    public static final int DEVICE_CLASS_SMM = 16;

    public static final int DEVICE_CLASS_SC = 18;

    public static final int DEVICE_CLASS_SF = 19;

    public static final int DEVICE_CLASS_SLM = 20;

    public static final int DEVICE_CLASS_VC = 21;

    public static final int DEVICE_CLASS_DS = 22;

    public static final int DEVICE_CLASS_AC = 23;

    public static final int DEVICE_CLASS_WH = 24;

    public static final int DEVICE_CLASS_WC = 25;

    public static final int DEVICE_CLASS_ERH = 26;

    public static final int DEVICE_CLASS_LG = 27;

    public static final int DEVICE_CLASS_PRJ = 28;

    public static final int DEVICE_CLASS_RB = 29;
    public static final int DEVICE_CLASS_TLCTR = 31;
    public static final int DEVICE_CLASS_ACUR = 30;

    public static final int DEVICE_CLASS_SNDBOX = 32;

    public static final int DEVICE_CLASS_STB = 33;

    public static final int DEVICE_CLASS_ILOCK = 34;

    public static final int DEVICE_CLASS_HYGR = 35;

    public static final int DEVICE_CLASS_SD = 36;

    public static final int DEVICE_CLASS_IHRING = 37;

    public static final int DEVICE_CLASS_LOCK = 40;

    public static final int DEVICE_CLASS_SENSOR = 41;

    public static final int DEVICE_CLASS_HALL = 42;

    public static final int DEVICE_CLASS_BFS = 45;

    public static final int DEVICE_CLASS_SM = 44;

    public static final int DEVICE_CLASS_TB = 43;

    public static final int DEVICE_CLASS_IWATCH = 38;

    public static final int DEVICE_CLASS_SWITCH = 39;

}

/*
 * Process-wide holder for the application context and the content-provider URIs built from its
 * package name, plus fixed file names for scan rules and cached JSON lists. setContext must run
 * before getAuthority or getUri, since until then both return null.
 */
package com.vivo.iot.sdk.utils;

import android.content.Context;
import android.net.Uri;

public class Constants {
    /**
     * Public and static, and assigned in setContext, so every user shares the last context passed
     * in.
     */
    public static Context CONTEXT;
    private static String sAuthority;

    public static final int TYPE_DEVICE_CATEGORY = 1;
    public static final int TYPE_PRODUCTS_NAME_MAP = 2;
    public static final int TYPE_CONFIG_FILE = 3;
    public static final int TYPE_FOUND_DEVICE = 4;

    public static final String CONFIG_TYPE_QRCODE = "qrcode";
    public static final String CONFIG_TYPE_BLE = "ble";
    public static final String CONFIG_TYPE_WIFI = "wifi";
    public static final String CONFIG_TYPE_PRODUCTS = "products";
    public static final String CONFIG_TYPE_LAN = "lan";

    private static Uri uriDeviceCategory;
    private static Uri uriProductsCode;
    private static Uri uriConfigFile;
    private static Uri uriFoundDevice;

    public static void setContext(Context context) {
        CONTEXT = context;
        sAuthority = CONTEXT.getPackageName() + ".iot.provider";
        uriDeviceCategory = Uri.parse("content://" + sAuthority + "/device_category");
        uriProductsCode = Uri.parse("content://" + sAuthority + "/products_code_info");
        uriConfigFile = Uri.parse("content://" + sAuthority + "/config_file");
        uriFoundDevice = Uri.parse("content://" + sAuthority + "/found_device");
    }

    /**
     * File names for the per-transport scan rules and the cached device and product-code lists.
     */
    public final static String QRCODE_XML_NAME = "qrcode_scan_rule.xml";
    public final static String BLE_XML_NAME = "ble_scan_rule.xml";
    public final static String WIFI_XML_NAME = "wifi_scan_rule.xml";
    public final static String UPNP_XML_NAME = "upnp_scan_rule.xml";

    public final static String DEVICES_JSON_NAME = "devices.json";
    public final static String PRODUCT_CODE_JSON_NAME = "product_codes.json";

    public static String getAuthority() {
        return sAuthority;
    }

    /**
     * Maps a TYPE_* id to its cached URI; any other id, or any id before setContext, yields null.
     */
    public static Uri getUri(int type) {
        switch (type) {
            case TYPE_DEVICE_CATEGORY:
                return uriDeviceCategory;
            case TYPE_PRODUCTS_NAME_MAP:
                return uriProductsCode;
            case TYPE_CONFIG_FILE:
                return uriConfigFile;
            case TYPE_FOUND_DEVICE:
                return uriFoundDevice;
        }
        return null;
    }
}

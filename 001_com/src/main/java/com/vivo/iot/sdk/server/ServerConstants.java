/*
 * Shared constants for talking to the IoT server: result codes, three endpoints each paired with a
 * numeric request type, request parameter names, and numeric ids for the five config kinds. The
 * config names and their TYPE_CONFIG ids are declared in the same order, so qrcode is 1 and lan is
 * 5.
 */
package com.vivo.iot.sdk.server;

public class ServerConstants {
    /**
     * DeviceScanHelper checks callback codes against this success value; 9999 is the catch-all for
     * any other failure.
     */
    public static final int RESULT_CODE_OK = 200;
    public static final int RESULT_CODE_OTHER_ERR = 9999;

    /**
     * Each URI_TYPE value pairs with the endpoint string declared right after it, numbered 1 to 3.
     */
    public static final int URI_TYPE_IOT_PRODUCTS_QUERY = 1;
    public static final String URI_IOT_PRODUCTS_QUERY = "https://iot-service.example/api/v1/products/productsQuery";

    public static final int URI_TYPE_IOT_CONFIGS_QUERY = 2;
    public static final String URI_IOT_CONFIGS_QUERY = "https://iot-service.example/api/v1/configs/get";

    public static final int URI_TYPE_IOT_PRODUCT_TYPE_QUERY = 3;
    public static final String URI_IOT_PRODUCT_TYPE_QUERY = "https://iot-service.example/api/v1/products/productTypeQuery";

    /**
     * These parameter names match Constants.CONFIG_TYPE_* string for string, so either set can
     * name the same config kind.
     */
    public static final String P_CONFIG_QRCODE = "qrcode";
    public static final String P_CONFIG_BLE = "ble";
    public static final String P_CONFIG_WIFI = "wifi";
    public static final String P_CONFIG_PRODUCTS = "products";
    public static final String P_CONFIG_LAN = "lan";

    public static final String P_CONFIG_VERSION = "version";
    public static final String P_TIMESTAMP = "timestamp";
    public static final String P_TYPE = "type";
    public static final String P_VERCODE = "versionCode";

    public static final String P_MANUFACTURERID = "manufacturerId";
    public static final String P_TYPEID = "typeId";

    public static final String P_IMEI = "imei";
    public static final String P_VIVO_OPENID = "vivoOpenId";
    public static final String P_VIVO_TOKEN = "vivoToken";

    public static final int TYPE_CONFIG_QRCODE = 1;
    public static final int TYPE_CONFIG_BLE = 2;
    public static final int TYPE_CONFIG_WIFI = 3;
    public static final int TYPE_CONFIG_PRODUCTS = 4;
    public static final int TYPE_CONFIG_LAN = 5;

}

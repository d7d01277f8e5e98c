package com.vivo.iot.sdk.utils;

import com.vivo.iot.sdk.server.ServerConstants;

/**
 * The IoT server address of each request type (ServerConstants.URI_TYPE_*).
 */
public final class UriUtils {

    private UriUtils() {
    }

    /** The URI of the request type; null for an unknown type. */
    public static String getUri(int type) {
        switch (type) {
            case ServerConstants.URI_TYPE_IOT_PRODUCTS_QUERY:
                return ServerConstants.URI_IOT_PRODUCTS_QUERY;
            case ServerConstants.URI_TYPE_IOT_CONFIGS_QUERY:
                return ServerConstants.URI_IOT_CONFIGS_QUERY;
            case ServerConstants.URI_TYPE_IOT_PRODUCT_TYPE_QUERY:
                return ServerConstants.URI_IOT_PRODUCT_TYPE_QUERY;
            default:
                return null;
        }
    }
}

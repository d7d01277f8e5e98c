package com.vivo.operationmodule.business.config;

import com.vivo.assistant.operation.datachannel.Constants;

/**
 * Addresses of the operation config center.
 */
public class ConfigConstants {

    /** The config center's query, the same service the app's own config query posts to. */
    public static final String CONFIG_QUERY_URL = Constants.ONLINE_TIPS_URL;
}

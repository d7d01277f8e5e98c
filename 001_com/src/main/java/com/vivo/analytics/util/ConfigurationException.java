package com.vivo.analytics.util;

import com.vivo.analytics.NoPorGuard;

/**
 * Thrown by VivoDataReport.checkBasicConfiguration when the app lacks a permission or the AppId
 * meta-data the analytics module needs.
 */
@NoPorGuard
public class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
}

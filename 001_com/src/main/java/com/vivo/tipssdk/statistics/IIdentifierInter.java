package com.vivo.tipssdk.statistics;

/**
 * Which device identifiers the tips statistics may carry on this device.
 */
public interface IIdentifierInter {
    boolean imeiSupport();

    boolean snSupport();

    boolean vaidSupport();
}

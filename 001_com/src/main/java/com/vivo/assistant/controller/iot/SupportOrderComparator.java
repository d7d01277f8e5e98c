package com.vivo.assistant.controller.iot;

import java.util.Comparator;

/**
 * Orders the features by their digit position, the highest first.
 */
class SupportOrderComparator implements Comparator<IoTFeatureSupportEnum> {
    @Override
    public int compare(IoTFeatureSupportEnum first, IoTFeatureSupportEnum second) {
        return Integer.compare(second.charAt, first.charAt);
    }
}

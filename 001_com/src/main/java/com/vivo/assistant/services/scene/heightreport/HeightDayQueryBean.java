/*
 * Immutable pair of begin and end date strings; @Keep stops code shrinking from removing or
 * renaming the class and its fields.
 */
package com.vivo.assistant.services.scene.heightreport;

import androidx.annotation.Keep;

@Keep
public class HeightDayQueryBean {
    private final String beginDateStr;
    private final String endDateStr;

    public HeightDayQueryBean(String beginDateStr, String endDateStr) {
        this.beginDateStr = beginDateStr;
        this.endDateStr = endDateStr;
    }

}

/*
 * Serializable response with getters and setters for two nested parts, whose types declare no
 * fields.
 */
package com.vivo.assistant.whitenoise.entity;

import java.io.Serializable;

public class ResponseWhiteNoise implements Serializable {

    private NormalData normalData;
    private AbnormalData abnormalData;

    public NormalData getNormalData() {
        return normalData;
    }

    public void setNormalData(NormalData normalData) {
        this.normalData = normalData;
    }

    public AbnormalData getAbnormalData() {
        return abnormalData;
    }

    public void setAbnormalData(AbnormalData abnormalData) {
        this.abnormalData = abnormalData;
    }

    /**
     * Non-static inner class: creating one needs an enclosing ResponseWhiteNoise instance.
     */
    public class NormalData {

    }

    public class AbnormalData {

    }
}

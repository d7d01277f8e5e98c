package com.norsabex.flightsdk.business.data;

import android.os.Bundle;

/**
 * How the host wants a flight card view drawn: whether the small (minimum) size and the night
 * style are supported, and the vibrancy effect settings (isSupportVibrancyEffect, contentType).
 */
public class EnvironmentConfig {
    private boolean supportMin = true;
    private boolean supportNight = true;
    private Bundle vibrancyEffectBundle;

    public boolean isSupportMin() {
        return supportMin;
    }

    public void setSupportMin(boolean supportMin) {
        this.supportMin = supportMin;
    }

    public boolean isSupportNight() {
        return supportNight;
    }

    public void setSupportNight(boolean supportNight) {
        this.supportNight = supportNight;
    }

    public Bundle getVibrancyEffectBundle() {
        return vibrancyEffectBundle;
    }

    public void setVibrancyEffectBundle(Bundle vibrancyEffectBundle) {
        this.vibrancyEffectBundle = vibrancyEffectBundle;
    }

    @Override
    public String toString() {
        return "EnvironmentConfig{supportMin=" + supportMin + ", supportNight=" + supportNight
                + ", vibrancyEffectBundle=" + vibrancyEffectBundle + "}";
    }
}

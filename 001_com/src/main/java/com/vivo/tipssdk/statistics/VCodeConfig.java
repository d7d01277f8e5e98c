package com.vivo.tipssdk.statistics;

/**
 * Configuration of the tips statistics: the identifier choice of this device.
 */
public class VCodeConfig {
    private final IIdentifierInter vCodeIdentifier;

    public VCodeConfig(IIdentifierInter vCodeIdentifier) {
        this.vCodeIdentifier = vCodeIdentifier;
    }

    public IIdentifierInter getVCodeIdentifier() {
        return vCodeIdentifier;
    }
}

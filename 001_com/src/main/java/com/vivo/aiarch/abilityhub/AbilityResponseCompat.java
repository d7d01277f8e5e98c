/*
 * Holds an ability's answer. The type and code are fixed at construction, and the JSON text data
 * may be given then or set later. isSuccess treats only code 200 as success.
 */
package com.vivo.aiarch.abilityhub;

/**
 * Answer of an ability: its type, a code (200 is success) and the data as JSON text.
 */
public class AbilityResponseCompat {
    private final String abilityType;
    private final int code;
    private String data;

    public AbilityResponseCompat(String abilityType, int code) {
        this.abilityType = abilityType;
        this.code = code;
    }

    public AbilityResponseCompat(String abilityType, int code, String data) {
        this(abilityType, code);
        // Chains to the two-argument constructor so that type and code are set in one place.
        this.data = data;
    }

    public String getAbilityType() {
        return abilityType;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        // Any other code, including other 2xx values, counts as a failure.
        return code == 200;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AbilityResponseCompat{abilityType=" + abilityType + ", code=" + code + ", data=" + data + "}";
    }
}

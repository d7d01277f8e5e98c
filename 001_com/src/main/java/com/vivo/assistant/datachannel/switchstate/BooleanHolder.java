/*
 * Mutable box around one boolean; the public field can be read or reassigned directly.
 */
package com.vivo.assistant.datachannel.switchstate;

public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return this.value;
    }
}

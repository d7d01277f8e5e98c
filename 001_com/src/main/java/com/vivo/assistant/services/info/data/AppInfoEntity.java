/*
 * An InfoEntity subtype whose only behavior is a toString that returns the literal text "null".
 */
package com.vivo.assistant.services.info.data;

public class AppInfoEntity extends InfoEntity {
    @Override
    public String toString() {
        return "null";
    }
}

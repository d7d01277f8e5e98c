/*
 * Speak subclass whose clone creates a new PreparingSpeak instead of copying.
 */
package com.vivo.speakengine.speak;

public class PreparingSpeak extends Speak implements Cloneable {
    @Override
    protected PreparingSpeak clone() {
        return new PreparingSpeak();
    }
}

/*
 * Speak subclass whose clone creates a new Speaking instead of copying.
 */
package com.vivo.speakengine.speak;

public class Speaking extends Speak implements Cloneable {
    @Override
    protected Speaking clone() {
        return new Speaking();
    }
}

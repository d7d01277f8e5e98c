/*
 * Initialization subclass whose clone creates a new Initializing instead of copying.
 */
package com.vivo.speakengine.speak;

public class Initializing extends Initialization implements Cloneable {
    @Override
    protected Initializing clone() {
        return new Initializing();
    }
}

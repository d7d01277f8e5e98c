/*
 * Initialization subclass whose clone creates a new NotInit instead of copying.
 */
package com.vivo.speakengine.speak;

public class NotInit extends Initialization implements Cloneable {
    @Override
    protected NotInit clone() {
        return new NotInit();
    }
}

/*
 * Pause subclass whose clone creates a new Paused instead of copying.
 */
package com.vivo.speakengine.speak;

public class Paused extends Pause implements Cloneable {
    @Override
    protected Paused clone() {
        return new Paused();
    }
}

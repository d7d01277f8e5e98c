/*
 * Pause subclass whose clone creates a new Pausing instead of copying.
 */
package com.vivo.speakengine.speak;

public class Pausing extends Pause implements Cloneable {
    @Override
    protected Pausing clone() {
        return new Pausing();
    }
}

/*
 * BaseState subclass whose clone creates a new Idle instead of copying.
 */
package com.vivo.speakengine.speak;

public class Idle extends BaseState implements Cloneable {
    @Override
    protected Idle clone() {
        return new Idle();
    }
}

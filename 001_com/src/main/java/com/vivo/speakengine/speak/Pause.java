package com.vivo.speakengine.speak;

/**
 * BaseState subclass and parent of Paused and Pausing; clone returns a new instance.
 */
public class Pause extends BaseState implements Cloneable {
    @Override
    protected Pause clone() {
        return new Pause();
    }
}

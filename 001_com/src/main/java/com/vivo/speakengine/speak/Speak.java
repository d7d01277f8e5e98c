/*
 * BaseState subclass and parent of Initialization, PreparingSpeak and Speaking; clone returns a
 * new instance.
 */
package com.vivo.speakengine.speak;

public class Speak extends BaseState implements Cloneable {
    @Override
    protected Speak clone() {
        return new Speak();
    }
}

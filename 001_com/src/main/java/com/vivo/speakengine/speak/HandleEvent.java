/*
 * BaseEvent subclass whose clone returns a new, field-less HandleEvent instance.
 */
package com.vivo.speakengine.speak;

public class HandleEvent extends BaseEvent implements Cloneable {
    @Override
    protected Object clone() {
        return new HandleEvent();
    }
}

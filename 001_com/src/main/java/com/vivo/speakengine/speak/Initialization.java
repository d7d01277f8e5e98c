/*
 * Speak subclass and parent of Initializing and NotInit; clone returns a new instance.
 */
package com.vivo.speakengine.speak;

public class Initialization extends Speak implements Cloneable {
    
    @Override
    protected Initialization clone() {
        return new Initialization();
    }
}

/*
 * Cloneable base state whose clone builds a fresh instance instead of copying fields.
 */
package com.vivo.speakengine.speak;

import com.vivo.speakengine.StateMachine.State;

public class BaseState extends State implements Cloneable {
    @Override
    protected BaseState clone() {
        return new BaseState();
    }
}

/*
 * Contract for one state of a message-driven state machine: entered, exited, named, and handed
 * messages, answering HANDLED or NOT_HANDLED.
 */
package com.vivo.assistant.component.state;

import android.os.Message;

public interface IState {
    public static final boolean HANDLED = true;
    public static final boolean NOT_HANDLED = false;

    void enter();

    void exit();

    String getName();

    boolean processMessage(Message message);
}

/*
 * Main-thread step of ButtonBindCallback: applies the queried bound flag to the callback's
 * provider info and button through applyButtonState, which also recomputes the page's enabled
 * state.
 */
package com.vivo.assistant.settings;

import task.SafeRunnable;

public class ButtonBindTask extends SafeRunnable {
    public final ButtonBindCallback callback;
    public final boolean bound;

    public ButtonBindTask(ButtonBindCallback callback, boolean bound) {
        this.callback = callback;
        this.bound = bound;
    }

    @Override
    public void catchRun() {
        ButtonBindCallback bindCallback = this.callback;
        bindCallback.fragment.applyButtonState(bindCallback.info, bindCallback.button, this.bound);
    }
}

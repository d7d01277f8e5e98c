/*
 * Applies a permission-flow result on the main thread: when the provider card's list content is
 * known, it posts AccessibilityFocusTask on it 100 ms later, then restyles the button through
 * applyButtonState.
 */
package com.vivo.assistant.settings;

import task.SafeRunnable;

public class DelayedBindTask extends SafeRunnable {
    public final DelayedBindCallback callback;
    public final boolean bound;

    public DelayedBindTask(DelayedBindCallback callback, boolean bindResult) {
        this.callback = callback;
        this.bound = bindResult;
    }

    @Override
    public void catchRun() {
        if (this.callback.info.getLisContent() != null) {
            this.callback.info.getLisContent().postDelayed(new AccessibilityFocusTask(this), 100L);
        }
        DelayedBindCallback bindCallback = this.callback;
        bindCallback.fragment.applyButtonState(bindCallback.info, bindCallback.button, this.bound);
    }
}

/*
 * Posted by DelayedBindTask 100 ms after a bind result; sends accessibility event 128 from the
 * provider card's list-content view.
 */
package com.vivo.assistant.settings;

import task.SafeRunnable;

public class AccessibilityFocusTask extends SafeRunnable {
    public final DelayedBindTask task;

    public AccessibilityFocusTask(DelayedBindTask task) {
        this.task = task;
    }

    @Override
    public void catchRun() {
        this.task.callback.info.getLisContent().sendAccessibilityEvent(128);
    }
}

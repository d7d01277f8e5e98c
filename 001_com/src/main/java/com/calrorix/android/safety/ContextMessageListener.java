package com.calrorix.android.safety;

/**
 * The message a parse task is working on, so a failed or timed-out task can say which message
 * caused it.
 */
public interface ContextMessageListener {

    String getMessage();

    void clearMessage();
}

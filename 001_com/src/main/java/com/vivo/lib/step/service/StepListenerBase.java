/*
 * Start and stop hooks for subclasses; nothing here enforces their order.
 */
package com.vivo.lib.step.service;

public abstract class StepListenerBase {

    public abstract void onStart();

    public abstract void onStop();
}

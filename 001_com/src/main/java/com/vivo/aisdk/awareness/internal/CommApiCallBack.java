package com.vivo.aisdk.awareness.internal;

/**
 * Receives the pushes of a registered awareness ability.
 */
public abstract class CommApiCallBack<T> {
    public abstract void onCallBack(T data);
}

/*
 * Declares a generic callback that takes two values and returns nothing.
 */
package com.vivo.lib.step;

/**
 * 功能类似BiConsumer的两参数回调
 */
public interface StepBiConsumer<T, U> {
    void accept(T t, U u);
}

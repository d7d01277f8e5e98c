/*
 * Implementers get one no-argument callback with no return value.
 */
package app.tuning;

/**
 * 回弹回调，用于继续执行回弹逻辑
 */
public interface SpringBackListener {

    void continueToSpringBack();
}

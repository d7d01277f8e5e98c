/*
 * Declares one no-argument callback; implementers receive a signal carrying no data.
 */
package org.brivirel.card.api;

public interface CardLifecycleCallback {
    /** 卡片创建完成 */
    void onCreateFinish();
}

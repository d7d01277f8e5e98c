package org.brivirel.card.api;

/**
 * Changes of the engine's state reported to the host.
 */
public interface EngineStatusListener {
    /** 云控关闭了卡片能力 */
    void onSdkDisabled();

    /** 云控打开了卡片能力 */
    void onSdkEnabled();

    /** 引擎应用升级了 */
    void onEngineUpdated();
}

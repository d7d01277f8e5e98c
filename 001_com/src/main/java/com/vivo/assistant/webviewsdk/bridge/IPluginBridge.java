package com.vivo.assistant.webviewsdk.bridge;

/**
 * Interface with no methods, so implementing it adds no behaviour.
 */
public interface IPluginBridge {
}

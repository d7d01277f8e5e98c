/*
 * Empty marker interface implemented by both custom web view types.
 */
package com.vivo.assistant.webviewsdk.view;

public interface IWebView {
}

/*
 * Empty serializable root type for the WebView beans.
 */
package com.vivo.assistant.webviewsdk.bean;

import java.io.Serializable;

public class V5BaseBean implements Serializable {
}

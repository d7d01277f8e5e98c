/*
 * Holds one open ID string; @Keep preserves the class through code shrinking.
 */
package com.vivo.assistant.component.utils.net;

import androidx.annotation.Keep;

@Keep
public class OpenIdData {
    private String openId;

    public OpenIdData(String openId) {
        this.openId = openId;
    }
}

/*
 * Carries a service code, auth code and bind flag; isBind is boxed, so it can be null.
 */
package com.vivo.assistant.vbs.beans.scene.train;

import androidx.annotation.Keep;

@Keep
public class UserBindStateDto {
    public String serviceCode;
    public String authCode;
    public Boolean isBind;
}

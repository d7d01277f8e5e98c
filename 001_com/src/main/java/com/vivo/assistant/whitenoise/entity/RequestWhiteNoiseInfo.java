/*
 * Serializable request payload with a time value and a language type.
 */
package com.vivo.assistant.whitenoise.entity;

import java.io.Serializable;

public class RequestWhiteNoiseInfo implements Serializable{

    public long time;
    public String languageType;

}

/*
 * A Serializable base whose abstract toString makes every subclass supply its own text.
 */
package com.vivo.assistant.vbs.beans.sms;

import java.io.Serializable;

public abstract class InfoEntity implements Serializable {

    @Override
    public abstract String toString();
}

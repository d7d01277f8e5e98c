/*
 * Holds three plain values: expTime as text, notifyWidget and type as ints. type starts at 0, the
 * same as the int default, so an object built without setting it reads 0.
 */
package com.vivo.assistant.recservice.suggestion.data;

import androidx.annotation.Keep;

@Keep
public class PassiveData {
    private String expTime;
    private int notifyWidget;
    private int type = 0;

    public String getExpTime() {
        return this.expTime;
    }

    public int getNotifyWidget() {
        return this.notifyWidget;
    }

    public int getType() {
        return this.type;
    }

    public void setExpTime(String str) {
        this.expTime = str;
    }

    public void setNotifyWidget(int i) {
        this.notifyWidget = i;
    }

    public void setType(int type) {
        this.type = type;
    }

}

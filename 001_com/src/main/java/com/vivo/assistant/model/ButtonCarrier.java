/*
 * Serializable pair of a key and a button name. Both default to the empty string, so the
 * one-argument constructor leaves key as "" rather than null.
 */
package com.vivo.assistant.model;

import java.io.Serializable;

public class ButtonCarrier implements Serializable {

    private String key = "";
    private String btnName = "";


    public ButtonCarrier() {

    }
    public ButtonCarrier(String btnName) {

        this.btnName = btnName;
    }
    public ButtonCarrier(String key, String btnName) {
        this.key = key;
        this.btnName = btnName;
    }


    public String getKey() {
        return key;
    }
    public String getBtnName() {
        return btnName;
    }

}

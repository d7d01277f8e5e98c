/*
 * Serializable holder for one walk entry's text, status and an isArchGobal flag that the
 * constructor sets to false.
 */
package com.vivo.assistant.sport.main.model;

import java.io.Serializable;

public class WalkDateModel implements Serializable {
    public WalkDateModel() {
        isArchGobal = false;
    }
    public String text;
    public int status;

    public boolean isArchGobal;
}

/*
 * Pairs an int type with a float scale as a serializable value.
 */
package com.vivo.assistant.sport.model;

import java.io.Serializable;

public class SportEqualCaleries implements Serializable {
    public int type;
    public float scale;

    public SportEqualCaleries(int t, float s) {
        type = t;
        scale = s;
    }
}

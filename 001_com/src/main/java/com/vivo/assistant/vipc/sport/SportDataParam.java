/*
 * Read-only pair of an action code and a schema string for a sport request.
 */
package com.vivo.assistant.vipc.sport;

import androidx.annotation.Keep;

@Keep
public class SportDataParam {
    private int action;
    private String schemas;

    public int getAction() {
        return this.action;
    }

    public String getSchemas() {
        return this.schemas;
    }
}

/*
 * Request parameters for a schedule query: an action, a package name and a card limit, exposed
 * only through getters with no setters.
 */
package com.vivo.assistant.vipc.mirafen;

import androidx.annotation.Keep;

@Keep
public class ScheduleDataParam {
    private int action;
    private int max_card_number;
    private String package_name;
    /**
     * Action 0 equals the default of the action field, so an instance whose action was never
     * filled reads as a request.
     */
    public static final int REQUEST = 0;

    public int getAction() {
        return this.action;
    }

    public String getPackageName() {
        return this.package_name;
    }

    public int getMaxNumber() {
        return this.max_card_number;
    }
}

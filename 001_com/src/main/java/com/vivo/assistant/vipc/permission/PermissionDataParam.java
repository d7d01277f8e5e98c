/*
 * Carries a single command code for a permission request, readable only through getCmd.
 */
package com.vivo.assistant.vipc.permission;

import androidx.annotation.Keep;

@Keep
public class PermissionDataParam {
    private int cmd;

    public int getCmd() {
        return this.cmd;
    }
}

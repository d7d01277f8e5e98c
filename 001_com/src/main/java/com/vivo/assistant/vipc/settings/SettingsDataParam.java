/*
 * Parameters for a settings call: a command code, a string parameter and a package name. cmd and
 * param have setters; pkg has only a getter.
 */
package com.vivo.assistant.vipc.settings;

import androidx.annotation.Keep;

@Keep
public class SettingsDataParam {
    private int cmd;
    private String param;

    private String pkg;

    public int getCmd() {
        return this.cmd;
    }

    public String getParam() {
        return this.param;
    }

    public String getPkg() {
        return this.pkg;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setParam(String param) {
        this.param = param;
    }
}

/*
 * Serializable value holder that records one function depending on a permission: the function's
 * key, whether the dependency is strong (mustDepend), and whether the permission prompt dialog is
 * turned off for it. closePrompt can only be set through the constructor and has no getter, but
 * toString prints it. PermissionInfo collects these objects in its functionDepend list.
 */
package com.vivo.assistant.module.permission;

import java.io.Serializable;

public class FunctionPermission implements Serializable{

    //跟权限依赖的功能的key
    private String functionKey;
    //强依赖还是弱依赖，是否可以独立工作
    private boolean mustDepend;
    //是否关闭权限弹窗提示
    private boolean closePrompt;

    /**
     * No argument is checked, so functionKey may be null.
     */
    public FunctionPermission(String functionKey, boolean mustDepend,boolean closePrompt) {
        this.functionKey = functionKey;
        this.mustDepend = mustDepend;
        this.closePrompt = closePrompt;
    }

    public String getFunctionKey() {
        return functionKey;
    }

    public void setFunctionKey(String functionKey) {
        this.functionKey = functionKey;
    }

    public boolean isMustDepend() {
        return mustDepend;
    }

    public void setMustDepend(boolean mustDepend) {
        this.mustDepend = mustDepend;
    }

    /**
     * Builds the text through a local StringBuilder and prints all three fields, closePrompt
     * included.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FunctionPermission{");
        sb.append("functionKey='").append(functionKey).append('\'');
        sb.append(", mustDepend=").append(mustDepend);
        sb.append(", closePrompt=").append(closePrompt);
        sb.append('}');
        String string = sb.toString();
        // Clearing the builder after toString has copied it does not change the returned string.
        sb.setLength(0);
        return string;
    }
}

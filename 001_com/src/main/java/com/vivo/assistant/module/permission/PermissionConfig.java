/*
 * Holds one entry of a model's permission JSON: the permission key, strong or weak dependency,
 * whether the permission is bound to the function's switch, a MiraFen version threshold, and
 * whether the prompt dialog is turned off. The fields are public and are also exposed through
 * getters and setters. isValid compares the threshold with MirafenVersionUtils.getMirafenVersion()
 * to decide whether the entry applies on the running device.
 */
package com.vivo.assistant.module.permission;

import com.vivo.assistant.utils.MirafenVersionUtils;

import java.io.Serializable;

public class PermissionConfig implements Serializable {
    public String permissionKey;

    /*
        *强依赖还是弱依赖，是否可以独立工:
        * 1.如果为true,并且权限授权了则拉起功能
        * 2. 如果是false,和权限的开关独立跟功能的变化无关，功能的状态只跟功能的总开关有关，权限的变化只会影响功能的可用状态
        * */
    public boolean mustDepend;

    /*
     *  权限变化是否会限制业务，
     *  1.true：业务总开关跟权限绑定，权限设置成true,和功能的其他开关也关联
     *  2.false：权限跟功能的总开关关联，权限的状态只和功能的可用状态有关系
     */
    public boolean permissionControl;

    /*
    权限的选择开关最小HiBoard版本门限
     */
    public int minMirafen = -1;

    /*
    * 是否关闭权限弹窗提示,如果是true，不支持权限弹出窗的方式获取权限
     */
    public boolean closePrompt = false;

    public String getPermissionKey() {
        return permissionKey;
    }

    public void setPermissionKey(String permissionKey) {
        this.permissionKey = permissionKey;
    }

    public boolean isMustDepend() {
        return mustDepend;
    }

    public void setMustDepend(boolean mustDepend) {
        this.mustDepend = mustDepend;
    }

    public boolean isPermissionControl() {
        return permissionControl;
    }

    public void setPermissionControl(boolean permissionControl) {
        this.permissionControl = permissionControl;
    }

    public int getMinMirafen() {
        return minMirafen;
    }

    public void setMinMirafen(int minMirafen) {
        this.minMirafen = minMirafen;
    }

    public boolean isClosePrompt() {
        return closePrompt;
    }

    public void setClosePrompt(boolean closePrompt) {
        this.closePrompt = closePrompt;
    }

    /**
     * closePrompt is left out of this text, so two configs that differ only in that flag log the
     * same.
     */
    @Override
    public String toString() {
        return "PermissionConfig{" +
                "permissionKey='" + permissionKey + '\'' +
                ", mustDepend=" + mustDepend +
                ", permissionControl=" + permissionControl +
                ", minMirafen=" + minMirafen +
                '}';
    }

    /**
     * Valid when there is no threshold, when the MiraFen version is unknown (0 or below), or when
     * the version reaches the threshold. Example: minMirafen 45100 with version 45000 is invalid;
     * with version 0 or 45100 it is valid.
     */
    public boolean isValid(){
        // Starts false and only becomes true when one of the three conditions below holds.
        boolean isValid = false;
        // The OR short-circuits: with minMirafen at 0 or below, MirafenVersionUtils is never
        // queried. Otherwise the version may be read up to twice.
        if (getMinMirafen() <= 0 || MirafenVersionUtils.getMirafenVersion() <= 0 || getMinMirafen() <= MirafenVersionUtils.getMirafenVersion()){
            isValid = true;
        }
        return isValid;
    }
}

/*
 * A keep-annotated holder for one named on/off switch. It may also carry a list of per-package
 * entries, each with its own on/off flag. ObrivikSwitchSender reads the key, the value and the
 * package list to build the lists it passes to the notification service.
 */
package com.vivo.assistant.datachannel.switchstate;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SwitchState {
    private String key;
    /**
     * Left null by the no-argument and two-argument constructors; ObrivikSwitchSender treats null
     * and empty the same way.
     */
    private List<ThirdPkgInfo> pkgInfos;
    private boolean value;

    /**
     * One third-party package and whether the switch is on for it.
     */
    @Keep
    public static class ThirdPkgInfo {
        private String pkgName;
        private boolean value;

        public ThirdPkgInfo(String pkgName, boolean value) {
            this.pkgName = pkgName;
            this.value = value;
        }

        public String getPkgName() {
            return this.pkgName;
        }

        public boolean isValue() {
            return this.value;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setValue(boolean value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "ThirdPkgInfo{pkgName='" + this.pkgName + "', value=" + this.value + '}';
        }
    }

    public SwitchState() {
    }

    public String getKey() {
        return this.key;
    }

    public List<ThirdPkgInfo> getPkgInfos() {
        return this.pkgInfos;
    }

    public boolean isValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPkgInfos(List<ThirdPkgInfo> pkgInfos) {
        this.pkgInfos = pkgInfos;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public SwitchState(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up here.
     */
    public SwitchState(String key, boolean value, List<ThirdPkgInfo> pkgInfos) {
        this.key = key;
        this.value = value;
        this.pkgInfos = pkgInfos;
    }
}

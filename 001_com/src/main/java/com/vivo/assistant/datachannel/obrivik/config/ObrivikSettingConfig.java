/*
 * Holds one scene's settings entry: the scene, its switch key, title, description, icon, minimum
 * system version and a list of per-app Source entries, each with its own switch key. isValid
 * checks the scene fields first and then each non-null Source. updateConfig copies another entry's
 * fields into this one but leaves the switch key, default value and sources alone;
 * ObrivikSettingUtils.mergeConfig merges the sources separately. The class and Source are marked
 * @Keep, which stops the shrinker from removing or renaming them.
 */
package com.vivo.assistant.datachannel.obrivik.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Its fields are reached only through the getters and setters. None of them is checked on
 * construction, so call isValid before using an instance.
 */
@Keep
public class ObrivikSettingConfig {
    private String scene;
    private String sceneSwitchKey;
    /**
     * Either plain text or "resourceName#fallback", as parsed by ObrivikSettingUtils.getSceneName
     * and getLocalizedText.
     */
    private String sceneTitle;
    private String desc;
    private String detail;
    private String icon;
    private int type;
    private boolean defValue;
    /**
     * Must be above zero for isValid to pass, so 0 or a negative value marks the entry invalid.
     */
    private int sysSupportVer;
    /**
     * May be null or empty and the entry is still valid. updateConfig never replaces it;
     * mergeConfig adds to it in place.
     */
    private ArrayList<Source> sources;
    private String extra;

    /**
     * One app under a scene. pkgSwitchKey is its identity when merging: hasSourceWithSameKey
     * compares only that key.
     */
    @Keep
    public static class Source {
        private String pkgName;
        private String appName;
        private String desc;
        private String pkgSwitchKey;
        private String icon;
        private int type;
        private boolean defValue;
        private String extra;

        public Source(String pkgName, String appName, String desc, String pkgSwitchKey, String icon, int type,
                boolean defValue, String extra) {
            this.pkgName = pkgName;
            this.appName = appName;
            this.desc = desc;
            this.pkgSwitchKey = pkgSwitchKey;
            this.icon = icon;
            this.type = type;
            this.defValue = defValue;
            this.extra = extra;
        }

        public String getAppName() {
            return this.appName;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getExtra() {
            return this.extra;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getPkgName() {
            return this.pkgName;
        }

        public String getPkgSwitchKey() {
            return this.pkgSwitchKey;
        }

        public int getType() {
            return this.type;
        }

        public boolean isDefValue() {
            return this.defValue;
        }

        /**
         * pkgName, appName and pkgSwitchKey must be non-empty; desc, icon and extra may be null.
         * TextUtils.isEmpty treats null and "" alike.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(this.pkgName) && !TextUtils.isEmpty(this.appName)
                    && !TextUtils.isEmpty(this.pkgSwitchKey);
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDefValue(boolean defValue) {
            this.defValue = defValue;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setPkgSwitchKey(String pkgSwitchKey) {
            this.pkgSwitchKey = pkgSwitchKey;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Stores the sources reference itself rather than a copy, so whoever built the list still
     * shares it with this config.
     */
    public ObrivikSettingConfig(String scene, String sceneSwitchKey,
                               String sceneTitle, String desc, String detail,
                               String icon, int type, boolean defValue,
                               int sysSupportVer, ArrayList<Source> sources,
                               String extra) {
        this.scene = scene;
        this.sceneSwitchKey = sceneSwitchKey;
        this.sceneTitle = sceneTitle;
        this.desc = desc;
        this.detail = detail;
        this.icon = icon;
        this.type = type;
        this.defValue = defValue;
        this.sysSupportVer = sysSupportVer;
        this.sources = sources;
        this.extra = extra;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getScene() {
        return this.scene;
    }

    public String getSceneSwitchKey() {
        return this.sceneSwitchKey;
    }

    public String getSceneTitle() {
        return this.sceneTitle;
    }

    /**
     * Returns the live list, so adding to it changes this config. mergeConfig relies on that to
     * append sources to an existing entry.
     */
    public ArrayList<Source> getSources() {
        return this.sources;
    }

    public int getSysSupportVer() {
        return this.sysSupportVer;
    }

    public int getType() {
        return this.type;
    }

    public boolean isDefValue() {
        return this.defValue;
    }

    /**
     * Example: scene "S", key "k", title "t", sysSupportVer 1 and sources [null, a Source with an
     * empty appName]. The null is skipped, the second Source fails, and the result is false. With
     * sources null the same entry returns true.
     */
    public boolean isValid() {
        if (!TextUtils.isEmpty(this.scene) && !TextUtils.isEmpty(this.sceneSwitchKey)
                && !TextUtils.isEmpty(this.sceneTitle) && this.sysSupportVer > 0) {
            ArrayList<Source> list = this.sources;
            if (list != null && list.size() > 0) {
                Iterator<Source> it = this.sources.iterator();
                while (it.hasNext()) {
                    Source next = it.next();
                    if (next != null && !next.isValid()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public void setDefValue(boolean defValue) {
        this.defValue = defValue;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSceneSwitchKey(String sceneSwitchKey) {
        this.sceneSwitchKey = sceneSwitchKey;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    public void setSources(ArrayList<Source> sources) {
        this.sources = sources;
    }

    public void setSysSupportVer(int sysSupportVer) {
        this.sysSupportVer = sysSupportVer;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out desc, detail, icon, defValue, sources and extra.
        return "ObrivikSettingConfig{scene='" + this.scene + "', sceneSwitchKey='" + this.sceneSwitchKey + "', sceneTitle='" + this.sceneTitle + "', type=" + this.type + ", sysSupportVer=" + this.sysSupportVer + '}';
    }

    /**
     * A null argument is ignored. sceneSwitchKey is not copied because mergeConfig calls this only
     * when the two keys already match.
     */
    public void updateConfig(ObrivikSettingConfig obrivikSettingConfig) {
        if (obrivikSettingConfig == null) {
            return;
        }
        // scene is assigned before the checks below, so they test the incoming scene. An incoming
        // "TAXI" entry keeps this entry's title, desc and icon, but detail, type, sysSupportVer
        // and extra are still taken from it.
        this.scene = obrivikSettingConfig.scene;
        if (!TextUtils.equals(this.scene, "TAXI")) {
            this.sceneTitle = obrivikSettingConfig.sceneTitle;
        }
        if (!TextUtils.equals(this.scene, "TAXI")) {
            this.desc = obrivikSettingConfig.desc;
        }
        this.detail = obrivikSettingConfig.detail;
        if (!TextUtils.equals(this.scene, "TAXI")) {
            this.icon = obrivikSettingConfig.icon;
        }
        this.type = obrivikSettingConfig.type;
        this.sysSupportVer = obrivikSettingConfig.sysSupportVer;
        this.extra = obrivikSettingConfig.extra;
    }
}

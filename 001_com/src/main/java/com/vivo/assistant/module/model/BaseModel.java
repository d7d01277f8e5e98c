/*
 * Provides the shared validity logic for card models, so subclasses only supply fixed answers
 * through the abstract getters. Validity is computed lazily in updateValid and cached behind the
 * init flag. updateDependExternalStatus and isError clear that flag and recompute when their own
 * inputs change. The permission list is parsed from the subclass's JSON string once, while the
 * object is being constructed.
 */
package com.vivo.assistant.module.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.module.inter.IModel;
import com.vivo.assistant.module.permission.PermissionConfig;
import com.vivo.assistant.monitor.ComponentMonitor;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.utils.MirafenVersionUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;

import java.util.ArrayList;

public abstract class BaseModel implements IModel {
    private ConfigInfo configInfo;
    private boolean dependExternalStatus;
    private boolean init;
    private boolean isError;
    /**
     * getClass() gives the concrete subclass, so each model logs under its own simple class name.
     */
    public final String TAG = getTAG();
    /**
     * Runs during BaseModel construction, before subclass field initializers and constructors.
     * getPermission must therefore not depend on subclass state, and the shown subclasses return
     * string literals.
     */
    private ArrayList<PermissionConfig> permissions = parsePermissionList();
    private boolean valid;

    public abstract SceneService createSceneService(Context context, Handler handler);

    public abstract String getCardKey();

    public abstract boolean getDependExternalStatus();

    public abstract boolean getEnable();

    public abstract String getFunctionSelectKey();

    public abstract int getMinMirafenVersionDepend();

    public abstract String getPermission();

    public abstract boolean getPreInstalled();

    public abstract int getSceneServiceType();

    public abstract boolean getSupplementalAgreement();

    public abstract String getSupportCountry();

    public abstract int getWeight();

    public String getTAG() {
        return getClass().getSimpleName();
    }

    /**
     * Compares a fresh reading with the cached status. Only on a change does it clear init and
     * recompute validity, returning true so callers know to propagate the change.
     */
    public boolean updateDependExternalStatus() {
        boolean currentDependExternalStatus = getDependExternalStatus();
        if (currentDependExternalStatus == this.dependExternalStatus) {
            return false;
        }
        boolean oldDependExternalStatus = this.dependExternalStatus;
        this.dependExternalStatus = currentDependExternalStatus;
        this.init = false;
        updateValid();
        LogUtils.d(this.TAG, "updateDependExternalStatus old : " + oldDependExternalStatus + " status : " + currentDependExternalStatus + " | " + toString());
        return true;
    }

    public synchronized boolean isModelValid() {
        LogUtils.d(this.TAG, "isModelValid");
        return updateValid();
    }

    public boolean updateValid() {
        if (!this.init) {
            this.init = true;
            // the external depend status is cached here as part of the check
            this.valid = (getEnable() && isSupportCountry() && isMirafenVersionSupport() && (this.dependExternalStatus = getDependExternalStatus()) && !isError()) ? true : false;
        }
        LogUtils.d(this.TAG, "updateValid : " + toString());
        return this.valid;
    }

    public boolean isSupportCountry() {
        boolean supportCountry = false;
        if (TextUtils.isEmpty(getSupportCountry())) {
            return false;
        }
        if (getSupportCountry().equals("*")) {
            return true;
        }
        // A "###" separated list is matched by substring. For example, "IN###ID" with device
        // country "ID" passes. A single code must match exactly.
        if (getSupportCountry().contains("###")) {
            return getSupportCountry().contains(ActivityUtils.getCountryCode());
        }
        if (getSupportCountry().equals(ActivityUtils.getCountryCode())) {
            supportCountry = true;
        }
        return supportCountry;
    }

    public boolean isMirafenVersionSupport() {
        int minMirafenVersionDepend = getMinMirafenVersionDepend();
        // The version is loaded on demand the first time it reads as zero or less.
        if (MirafenVersionUtils.getVersion() <= 0) {
            MirafenVersionUtils.initVersion();
        }
        int currentMirafenVersion = MirafenVersionUtils.getVersion();
        // A minimum of zero or less marks the model unsupported. Otherwise the current version
        // must reach it: with minimum 41000, current 40000 fails and 41000 passes.
        if (minMirafenVersionDepend <= 0 || currentMirafenVersion < minMirafenVersionDepend) {
            return false;
        }
        return true;
    }

    /**
     * Returns null for an empty string or a parse failure, and an empty list for "[]". A failure
     * is only logged.
     */
    public ArrayList<PermissionConfig> parsePermissionList() {
        String data = getPermission();
        ArrayList<PermissionConfig> list = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                GsonBuilder builder = new GsonBuilder();
                builder.serializeSpecialFloatingPointValues();
                list = (ArrayList) builder.create().fromJson(data, new TypeToken<ArrayList<PermissionConfig>>() {
                }.getType());
            }
        } catch (Exception e) {
            LogUtils.d(this.TAG, "parsePermissionList e : " + e.getMessage());
        }
        return list;
    }

    public ArrayList<PermissionConfig> getPermissionList() {
        return this.permissions;
    }

    public void bindConfigInfo(ConfigInfo info) {
        this.configInfo = info;
    }

    public ConfigInfo getConfigInfo() {
        return this.configInfo;
    }

    public boolean isError() {
        boolean newIsError;
        // The model counts as in error unless the component monitor contains both its class name
        // and its package name.
        if (ComponentMonitor.getInstance().contains(getClassName()) && ComponentMonitor.getInstance().contains(getPackageName())) {
            newIsError = false;
        } else {
            newIsError = true;
        }
        // A change in error state invalidates the cached validity so the next read reflects it.
        if (newIsError != this.isError) {
            this.isError = newIsError;
            this.init = false;
            updateValid();
        }
        return this.isError;
    }

    public String toString() {
        return "BaseModel{sceneServiceType=" + getSceneServiceType() + ", functionSelectKey='" + getFunctionSelectKey() + '\'' + ", cardType='" + getCardKey() + '\'' + ", minMirafenVersionDepend=" + getMinMirafenVersionDepend() + ", weight=" + getWeight() + ", supportCountry='" + getSupportCountry() + '\'' + ", enable=" + getEnable() + ", preInstalled=" + getPreInstalled() + ", dependExternalStatus=" + this.dependExternalStatus + ", supplementalAgreement=" + getSupplementalAgreement() + ", permission=" + getPermissionList() + ", valid=" + this.valid + ", init=" + this.init + ", isError=" + this.isError + '}';
    }
}

// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the module (component) that reports events.
package com.vivo.vcode.bean;

public class ModuleInfo {

    public static final int TYPE_COMMON = 1;
    public static final int TYPE_NET = 2;

    private final String moduleId;
    private final String versionCode;
    private final String versionName;
    private final String packageName;
    private final int type;

    public ModuleInfo(String moduleId, String versionCode, String versionName, String packageName, int type) {
        this.moduleId = moduleId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.type = type;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ModuleInfo{" + moduleId + ", " + versionName + "(" + versionCode + "), " + packageName + ", type=" + type + "}";
    }
}

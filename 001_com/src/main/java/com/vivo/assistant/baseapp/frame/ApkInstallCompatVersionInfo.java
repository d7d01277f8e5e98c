/*
 * Plain holder pairing a float version with an int type code; the static ints give four codes from
 * 1 to 4, but setVersionType accepts any int without checking it against them.
 */
package com.vivo.assistant.baseapp.frame;

class ApkInstallCompatVersionInfo {
    public static int BEFORE_TYPE = 2;
    public static int EXCEPT_TYPE = 4;
    public static int LAST_TYPE = 3;
    public static int NORMAL_TYPE = 1;
    private float version;
    private int versionType;

    public ApkInstallCompatVersionInfo() {
    }

    public float getVersion() {
        return this.version;
    }

    public int getVersionType() {
        return this.versionType;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public void setVersionType(int i) {
        this.versionType = i;
    }
}

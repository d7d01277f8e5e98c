package com.vivo.upgradelibrary.upmode.appdialog;

/**
 * What the upgrade check found: whether a newer version is needed, its version code and name,
 * the package size (bytes) and MD5, its notes, whether it can be installed silently, and the patch to download
 * instead of the full package when there is one.
 */
public class AppUpdateInfo {
    public boolean needUpdate;
    public int vercode;
    public String vername;
    public long size;
    /** MD5 of the new package. */
    public String md5;
    /** What the new version brings, as the prompt shows it. */
    public String instruction;
    public boolean isInstallOptimal;
    public PatchProperties patchProperties;

    /** A patch from the installed version to the new one. */
    public static class PatchProperties {
        public long size;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{needUpdate=" + needUpdate + ", vercode=" + vercode + ", vername=" + vername
                + ", size=" + size + ", isInstallOptimal=" + isInstallOptimal
                + ", patchSize=" + (patchProperties == null ? -1 : patchProperties.size) + "}";
    }
}

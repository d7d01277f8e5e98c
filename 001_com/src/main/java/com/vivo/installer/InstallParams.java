/*
 * Carries a silent install's settings as plain mutable fields with no checks; the booleans default
 * to false and the references to null. InstallMethodCommand's pm install reads filePath,
 * packageName, downLoadGrade and the progress listener from it, and returns an error result when
 * filePath is null.
 */
package com.vivo.installer;

/**
 * What a silent install needs: the apk file, its package, whether it updates an installed app,
 * whether the CPU is raised meanwhile, whether a downgrade is allowed, and who hears the progress.
 */
public class InstallParams {
    private String filePath;
    private String packageName;
    private boolean isUpdate;
    private boolean superCPU;
    /**
     * When true, the pm command gets -d, which lets a lower version replace the installed one.
     */
    private boolean downLoadGrade;
    /**
     * May stay null, in which case the command install skips the installingPro notice.
     */
    private IPackageInstallProcess packageInstallProcess;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean getSuperCPU() {
        return superCPU;
    }

    public void setSuperCPU(boolean superCPU) {
        this.superCPU = superCPU;
    }

    public boolean isDownLoadGrade() {
        return downLoadGrade;
    }

    public void setDownLoadGrade(boolean downLoadGrade) {
        this.downLoadGrade = downLoadGrade;
    }

    public IPackageInstallProcess getPackageInstallProcess() {
        return packageInstallProcess;
    }

    public void setPackageInstallProcess(IPackageInstallProcess packageInstallProcess) {
        this.packageInstallProcess = packageInstallProcess;
    }

    @Override
    public String toString() {
        // Leaves out the listener, so a logged instance shows only the plain settings.
        return "InstallParams{filePath=" + filePath + ", packageName=" + packageName + ", isUpdate=" + isUpdate
                + ", superCPU=" + superCPU + ", downLoadGrade=" + downLoadGrade + '}';
    }
}

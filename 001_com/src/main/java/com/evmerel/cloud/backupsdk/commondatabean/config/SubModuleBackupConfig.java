/*
 * Immutable description of one module offered for backup, built with the nested Builder. Each
 * setter stores one value and returns the builder for chaining, and build copies all five values
 * into a new object whose fields are final.
 */
package com.evmerel.cloud.backupsdk.commondatabean.config;

/**
 * A module an app offers for backup: its id, tag, shown name, app package and support code
 * (1 supported).
 */
public class SubModuleBackupConfig {
    private final int moduleId;
    private final String bizTag;
    private final String moduleName;
    private final int supportCode;
    private final String pkgName;

    private SubModuleBackupConfig(Builder builder) {
        this.moduleId = builder.moduleId;
        this.bizTag = builder.bizTag;
        this.moduleName = builder.moduleName;
        this.supportCode = builder.supportCode;
        this.pkgName = builder.pkgName;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getBizTag() {
        return bizTag;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSupportCode() {
        return supportCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Values never set keep the Java defaults: 0 for moduleId and supportCode, null for the
     * strings, so a config built with no calls has supportCode 0, not the supported value 1.
     */
    public static class Builder {
        private int moduleId;
        private String bizTag;
        private String moduleName;
        private int supportCode;
        private String pkgName;

        public Builder setModuleId(int moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public Builder setBizTag(String bizTag) {
            this.bizTag = bizTag;
            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder setSupportCode(int supportCode) {
            this.supportCode = supportCode;
            return this;
        }

        public Builder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        /**
         * Each call makes a new object, so the builder can be changed and built again without
         * altering configs built earlier.
         */
        public SubModuleBackupConfig build() {
            return new SubModuleBackupConfig(this);
        }
    }
}

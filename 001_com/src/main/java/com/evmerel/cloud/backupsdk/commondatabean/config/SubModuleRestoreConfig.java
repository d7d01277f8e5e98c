/*
 * Immutable restore answer for one module, made through the nested Builder: the setters chain, and
 * build copies the three values into final fields.
 */
package com.evmerel.cloud.backupsdk.commondatabean.config;

/**
 * Whether a module can take a restore: its id, shown name and support code (1 supported, a
 * negative code the reason it can not).
 */
public class SubModuleRestoreConfig {
    private final int moduleId;
    private final String moduleName;
    private final int supportCode;

    private SubModuleRestoreConfig(Builder builder) {
        this.moduleId = builder.moduleId;
        this.moduleName = builder.moduleName;
        this.supportCode = builder.supportCode;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getSupportCode() {
        return supportCode;
    }

    /**
     * Unset values stay at their defaults, 0 for moduleId and supportCode and null for moduleName;
     * a supportCode of 0 is neither the supported code 1 nor a negative reason.
     */
    public static class Builder {
        private int moduleId;
        private String moduleName;
        private int supportCode;

        public Builder setModuleId(int moduleId) {
            this.moduleId = moduleId;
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

        /**
         * Builds a new object on each call, so later setter calls do not change configs built
         * before them.
         */
        public SubModuleRestoreConfig build() {
            return new SubModuleRestoreConfig(this);
        }
    }
}

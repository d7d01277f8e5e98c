/*
 * Immutable summary of one module's backup, assembled by the chained Builder. Build copies the
 * five values into final fields, and the version facts are held as a reference to a
 * DataCompatInfo.
 */
package com.evmerel.cloud.backupsdk.commondatabean.data;

/**
 * Summary of a module's backup: the module, how many items and bytes, whether files go with it,
 * and its version facts.
 */
public class DataSummaryInfo {
    private final int moduleId;
    private final boolean hasAttachment;
    private final int dataCount;
    private final long dataSize;
    /**
     * Stored as given, and null when setDataCompatInfo is never called, so readers of
     * getDataCompatInfo must handle null.
     */
    private final DataCompatInfo dataCompatInfo;

    private DataSummaryInfo(Builder builder) {
        this.moduleId = builder.moduleId;
        this.hasAttachment = builder.hasAttachment;
        this.dataCount = builder.dataCount;
        this.dataSize = builder.dataSize;
        this.dataCompatInfo = builder.dataCompatInfo;
    }

    public int getModuleId() {
        return moduleId;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public int getDataCount() {
        return dataCount;
    }

    public long getDataSize() {
        return dataSize;
    }

    public DataCompatInfo getDataCompatInfo() {
        return dataCompatInfo;
    }

    /**
     * No setter checks its value: counts and sizes may be negative or disagree, for example
     * dataCount 0 with dataSize 4096. Unset values stay 0, false or null.
     */
    public static class Builder {
        private int moduleId;
        private boolean hasAttachment;
        private int dataCount;
        private long dataSize;
        private DataCompatInfo dataCompatInfo;

        public Builder setModuleId(int moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public Builder setHasAttachment(boolean hasAttachment) {
            this.hasAttachment = hasAttachment;
            return this;
        }

        public Builder setDataCount(int dataCount) {
            this.dataCount = dataCount;
            return this;
        }

        public Builder setDataSize(long dataSize) {
            this.dataSize = dataSize;
            return this;
        }

        public Builder setDataCompatInfo(DataCompatInfo dataCompatInfo) {
            this.dataCompatInfo = dataCompatInfo;
            return this;
        }

        /**
         * Each call returns a new object; the DataCompatInfo reference is shared by the builder
         * and every summary built from it.
         */
        public DataSummaryInfo build() {
            return new DataSummaryInfo(this);
        }
    }
}

/*
 * Immutable pair of version numbers for a backup, set through the chained Builder and copied into
 * final fields by build.
 */
package com.evmerel.cloud.backupsdk.commondatabean.data;

/**
 * Version facts of a backup: the data version it was written with, and the lowest version that
 * may restore it.
 */
public class DataCompatInfo {
    private final int resolveVersion;
    private final int minRsvVerWhenRestore;

    private DataCompatInfo(Builder builder) {
        this.resolveVersion = builder.resolveVersion;
        this.minRsvVerWhenRestore = builder.minRsvVerWhenRestore;
    }

    public int getResolveVersion() {
        return resolveVersion;
    }

    public int getMinRsvVerWhenRestore() {
        return minRsvVerWhenRestore;
    }

    /**
     * Both versions default to 0 when their setters are not called. The builder checks nothing, so
     * a minimum above the written version is accepted as given.
     */
    public static class Builder {
        private int resolveVersion;
        private int minRsvVerWhenRestore;

        public Builder setResolveVersion(int resolveVersion) {
            this.resolveVersion = resolveVersion;
            return this;
        }

        public Builder setMinRsvVerWhenRestore(int minRsvVerWhenRestore) {
            this.minRsvVerWhenRestore = minRsvVerWhenRestore;
            return this;
        }

        /**
         * Returns a new object on each call.
         */
        public DataCompatInfo build() {
            return new DataCompatInfo(this);
        }
    }
}

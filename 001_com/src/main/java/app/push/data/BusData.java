/*
 * Holds one pushed data item, keyed by source, businessId and dataId, with an expiry time and an
 * optional SyncAccount. BusDataBuilder collects the fields and build() creates the instance, after
 * which source and syncAccount can only be changed through setters. isSameAs compares only the
 * identifying fields. equals and hashCode cover all seven fields, and isValid checks the required
 * ids and the expiry against the current clock.
 */
package app.push.data;

import android.text.TextUtils;

import java.util.Objects;

public class BusData {

    public long maxAliveTime;
    public String businessId;
    public String dataId;
    public int dataState;
    /**
     * Default shared by every instance. The constructor never assigns it, so only setSource
     * replaces it.
     */
    public String source = "com.vivo.assistant";
    /**
     * Stays null until setSyncAccount is called, because the builder has no field for it. Both
     * comparisons match a null value only with another null.
     */
    public SyncAccount syncAccount;
    public String dataName;

    /**
     * Copies only the builder's five fields, so source keeps its default and syncAccount stays
     * null.
     */
    public BusData(BusDataBuilder builder) {
        this.businessId = BusDataBuilder.getBusinessId(builder);
        this.dataName = BusDataBuilder.getDataName(builder);
        this.dataId = BusDataBuilder.getDataId(builder);
        this.dataState = BusDataBuilder.getDataState(builder);
        this.maxAliveTime = BusDataBuilder.getMaxAliveTime(builder);
    }

    /**
     * Only businessId is required at construction. Unset fields keep Java defaults (null, 0, 0L),
     * and a maxAliveTime of 0 makes the built item fail isValid.
     */
    public static class BusDataBuilder {

        public long maxAliveTime;
        public String businessId;
        public String dataId;
        public int dataState;
        public String dataName;

        public BusDataBuilder(String businessId) {
            this.businessId = businessId;
        }

        /**
         * These static accessors exist for the BusData constructor and take the builder as an
         * argument instead of acting on this.
         */
        public static String getBusinessId(BusDataBuilder builder) {
            return builder.businessId;
        }

        public static String getDataId(BusDataBuilder builder) {
            return builder.dataId;
        }

        public static int getDataState(BusDataBuilder builder) {
            return builder.dataState;
        }

        public static long getMaxAliveTime(BusDataBuilder builder) {
            return builder.maxAliveTime;
        }

        public static String getDataName(BusDataBuilder builder) {
            return builder.dataName;
        }

        /**
         * Each call returns a new BusData from the builder's current values, so one builder can
         * produce several items.
         */
        public BusData build() {
            return new BusData(this);
        }

        public BusDataBuilder setDataName(String dataName) {
            this.dataName = dataName;
            return this;
        }

        public BusDataBuilder setDataId(String dataId) {
            this.dataId = dataId;
            return this;
        }

        public BusDataBuilder setDataState(int dataState) {
            this.dataState = dataState;
            return this;
        }

        public BusDataBuilder setMaxAliveTime(long maxAliveTime) {
            this.maxAliveTime = maxAliveTime;
            return this;
        }
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDataId() {
        return dataId;
    }

    public int getDataState() {
        return dataState;
    }

    public long getMaxAliveTime() {
        return maxAliveTime;
    }

    public String getSource() {
        return source;
    }

    public SyncAccount getSyncAccount() {
        return syncAccount;
    }

    /**
     * Matches on source, businessId, dataId and syncAccount, ignoring dataName, dataState and
     * maxAliveTime. The first three must be non-null on this instance; syncAccount may be null.
     */
    public boolean isSameAs(BusData busData) {
        if (this == busData) {
            return true;
        }
        if (busData == null) {
            return false;
        }
        return source.equals(busData.source) &&
                businessId.equals(busData.businessId) &&
                dataId.equals(busData.dataId) &&
                Objects.equals(syncAccount, busData.syncAccount);
    }

    /**
     * Also compares dataState, maxAliveTime and dataName (null-tolerant), matching the seven
     * fields hashed below. The same non-null rule applies, except that syncAccount may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BusData data = (BusData) o;
        return maxAliveTime == data.maxAliveTime &&
                source.equals(data.source) &&
                businessId.equals(data.businessId) &&
                dataState == data.dataState &&
                Objects.equals(dataName, data.dataName) &&
                dataId.equals(data.dataId) &&
                Objects.equals(syncAccount, data.syncAccount);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so two equal items always get the
        // same hash.
        return Objects.hash(source, businessId, dataName, dataState, dataId, maxAliveTime, syncAccount);
    }

    /**
     * Requires non-empty source, businessId and dataId, and an expiry that is now or later. For
     * example, maxAliveTime = now + 60000 stays valid for one minute, while 0 or a past time is
     * rejected.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(source) && !TextUtils.isEmpty(businessId) && !TextUtils.isEmpty(dataId) &&
                maxAliveTime > 0 && System.currentTimeMillis() <= maxAliveTime;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSyncAccount(SyncAccount syncAccount) {
        this.syncAccount = syncAccount;
    }

    /**
     * dataName and source are left out of this text.
     */
    @Override
    public String toString() {
        return "BusData{" +
                "businessID='" + businessId + '\'' +
                ", dataID='" + dataId + '\'' +
                ", dataState='" + dataState + "\'" +
                ", maxAliveTime=" + maxAliveTime +
                ", syncAccount=" + syncAccount +
                '}';
    }
}

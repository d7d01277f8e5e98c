/*
 * Pairs a BusData with an upload flag and a version number, either by wrapping an existing item or
 * by rebuilding one from separate values. isSameWrapper and equals both require equal versions and
 * then delegate to the wrapped item's isSameAs or equals. The uploaded flag takes part in neither
 * comparison nor in hashCode.
 */
package app.push.data;

import java.util.Objects;

public class BusDataWrapper {
    public BusData busData;
    /**
     * The single-argument constructor leaves uploaded at 0 and version at 1.
     */
    public int uploaded = 0;
    public int version = 1;

    /**
     * Takes the given item as is, and isValid reports false if it is null.
     */
    public BusDataWrapper(BusData busData) {
        this.busData = busData;
    }

    /**
     * maxAliveTime is the stored expiry in epoch millis. source replaces the
     * builder default after build(). SyncAccount takes openId, account, devType, devName, which is
     * a different order from these parameters.
     */
    public BusDataWrapper(
            String source,
            String businessId,
            String dataName,
            String dataId,
            int dataState,
            int uploaded,
            long maxAliveTime,
            int version,
            String devName,
            int devType,
            String account,
            String openId) {
        busData = new BusData.BusDataBuilder(businessId)
                .setDataName(dataName)
                .setDataId(dataId)
                .setDataState(dataState)
                .setMaxAliveTime(maxAliveTime)
                .build();
        // Must follow build(), because the builder has no source field and the item would
        // otherwise keep the default.
        busData.setSource(source);
        this.uploaded = uploaded;
        this.version = version;
        busData.setSyncAccount(new SyncAccount(openId, account, devType, devName));
    }

    public BusData getBusData() {
        return busData;
    }

    public int getUploaded() {
        return uploaded;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Two wrappers at version 2 with the same ids but different dataState match here. equals
     * returns false for them because it also compares dataState.
     */
    public boolean isSameWrapper(BusDataWrapper wrapperInside) {
        if (this == wrapperInside) {
            return true;
        }
        if (wrapperInside == null) {
            return false;
        }
        return version == wrapperInside.version &&
                busData.isSameAs(wrapperInside.busData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BusDataWrapper that = (BusDataWrapper) o;
        return version == that.version &&
                busData.equals(that.busData);
    }

    /**
     * The hash omits uploaded, matching equals, so changing the upload status keeps a wrapper in
     * the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(busData, version);
    }

    public boolean isValid() {
        // only upload states 0 and 1 are accepted
        return busData != null && (uploaded == 0 || uploaded == 1);
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "BusDataWrapper{" +
                "baseData=" + busData +
                ", uploaded=" + uploaded +
                ", version=" + version +
                '}';
    }
}

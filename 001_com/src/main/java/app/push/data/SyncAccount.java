/*
 * Identifies the account and device that a BusData item belongs to. equals and hashCode use
 * openId, account and devType and ignore devName. getAccount returns host information from
 * DeviceInfo2 for every devType other than 1.
 */
package app.push.data;

import app.util4.DeviceInfo2;

import java.util.Objects;

public class SyncAccount {
    public String openId;
    public int devType;
    public String account;
    public String devName;

    public SyncAccount(String openId, String account, int devType, String devName) {
        this.openId = openId;
        this.account = account;
        this.devType = devType;
        this.devName = devName;
    }

    /**
     * equals and hashCode read the stored account field directly, not the result of this method.
     */
    public String getAccount() {
        // device types other than 1 report the host info instead of the stored account
        if (devType != 1) {
            return DeviceInfo2.getHostInfo();
        }
        return account;
    }

    public String getDevName() {
        return devName;
    }

    public int getDevType() {
        return devType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        // openId and account must be non-null on this instance, while the other object's values
        // may be null.
        SyncAccount that = (SyncAccount) o;
        return devType == that.devType &&
                openId.equals(that.openId) &&
                account.equals(that.account);
    }

    @Override
    public int hashCode() {
        return Objects.hash(openId, account, devType);
    }

    @Override
    public String toString() {
        // account is left out of the text.
        return "SyncAccount{" +
                "openID='" + openId + '\'' +
                ", devType=" + devType +
                ", devName='" + devName + '\'' +
                '}';
    }

    /**
     * devType keeps its default of 0, so getAccount on such an instance returns host info instead
     * of account.
     */
    public SyncAccount(String openId, String account, String devName) {
        this.openId = openId;
        this.account = account;
        this.devName = devName;
    }
}

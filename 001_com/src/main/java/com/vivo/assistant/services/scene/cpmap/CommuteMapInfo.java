/*
 * Parcelable value holding the home and company locations, the work and off-duty times, and their
 * type codes. Unset fields default to a null address, time 0 and type -1. writeToParcel and the
 * private Parcel constructor must read and write the same order: home, company, workTime,
 * offDutyTime, workType, offDutyType. Changing one without the other shifts every later field.
 */
package com.vivo.assistant.services.scene.cpmap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class CommuteMapInfo implements Parcelable {
    /**
     * Default for both locations; its value is null, so getters can return null until a location
     * is set.
     */
    public static final String ADDRESS_DEFAULT = null;
    public static final int COMMUTE_TYPE_DEFAULT = -1;
    public static final long TIME_DEFAULT = 0;
    private String companyLocation = ADDRESS_DEFAULT;
    private String homeLocation = ADDRESS_DEFAULT;
    private long offDutyTime = 0;
    private int offDutyType = -1;
    private long workTime = 0;
    private int workType = -1;
    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<CommuteMapInfo> CREATOR = new Creator<CommuteMapInfo>() {
        @Override // android.os.Parcelable.Creator
        public CommuteMapInfo createFromParcel(Parcel parcel) {
            return new CommuteMapInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CommuteMapInfo[] newArray(int size) {
            return new CommuteMapInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public CommuteMapInfo() {
        new CommuteMapInfo(ADDRESS_DEFAULT, ADDRESS_DEFAULT, 0L, 0L, -1, -1);
    }

    public String getHomeLocation() {
        return this.homeLocation;
    }

    public void setHomeLocation(String homeLocation) {
        this.homeLocation = homeLocation;
    }

    public String getCompanyLocation() {
        return this.companyLocation;
    }

    public void setCompanyLocation(String companyLocation) {
        this.companyLocation = companyLocation;
    }

    public long getWorkTime() {
        return this.workTime;
    }

    public void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    public long getOffDutyTime() {
        return this.offDutyTime;
    }

    public void setOffDutyTime(long offDutyTime) {
        this.offDutyTime = offDutyTime;
    }

    public int getWorkType() {
        return this.workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getOffDutyType() {
        return this.offDutyType;
    }

    public void setOffDutyType(int offDutyType) {
        this.offDutyType = offDutyType;
    }

    /**
     * Parameters follow the same order used for parceling.
     */
    public CommuteMapInfo(String homeLocation, String companyLocation, long workTime, long offDutyTime, int workType, int offDutyType) {
        this.homeLocation = homeLocation;
        this.companyLocation = companyLocation;
        this.workTime = workTime;
        this.offDutyTime = offDutyTime;
        this.workType = workType;
        this.offDutyType = offDutyType;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(this.homeLocation);
        parcel.writeString(this.companyLocation);
        parcel.writeLong(this.workTime);
        parcel.writeLong(this.offDutyTime);
        parcel.writeInt(this.workType);
        parcel.writeInt(this.offDutyType);
    }

    /**
     * The default assignments are all replaced by the reads below, which must stay in
     * writeToParcel order.
     */
    private CommuteMapInfo(Parcel parcel) {
        this.companyLocation = ADDRESS_DEFAULT;
        this.homeLocation = ADDRESS_DEFAULT;
        this.offDutyTime = 0L;
        this.offDutyType = -1;
        this.workTime = 0L;
        this.workType = -1;
        this.homeLocation = parcel.readString();
        this.companyLocation = parcel.readString();
        this.workTime = parcel.readLong();
        this.offDutyTime = parcel.readLong();
        this.workType = parcel.readInt();
        this.offDutyType = parcel.readInt();
    }
}

/*
 * UserInfo carries a user's profile across a Parcel in a fixed field order. readFromParcel and
 * writeToParcel must stay in step, because both use the same kitVersion threshold to decide
 * whether the trailing updateTime long is present.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile fields of a user. kitVersion controls the parcel layout and is parcelled before the
 * fields that depend on it.
 */
public final class UserInfo implements Parcelable {
    private String healthOpenId;
    private int sex;
    private int bloodType;
    private String birth;
    private int identity;
    private long updateTime;
    /**
     * Defaults to 0 after the no-arg constructor, so updateTime is not written unless
     * setKitVersion raises it above 10009.
     */
    private int kitVersion;

    public UserInfo() {
    }

    /**
     * Delegates to readFromParcel so the read order is defined once.
     */
    public UserInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBirth() {
        return birth;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getHealthOpenId() {
        return healthOpenId;
    }

    public int getIdentity() {
        return identity;
    }

    public int getKitVersion() {
        return kitVersion;
    }

    public int getSex() {
        return sex;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime is read only when the writer's kitVersion, read from the parcel, exceeds 10009.
     * A parcel that ends after identity reads kitVersion as 0, so updateTime is skipped.
     */
    public void readFromParcel(Parcel in) {
        healthOpenId = in.readString();
        sex = in.readInt();
        bloodType = in.readInt();
        birth = in.readString();
        identity = in.readInt();
        kitVersion = in.readInt();
        if (kitVersion > 10009) {
            updateTime = in.readLong();
        }
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setHealthOpenId(String healthOpenId) {
        this.healthOpenId = healthOpenId;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * The value chosen here decides the written layout: 10010 appends updateTime, while 10009 or
     * less leaves it out even when it has been set.
     */
    public void setKitVersion(int kitVersion) {
        this.kitVersion = kitVersion;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The value survives parcelling only when kitVersion is above 10009; otherwise the reader
     * keeps its default of 0.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    @Override
    public String toString() {
        // Only healthOpenId is printed; the other profile fields do not appear.
        return "UserInfo{" +
                "healthOpenId=" + healthOpenId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matches readFromParcel, and updateTime is written last under the same
        // kitVersion check that the reader applies.
        dest.writeString(healthOpenId);
        dest.writeInt(sex);
        dest.writeInt(bloodType);
        dest.writeString(birth);
        dest.writeInt(identity);
        dest.writeInt(kitVersion);
        if (kitVersion > 10009) {
            dest.writeLong(updateTime);
        }
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}

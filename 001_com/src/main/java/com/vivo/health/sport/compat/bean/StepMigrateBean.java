/*
 * A Parcelable holder of the long mDate and an int array hours. It writes them to a Parcel as a
 * long and then an int array, and the Parcel constructor used by CREATOR reads them back in that
 * same order.
 */
package com.vivo.health.sport.compat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class StepMigrateBean implements Parcelable {
    //时间
    public long mDate;
    public int[] hours;
    /**
     * 构造函数
     */
    public StepMigrateBean(long mDate, int[] hours) {
        this.mDate = mDate;
        this.hours = hours;
    }
    /**
     * 描述
     **/
    public String toString() {
        // Returns Object's default form, the class name and hash, not the field values.
        return super.toString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mDate);
        // Parcel writes a null array as length -1, and createIntArray turns that back into null,
        // so a null hours round-trips.
        dest.writeIntArray(this.hours);
    }
    public StepMigrateBean(Parcel parcel) {
        this.mDate = parcel.readLong();
        this.hours = parcel.createIntArray();
    }
    public static final Creator<StepMigrateBean> CREATOR = new Creator<StepMigrateBean>() {
        @Override
        public StepMigrateBean createFromParcel(Parcel parcel) {
            return new StepMigrateBean(parcel);
        }

        @Override
        public StepMigrateBean[] newArray(int size) {
            return new StepMigrateBean[size];
        }
    };
}

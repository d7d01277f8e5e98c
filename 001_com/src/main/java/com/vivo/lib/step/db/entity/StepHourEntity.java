/*
 * Stores one time-bucketed step record as a Room row: timestamp, interval, step count, distance,
 * calorie, version and a hash string. The record also travels as a Parcelable, field by field in a
 * fixed order. The three diff fields exist only in memory, so Room does not store them and the
 * Parcel does not carry them. equals, hashCode and compareTo all look only at timestamp. Because
 * of that, hash sets keep one record per timestamp and sorts run in time order.
 */
package com.vivo.lib.step.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 小时计步表
 */
@Entity(tableName = "step_time_event_table")
public class StepHourEntity implements Parcelable, Comparable<StepHourEntity> {

    /**
     * Room assigns this on insert when it is 0; it plays no part in equality.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    @ColumnInfo(name = "version")
    private int version;
    @ColumnInfo(name = "timestamp")
    private long timestamp;
    @ColumnInfo(name = "interval")
    private int interval;
    @ColumnInfo(name = "step")
    private int step;
    @ColumnInfo(name = "distance")
    private float distance;
    @ColumnInfo(name = "calorie")
    private float calorie;
    /**
     * The full value is stored and parcelled; toString shows only a short prefix through
     * getOpenHashPrint.
     */
    @ColumnInfo(name = "openHash")
    private String openHash;

    public StepHourEntity() {
    }

    /**
     * The read order must match writeToParcel exactly; adding a field means changing both methods.
     */
    public StepHourEntity(Parcel in) {
        id = in.readLong();
        version = in.readInt();
        timestamp = in.readLong();
        interval = in.readInt();
        step = in.readInt();
        distance = in.readFloat();
        calorie = in.readFloat();
        openHash = in.readString();
    }

    /**
     * StepHourEntityListWrap also uses this to rebuild its list from a Parcel.
     */
    public static final Creator<StepHourEntity> CREATOR = new Creator<StepHourEntity>() {
        @Override
        public StepHourEntity createFromParcel(Parcel in) {
            return new StepHourEntity(in);
        }

        @Override
        public StepHourEntity[] newArray(int size) {
            return new StepHourEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // stepDiff, distanceDiff and calorieDiff are not written, so a copy read back from a
        // Parcel has them at 0.
        dest.writeLong(id);
        dest.writeInt(version);
        dest.writeLong(timestamp);
        dest.writeInt(interval);
        dest.writeInt(step);
        dest.writeFloat(distance);
        dest.writeFloat(calorie);
        dest.writeString(openHash);
    }

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getInterval() {
        return interval;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public String getOpenHash() {
        return openHash;
    }

    /**
     * A null or empty hash comes back unchanged, and so does a hash shorter than 5 characters;
     * anything longer is cut to its first 4 characters, so "abcdefg" becomes "abcd".
     */
    public String getOpenHashPrint() {
        if (TextUtils.isEmpty(openHash)) {
            return openHash;
        }
        if (openHash.length() < 5) {
            return openHash;
        }
        return openHash.substring(0,4);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setOpenHash(String openHash) {
        this.openHash = openHash;
    }

    /**
     * These in-memory deltas are ignored by Room and left out of the Parcel; they stay 0 unless a
     * caller sets them.
     */
    @Ignore
    private int stepDiff;
    @Ignore
    private float distanceDiff;
    @Ignore
    private float calorieDiff;

    public int getStepDiff() {
        return stepDiff;
    }

    public void setStepDiff(int stepDiff) {
        this.stepDiff = stepDiff;
    }

    public float getDistanceDiff() {
        return distanceDiff;
    }

    public void setDistanceDiff(float distanceDiff) {
        this.distanceDiff = distanceDiff;
    }

    public float getCalorieDiff() {
        return calorieDiff;
    }

    public void setCalorieDiff(float calorieDiff) {
        this.calorieDiff = calorieDiff;
    }

    @Override
    public String toString() {
        return "StepHourEntity{"
                + "id=" + id
                + ", version=" + version
                + ", timestamp=" + timestamp
                + ", interval=" + interval
                + ", step=" + step
                + ", distance=" + distance
                + ", calorie=" + calorie
                + ", stepDiff=" + stepDiff
                + ", distanceDiff=" + distanceDiff
                + ", calorieDiff=" + calorieDiff
                + ", oHash=" + getOpenHashPrint()
                + '}';
    }

    /**
     * Only the timestamp matters, so two rows with different step counts but the same timestamp
     * are equal; a subclass instance never equals this class.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        StepHourEntity that = (StepHourEntity) object;
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        // Built from the decimal text of the timestamp, so equal timestamps always give equal
        // hashes, which matches equals.
        return String.valueOf(getTimestamp()).hashCode();
    }

    /**
     * Long.compare avoids the overflow that subtracting two long timestamps could cause, and it
     * agrees with equals.
     */
    @Override
    public int compareTo(StepHourEntity hourEntity) {
        // Sorts ascending by timestamp. Equal timestamps give 0.
        return Long.compare(getTimestamp(), hourEntity.getTimestamp());
    }
}

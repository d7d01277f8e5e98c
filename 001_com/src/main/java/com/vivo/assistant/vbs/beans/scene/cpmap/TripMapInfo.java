/*
 * Holds one trip's type, id, destination name, longitude, latitude and time. Values come either
 * from setters on an empty instance or from a Parcel through CREATOR, which calls the Parcel
 * constructor. Type values 1, 2 and 3 are given as constants, but setTripType stores any int
 * unchecked.
 */
package com.vivo.assistant.vbs.beans.scene.cpmap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TripMapInfo implements Parcelable {
    public static final int FLIGHT_TYPE = 2;
    public static final int SCHEDULE_TYPE = 1;
    public static final int TRAIN_TYPE = 3;
    private int tripType;
    private String tripId;
    private String destinationName;
    private double destinationLongitude;
    private double destinationLatitude;
    private long tripTime;
    /**
     * Unparcels each entry through the Parcel constructor; newArray returns an array of null slots
     * of the given size.
     */
    public static final Parcelable.Creator<TripMapInfo> CREATOR = new Parcelable.Creator<TripMapInfo>() {
        @Override // android.os.Parcelable.Creator
        public TripMapInfo createFromParcel(Parcel parcel) {
            return new TripMapInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public TripMapInfo[] newArray(int size) {
            return new TripMapInfo[size];
        }
    };

    /**
     * Leaves numbers at 0 and strings at null.
     */
    public TripMapInfo() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 means no file descriptors are flagged in the contents.
        return 0;
    }

    public double getDestinationLatitude() {
        return this.destinationLatitude;
    }

    public double getDestinationLongitude() {
        return this.destinationLongitude;
    }

    public String getDestinationName() {
        return this.destinationName;
    }

    public String getTripId() {
        return this.tripId;
    }

    public long getTripTime() {
        return this.tripTime;
    }

    public int getTripType() {
        return this.tripType;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripTime(long tripTime) {
        this.tripTime = tripTime;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes.
        return "TripMapInfo{tripType=" + this.tripType + ", tripId='" + this.tripId + "', destinationName='" + this.destinationName + "', destinationLongitude=" + this.destinationLongitude + ", destinationLatitude=" + this.destinationLatitude + ", tripTime=" + this.tripTime + '}';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
    }

    /**
     * Reads an int, two strings, two doubles and a long in that fixed order, so the parcel must
     * hold exactly that sequence. Any other layout shifts every later field.
     */
    public TripMapInfo(Parcel parcel) {
        this.tripType = parcel.readInt();
        this.tripId = parcel.readString();
        this.destinationName = parcel.readString();
        this.destinationLongitude = parcel.readDouble();
        this.destinationLatitude = parcel.readDouble();
        this.tripTime = parcel.readLong();
    }

    private TripMapInfo(int tripType, String tripId, String destinationName, double destinationLongitude, double destinationLatitude, long tripTime, int ignored) {
        this.tripType = tripType;
        this.tripId = tripId;
        this.destinationName = destinationName;
        this.destinationLongitude = destinationLongitude;
        this.destinationLatitude = destinationLatitude;
        this.tripTime = tripTime;
    }
}

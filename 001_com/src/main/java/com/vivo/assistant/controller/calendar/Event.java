/*
 * Parcelable value object for a calendar or travel event, holding type, mode, id, title,
 * description, place, start and end as longs, state, travel type and info, two airport zone
 * strings and an all-day flag. The two thirteen-argument constructors chain into the
 * twelve-argument one, which sets every field except place and all-day; each overload adds one of
 * them, so the other needs its setter. CREATOR rebuilds an instance through the private Parcel
 * constructor, which hands off to readFromParcel.
 */
package com.vivo.assistant.controller.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import app.util3.Logger;

public class Event implements Parcelable {
    /**
     * Defaults to 0 when the twelve- or place-taking constructor is used; the other ints default
     * to 0 and the strings to null.
     */
    private int mAllDay = 0;
    private String mDes;
    private long mEnd;
    private String endAirportZone;
    private int mId;
    private int mMode;
    private String mPlace;
    private long mStart;
    private String startAirportZone;
    private int mState;
    private String mTitle;
    private String mTravelInfo;
    private int mTravelType;
    private String mType;

    /**
     * Only CREATOR calls this; the mAllDay initializer runs first and is then overwritten by the
     * parcel value.
     */
    private Event(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads must follow the exact order and types of writeToParcel: String, int, int, three
     * Strings, two longs, two ints, three Strings, int. Any mismatch shifts every later field.
     */
    public void readFromParcel(Parcel in) {
        // Being public, it can also refill an existing instance, replacing every field with the
        // parcel's values.
        setType(in.readString());
        setMode(in.readInt());
        setId(in.readInt());
        setTitle(in.readString());
        setDes(in.readString());
        setPlace(in.readString());
        setStart(in.readLong());
        setEnd(in.readLong());
        setState(in.readInt());
        setTravelType(in.readInt());
        setTravelInfo(in.readString());
        setStartAirportZone(in.readString());
        setEndAirportZone(in.readString());
        setAllDay(in.readInt());
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mAllDay is written last and restored.
        // mPlace is written and restored.
        dest.writeString(getType());
        // flags is not consulted, so every call writes the same sequence.
        dest.writeInt(getMode());
        dest.writeInt(getId());
        dest.writeString(getTitle());
        dest.writeString(getDes());
        dest.writeString(getPlace());
        dest.writeLong(getStart());
        dest.writeLong(getEnd());
        dest.writeInt(getState());
        dest.writeInt(getTravelType());
        dest.writeString(getTravelInfo());
        dest.writeString(getStartAirportZone());
        dest.writeString(getEndAirportZone());
        dest.writeInt(getAllDay());
    }

    public String getType() {
        return this.mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public int getMode() {
        return this.mMode;
    }

    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    public int getId() {
        return this.mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDes() {
        return this.mDes;
    }

    public void setDes(String mDes) {
        this.mDes = mDes;
    }

    public long getStart() {
        return this.mStart;
    }

    public void setStart(long mStart) {
        this.mStart = mStart;
    }

    public long getEnd() {
        return this.mEnd;
    }

    public void setEnd(long mEnd) {
        this.mEnd = mEnd;
    }

    public int getAllDay() {
        return this.mAllDay;
    }

    public void setAllDay(int mAllDay) {
        this.mAllDay = mAllDay;
    }

    public String getPlace() {
        return this.mPlace;
    }

    public void setPlace(String mPlace) {
        this.mPlace = mPlace;
    }

    public int getState() {
        return this.mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public int getTravelType() {
        return this.mTravelType;
    }

    public void setTravelType(int mTravelType) {
        this.mTravelType = mTravelType;
    }

    public String getStartAirportZone() {
        return this.startAirportZone;
    }

    public void setStartAirportZone(String startAirportZone) {
        this.startAirportZone = startAirportZone;
    }

    public String getEndAirportZone() {
        return this.endAirportZone;
    }

    public void setEndAirportZone(String endAirportZone) {
        this.endAirportZone = endAirportZone;
    }

    public String getTravelInfo() {
        return this.mTravelInfo;
    }

    public void setTravelInfo(String mTravelInfo) {
        this.mTravelInfo = mTravelInfo;
    }

    /**
     * Told apart from the place overload only by the last parameter's type: new Event(...,
     * "zoneB", 1) sets mAllDay to 1 and leaves mPlace null.
     */
    public Event(String type, int mode, int id, String title, String des, long start, long end, int state, int TravelType, String TravelInfo, String startAirportZone, String endAirportZone, int allDay) {
        this(type, mode, id, title, des, start, end, state, TravelType, TravelInfo, startAirportZone, endAirportZone);
        this.mAllDay = allDay;
    }

    public Event(String type, int mode, int id, String title, String des, long start, long end, int state, int TravelType, String TravelInfo, String startAirportZone, String endAirportZone, String place) {
        this(type, mode, id, title, des, start, end, state, TravelType, TravelInfo, startAirportZone, endAirportZone);
        this.mPlace = place;
    }

    /**
     * No check is made that start precedes end; any long values are stored as given.
     */
    public Event(String type, int mode, int id, String title, String des, long start, long end, int state, int TravelType, String TravelInfo, String startAirportZone, String endAirportZone) {
        this.mType = type;
        this.mMode = mode;
        this.mId = id;
        this.mTitle = title;
        this.mDes = des;
        // Logs on every construction through this constructor; instances built from a Parcel skip
        // it and do not log.
        Logger.info("Event", "mTitle = " + this.mTitle);
        this.mStart = start;
        this.mEnd = end;
        this.mState = state;
        this.mTravelType = TravelType;
        this.mTravelInfo = TravelInfo;
        this.startAirportZone = startAirportZone;
        this.endAirportZone = endAirportZone;
    }

    /**
     * Android's Parcel looks up a public static final field named CREATOR by reflection, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            // The returned array holds only nulls until the caller fills it.
            return new Event[size];
        }
    };
}

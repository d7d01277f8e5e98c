/*
 * Holds one flight calendar event and carries it between Android components as a Parcelable. The
 * event has a source type, a display mode, an id, a title and a description, start and end times,
 * a cancel state, a flight number and two airport zone strings. The public constructor fills every
 * field except mAllDay, which keeps its default of 0 until setAllDay is called. writeToParcel
 * writes eleven values in a fixed order. The private Parcel constructor, reached through CREATOR,
 * reads them back through readFromParcel in that same order. mAllDay is not among them, so an
 * unparcelled copy always has mAllDay 0.
 */
package com.vivo.assistant.flight.commonability;

import android.os.Parcel;
import android.os.Parcelable;

import log.AppLog;

public class FlightCalendarEvent implements Parcelable {
    private String mType;     //事件来源
    private int mMode;        //通知显示模式
    private int mId;           //事件id
    private String mTitle;    //标题
    private String mDes;      //文本描述
    private long mStart;      //开始时间
    private long mEnd;        //结束时间
    private int mState;       //取消状态
    private int mAllDay = 0;  //是否是全天事件
    private String mFlightNo;    //航班编号
    private String startAirportZone;
    private String endAirportZone;

    /**
     * The Android Parcelable contract requires this static field; the platform uses it to rebuild
     * single instances and arrays on the receiving side.
     */
    public static final Parcelable.Creator<FlightCalendarEvent> CREATOR = new Parcelable.Creator<FlightCalendarEvent>() {
        public FlightCalendarEvent createFromParcel(Parcel source) {
            return new FlightCalendarEvent(source);
        }

        public FlightCalendarEvent[] newArray(int size) {
            return new FlightCalendarEvent[size];
        }
    };

    public FlightCalendarEvent(String type, int mode, int id, String title, String des, long start, long end, int state, String flightNo, String startAirportZone, String endAirportZone) {
        mType = type;
        mMode = mode;
        mId = id;
        mTitle = title;
        mDes = des;
        // Logs the title under the tag "Event" each time this constructor runs; copies built from
        // a parcel skip this log.
        AppLog.info("Event", "mTitle = " + mTitle);
        mStart = start;
        mEnd = end;
        mState = state;
        mFlightNo = flightNo;
        this.startAirportZone = startAirportZone;
        this.endAirportZone = endAirportZone;
    }

    /**
     * Field initializers run before readFromParcel, so mAllDay is 0 here and every other field
     * comes from the parcel.
     */
    private FlightCalendarEvent(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public int getAllDay() {
        return mAllDay;
    }

    public String getDes() {
        return mDes;
    }

    public long getEnd() {
        return mEnd;
    }

    public String getEndAirportZone() {
        return endAirportZone;
    }

    public String getFlightNo() {
        return mFlightNo;
    }

    public int getId() {
        return mId;
    }

    public int getMode() {
        return mMode;
    }

    public long getStart() {
        return mStart;
    }

    public String getStartAirportZone() {
        return startAirportZone;
    }

    public int getState() {
        return mState;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    /**
     * Reads strings, ints and longs in exactly the order that writeToParcel writes them. If a
     * field is added or moved on one side only, every later value shifts; for example, a string
     * would then be read where an int was written.
     */
    public void readFromParcel(Parcel in) {
        setType(in.readString());
        setMode(in.readInt());
        setId(in.readInt());
        setTitle(in.readString());
        setDes(in.readString());
        setStart(in.readLong());
        setEnd(in.readLong());
        setState(in.readInt());
        setFlightNo(in.readString());
        setStartAirportZone(in.readString());
        setEndAirportZone(in.readString());
    }

    public void setAllDay(int allDay) {
        mAllDay = allDay;
    }

    public void setDes(String des) {
        mDes = des;
    }

    public void setEnd(long end) {
        mEnd = end;
    }

    public void setEndAirportZone(String endAirportZone) {
        this.endAirportZone = endAirportZone;
    }

    public void setFlightNo(String flightNo) {
        mFlightNo = flightNo;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setStart(long start) {
        mStart = start;
    }

    public void setStartAirportZone(String startAirportZone) {
        this.startAirportZone = startAirportZone;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * flags is not used; the order of writes here is the format that readFromParcel depends on.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getType());
        dest.writeInt(getMode());
        dest.writeInt(getId());
        dest.writeString(getTitle());
        dest.writeString(getDes());
        dest.writeLong(getStart());
        dest.writeLong(getEnd());
        dest.writeInt(getState());
        dest.writeString(getFlightNo());
        dest.writeString(getStartAirportZone());
        dest.writeString(getEndAirportZone());
    }
}

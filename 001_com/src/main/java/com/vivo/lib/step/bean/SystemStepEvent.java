/*
 * Value object for one step-sensor reading. It holds the raw sensor count, an increment, today's
 * total, distance, calorie, device and source times, a process id and an open-id value, and its
 * fields carry Room column names. The five-argument constructor stamps the current time, the
 * process id and the open id from StepSdk's config, while the copy and Parcel constructors restore
 * every field. It moves between processes as a Parcelable, with writeToParcel and the Parcel
 * constructor sharing one fixed field order. isValid and isTodayStep check the times and
 * increment, and both string methods print only a prefix of the open-id value.
 */
package com.vivo.lib.step.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;

import com.vivo.lib.step.StepSdk;

import app.util3.Logger;
import app.util3.ProcessUtil;

/**
 * 系统接口计步事件实体，其主要包含了数据：
 * 1 传感器的步数计数
 * {@link #stepCountOfSystem}
 * 2 以及在当天的步数。
 * {@link #stepCountOfToday}
 * <p>
 * stepCountIncrease  步数的增长值
 * eventCurrentTime  传感器事件接收的设备时间
 * eventTimestamp  传感器事件的时间点
 * processId  产生事件或接收的当前进程ID
 *
 */
public class SystemStepEvent implements Parcelable {
    // 表列名
    public static final String COLUMN_EVENT_CURRENT_TIME = "eventCurrentTime";
    // 日志 Tag
    private static final String TAG = "SystemStepEvent";
    /**
     * Rebuilds events through the Parcel constructor. newArray lets Android create typed event
     * arrays when unparcelling.
     */
    public static final Creator<SystemStepEvent> CREATOR = new Creator<SystemStepEvent>() {
        @Override
        public SystemStepEvent createFromParcel(Parcel in) {
            return new SystemStepEvent(in);
        }

        @Override
        public SystemStepEvent[] newArray(int size) {
            return new SystemStepEvent[size];
        }
    };
    // 传感器步数计数
    @ColumnInfo(name = "stepCountOfSystem")
    protected int stepCountOfSystem;
    // 步数的增长值
    @ColumnInfo(name = "stepCountIncrease")
    protected int stepCountIncrease;
    // 捕获事件的时间点
    @ColumnInfo(name = "eventCurrentTime")
    protected long eventCurrentTime;
    // 事件源时间
    @ColumnInfo(name = "eventTimestamp")
    protected long eventTimestamp;
    // 处理进程ID
    @ColumnInfo(name = "processId")
    protected int processId;
    // 当天步数统计
    @ColumnInfo(name = "stepCountOfToday")
    protected int stepCountOfToday;
    // 距离
    @ColumnInfo(name = "distance")
    private float distance;
    // 卡路里
    @ColumnInfo(name = "calorie")
    private float calorie;
    // 哈希值
    @ColumnInfo(name = "openHash")
    private String openHash;

    /**
     * Starts with an increment of 0, so isValid stays false until setStepCountIncrease sets a
     * positive value.
     */
    public SystemStepEvent(int stepCountOfSystem, long eventTimestamp, int stepCountOfToday, float distance, float calorie) {
        this.stepCountOfSystem = stepCountOfSystem;
        this.eventTimestamp = eventTimestamp;
        this.stepCountIncrease = 0;
        // Records the wall-clock time of construction, kept apart from the sensor timestamp passed
        // in.
        eventCurrentTime = System.currentTimeMillis();
        processId = ProcessUtil.getProcessId();
        this.stepCountOfToday = stepCountOfToday;
        this.distance = distance;
        this.calorie = calorie;

        // Reads StepSdk's static config, so StepSdk.init must run before this constructor is used.
        // The open id is stored exactly as the config returns it.
        openHash = StepSdk.getConfig().getOpenId();
    }

    // 创建一个空对象
    public SystemStepEvent() {
    }

    /**
     * 复制出一个新对象
     */
    public SystemStepEvent(@NonNull SystemStepEvent old) {
        // Copies all nine fields. openHash is a String, so sharing its reference is enough.
        this.stepCountOfSystem = old.stepCountOfSystem;
        this.stepCountIncrease = old.stepCountIncrease;
        this.eventCurrentTime = old.eventCurrentTime;
        this.eventTimestamp = old.eventTimestamp;
        this.processId = old.processId;
        this.stepCountOfToday = old.stepCountOfToday;
        this.distance = old.distance;
        this.calorie = old.calorie;
        this.openHash = old.openHash;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    public SystemStepEvent(Parcel parcel) {
        this.stepCountOfSystem = parcel.readInt();
        this.stepCountIncrease = parcel.readInt();
        this.eventCurrentTime = parcel.readLong();
        this.eventTimestamp = parcel.readLong();
        this.processId = parcel.readInt();
        this.stepCountOfToday = parcel.readInt();
        this.distance = parcel.readFloat();
        this.calorie = parcel.readFloat();
        this.openHash = parcel.readString();
    }

    /**
     * 复制出一个新对象
     */
    @NonNull
    public SystemStepEvent cloneNewObj() {
        // Returns an independent copy, so changing the returned event leaves this one unchanged.
        return new SystemStepEvent(this);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * 获取卡路里
     *
     * @return 卡路里
     */
    public float getCalorie() {
        return calorie;
    }

    /**
     * 获取距离
     *
     * @return 距离
     */
    public float getDistance() {
        return distance;
    }

    /**
     * 在当前方设备中的事件时间
     */
    public long getEventCurrentTime() {
        return eventCurrentTime;
    }

    /**
     * 在当前方设备中的事件源时间
     */
    public long getEventTimestamp() {
        return eventTimestamp;
    }

    /**
     * 获得OpenId的哈希值
     */
    public String getOpenHash() {
        return openHash;
    }

    /**
     * 获得输出用的OpenId的哈希值
     */
    public String getOpenHashPrint() {
        String result = openHash;
        // A null or empty value is returned unchanged.
        if (TextUtils.isEmpty(result)) {
            return result;
        }
        // Values of up to four characters are printed whole.
        if (result.length() < 5) {
            return result;
        }

        // Longer values are cut to their first four characters, so a 5-character value and a
        // 40-character value both print 4 characters.
        return result.substring(0, 4);
    }

    /**
     * 在当前方设备中的进程ID
     */
    public int getProcessId() {
        return processId;
    }

    /**
     * 获取步数增长值
     *
     * @return 步数增长值
     */
    public int getStepCountIncrease() {
        return stepCountIncrease;
    }

    /**
     * 获取当前设事件步数计数
     *
     * @return 步数计数
     */
    public int getStepCountOfSystem() {
        return stepCountOfSystem;
    }

    /**
     * @return 当天步数
     */
    public int getStepCountOfToday() {
        return stepCountOfToday;
    }

    /**
     * @return 是否今天的步数变化
     */
    public boolean isTodayStep() {
        // A time of 0 means the event time was never set, as after the empty constructor, so the
        // event does not count as today. Otherwise DateUtils.isToday checks the day in the
        // device's time zone.
        if (eventCurrentTime == 0) {
            Logger.debug(TAG, "isTodayStep eventCurrentTime = 0");
            return false;
        }

        //  判断是否今天步数信息
        return DateUtils.isToday(eventCurrentTime);
    }

    /**
     * 根据业务逻辑，判断当前对象是否有效
     */
    public boolean isValid() {
        // Requires a positive increment and both times non-zero. A default-constructed event, or
        // one with an increment of 0, gives false.
        return this.stepCountIncrease > 0 && this.eventTimestamp != 0 && this.eventCurrentTime != 0;
    }

    /**
     * 设置卡路里
     *
     * @param calorie 卡路里
     */
    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    /**
     * 设置距离
     *
     * @param distance 距离
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * 在当前方设备中的事件时间
     */
    public void setEventCurrentTime(long eventCurrentTime) {
        this.eventCurrentTime = eventCurrentTime;
    }

    /**
     * 在当前方设备中的事件源时间
     */
    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    /**
     * 设置OpenId的哈希值
     */
    public void setOpenHash(String openHash) {
        this.openHash = openHash;
    }

    /**
     * 在当前方设备中的进程ID
     */
    public void setProcessId(int processId) {
        this.processId = processId;
    }

    /**
     * 设置步数增长值
     *
     * @param stepCountIncrease 步数增长值
     */
    public void setStepCountIncrease(int stepCountIncrease) {
        this.stepCountIncrease = stepCountIncrease;
    }

    /**
     * 设置事件步数计数
     *
     * @param stepCountOfSystem 步数计数
     */
    public void setStepCountOfSystem(int stepCountOfSystem) {
        this.stepCountOfSystem = stepCountOfSystem;
    }

    public void setStepCountOfToday(int stepCountOfToday) {
        this.stepCountOfToday = stepCountOfToday;
    }

    /**
     * 获得简要信息
     */
    public String toSimpleString() {
        // Short form for logs. It omits the raw count, increment, source time and process id, and
        // shows only the open-id prefix.
        return "SystemStepEvent{" +
                "stepCountOfToday=" + stepCountOfToday +
                ", eventCurrentTime=" + eventCurrentTime +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", openHash=" + getOpenHashPrint() +
                '}';
    }

    @Override
    public String toString() {
        // Full form, but it still prints only the open-id prefix from getOpenHashPrint.
        return "SystemStepEvent{" +
                "stepCountOfSystem=" + stepCountOfSystem +
                ", stepCountOfToday=" + stepCountOfToday +
                ", stepCountIncrease=" + stepCountIncrease +
                ", eventCurrentTime=" + eventCurrentTime +
                ", eventTimestamp=" + eventTimestamp +
                ", processId=" + processId +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", oHash=" + getOpenHashPrint() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in this order: system count, increment, current time, source time, process id,
        // today's count, distance, calorie and open id. The order must match the Parcel
        // constructor.
        dest.writeInt(this.stepCountOfSystem);
        dest.writeInt(this.stepCountIncrease);
        dest.writeLong(this.eventCurrentTime);
        dest.writeLong(this.eventTimestamp);
        dest.writeInt(this.processId);
        dest.writeInt(this.stepCountOfToday);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.calorie);
        dest.writeString(this.openHash);
    }

}

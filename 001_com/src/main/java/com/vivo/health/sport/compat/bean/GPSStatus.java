package com.vivo.health.sport.compat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * GPS当前状态（由{@link GpsStatusListener}提供或当前缺省模式）
 * 关于各个模式意义：
 * 0. {@link GPSStatus#IDLE} - 未处理
 * 1. {@link GPSStatus#INITIALIZING} - 初始化中
 * 2. {@link GPSStatus#CLOSED} - 未开启
 * 3. {@link GPSStatus#BAD} - 信号差
 * 4. {@link GPSStatus#LOW} - 信号一般
 * 5. {@link GPSStatus#NORMAL} - 信号正常
 * 6. {@link GPSStatus#GENERAL} - 信号还可以
 */
@Keep
public enum GPSStatus implements GpsStatusListener, Parcelable {
    IDLE(0),
    INITIALIZING(1),
    CLOSED(2),
    BAD(3),
    LOW(4),
    NORMAL(5),
    GENERAL(6);
    /**
     * LEVEL equals the constant's declaration order, 0 to 6.
     */
    public final int LEVEL;

    GPSStatus(int level) {
        LEVEL = level;
    }

    /**
     * GPS信号是否发生变化
     *
     * @param last 之前监听的
     * @param now  最新的监听
     * @return true is changed / false not change
     */
    public boolean isChanged(@Nullable GpsStatusListener last, @NonNull GpsStatusListener now) {
        // Compares references; enum constants are singletons, so this detects a change of status.
        return last != now;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written by name, so reordering the constants keeps parcels readable, while renaming one
        // does not.
        dest.writeString(name());
    }

    public static final Creator<GPSStatus> CREATOR = new Creator<GPSStatus>() {
        @Override
        public GPSStatus createFromParcel(Parcel in) {
            try {
                return GPSStatus.valueOf(in.readString());
            } catch (Throwable t) {
                t.printStackTrace();
                return IDLE;
            }
        }

        @Override
        public GPSStatus[] newArray(int size) {
            return new GPSStatus[size];
        }
    };
}

/*
 * Carries one ride-hailing trip's display data as strings. Gson fills the public fields from the
 * JSON keys named in each @SerializedName, and the Parcelable methods move the same twelve fields
 * between Android components. writeToParcel and the Parcel constructor handle the fields in one
 * fixed order, and CREATOR rebuilds an instance from that stream. isValid looks only at status, so
 * every other field may be null.
 */
package com.vivo.assistant.vbs.beans.scene.taxi;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 展示网约车行程
 */
@Keep
public class ExtRentCarInfo implements Parcelable {
    /**
     * Held as a String although StatusCode lists ints, so comparing it with one of those values
     * needs a conversion first. isValid depends on this field alone.
     */
    @SerializedName("status")
    public String status;

    /**
     * SOURCE retention means the annotation is dropped at compile time. Its members are implicit
     * public static final ints that the compiler inlines, and they cover 2 to 9 only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCode {
        /**
         * 派单-已接单
         */
        int STATUS_TWO = 2;

        /**
         * 司机到达
         */
        int STATUS_THREE = 3;

        /**
         * 开始计费
         */
        int STATUS_FOUR = 4;

        /**
         * 订单结束（未付款）
         */
        int STATUS_FIVE = 5;

        /**
         * 订单结束（未评价）
         */
        int STATUS_SIX = 6;

        /**
         * 订单取消或过期
         */
        int STATUS_SEVEN = 7;

        /**
         * 未支付-有危险
         */
        int STATUS_EIGHT = 8;

        /**
         * 已支付-有危险
         */
        int STATUS_NINE = 9;
    }

    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("car_color")
    public String carColor;
    @SerializedName("car_info")
    public String carInfo;
    @SerializedName("dis_info")
    public String disInfo;
    @SerializedName("time_last_info")
    public String timeLastInfo;
    @SerializedName("driver_mobile")
    public String driverMobile;
    @SerializedName("car_pic")
    public String carPic;
    @SerializedName("car_pic_default_white")
    public String carPicDefaultWhite;
    @SerializedName("car_pic_default_black")
    public String carPicDefaultBlack;

    @SerializedName("car_num")
    public String carNum;
    @SerializedName("jump_link")
    public String jumpLink;

    /**
     * Declared explicitly because the Parcel constructor removes the implicit no-arg one, and Gson
     * uses a no-arg constructor when one exists.
     */
    public ExtRentCarInfo() {
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both make the instance invalid. A
     * whitespace-only status such as " " still counts as valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(status);
    }

    @Override
    public String toString() {
        return "ExtRentCarInfo{" +
                "status='" + status + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", carColor='" + carColor + '\'' +
                ", carInfo='" + carInfo + '\'' +
                ", disInfo='" + disInfo + '\'' +
                ", timeLastInfo='" + timeLastInfo + '\'' +
                ", driverMobile='" + driverMobile + '\'' +
                ", carPic='" + carPic + '\'' +
                ", carPicDefaultWhite='" + carPicDefaultWhite + '\'' +
                ", carPicDefaultBlack='" + carPicDefaultBlack + '\'' +
                ", carNum='" + carNum + '\'' +
                ", jumpLink='" + jumpLink + '\'' +
                '}';
    }

    /**
     * Zero because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. A new field must
     * go at the same position in both, or every later field lands in the wrong slot. Null fields
     * are written as null strings and read back as null. flags is not used.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.carColor);
        dest.writeString(this.carInfo);
        dest.writeString(this.disInfo);
        dest.writeString(this.timeLastInfo);
        dest.writeString(this.driverMobile);
        dest.writeString(this.carPic);
        dest.writeString(this.carPicDefaultWhite);
        dest.writeString(this.carPicDefaultBlack);
        dest.writeString(this.carNum);
        dest.writeString(this.jumpLink);
    }

    public ExtRentCarInfo(Parcel in) {
        this.status = in.readString();
        this.statusDesc = in.readString();
        this.carColor = in.readString();
        this.carInfo = in.readString();
        this.disInfo = in.readString();
        this.timeLastInfo = in.readString();
        this.driverMobile = in.readString();
        this.carPic = in.readString();
        this.carPicDefaultWhite = in.readString();
        this.carPicDefaultBlack = in.readString();
        this.carNum = in.readString();
        this.jumpLink = in.readString();
    }

    /**
     * Android looks this up by the name CREATOR. newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<ExtRentCarInfo> CREATOR = new Parcelable.Creator<ExtRentCarInfo>() {
        @Override
        public ExtRentCarInfo createFromParcel(Parcel source) {
            return new ExtRentCarInfo(source);
        }

        @Override
        public ExtRentCarInfo[] newArray(int size) {
            return new ExtRentCarInfo[size];
        }
    };
}

/*
 * Carries the state of one parking record: where the car is, how the position was captured, the
 * current state or fault codes, and several link and id strings for map, navigation and payment
 * targets. Values come in either through instance setters or through ParkingDTOBuilder. The
 * builder forwards each value to a static setX2 method, which writes the private field of the
 * given instance directly. The nested annotation types act only as holders for the string codes.
 * The static isMatch helpers check an incoming string against those codes. No field is derived
 * from another, and nothing is validated on write.
 */
package com.vivo.assistant.vbs.beans.scene.park;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

@Keep
public class ParkingDTO {
    //---坐标类型
    private int coorType = 1;
    //---停车id
    private String parkId;
    //---停车类型，取值见ParkCarType
    private String parkCarType;
    //---停车状态，取值见ParkWdState
    private String parkWdState;
    //---停车异常类型，取值见ParkExcType
    private String parkExcType;
    //---停车错误类型，取值见ParkErrorType
    private String parkErrorType;
    /**
     * Defaults to false. Only setNetLoc, setNetLoc2 and the builder change it.
     */
    private boolean isNetLoc;
    /**
     * The coordinates default to 0.0 and are stored without range checks. An instance whose
     * position was never set therefore reads as (0.0, 0.0).
     */
    private double latitude;//纬度
    private double longtitude;//经度
    //---停车时间
    private String parkTime;
    //---停车时间戳
    private long parkInTime;
    //---停车距离
    private String parkDistance;
    private String parkUrl;
    //---支付地址
    private String payUrl;
    //---微信室内地图H5地址
    private String wechartIndoorMapH5Url;
    private String openId;
    //---楼层
    private String parkFloor;
    //---区域
    private String parkArea;
    //---场所编码
    private String placeCode;
    //---编辑状态
    private boolean isEdit;
    //----是否支持室内导航
    private boolean isSupportInDoorNav;
    //---室内地图地址
    private String indoorMapUrl;
    //---微信室内导航appid
    private String wechatIndoorMapAppid;
    //---微信室内导航 跳转地址
    private String wechatIndoorMapUrl;
    //---jtc深度链接
    private String jtcDeepLink;
    //----微信appid
    private String wechatAppid;
    //----微信跳转地址
    private String wechatIndex;
    //---支付宝深度链接
    private String alipayDeepLink;
    //----是否已连接
    private boolean isConnect;
    //----是否正在定位
    private boolean isLocating = false;
    //----车牌号
    private String carNo;
    //----蓝牙名称
    private String blueName;
    //---地址信息
    private String addressName;

    /**
     * The check is case-sensitive and null-safe through TextUtils.equals. "photo" matches
     * ParkingByPhoto and returns true. "Photo" matches none of the five codes and returns false. A
     * null value also returns false, because every code is a non-null literal.
     */
    public static boolean isMatchParkCarType(String value) {
        return TextUtils.equals(value, ParkCarType.ParkingByBlue)
                || TextUtils.equals(value, ParkCarType.ParkingByCast)
                || TextUtils.equals(value, ParkCarType.ParkingByHand)
                || TextUtils.equals(value, ParkCarType.ParkingByPhoto)
                || TextUtils.equals(value, ParkCarType.ParkingByFast);
    }

    /**
     * All five ParkExcType codes are accepted, including the two "switch on" values. A string from
     * ParkErrorType, such as EXC_AUTH_TYPE, returns false here.
     */
    public static boolean isMatchParkExcType(String value) {
        return TextUtils.equals(value, ParkExcType.EXC_LOC_SWITCH_TYPE)
                || TextUtils.equals(value, ParkExcType.EXC_NET_SWITCH_TYPE)
                || TextUtils.equals(value, ParkExcType.EXC_LOC_SWITCH_ON_TYPE)
                || TextUtils.equals(value, ParkExcType.EXC_NET_SWITCH_ON_TYPE)
                || TextUtils.equals(value, ParkExcType.EXC_LOC_NET_TYPE);
    }

    /**
     * Only four of the six ParkWdState codes pass. WD_ERROR_ST and WD_NULL_ST return false, as do
     * null and any case variant.
     */
    public static boolean isMatchParkWdState(String value) {
        return TextUtils.equals(value, ParkWdState.WD_INIT_ST)
                || TextUtils.equals(value, ParkWdState.WD_EMPTY_ST)
                || TextUtils.equals(value, ParkWdState.WD_PARKING_ST)
                || TextUtils.equals(value, ParkWdState.WD_EXC_ST);
    }

    /**
     * Delegates to Object.equals, so two instances are equal only when they are the same object,
     * whatever their field values. This stays consistent with the inherited Object.hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAlipayDeepLink() {
        return alipayDeepLink;
    }

    public String getBlueName() {
        return blueName;
    }

    public String getCarNo() {
        return carNo;
    }

    /**
     * Returns 1 on any instance where the coordinate type was never written.
     */
    public int getCoorType() {
        return coorType;
    }

    public String getIndoorMapUrl() {
        return indoorMapUrl;
    }

    public String getJtcDeepLink() {
        return jtcDeepLink;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public String getOpenId() {
        return openId;
    }

    public String getParkArea() {
        return parkArea;
    }

    public String getParkCarType() {
        return parkCarType;
    }

    public String getParkDistance() {
        return parkDistance;
    }

    public String getParkErrorType() {
        return parkErrorType;
    }

    public String getParkExcType() {
        return parkExcType;
    }

    public String getParkFloor() {
        return parkFloor;
    }

    public String getParkId() {
        return parkId;
    }

    public long getParkInTime() {
        return parkInTime;
    }

    public String getParkTime() {
        return parkTime;
    }

    public String getParkUrl() {
        return parkUrl;
    }

    public String getParkWdState() {
        return parkWdState;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public String getWechartIndoorMapH5Url() {
        return wechartIndoorMapH5Url;
    }

    public String getWechatAppid() {
        return wechatAppid;
    }

    public String getWechatIndex() {
        return wechatIndex;
    }

    public String getWechatIndoorMapAppid() {
        return wechatIndoorMapAppid;
    }

    public String getWechatIndoorMapUrl() {
        return wechatIndoorMapUrl;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isLocating() {
        return isLocating;
    }

    public boolean isNetLoc() {
        return isNetLoc;
    }

    public boolean isSupportInDoorNav() {
        return isSupportInDoorNav;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAlipayDeepLink(String alipayDeepLink) {
        this.alipayDeepLink = alipayDeepLink;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public void setCoorType(int coorType) {
        this.coorType = coorType;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setIndoorMapUrl(String indoorMapUrl) {
        this.indoorMapUrl = indoorMapUrl;
    }

    /**
     * Writes the same field as setLocating below. The two are interchangeable.
     */
    public void setIsLocating(boolean isLocating) {
        this.isLocating = isLocating;
    }

    public void setJtcDeepLink(String jtcDeepLink) {
        this.jtcDeepLink = jtcDeepLink;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Same effect as setIsLocating.
     */
    public void setLocating(boolean locating) {
        isLocating = locating;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public void setNetLoc(boolean netLoc) {
        isNetLoc = netLoc;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setParkArea(String parkArea) {
        this.parkArea = parkArea;
    }

    public void setParkCarType(String parkCarType) {
        this.parkCarType = parkCarType;
    }

    public void setParkDistance(String parkDistance) {
        this.parkDistance = parkDistance;
    }

    public void setParkErrorType(String parkErrorType) {
        this.parkErrorType = parkErrorType;
    }

    public void setParkExcType(String parkExcType) {
        this.parkExcType = parkExcType;
    }

    public void setParkFloor(String parkFloor) {
        this.parkFloor = parkFloor;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public void setParkInTime(long parkInTime) {
        this.parkInTime = parkInTime;
    }

    public void setParkTime(String parkTime) {
        this.parkTime = parkTime;
    }

    public void setParkUrl(String parkUrl) {
        this.parkUrl = parkUrl;
    }

    public void setParkWdState(String parkWdState) {
        this.parkWdState = parkWdState;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public void setSupportInDoorNav(boolean supportInDoorNav) {
        isSupportInDoorNav = supportInDoorNav;
    }

    public void setWechartIndoorMapH5Url(String wechartIndoorMapH5Url) {
        this.wechartIndoorMapH5Url = wechartIndoorMapH5Url;
    }

    public void setWechatAppid(String wechatAppid) {
        this.wechatAppid = wechatAppid;
    }

    public void setWechatIndex(String wechatIndex) {
        this.wechatIndex = wechatIndex;
    }

    public void setWechatIndoorMapAppid(String wechatIndoorMapAppid) {
        this.wechatIndoorMapAppid = wechatIndoorMapAppid;
    }

    public void setWechatIndoorMapUrl(String wechatIndoorMapUrl) {
        this.wechatIndoorMapUrl = wechatIndoorMapUrl;
    }

    /**
     * Covers most fields, but latitude, longtitude, openId, addressName, parkFloor and parkArea
     * are not printed here. Null strings appear as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ParkingDTO{" +
                "parkId='" + parkId + '\'' +
                ", parkCarType='" + parkCarType + '\'' +
                ", parkWdState='" + parkWdState + '\'' +
                ", parkExcType='" + parkExcType + '\'' +
                ", parkErrorType='" + parkErrorType + '\'' +
                ", isNetLoc=" + isNetLoc +
                ", coorType=" + coorType +
                ", parkTime='" + parkTime + '\'' +
                ", parkInTime=" + parkInTime +
                ", parkDistance='" + parkDistance + '\'' +
                ", parkUrl='" + parkUrl + '\'' +
                ", parkFloor='" + parkFloor + '\'' +
                ", parkArea='" + parkArea + '\'' +
                ", placeCode='" + placeCode + '\'' +
                ", isEdit=" + isEdit +
                ", isSupportInDoorNav=" + isSupportInDoorNav +
                ", indoorMapUrl='" + indoorMapUrl + '\'' +
                ", wechatIndoorMapAppid='" + wechatIndoorMapAppid + '\'' +
                ", wechatIndoorMapUrl='" + wechatIndoorMapUrl + '\'' +
                ", wechartIndoorMapH5Url='" + wechartIndoorMapH5Url + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", jtcDeepLink='" + jtcDeepLink + '\'' +
                ", wechatAppid='" + wechatAppid + '\'' +
                ", wechatIndex='" + wechatIndex + '\'' +
                ", alipayDeepLink='" + alipayDeepLink + '\'' +
                ", isConnect=" + isConnect +
                ", isLocating=" + isLocating +
                ", carNo='" + carNo + '\'' +
                ", blueName='" + blueName + '\'' +
                '}';
    }

    /**
     * SOURCE retention means the annotation itself is dropped at compile time. Its members are
     * implicitly public static final String constants, and other code uses them as plain values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParkCarType {
        String ParkingByBlue = "bluetooth";
        String ParkingByCast = "cast";
        String ParkingByHand = "handLoc";
        String ParkingByPhoto = "photo";
        String ParkingByFast = "fast";
    }

    /**
     * No isMatch helper checks these codes. A parkErrorType is stored exactly as given.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParkErrorType {
        String EXC_AI_SWITCH_TYPE = "aiSwitchOff";
        String EXC_AUTH_TYPE = "unauth";
    }

    /**
     * The values accepted by isMatchParkExcType, all five of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParkExcType {
        String EXC_LOC_SWITCH_TYPE = "locSwitchOff";
        String EXC_NET_SWITCH_TYPE = "netSwitchOff";
        String EXC_LOC_SWITCH_ON_TYPE = "locSwitchOn";
        String EXC_NET_SWITCH_ON_TYPE = "netSwitchOn";
        String EXC_LOC_NET_TYPE = "netExc";
    }

    /**
     * Six state codes are declared here, but isMatchParkWdState recognises only the first four.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParkWdState {
        String WD_INIT_ST = "parkInit";
        String WD_EMPTY_ST = "parkEmpty";
        String WD_PARKING_ST = "parking";
        String WD_EXC_ST = "parkExc";
        String WD_ERROR_ST = "parkError";
        String WD_NULL_ST = "parkNull";
    }

    /**
     * A fluent wrapper around one ParkingDTO. Each withX call writes through the matching static
     * setX2 method and returns the same builder, so calls can be chained in any order, and a later
     * call for the same field overwrites an earlier one. parkFloor, parkArea, placeCode and
     * isLocating have no withX method. Set them on the built object through its setters.
     */
    public static class ParkingDTOBuilder {
        /**
         * Public, so code holding the builder can reach and change the instance directly, even
         * after build.
         */
        public ParkingDTO dto;

        /**
         * Each builder creates exactly one ParkingDTO, with coorType already 1, and then mutates
         * it in place.
         */
        public ParkingDTOBuilder() {
            this.dto = new ParkingDTO();
        }

        /**
         * Returns the same instance every time, not a copy. A withX call made after build still
         * changes the object already handed out.
         */
        public ParkingDTO build() {
            return this.dto;
        }

        /**
         * Every withX method below follows this pattern: one static setter call on dto, then
         * return this.
         */
        public ParkingDTOBuilder withAddressName(String addressName) {
            setAddressName2(dto, addressName);
            return this;
        }

        public ParkingDTOBuilder withAlipayDeepLink(String alipayDeepLink) {
            setAlipayDeepLink2(dto, alipayDeepLink);
            return this;
        }

        public ParkingDTOBuilder withBlueName(String blueName) {
            setBlueName2(dto, blueName);
            return this;
        }

        public ParkingDTOBuilder withCarNo(String carNo) {
            setCarNo2(dto, carNo);
            return this;
        }

        public ParkingDTOBuilder withConnect(boolean isConnect) {
            setConnect2(dto, isConnect);
            return this;
        }

        /**
         * Overrides the default of 1 that the new ParkingDTO started with.
         */
        public ParkingDTOBuilder withCoorType(int coorType) {
            setCoorType2(dto, coorType);
            return this;
        }

        public ParkingDTOBuilder withEdit(boolean edit) {
            setEdit2(dto, edit);
            return this;
        }

        public ParkingDTOBuilder withIndoorMapUrl(String indoorMapUrl) {
            setIndoorMapUrl2(dto, indoorMapUrl);
            return this;
        }

        public ParkingDTOBuilder withJtcDeepLink(String jtcDeepLink) {
            setJtcDeepLink2(dto, jtcDeepLink);
            return this;
        }

        /**
         * No range check. Any double, including NaN, is stored.
         */
        public ParkingDTOBuilder withLatitude(double latitude) {
            setLatitude2(dto, latitude);
            return this;
        }

        public ParkingDTOBuilder withLongtitude(double longtitude) {
            setLongtitude2(dto, longtitude);
            return this;
        }

        public ParkingDTOBuilder withNetLoc(boolean netLoc) {
            setNetLoc2(dto, netLoc);
            return this;
        }

        public ParkingDTOBuilder withOpenId(String openId) {
            setOpenId2(dto, openId);
            return this;
        }

        public ParkingDTOBuilder withParkCarType(String parkCarType) {
            setParkCarType2(dto, parkCarType);
            return this;
        }

        public ParkingDTOBuilder withParkDistance(String parkDistance) {
            setParkDistance2(dto, parkDistance);
            return this;
        }

        public ParkingDTOBuilder withParkErrorType(String parkErrorType) {
            setParkErrorType2(dto, parkErrorType);
            return this;
        }

        public ParkingDTOBuilder withParkExcType(String parkExcType) {
            setParkExcType2(dto, parkExcType);
            return this;
        }

        public ParkingDTOBuilder withParkId(String parkId) {
            setParkId2(dto, parkId);
            return this;
        }

        /**
         * Stored as given. parkTime is not filled in from it.
         */
        public ParkingDTOBuilder withParkInTime(long parkInTime) {
            setParkInTime2(dto, parkInTime);
            return this;
        }

        public ParkingDTOBuilder withParkTime(String parkTime) {
            setParkTime2(dto, parkTime);
            return this;
        }

        public ParkingDTOBuilder withParkUrl(String parkUrl) {
            setParkUrl2(dto, parkUrl);
            return this;
        }

        /**
         * Stores any string. Run isMatchParkWdState first if only known states may enter.
         */
        public ParkingDTOBuilder withParkWdState(String parkWdState) {
            setParkWdState2(dto, parkWdState);
            return this;
        }

        public ParkingDTOBuilder withPayUrl(String payUrl) {
            setPayUrl2(dto, payUrl);
            return this;
        }

        public ParkingDTOBuilder withSupportInDoorNav(boolean supportInDoorNav) {
            setSupportInDoorNav2(dto, supportInDoorNav);
            return this;
        }

        public ParkingDTOBuilder withWechartIndoorMapH5Url(String wechartIndoorMapH5Url) {
            setWechartIndoorMapH5Url2(dto, wechartIndoorMapH5Url);
            return this;
        }

        public ParkingDTOBuilder withWechatAppid(String wechatAppid) {
            setWechatAppid2(dto, wechatAppid);
            return this;
        }

        public ParkingDTOBuilder withWechatIndex(String wechatIndex) {
            setWechatIndex2(dto, wechatIndex);
            return this;
        }

        public ParkingDTOBuilder withWechatIndoorMapAppid(String wechatIndoorMapAppid) {
            setWechatIndoorMapAppid2(dto, wechatIndoorMapAppid);
            return this;
        }

        public ParkingDTOBuilder withWechatIndoorMapUrl(String wechatIndoorMapUrl) {
            setWechatIndoorMapUrl2(dto, wechatIndoorMapUrl);
            return this;
        }
    }

    /**
     * Each static setX2 writes the private field of the given instance directly, bypassing the
     * instance setter. A null parkingDTO throws NullPointerException.
     */
    public static void setWechatIndex2(ParkingDTO parkingDTO, String wechatIndex) {
        parkingDTO.wechatIndex = wechatIndex;
    }

    public static void setWechatIndoorMapAppid2(ParkingDTO parkingDTO, String wechatIndoorMapAppid) {
        parkingDTO.wechatIndoorMapAppid = wechatIndoorMapAppid;
    }

    public static void setWechatIndoorMapUrl2(ParkingDTO parkingDTO, String wechatIndoorMapUrl) {
        parkingDTO.wechatIndoorMapUrl = wechatIndoorMapUrl;
    }

    public static void setAddressName2(ParkingDTO parkingDTO, String addressName) {
        parkingDTO.addressName = addressName;
    }

    public static void setAlipayDeepLink2(ParkingDTO parkingDTO, String alipayDeepLink) {
        parkingDTO.alipayDeepLink = alipayDeepLink;
    }

    //生成全局唯一uuid
    public static String buildId() {
        // Produces a random version-4 UUID in its 36-character hyphenated form, such as 8-4-4-4-12
        // hex digits. Nothing here assigns it to parkId; callers must pass it to withParkId or
        // setParkId.
        return UUID.randomUUID().toString();
    }

    public static void setBlueName2(ParkingDTO parkingDTO, String blueName) {
        parkingDTO.blueName = blueName;
    }

    public static void setCarNo2(ParkingDTO parkingDTO, String carNo) {
        parkingDTO.carNo = carNo;
    }

    /**
     * Replaces the initial coorType of 1 on the target instance.
     */
    public static void setCoorType2(ParkingDTO parkingDTO, int coorType) {
        parkingDTO.coorType = coorType;
    }

    public static void setIndoorMapUrl2(ParkingDTO parkingDTO, String indoorMapUrl) {
        parkingDTO.indoorMapUrl = indoorMapUrl;
    }

    /**
     * Both this and the instance setter setConnect write the same isConnect field.
     */
    public static void setConnect2(ParkingDTO parkingDTO, boolean isConnect) {
        parkingDTO.isConnect = isConnect;
    }

    public static void setEdit2(ParkingDTO parkingDTO, boolean isEdit) {
        parkingDTO.isEdit = isEdit;
    }

    public static void setNetLoc2(ParkingDTO parkingDTO, boolean isNetLoc) {
        parkingDTO.isNetLoc = isNetLoc;
    }

    public static void setSupportInDoorNav2(ParkingDTO parkingDTO, boolean isSupportInDoorNav) {
        parkingDTO.isSupportInDoorNav = isSupportInDoorNav;
    }

    public static void setJtcDeepLink2(ParkingDTO parkingDTO, String jtcDeepLink) {
        parkingDTO.jtcDeepLink = jtcDeepLink;
    }

    public static void setLatitude2(ParkingDTO parkingDTO, double latitude) {
        parkingDTO.latitude = latitude;
    }

    public static void setLongtitude2(ParkingDTO parkingDTO, double longtitude) {
        parkingDTO.longtitude = longtitude;
    }

    public static void setOpenId2(ParkingDTO parkingDTO, String openId) {
        parkingDTO.openId = openId;
    }

    public static void setParkCarType2(ParkingDTO parkingDTO, String parkCarType) {
        parkingDTO.parkCarType = parkCarType;
    }

    public static void setParkDistance2(ParkingDTO parkingDTO, String parkDistance) {
        parkingDTO.parkDistance = parkDistance;
    }

    public static void setParkErrorType2(ParkingDTO parkingDTO, String parkErrorType) {
        parkingDTO.parkErrorType = parkErrorType;
    }

    public static void setParkExcType2(ParkingDTO parkingDTO, String parkExcType) {
        parkingDTO.parkExcType = parkExcType;
    }

    public static void setParkId2(ParkingDTO parkingDTO, String parkId) {
        parkingDTO.parkId = parkId;
    }

    /**
     * Writes only the numeric time. The parkTime string on the same instance is left as it was.
     */
    public static void setParkInTime2(ParkingDTO parkingDTO, long parkInTime) {
        parkingDTO.parkInTime = parkInTime;
    }

    public static void setParkTime2(ParkingDTO parkingDTO, String parkTime) {
        parkingDTO.parkTime = parkTime;
    }

    public static void setParkUrl2(ParkingDTO parkingDTO, String parkUrl) {
        parkingDTO.parkUrl = parkUrl;
    }

    public static void setParkWdState2(ParkingDTO parkingDTO, String parkWdState) {
        parkingDTO.parkWdState = parkWdState;
    }

    public static void setPayUrl2(ParkingDTO parkingDTO, String payUrl) {
        parkingDTO.payUrl = payUrl;
    }

    public static void setWechartIndoorMapH5Url2(ParkingDTO parkingDTO, String wechartIndoorMapH5Url) {
        parkingDTO.wechartIndoorMapH5Url = wechartIndoorMapH5Url;
    }

    /**
     * Last of the static writers. withWechatAppid is its only caller in this class.
     */
    public static void setWechatAppid2(ParkingDTO parkingDTO, String wechatAppid) {
        parkingDTO.wechatAppid = wechatAppid;
    }
}

/*
 * Parcelable holder for walk-guidance card data: guide text, time, distance, a walk flag, a
 * highlighted word, a line count, vibration, an icon, links, expiry, status, id and report
 * parameters. It is filled through the constructors or setters and read through the getters. Only
 * eight fields cross a parcel, written and read in the same order. Every other field comes back
 * from a parcel as null or zero, except the two with initializers, which get their initial values.
 */
package com.vivo.assistant.vcorentbus.wc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;

@Keep
public class ObriVikBaiduWCInfo implements Parcelable {

    private String uri;
    private String guideInfo;
    private String timeInfo;
    private String disInfo;
    private int bwalkFlag;
    private String wordLight;
    private int lineNum;
    private int vibrate;
    private String nextDisInfo;
    private String jumpLink;
    private long expireTime;
    private int status;
    /**
     * Never written to the parcel, so a copy rebuilt from a parcel also holds this initial value;
     * the same holds for capsuleSupport.
     */
    private String sourcePackageName = "com.baidu.BaiduMap";
    private boolean capsuleSupport = true;
    private ObriVikReportParams reportParams;
    private long id;

    /**
     * Values 0 to 3 for the status field; setStatus accepts any int and does not check against
     * these.
     */
    public interface StatusCode {
            int STATUS_0 = 0;
            int STATUS_1 = 1;
            int STATUS_2 = 2;
            int STATUS_3 = 3;
    }

    private String jumpLik;

    private String icon;


    public ObriVikBaiduWCInfo(){

    }

    /**
     * Sets five display fields; timeInfo, disInfo and the rest stay null or zero.
     */
    public ObriVikBaiduWCInfo(String guideInfo, int bwalkFlag, String wordLight, int lineNum, String icon) {
        this.guideInfo = guideInfo;
        this.bwalkFlag = bwalkFlag;
        this.wordLight = wordLight;
        this.lineNum = lineNum;
        this.icon = icon;
    }

    /**
     * Overwrites the same five fields as the constructor and leaves timeInfo and disInfo
     * unchanged.
     */
    public void setBWalkGuideInfo(String guideInfo, int bwalkFlag, String wordLight, int lineNum, String icon) {
        this.guideInfo = guideInfo;
        this.bwalkFlag = bwalkFlag;
        this.wordLight = wordLight;
        this.lineNum = lineNum;
        this.icon = icon;
    }

    /**
     * Same as the five-argument form but also replaces timeInfo and disInfo.
     */
    public void setBWalkGuideInfo(String guideInfo, String timeInfo, String disInfo, int bwalkFlag, String wordLight, int lineNum, String icon) {
        this.guideInfo = guideInfo;
        this.timeInfo = timeInfo;
        this.disInfo = disInfo;
        this.bwalkFlag = bwalkFlag;
        this.wordLight = wordLight;
        this.lineNum = lineNum;
        this.icon = icon;
    }

    public int getBwalkFlag() {
        return bwalkFlag;
    }

    public int getLineNum() {
        return lineNum;
    }

    public int getVibrate() {
        return vibrate;
    }


    public String getTimeInfo() {
        return timeInfo;
    }

    public String getWordLight() {
        return wordLight;
    }

    public String getNextDisInfo() {
        return nextDisInfo;
    }

    @Override
    public String toString() {
        // The label reads ExternalWalkGuideInfo, and icon, links, expiry, id and the package
        // fields are left out of the text.
        return "ExternalWalkGuideInfo{" +
                "uri='" + uri + "'," +
                "guideInfo='" + guideInfo + '\'' +
                ", timeInfo='" + timeInfo + '\'' +
                ", disInfo='" + disInfo + '\'' +
                ", bwalkFlag=" + bwalkFlag +
                ", wordLight='" + wordLight + '\'' +
                ", lineNum=" + lineNum +
                ", vibrate=" + vibrate +
                ", nextDisInfo=" + nextDisInfo +
                ", status=" + status +
                ", reportParams=" + reportParams +
                '}';
    }

    public String getIcon() {
        return icon;
    }

    public String getUri() {
        return uri;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getGuideInfo() {
        return guideInfo;
    }

    public String getDisInfo() {
        return disInfo;
    }


    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public String getJumpLik() {
        return jumpLik;
    }

    public ObriVikReportParams getReportParams() {
        return reportParams;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor; a field added to
        // one side but not the other shifts every later value.
        parcel.writeString(guideInfo);
        parcel.writeString(timeInfo);
        parcel.writeString(disInfo);
        parcel.writeInt(bwalkFlag);
        parcel.writeString(wordLight);
        parcel.writeInt(lineNum);
        parcel.writeInt(vibrate);
        parcel.writeString(icon);
    }

    /**
     * Reads the eight fields in the order writeToParcel wrote them.
     */
    public ObriVikBaiduWCInfo(Parcel parcel) {
        guideInfo = parcel.readString();
        timeInfo = parcel.readString();
        disInfo = parcel.readString();
        bwalkFlag = parcel.readInt();
        wordLight = parcel.readString();
        lineNum = parcel.readInt();
        vibrate = parcel.readInt();
        icon = parcel.readString();
    }

    /**
     * Android's parcel machinery uses this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<ObriVikBaiduWCInfo> CREATOR = new Parcelable.Creator<ObriVikBaiduWCInfo>() {
        @Override
        public ObriVikBaiduWCInfo createFromParcel(Parcel source) {
            return new ObriVikBaiduWCInfo(source);
        }

        @Override
        public ObriVikBaiduWCInfo[] newArray(int size) {
            return new ObriVikBaiduWCInfo[size];
        }
    };

    /**
     * Display strings are reset to empty strings rather than null. Vibrate, uri, links, expiry,
     * status, id and report params keep their values.
     */
    public void clear() {
        guideInfo = "";
        timeInfo = "";
        disInfo = "";
        bwalkFlag = 0;
        wordLight = "";
        lineNum = 0;
        icon = "";


    }

    public void setDisInfo(String disInfo) {
        this.disInfo = disInfo;
    }

    public void setGuideInfo(String guideInfo) {
        this.guideInfo = guideInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setBwalkFlag(int bwalkFlag) {
        this.bwalkFlag = bwalkFlag;
    }

    public void setWordLight(String wordLight) {
        this.wordLight = wordLight;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setReportParams(ObriVikReportParams reportParams) {
        this.reportParams = reportParams;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Stores into jumpLik, the field returned by getJumpLik.
     */
    public void setJumplink(String jumpLik) {
        this.jumpLik = jumpLik;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(long id) {
        this.id = id;
    }
}

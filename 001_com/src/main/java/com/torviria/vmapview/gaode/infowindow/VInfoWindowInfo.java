/*
 * Carries the settings for one map marker info bubble: its style type, id, icon, title, tips,
 * position, vertical pixel offset, character limit and close-button flag. It implements Parcelable
 * so it can be passed between components, and writeToParcel and the Parcel constructor must handle
 * the fields in the same order. The icon Drawable is not written to the parcel, so an instance
 * rebuilt from a parcel has a null drawable and keeps only the resource id. canShowPopCloseIcon
 * combines the style type and the close flag into a single check.
 */
package com.torviria.vmapview.gaode.infowindow;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.torviria.vmapview.gaode.annotation.VInfoWindowType;

public class VInfoWindowInfo implements Parcelable{

    private int windowId;
    private @VInfoWindowType int infoWindowType;
    @DrawableRes
    private int windowIconSrc;
    private Drawable iconDrawable;
    private String windowTitle;
    private String windowTips;
    /**
     * Defaults to true, but it only has an effect for the white pop style, as checked in
     * canShowPopCloseIcon.
     */
    private boolean popTypeShowClose = true;//pop类型是否显示关闭按钮
    private LatLng mPosition;
    private int offsetY; // Y轴上的像素偏移量。
    private int maxCharacterCount = 3; //气泡内容最大显示字数

    /**
     * Only the type and id are required; all other fields keep their defaults until a setter runs.
     */
    public VInfoWindowInfo(@VInfoWindowType int infoWindowType,int windowId){
        this.infoWindowType = infoWindowType;
        this.windowId = windowId;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public @VInfoWindowType int getInfoWindowType() {
        return infoWindowType;
    }

    public void setInfoWindowType(@VInfoWindowType int infoWindowType) {
        this.infoWindowType = infoWindowType;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public int getWindowIconSrc() {
        return windowIconSrc;
    }

    public int getWindowId() {
        return windowId;
    }

    /**
     * Wraps the coordinates in a new LatLng, replacing any earlier position.
     */
    public void setPosition(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
    }

    public void setPosition(LatLng latLng) {
        this.mPosition = latLng;
    }

    public void setWindowIconSrc(int windowIconSrc) {
        this.windowIconSrc = windowIconSrc;
    }

    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    public String getWindowTips() {
        return windowTips;
    }

    public void setWindowTips(String windowTips) {
        this.windowTips = windowTips;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    /**
     * Returns true only when both checks pass, so a red circle type with the flag set still
     * returns false.
     */
    public boolean canShowPopCloseIcon(){
        if(infoWindowType != VInfoWindowType.TYPE_POP_WHITE){
            return false;
        }
        if(!popTypeShowClose){
            return false;
        }
        return true;
    }
    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public boolean isPopTypeShowClose() {
        return popTypeShowClose;
    }

    public void setPopTypeShowClose(boolean popTypeShowClose) {
        this.popTypeShowClose = popTypeShowClose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
     * field means changing both methods.
     */
    public VInfoWindowInfo(Parcel in) {
        windowId = in.readInt();
        infoWindowType = in.readInt();
        windowIconSrc = in.readInt();
        windowTitle = in.readString16NoHelper();
        windowTips = in.readString16NoHelper();
        mPosition = in.readParcelable(LatLng.class.getClassLoader());
        offsetY = in.readInt();
        maxCharacterCount = in.readInt();
        // The boolean is carried as 1 or 0, and any other int reads as false.
        popTypeShowClose = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(windowId);
        dest.writeInt(infoWindowType);
        dest.writeInt(windowIconSrc);
        dest.writeString16NoHelper(windowTitle);
        dest.writeString16NoHelper(windowTips);
        dest.writeParcelable(mPosition,flags);
        dest.writeInt(offsetY);
        dest.writeInt(maxCharacterCount);
        dest.writeInt(popTypeShowClose ? 1:0);
    }

    /**
     * Lets Android rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Creator<VInfoWindowInfo> CREATOR = new Creator<VInfoWindowInfo>() {
        @Override
        public VInfoWindowInfo createFromParcel(Parcel in) {
            return new VInfoWindowInfo(in);
        }

        @Override
        public VInfoWindowInfo[] newArray(int size) {
            return new VInfoWindowInfo[size];
        }
    };

    public int getMaxCharacterCount() {
        return maxCharacterCount;
    }

    public void setMaxCharacterCount(int maxCharacterCount) {
        this.maxCharacterCount = maxCharacterCount;
    }

    @Override
    public String toString() {
        // Prints only the title and tips, leaving out the id, type and position.
        return "VInfoWindowInfo{" +
                "windowTitle='" + windowTitle + '\'' +
                ", windowTips='" + windowTips + '\'' +
                '}';
    }
}

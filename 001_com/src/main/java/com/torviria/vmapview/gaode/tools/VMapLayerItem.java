/*
 * Describes one selectable map layer: a title, an image resource, a layer type, a checked flag and
 * an accessibility description, all of which can be passed through a Parcel. The constructor sets
 * only the title, image and type, so a new item starts unchecked with a null description. The
 * checked flag's setter is restricted to library scope, while the other setters are public.
 * writeToParcel and the Parcel constructor share a single field order.
 */
package com.torviria.vmapview.gaode.tools;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.torviria.vmapview.gaode.annotation.VMapLayerItemType;

public class VMapLayerItem implements Parcelable {
    private String mTitle; // 标题
    private int mLayerImgResId; // 图标
    /**
     * Written to the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isChecked; // 是否选中
    @VMapLayerItemType
    private int mLayerType; // 图层类型
    private String mContentDescription; // 无障碍描述

    /**
     * @param title         标题
     * @param layerImgResId 图标
     * @param layerType     图层类型
     */
    public VMapLayerItem(String title, int layerImgResId, @VMapLayerItemType int layerType) {
        this.mTitle = title;
        this.mLayerImgResId = layerImgResId;
        this.mLayerType = layerType;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (title, image, checked byte, type,
     * description); any non-zero byte restores the item as checked.
     */
    public VMapLayerItem(Parcel in) {
        this.mTitle = in.readString();
        this.mLayerImgResId = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.mLayerType = in.readInt();
        this.mContentDescription = in.readString();
    }

    public static final Creator<VMapLayerItem> CREATOR = new Creator<VMapLayerItem>() {
        @Override
        public VMapLayerItem createFromParcel(Parcel in) {
            return new VMapLayerItem(in);
        }

        @Override
        public VMapLayerItem[] newArray(int size) {
            return new VMapLayerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must stay title, image, checked, type, description to match the Parcel
     * constructor; reordering here corrupts every field read after the change.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeInt(this.mLayerImgResId);
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
        dest.writeInt(this.mLayerType);
        dest.writeString(this.mContentDescription);
    }

    /**
     * 获取mTitle
     *
     * @return 标题
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 设置mTitle
     * @param title
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 获取图标
     *
     * @return int
     */
    public int getLayerImgResId() {
        return mLayerImgResId;
    }

    /**
     * 设置图标
     *
     * @param layerImgResId
     */
    public void setLayerImgResId(int layerImgResId) {
        this.mLayerImgResId = layerImgResId;
    }

    /**
     * 判断是否选中
     *
     * @return boolean
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 设置是否选中
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * 获取图层类型
     */
    public int getLayerType() {
        return mLayerType;
    }

    /**
     * 设置图层类型
     *
     * @param layerType
     */
    public void setLayerType(int layerType) {
        // Unlike the constructor, this setter carries no @VMapLayerItemType annotation on its
        // parameter.
        this.mLayerType = layerType;
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.mContentDescription = contentDescription;
    }

    /**
     * The image resource and the description are left out of this text.
     */
    @Override
    public String toString() {
        return "VMapLayerItem [title=" + mTitle
                + ", isChecked=" + isChecked
                + ", mLayerType=" + mLayerType + "]";
    }

}

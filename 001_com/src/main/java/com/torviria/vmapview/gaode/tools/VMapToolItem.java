/*
 * Holds one tool menu entry (icon resource, title, id, type and an optional accessibility
 * description) and can be passed through a Parcel. The public constructor sets the icon, title and
 * id, leaving the type at 0 and the description null. getIconResId substitutes a built-in
 * layer-choice drawable when the type is 1, and getMergeIcon loads whichever id results.
 * getMergeContentDescription returns the description when it has text and falls back to the title
 * otherwise.
 */
package com.torviria.vmapview.gaode.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.vmapview.gaode.R;
import com.torviria.vmapview.gaode.annotation.VMapToolItemType;

/**
 * 工具菜单Menu实体类
 */
public class VMapToolItem  implements Parcelable {
    public static final Creator<VMapToolItem> CREATOR = new Creator<VMapToolItem>() {
        public VMapToolItem createFromParcel(Parcel source) {
            return new VMapToolItem(source);
        }

        public VMapToolItem[] newArray(int size) {
            return new VMapToolItem[size];
        }
    };
    /**
     * Starts at 0, so the icon passed to the constructor is used until setItemType(1) is called.
     */
    @VMapToolItemType
    private int itemType = 0;

    /**
     * icon资源id
     */
    @DrawableRes
    private int iconResId;
    /**
     * 标题
     */
    private String title;

    /**
     * item的Id标识
     */
    private int itemId;

    private CharSequence mContentDescription;

    /**
     * Reads the fields in the order writeToParcel writes them: id, type, icon, title, description.
     */
    public VMapToolItem(Parcel parcel) {
        itemId = parcel.readInt();
        itemType = parcel.readInt();
        iconResId = parcel.readInt();
        title = parcel.readString();
        mContentDescription = parcel.readCharSequence();
    }

    /**
     * 构造方法
     *
     * @param resId
     * @param title
     */
    public VMapToolItem(int resId, String title, int itemId) {
        this.setIconResId(resId);
        this.setTitle(title);
        this.setItemId(itemId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(itemType);
        dest.writeInt(iconResId);
        dest.writeString(title);
        dest.writeCharSequence(mContentDescription);
    }

    /**
     * 获取一级标题
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置一级标题
     *
     * @param title
     */
    public VMapToolItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * For type 1 the stored iconResId is ignored: an item built with its own icon and then set to
     * type 1 still shows the layer-choice drawable. Every other type returns the stored id, which
     * may be 0.
     */
    public int getIconResId() {
        if (itemType == 1) {
            return R.drawable.torviria_vmapviewgaode_icon_chooselayer_rom16_0;
        } else {
            return iconResId;
        }
    }

    /**
     * 设置Icon的资源ids
     *
     * @param resId int
     */
    public VMapToolItem setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    @VMapToolItemType
    public int getItemType() {
        return itemType;
    }

    public VMapToolItem setItemType(@VMapToolItemType int itemType) {
        this.itemType = itemType;
        return this;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be used in the middle of a
     * chain.
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * 获取合并后的无障碍标签
     *
     * @return CharSequence
     */
    public CharSequence getMergeContentDescription() {
        // The null check must come first, because null + "" would become the non-empty string
        // "null" and pass the text check. A null or empty description returns the title, which may
        // itself be null.
        if (mContentDescription != null && VStringUtils.isNotEmpty(mContentDescription + "")) {
            return mContentDescription;
        }
        return title;
    }

    /**
     * 设置无障碍播报标签
     *
     * @param contentDescription CharSequence
     * @return VMapToolItem
     */
    public VMapToolItem setContentDescription(CharSequence contentDescription) {
        this.mContentDescription = contentDescription;
        return this;
    }

    /**
     * Goes through getIconResId, so a type 1 item loads the built-in drawable rather than its
     * stored icon.
     */
    public Drawable getMergeIcon(Context context) {
        return VResUtils.getDrawable(context, getIconResId());
    }

    @Override
    public String toString() {
        return "Menu{" +
                "title='" + title + "''" + '}' + "'";
    }
}

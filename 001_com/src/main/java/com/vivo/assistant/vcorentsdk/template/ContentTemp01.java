/*
 * Holds the data for one content card (a left icon, main text with its font, a small bottom-left
 * hint, a small top-right hint with its color, a right icon and a click PendingIntent) and carries
 * it between processes as a Parcelable. An instance is built either from a Builder, whose fields
 * are copied one for one, or from a Parcel through CREATOR, which calls the Parcel constructor.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel stores no field names.
 */
package com.vivo.assistant.vcorentsdk.template;

import android.app.PendingIntent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContentTemp01 implements ContentTemp {
    /**
     * Android rebuilds this type through this static CREATOR field. createFromParcel hands off to
     * the Parcel constructor, and newArray only allocates an array of the requested size filled
     * with nulls.
     */
    public static final Parcelable.Creator<ContentTemp01> CREATOR = new Parcelable.Creator<ContentTemp01>() {
        @Override
        public ContentTemp01 createFromParcel(Parcel in) {
            return new ContentTemp01(in);
        }

        @Override
        public ContentTemp01[] newArray(int size) {
            return new ContentTemp01[size];
        }
    };
    /**
     * 图标
     */
    private Icon icon;
    /**
     * 左下角小字提示
     */
    private String leftEnhanceMsg;
    /**
     * 内容
     */
    private String content;
    /**
     * 内容字体
     */
    private String contentFont;
    /**
     * 右上角小字提示
     */
    private String rightTopMsg;
    /**
     * 右上角小字提示颜色
     */
    private int rightTopMsgColor = Color.BLACK;
    /**
     * 右侧图标
     */
    private Icon rightIcon;
    /**
     * 响应点击
     */
    private PendingIntent clickResp;

    /**
     * Copies each builder value by reference, so the card holds the same Icon and PendingIntent
     * objects as the builder. Nulls pass through unchanged.
     */
    public ContentTemp01(Builder builder) {
        this.icon = builder.icon;
        this.leftEnhanceMsg = builder.leftEnhanceMs;
        this.content = builder.content;
        this.contentFont = builder.contentFont;
        this.rightTopMsg = builder.rightTopMsg;
        this.rightTopMsgColor = builder.rightTopMsgColor;
        this.rightIcon = builder.rightIcon;
        this.clickResp = builder.clickResp;
    }

    @Override
    public int describeContents() {
        // Returns 0, which reports no special contents such as file descriptors.
        return 0;
    }

    public PendingIntent getClickResp() {
        return clickResp;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentFont() {
        return this.contentFont;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public String getLeftEnhanceMsg() {
        return this.leftEnhanceMsg;
    }

    public Icon getRightIcon() {
        return this.rightIcon;
    }

    public String getRightTopMsg() {
        return this.rightTopMsg;
    }

    public int getRightTopMsgColor() {
        return this.rightTopMsgColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is icon, left hint, content, font, top-right hint, its color, right
        // icon, click intent. The Parcel constructor reads in exactly this order, so any added or
        // moved field must change in both places. A null Parcelable or String is written as a null
        // marker and reads back as null.
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.leftEnhanceMsg);
        dest.writeString(this.content);
        dest.writeString(this.contentFont);
        dest.writeString(this.rightTopMsg);
        // The color is stored as a plain ARGB int, so Color.BLACK round-trips as the same int
        // value.
        dest.writeInt(this.rightTopMsgColor);
        dest.writeParcelable(this.rightIcon, flags);
        dest.writeParcelable(this.clickResp, flags);
    }

    public ContentTemp01(Parcel in) {
        // Each Parcelable read passes the class loader of its own type, so the platform can
        // resolve Icon and PendingIntent when it rebuilds them.
        this.icon = in.readParcelable(android.graphics.drawable.Icon.class.getClassLoader());
        this.leftEnhanceMsg = in.readString();
        this.content = in.readString();
        this.contentFont = in.readString();
        this.rightTopMsg = in.readString();
        this.rightTopMsgColor = in.readInt();
        this.rightIcon = in.readParcelable(android.graphics.drawable.Icon.class.getClassLoader());
        this.clickResp = in.readParcelable(android.app.PendingIntent.class.getClassLoader());
    }

    /**
     * Holds the values that the ContentTemp01(Builder) constructor copies. Its leftEnhanceMs field
     * feeds the card's leftEnhanceMsg.
     */
    public static class Builder {
        private Icon icon;
        private String leftEnhanceMs;
        private String content;
        private String contentFont;
        private String rightTopMsg;
        private int rightTopMsgColor;
        private Icon rightIcon;
        private PendingIntent clickResp;
    }
}

/*
 * Holds the data for a content card that, unlike the top-right text variant, shows a small icon in
 * the top-right corner, along with a left icon, main text and font, a bottom-left hint, a right
 * icon and a click PendingIntent. An instance comes from a Builder, whose fields are copied
 * directly, or from a Parcel via CREATOR. writeToParcel and the Parcel constructor must agree on
 * field order and type, because the Parcel is read strictly in sequence.
 */
package com.vivo.assistant.vcorentsdk.template;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContentTemp02 implements ContentTemp {
    /**
     * Android uses this static field to unmarshal the type. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<ContentTemp02> CREATOR = new Parcelable.Creator<ContentTemp02>() {
        @Override
        public ContentTemp02 createFromParcel(Parcel in) {
            return new ContentTemp02(in);
        }

        @Override
        public ContentTemp02[] newArray(int size) {
            return new ContentTemp02[size];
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
     * 右上角小图标
     */
    private Icon rightTopIcon;
    /**
     * 右侧图标
     */
    private Icon rightIcon;
    /**
     * 响应点击
     */
    private PendingIntent clickResp;

    /**
     * Assigns each builder value by reference without copying it. Null icons, strings or intent
     * are kept as null.
     */
    public ContentTemp02(Builder builder) {
        this.icon = builder.icon;
        this.leftEnhanceMsg = builder.leftEnhanceMs;
        this.content = builder.content;
        this.contentFont = builder.contentFont;
        this.rightTopIcon = builder.rightTopIcon;
        this.rightIcon = builder.rightIcon;
        this.clickResp = builder.clickResp;
    }

    @Override
    public int describeContents() {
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

    public Icon getRightTopIcon() {
        return this.rightTopIcon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in this sequence: icon, left hint, content, font, top-right icon,
        // right icon, click intent. The Parcel constructor reads this same sequence. Three of the
        // four Parcelables are Icons, so swapping two Icon writes would still unmarshal without
        // error but would put the images in the wrong slots.
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.leftEnhanceMsg);
        dest.writeString(this.content);
        dest.writeString(this.contentFont);
        dest.writeParcelable(this.rightTopIcon, flags);
        dest.writeParcelable(this.rightIcon, flags);
        dest.writeParcelable(this.clickResp, flags);
    }

    public ContentTemp02(Parcel in) {
        // The class loader of each field's type lets readParcelable find the Icon and
        // PendingIntent classes. A null that was written comes back as null.
        this.icon = in.readParcelable(android.graphics.drawable.Icon.class.getClassLoader());
        this.leftEnhanceMsg = in.readString();
        this.content = in.readString();
        this.contentFont = in.readString();
        this.rightTopIcon = in.readParcelable(android.graphics.drawable.Icon.class.getClassLoader());
        this.rightIcon = in.readParcelable(android.graphics.drawable.Icon.class.getClassLoader());
        this.clickResp = in.readParcelable(android.app.PendingIntent.class.getClassLoader());
    }

    /**
     * Holds values that the ContentTemp02(Builder) constructor copies. leftEnhanceMs maps to the
     * card's leftEnhanceMsg.
     */
    public static class Builder {
        private Icon icon;
        private String leftEnhanceMs;
        private String content;
        private String contentFont;
        private Icon rightTopIcon;
        private Icon rightIcon;
        private PendingIntent clickResp;
    }
}

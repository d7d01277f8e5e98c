/*
 * Holds the data for a content card with a left icon, main text and font, a bottom-left help hint,
 * top-right and bottom-right text, a color for the bottom-right text, and an optional colored
 * state bar. It has no click intent. An instance comes from a Builder, copied field for field, or
 * from a Parcel through CREATOR, and travels between processes as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same nine-value order, including the two color ints and the
 * boolean, which is carried as a byte.
 */
package com.vivo.assistant.vcorentsdk.template;

import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContentTemp03 implements ContentTemp {
    /**
     * The static CREATOR lets Android rebuild this type. createFromParcel uses the Parcel
     * constructor, and newArray allocates a null-filled array.
     */
    public static final Parcelable.Creator<ContentTemp03> CREATOR = new Parcelable.Creator<ContentTemp03>() {
        @Override
        public ContentTemp03 createFromParcel(Parcel in) {
            return new ContentTemp03(in);
        }

        @Override
        public ContentTemp03[] newArray(int size) {
            return new ContentTemp03[size];
        }
    };
    /**
     * 图标
     */
    private Icon icon;
    /**
     * 左下角小字提示
     */
    private String leftHelpMsg;
    /**
     * 内容
     */
    private String content;
    /**
     * 内容字体
     */
    private String contentFont;
    /**
     * 右上角提示
     */
    private String rightTopMsg;
    /**
     * 右下角提示
     */
    private String rightBottomMsg;
    /**
     * 右下角小字提示的颜色
     */
    private int rightBottomMsgColor = Color.BLACK;
    /**
     * 状态栏颜色
     */
    private int stateBarColor = Color.RED;
    /**
     * 状态栏是否显示
     */
    private boolean showStateBar = false;

    /**
     * Copies all nine builder values, so the colors and the state-bar flag come from the builder,
     * not from the field initializers above.
     */
    public ContentTemp03(Builder builder) {
        this.icon = builder.icon;
        this.leftHelpMsg = builder.leftHelpMsg;
        this.content = builder.content;
        this.contentFont = builder.contentFont;
        this.rightTopMsg = builder.rightTopMsg;
        this.rightBottomMsg = builder.rightBottomMsg;
        this.rightBottomMsgColor = builder.rightBottomMsgColor;
        this.stateBarColor = builder.stateBarColor;
        this.showStateBar = builder.showStateBar;
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getLeftHelpMsg() {
        return this.leftHelpMsg;
    }

    public String getRightBottomMsg() {
        return this.rightBottomMsg;
    }

    public int getRightBottomMsgColor() {
        return this.rightBottomMsgColor;
    }

    public String getRightTopMsg() {
        return this.rightTopMsg;
    }

    public int getStateBarColor() {
        return this.stateBarColor;
    }

    public boolean isShowStateBar() {
        return this.showStateBar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in this order: icon, help hint, content, font, top-right text, bottom-right text,
        // bottom-right color, state-bar color, state-bar flag. The two ints are adjacent, so
        // swapping them would go undetected and exchange the colors.
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.leftHelpMsg);
        dest.writeString(this.content);
        dest.writeString(this.contentFont);
        dest.writeString(this.rightTopMsg);
        dest.writeString(this.rightBottomMsg);
        dest.writeInt(this.rightBottomMsgColor);
        dest.writeInt(this.stateBarColor);
        // Parcel has no boolean slot here, so true is written as byte 1 and false as byte 0.
        dest.writeByte(this.showStateBar ? (byte) 1 : (byte) 0);
    }

    public ContentTemp03(Parcel in) {
        this.icon = in.readParcelable(android.graphics.drawable.Icon.class.getClassLoader());
        this.leftHelpMsg = in.readString();
        this.content = in.readString();
        this.contentFont = in.readString();
        this.rightTopMsg = in.readString();
        this.rightBottomMsg = in.readString();
        this.rightBottomMsgColor = in.readInt();
        this.stateBarColor = in.readInt();
        // Any nonzero byte reads as true. A written 1 therefore restores true, and 0 restores
        // false.
        this.showStateBar = in.readByte() != 0;
    }

    /**
     * Holds the values that the ContentTemp03(Builder) constructor copies one to one.
     */
    public static class Builder {
        private Icon icon;
        private String leftHelpMsg;
        private String content;
        private String contentFont;
        private String rightTopMsg;
        private String rightBottomMsg;
        private int rightBottomMsgColor;
        private int stateBarColor;
        private boolean showStateBar;
    }
}

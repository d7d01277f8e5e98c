/*
 * Parcelable lock-screen content: icon, text and description, background and text colors, and a
 * state-bar color with a flag to show the bar. Fields are written and read in one fixed order,
 * icon first and the flag last, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.vivo.assistant.vcorentsdk.entity;

import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;

public final class NewLockScreen implements Parcelable {
    public static final Parcelable.Creator<NewLockScreen> CREATOR = new Parcelable.Creator<NewLockScreen>() {

        @Override // android.os.Parcelable.Creator
        public NewLockScreen createFromParcel(Parcel parcel) {
            return new NewLockScreen(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public NewLockScreen[] newArray(int i) {
            return new NewLockScreen[i];
        }
    };
    /**
     * These initial values hold for no-arg instances until setters run; the Parcel constructor
     * overwrites every field.
     */
    private int bgColor = 0;
    private String content;
    private String desc;
    private Icon icon;
    /**
     * Parceled as one byte, 1 for true and 0 for false.
     */
    private boolean showStateBar = false;
    private int stateBarColor = -65536;
    private int textColor = -16777216;

    public NewLockScreen() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getContent() {
        return this.content;
    }

    public String getDesc() {
        return this.desc;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public int getStateBarColor() {
        return this.stateBarColor;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public boolean isShowStateBar() {
        return this.showStateBar;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setShowStateBar(boolean showStateBar) {
        this.showStateBar = showStateBar;
    }

    public void setStateBarColor(int stateBarColor) {
        this.stateBarColor = stateBarColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The icon goes through writeParcelable, so a null icon comes back as null.
        parcel.writeParcelable(this.icon, i);
        parcel.writeInt(this.bgColor);
        parcel.writeInt(this.textColor);
        parcel.writeString(this.content);
        parcel.writeString(this.desc);
        parcel.writeInt(this.stateBarColor);
        // On reading, any nonzero byte counts as true, so a byte of 2 would also come back as
        // true.
        parcel.writeByte(this.showStateBar ? (byte) 1 : 0);
    }

    /**
     * Reads in exactly writeToParcel's order. Reordering a field in only one of the two shifts
     * every later read; for example, textColor would land in bgColor.
     */
    public NewLockScreen(Parcel parcel) {
        this.icon = (Icon) parcel.readParcelable(Icon.class.getClassLoader());
        this.bgColor = parcel.readInt();
        this.textColor = parcel.readInt();
        this.content = parcel.readString();
        this.desc = parcel.readString();
        this.stateBarColor = parcel.readInt();
        this.showStateBar = parcel.readByte() != 0;
    }
}

/*
 * Parcelable capsule description: background and content colors, text, icon, a click PendingIntent
 * and a timeout. writeToParcel and the Parcel constructor share one field order (bgColor, content,
 * contentColor, icon, timeout, clickResp), and CREATOR rebuilds instances through that
 * constructor, so the two must change together.
 */
package com.vivo.assistant.vcorentsdk.entity;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class CapsuleElement implements Parcelable {
    public static final Parcelable.Creator<CapsuleElement> CREATOR = new Parcelable.Creator<CapsuleElement>() {

        @Override // android.os.Parcelable.Creator
        public CapsuleElement createFromParcel(Parcel parcel) {
            return new CapsuleElement(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CapsuleElement[] newArray(int i) {
            return new CapsuleElement[i];
        }
    };
    /**
     * These initial values hold for no-arg instances until a setter runs; the Parcel constructor
     * overwrites every field.
     */
    private int bgColor = -1;
    private PendingIntent clickResp;
    private String content;
    private int contentColor = -16777216;
    private Icon icon;
    /**
     * setTimeout stores whatever the caller passes and disabledTimeout stores a current-time-based
     * millisecond value; it is 0 by default.
     */
    private long timeout;

    public CapsuleElement() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The stored value moves with the call time: called at time t, it stores t + 1471228928.
     */
    public void disabledTimeout() {
        setTimeout(System.currentTimeMillis() + 1471228928);
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public PendingIntent getClickResp() {
        return this.clickResp;
    }

    public String getContent() {
        return this.content;
    }

    public int getContentColor() {
        return this.contentColor;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public long getTimeout() {
        return this.timeout;
    }

    /**
     * Valid when text or an icon exists. Content "" with no icon is invalid, "Go" with no icon is
     * valid, and null content with an icon is valid; colors, timeout and the click action are not
     * checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.content) || this.icon != null;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setClickResp(PendingIntent clickResp) {
        this.clickResp = clickResp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.bgColor);
        parcel.writeString(this.content);
        parcel.writeInt(this.contentColor);
        // Icon and PendingIntent go through writeParcelable, so null fields come back as null;
        // each is read back with its own class's loader.
        parcel.writeParcelable(this.icon, i);
        parcel.writeLong(this.timeout);
        parcel.writeParcelable(this.clickResp, i);
    }

    public CapsuleElement(Parcel parcel) {
        this.bgColor = parcel.readInt();
        this.content = parcel.readString();
        this.contentColor = parcel.readInt();
        this.icon = (Icon) parcel.readParcelable(Icon.class.getClassLoader());
        this.timeout = parcel.readLong();
        this.clickResp = (PendingIntent) parcel.readParcelable(PendingIntent.class.getClassLoader());
    }
}

/*
 * Parcelable pair of a sticker type and a click flag string, so it can be passed through an
 * Android Parcel. CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.vivo.assistant.model.magnetsticker;

import android.os.Parcel;
import android.os.Parcelable;

public class MagnetStickerClickLoader implements Parcelable {
    public static final Creator<MagnetStickerClickLoader> CREATOR = new Creator<MagnetStickerClickLoader>() {
        public MagnetStickerClickLoader createFromParcel(Parcel in) {
            return new MagnetStickerClickLoader(in);
        }

        public MagnetStickerClickLoader[] newArray(int size) {
            return new MagnetStickerClickLoader[size];
        }
    };
    private String clickFlag;
    private int stickerType;

    public MagnetStickerClickLoader(int stickerType, String clickFlag) {
        this.stickerType = stickerType;
        this.clickFlag = clickFlag;
    }

    public int getStickerType() {
        return this.stickerType;
    }

    public String getClickFlag() {
        return this.clickFlag;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This writes the int type first and then the flag. The Parcel constructor must read them in
     * the same order, or the fields come back swapped or corrupt.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stickerType);
        dest.writeString(this.clickFlag);
    }

    /**
     * This mirrors writeToParcel: int first, then string. A null flag that writeString wrote reads
     * back as null.
     */
    protected MagnetStickerClickLoader(Parcel in) {
        this.stickerType = in.readInt();
        this.clickFlag = in.readString();
    }
}

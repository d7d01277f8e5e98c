/*
 * Parcelable click payload for a sticker. It holds the sticker type, a text, a fromHb flag, and an
 * index and data object set afterwards through setters.
 */
package com.vivo.assistant.model.magnetsticker;

import android.os.Parcel;
import android.os.Parcelable;

public class MagnetStickerClickLoader implements Parcelable {
    private int stickerType;
    private String text;
    private Object data;
    private boolean fromHb = false;
    private int index;

    public MagnetStickerClickLoader(int stickerType, String text) {
        this.stickerType = stickerType;
        this.text = text;
    }


    public int getStickerType() {
        return stickerType;
    }

    public String getText() {
        return text;
    }

    public void setFromHb(boolean from) {
        fromHb = from;
    }

    public boolean isFromHb() {
        return fromHb;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Reads must mirror the order in writeToParcel: an int type, a string text, then one byte for
     * fromHb. index and data are not parceled, so a rebuilt object has index 0 and data null.
     */
    protected MagnetStickerClickLoader(Parcel in) {
        stickerType = in.readInt();
        text = in.readString();
        fromHb = in.readByte() != 0;
    }

    public static final Creator<MagnetStickerClickLoader> CREATOR = new ClickLoaderCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stickerType);
        dest.writeString(text);
        // fromHb is written as byte 1 for true and 0 for false. The reader treats any nonzero byte
        // as true.
        dest.writeByte((byte) (fromHb ? 1 : 0));
    }
}

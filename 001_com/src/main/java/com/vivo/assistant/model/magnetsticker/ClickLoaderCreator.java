/*
 * Parcelable creator that rebuilds a MagnetStickerClickLoader by handing the parcel to its Parcel
 * constructor, and builds empty typed arrays of the requested size.
 */
package com.vivo.assistant.model.magnetsticker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MagnetStickerClickLoader from its parcel.
 */
class ClickLoaderCreator implements Parcelable.Creator<MagnetStickerClickLoader> {
    @Override
    public MagnetStickerClickLoader createFromParcel(Parcel in) {
        return new MagnetStickerClickLoader(in);
    }

    @Override
    public MagnetStickerClickLoader[] newArray(int size) {
        return new MagnetStickerClickLoader[size];
    }
}

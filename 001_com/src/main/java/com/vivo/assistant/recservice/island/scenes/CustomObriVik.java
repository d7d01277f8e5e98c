/*
 * Holds the card descriptor, the encoded card data and the accessibility text. convert fills it
 * and serializes it to JSON as the card label.
 */
package com.vivo.assistant.recservice.island.scenes;

import androidx.annotation.Keep;

@Keep
public class CustomObriVik {
    private String mCardData;
    private String mCardInfo;
    private String mAccessbilityInfo;

    public String getmCardData() {
        return mCardData;
    }

    public String getmCardInfo() {
        return mCardInfo;
    }

    public void setmCardData(String mCardData) {
        this.mCardData = mCardData;
    }

    public void setmCardInfo(String mCardInfo) {
        this.mCardInfo = mCardInfo;
    }

    public String getmAccessbilityInfo() {
        return mAccessbilityInfo;
    }

    public void setmAccessbilityInfo(String mAccessbilityInfo) {
        this.mAccessbilityInfo = mAccessbilityInfo;
    }
}

/*
 * Bundles the values a card needs (two contexts, a flag, a card id and a data Bundle) behind
 * ICardParams; the constructor stores them as given, and getContext picks one of the two contexts.
 */
package com.vivo.card.engine.sdk.tempcard.normal.config;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.vivo.card.engine.core.ICardParams;

@Keep
public class TemplateCardParams implements ICardParams {

    private Context mContext;
    private Context mDisplayContext;
    private boolean mDisableDispaly;
    public Bundle mData;
    public String mCardId;

    public TemplateCardParams(Context context, Context displayContext, boolean disableDispaly, String cardId, Bundle data) {
        mContext = context;
        mDisplayContext = displayContext;
        mDisableDispaly = disableDispaly;
        mCardId = cardId;
        mData = data;
    }

    public int getCardType() {
        return 50;
    }

    public Context getContext() {
        // Returns mDisplayContext when mDisableDispaly is true, otherwise mContext.
        return mDisableDispaly ? mDisplayContext : mContext;
    }
}

/*
 * Serves as the card entry point for the tips module. It names the module, caps view types at 46
 * and points the card framework to TipsScenesCardAdapter for every card type. Construction wraps
 * the manager in a CardWrapper and then requests a refresh from the TipsCardManager singleton.
 * Clicks and click reports are cast to TipsViewModel and forwarded to that same singleton.
 */
package com.vivo.assistant.operation.protoal.cardinterface;

import android.content.Context;
import android.os.Bundle;

import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import java.io.Serializable;

import app.log3.JoviLog;

import app.tipscard.TipsCardManager;

public class TipsCardWrapManager extends AbsCard {
    private static final String TAG = "TipsCardWrapManager";
    private Context mContext;
    private CardWrapper cardWrapper;

    public String getModuleName() {
        return "com.vivo.assistant.operation.tips";
    }

    /**
     * This 46 matches the only view type TipsScenesCardAdapter builds a view for.
     */
    public int getMaxViewType() {
        return 46;
    }

    public String getCardAdapterClassName(int cardType) {
        return TipsScenesCardAdapter.class.getName();
    }

    public TipsCardWrapManager(Context context) {
        this.mContext = context;
        JoviLog.debug(TAG, TAG);
        this.cardWrapper = new CardWrapper(this);
        TipsCardManager.getInstance().refreshCard(this);
    }

    public void onCardResume(int cardType, int position) {
        super.onCardResume(cardType, position);
        JoviLog.debug(TAG, "onCardResume");
    }

    public boolean onClick(int cardType, int clickId, Serializable serializable, Bundle bundle) {
        JoviLog.debug(TAG, "onClick cardType=" + cardType + " clickId=" + clickId + "  serializable=" + serializable);
        // The payload must be a TipsViewModel or the cast throws. A null payload passes the cast
        // and reaches the manager as null.
        TipsViewModel tipsViewModel = (TipsViewModel) serializable;
        // Returns true only when TipsCardManager reports the click as handled.
        if (TipsCardManager.getInstance().onClick(this, clickId, tipsViewModel)) {
            return true;
        }
        return false;
    }

    public void onClickDataReport(int cardType, int clickId, Serializable serializable, Bundle bundle) {
        TipsViewModel tipsViewModel = (TipsViewModel) serializable;
        TipsCardManager.getInstance().onReport(clickId, tipsViewModel);
    }

    public void onRefresh(int cardType) {
        JoviLog.debug(TAG, "onRefresh  cardType=" + cardType);
    }
}

/*
 * Base class for a card provider: subclasses supply adapter class names per scene, the highest
 * allowed view type and click handling. notifyDataChanged stamps a bean with this card's module
 * name, base view type, reason and both adapter names before passing it to CardManagerImpl, and
 * all notifyDataDelete overloads end in the four-argument one. The four-argument lifecycle
 * callbacks forward to the deprecated one-argument hooks only for scene type 1.
 */
package com.vivo.ui.manager;

import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.ui.ICardBean;
import com.vivo.ui.api.ICard;

import java.io.Serializable;

public abstract class AbsCard implements ICard, Serializable {

    private static final String TAG = "AbsCard";
    private int mBaseViewType = 0;
    private int mCardType = -1;

    public abstract String getCardAdapterClassName(int reqScene);

    public abstract int getMaxViewType();

    public abstract boolean onClick(int position, int viewId,
                                    Serializable data, Bundle bundle);

    public abstract void onClickDataReport(int position, int viewId,
                                           Serializable data, Bundle bundle);

    @Deprecated
    public void onCardPause(int scene) {
    }

    @Deprecated
    public void onCardResume(int scene) {
    }

    @Deprecated
    public void onCardCreate(int scene) {
    }

    @Deprecated
    public void onCardDestroy(int scene) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AbsCard) {
            return TextUtils.equals(((AbsCard) obj).getModuleName(), getModuleName());
        }
        return false;
    }

    public int getBaseViewType() {
        return mBaseViewType;
    }

    public int getCardType() {
        return mCardType;
    }

    public void setBaseViewType(int baseViewType) {
        this.mBaseViewType = baseViewType;
    }

    public void setCardType(int cardType) {
        this.mCardType = cardType;
    }

    public void notifyDataChanged(int reason, ICardBean bean) {
        // Null beans and beans with scene type 9 or higher are ignored without logging.
        if (null != bean && bean.getSceneType() < 9) {
            // An oversized view type is only logged with a stack trace; the update still goes
            // ahead.
            if (bean.getViewType() > getMaxViewType()) {
                Exception e = new RuntimeException("view type must small max view type" + getModuleName());
                JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
            }
            // While crashing, the bean is left unmodified and nothing is sent.
            if (SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
                JoviLog.error(TAG, "isCrashing" + getModuleName());
                return;
            }
            bean.setModuleName(getModuleName());
            bean.setBaseViewType(getBaseViewType());
            // The reason becomes the bean's card type, e.g. notifyDataChanged(5, bean) makes
            // bean.getCardType() return 5.
            bean.setCardType(reason);
            // Adapter names are requested for scene 1 and scene 2 and stored in the scene and
            // MiraFen fields respectively.
            bean.setSceneAdapterName(getCardAdapterClassName(1));
            bean.setMiraFenAdapterName(getCardAdapterClassName(2));
            CardManagerImpl.getInstance().updateCard(bean);
        }
    }

    public void notifyDataDelete(int reason, ICardBean bean) {
        // The bean must be non-null; its scene, view type and card id select what is deleted.
        notifyDataDelete(reason, bean.getSceneType(), bean.getViewType(), bean.getCardId());
    }

    public void notifyDataDelete(ICardBean iCardBean) {
        notifyDataDelete(iCardBean.getSceneType(), iCardBean.getViewType(), iCardBean.getCardId());
    }

    public void notifyDataDelete(int scene, int viewId, int cardId) {
        // Callers that pass no reason get reason 3.
        notifyDataDelete(3, scene, viewId, cardId);
    }

    public void notifyDataDelete(int reason, int scene, int viewId, int cardId) {
        CardManagerImpl.getInstance().deleteNotifyData(reason, getModuleName(), scene, viewId, cardId);
    }

    public boolean onBaseClick(int scene, int viewId,
                               Serializable data, Bundle bundle) {
        // -3000 is the delete action; the card info travels in the bundle
        if (viewId == -3000) {
            // The bundle must hold an ICardBean under key_card_info; a missing or other value
            // fails here before onClick runs.
            notifyDataDelete((ICardBean) bundle.getParcelable("key_card_info"));
        }
        // onClick runs for every view id, including after a delete, and its result is ignored
        // because this method always returns true.
        onClick(scene, viewId, data, bundle);
        return true;
    }


    @Override
    public void onCardPause(int scene, int sceneType) {
        // Any scene type other than 1 is dropped, so the deprecated hook never sees it.
        if (sceneType == 1) {
            onCardPause(scene);
        }
    }

    @Override
    public void onCardResume(int scene, int sceneType) {
        if (sceneType == 1) {
            onCardResume(scene);
        }
    }

    @Override
    public void onCardCreate(int scene, int sceneType) {
        if (sceneType == 1) {
            onCardCreate(scene);
        }
    }

    @Override
    public void onCardDestroy(int scene, int sceneType) {
        if (sceneType == 1) {
            onCardDestroy(scene);
        }
    }
}

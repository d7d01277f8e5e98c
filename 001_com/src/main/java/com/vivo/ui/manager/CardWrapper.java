/*
 * Decorator that forwards every card operation to a wrapped AbsCard and registers itself with
 * CardManagerImpl when built. Lifecycle and refresh calls are caught and logged so an exception in
 * the wrapped card does not reach the caller, while click calls pass through unguarded. Create and
 * resume first set the wrapped card's card type to the scene, and because the base view type is
 * delegated too, notifyDataChanged on the wrapper stamps beans with the wrapped card's values.
 */
package com.vivo.ui.manager;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.io.Serializable;

public final class CardWrapper extends AbsCard implements Serializable {

    private static final String TAG = "CardWrapper";
    private AbsCard mBase;

    public CardWrapper(@NonNull AbsCard base) {
        this.mBase = base;
        // A wrapper built while crashing still works as a delegate but is never registered with
        // CardManagerImpl.
        if (SdkServiceRegistry.getService(ISdkContext.class).isCrashing()) {
            JoviLog.error(TAG, "isCrashing:" + getModuleName());
            return;
        }
        CardManagerImpl.getInstance().addWrapper(this);
    }

    @Override
    public int getBaseViewType() {
        return mBase.getBaseViewType();
    }

    @Override
    public String getCardAdapterClassName(int reqScene) {
        return mBase.getCardAdapterClassName(reqScene);
    }

    @Override
    public int getCardType() {
        return mBase.getCardType();
    }

    @Override
    public int getMaxViewType() {
        return mBase.getMaxViewType();
    }

    @Override
    public String getModuleName() {
        return mBase.getModuleName();
    }

    @Override
    public int hashCode() {
        // Hashes like the wrapped card, consistent with the inherited equals that compares module
        // names.
        return mBase.hashCode();
    }

    @Override
    public boolean onClick(int scene, int viewId,
                           Serializable data, Bundle bundle) {
        return mBase.onClick(scene, viewId, data, bundle);
    }

    @Override
    public void onClickDataReport(int scene, int viewId, Serializable data, Bundle bundle) {
        mBase.onClickDataReport(scene, viewId, data, bundle);
    }

    @Override
    public void onCardPause(int scene, int sceneType) {
        try {
            mBase.onCardPause(scene, sceneType);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCardResume(int scene, int sceneType) {
        // The card type is set before the callback, so it stays updated even when the callback
        // throws.
        mBase.setCardType(scene);
        try {
            mBase.onCardResume(scene, sceneType);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCardCreate(int scene, int sceneType) {
        // Same ordering as resume: the scene is recorded as card type before the guarded callback.
        mBase.setCardType(scene);
        try {
            mBase.onCardCreate(scene, sceneType);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCardDestroy(int scene, int sceneType) {
        try {
            mBase.onCardDestroy(scene, sceneType);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onRefresh(int reason) {
        try {
            // onRefresh is not implemented in AbsCard; the wrapped card supplies it, with
            // exceptions logged here.
            mBase.onRefresh(reason);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void setBaseViewType(int baseViewType) {
        // Writes to the wrapped card, matching getBaseViewType, so the wrapper's own inherited
        // field is never used.
        mBase.setBaseViewType(baseViewType);
    }

}

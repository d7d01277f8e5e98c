package com.vivo.card.engine.core;

import android.content.Context;
import android.os.Bundle;

/**
 * A card engine service: made with a context and its config, it creates the cards of one card
 * type, updates, shows, hides and removes them, and passes system state changes on to them.
 */
public abstract class CardEngineService {

    protected final Context mContext;
    protected final ICardConfig mConfig;

    public CardEngineService(Context context, ICardConfig config) {
        mContext = context;
        mConfig = config;
    }

    public Context getContext() {
        return mContext;
    }

    public ICardConfig getConfig() {
        return mConfig;
    }

    public abstract void init();

    public abstract boolean hasInit();

    public abstract void release();

    public abstract void createCard(ICardParams params, ICardCallback callback);

    public abstract void requestUpdateCard(CardInfo cardInfo, ICardParams params);

    public abstract void showCard(CardInfo cardInfo);

    public abstract void hideCard(CardInfo cardInfo);

    public abstract void removeCard(CardInfo cardInfo);

    public abstract void feedBackToEngineServer(int cardType, Bundle exData);

    public abstract void stateChange(int cardType, int stateFlag, Bundle exData);

    public abstract void stateChange(int cardType, int stateFlag, Bundle exData, CardInfo cardInfo);
}

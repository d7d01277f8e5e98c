/*
 * Abstract view holder that finds the FilmNormalCard behind its card view, following any chain of
 * DelegatingCardView delegates, to tag it with a type name at construction and recolour it from
 * the bound item's position; when no FilmNormalCard is found both steps are skipped.
 */
package com.vivo.assistant.film.view.obrivik;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.BaseCardViewHolder;
import com.vivo.assistant.vbs.views.business.DelegatingCardView;

import app.donate.film.FilmNormalCard;

public abstract class BaseObriVikCardViewHolder extends BaseCardViewHolder {

    public BaseObriVikCardViewHolder(Context context, View rootView, ViewGroup adapterGroup, String name) {
        super(context, rootView, adapterGroup);
        FilmNormalCard filmNormalCard = findObriVikCard();
        if (filmNormalCard != null) {
            filmNormalCard.setCardType(name);
        }
    }

    /**
     * Returns the card view itself if it is a FilmNormalCard; otherwise it unwraps delegates until
     * it reaches a non-delegating view and returns that only if it is a FilmNormalCard, and null
     * in every other case.
     */
    private FilmNormalCard findObriVikCard() {
        if (getCardView() instanceof FilmNormalCard) {
            return (FilmNormalCard) getCardView();
        } else if (getCardView() instanceof DelegatingCardView) {
            // unwrap nested delegating views down to the actual card view
            BaseCardView cardView = getCardView();
            while (cardView instanceof DelegatingCardView) {
                cardView = ((DelegatingCardView) cardView).getDelegate();
            }
            if (cardView instanceof FilmNormalCard) {
                return (FilmNormalCard) cardView;
            }
        }
        return null;
    }

    /**
     * Binds through the superclass first, then sets the default colour from getPosition;
     * filmCardInfo must not be null because its position is read directly.
     */
    public void syncCardPosition(FilmCardInfo filmCardInfo) {
        super.bindContentInfo(filmCardInfo);
        int index = filmCardInfo.getPosition();
        FilmNormalCard filmNormalCard = findObriVikCard();
        if (null != filmNormalCard) {
            filmNormalCard.setDefaultColor(index);
        }
    }
}

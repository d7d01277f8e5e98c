/*
 * Base view holder for film schedule cards. createCardView puts a FilmNormalCard inside a
 * FilmTitleViewHolder, and getPresenter unwraps delegating views to reach that inner card. The
 * constructor uses the inner card to set the card type, and bindCardInfo uses it to pick a default
 * color from the card's position.
 */
package com.vivo.assistant.film.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.BaseCardViewHolder;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.CardViewOptions;
import com.vivo.assistant.vbs.views.business.DelegatingCardView;

import app.log3.JoviLog;

import app.donate.film.FilmNormalCard;
import app.donate.film.FilmTitleViewHolder;

public class BaseScheduleCardViewHolder extends BaseCardViewHolder {
    public static String TAG = "BaseScheduleCardViewHolder";

    public BaseScheduleCardViewHolder(Context context, View rootView, ViewGroup viewGroup, String cardType0) {
        super(context, rootView, viewGroup);
        FilmNormalCard presenter = getPresenter();
        // If no FilmNormalCard is reachable once the super constructor returns, the card type is
        // silently not applied.
        if (null != presenter) {
            presenter.setCardType(cardType0);
        }
    }


    @Override
    public BaseCardView<FilmCardInfo> createCardView(ViewGroup viewGroup) {
        JoviLog.debug(TAG,"createCardView");
        CardViewOptions cardViewOptions = CardViewOptions.defaultOptions();
        // The inner card is stored in cardView first so it can be handed to the title wrapper, and
        // then cardView is replaced by the wrapper, which becomes the outermost view.
        cardView = new FilmNormalCard(getContext(),itemView,cardViewOptions);
        BaseCardView bakCardView = new FilmTitleViewHolder(getContext(),itemView,cardView, cardViewOptions);
        cardView = bakCardView;
        return bakCardView;
    }

    // Unwraps delegating card views until the underlying FilmNormalCard is found
    public final FilmNormalCard getPresenter() {
        BaseCardView presenter1 = this.getCardView();
        // A direct FilmNormalCard is returned as is. A delegating view is followed through
        // getDelegate until a non-delegating view appears, and null results if that view, or the
        // original, is anything else.
        if (getCardView() instanceof  FilmNormalCard) {
            return (FilmNormalCard)getCardView();
        }else if (getCardView() instanceof DelegatingCardView) {
            while (presenter1 instanceof DelegatingCardView) {
                presenter1 = ((DelegatingCardView) presenter1).getDelegate();
            }
            if (presenter1 instanceof FilmNormalCard) {
                return (FilmNormalCard)presenter1;
            }
        }
        return null;
    }

    public void bindCardInfo(FilmCardInfo filmCardInfo) {
        super.bindContentInfo(filmCardInfo);
        // The card's list position is what drives the default color set on the inner card.
        int position = filmCardInfo.getPosition();
        FilmNormalCard presenter = getPresenter();
        if (null != presenter) {
            presenter.setDefaultColor(position);
        }
    }
}

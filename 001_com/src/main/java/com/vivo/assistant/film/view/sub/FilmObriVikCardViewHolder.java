/*
 * Film card holder that renders FilmObriVikCardView inside FilmTitleViewHolder. It keeps a direct
 * reference to the inner view in presenter, so the constructor can set the card type as
 * trackingSource without unwrapping delegates.
 */
package com.vivo.assistant.film.view.sub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.film.view.obrivik.BaseObriVikCardViewHolder;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.CardViewOptions;

import app.log3.JoviLog;

import app.donate.film.FilmTitleViewHolder;

import app.film2.FilmObriVikCardView;

public class FilmObriVikCardViewHolder extends BaseObriVikCardViewHolder {
    /**
     * Inner card view, set by createCardView; the constructor dereferences it, so createCardView
     * must have run by then.
     */
    public FilmObriVikCardView presenter;
    /**
     * Card type given to the constructor, also used as the inner view's tracking source.
     */
    public String cardKey;

    public FilmObriVikCardViewHolder(Context context, View rootView, ViewGroup viewGroup, String cardType0) {
        super(context, rootView, viewGroup, cardType0);
        // cardKey is set only after the super constructor returns, and createCardView ran inside
        // that constructor, so the key is handed to the inner view here.
        cardKey=cardType0;
        presenter.trackingSource = cardKey;
    }

    @Override
    public BaseCardView<FilmCardInfo> createCardView(ViewGroup viewGroup) {
        JoviLog.debug("FilmObriVikCardViewHolder", "createCardView");
        CardViewOptions cardViewOptions = new CardViewOptions.Builder()
                .setExpandable(false)
                .setShowFooter(false)
                .setShowTime(false)
                .build();
        // The cardKey passed at this point has not been assigned yet, so the tracking source is
        // set explicitly in the constructor.
        presenter = new FilmObriVikCardView(getContext(), itemView, cardViewOptions,cardKey);
        BaseCardView bakCardView = new FilmTitleViewHolder(getContext(), itemView,  presenter, cardViewOptions);
        // The title wrapper becomes the holder's card view, while presenter still points at the
        // inner view.
        cardView = bakCardView;
        return bakCardView;
    }
}

/*
 * Film schedule holder variant that shows the card through FilmCardView, with expanding, time and
 * footer turned off, wrapped in FilmTitleViewHolder.
 */
package com.vivo.assistant.film.view.hb;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.film.view.base.BaseScheduleCardViewHolder;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.CardViewOptions;

import app.log3.JoviLog;

import app.donate.film.FilmTitleViewHolder;

import app.film.FilmCardView;

public class ScheduleFilmHbViewHolder extends BaseScheduleCardViewHolder {

    public ScheduleFilmHbViewHolder(Context context, View rootView, ViewGroup viewGroup, String cardType0) {
        super(context, rootView, viewGroup, cardType0);
    }

    @Override
    public BaseCardView<FilmCardInfo> createCardView(ViewGroup viewGroup) {
        // The super call builds and assigns the FilmNormalCard pair, but cardView is overwritten
        // below, so only the FilmCardView wrapper built here is kept and returned.
        super.createCardView(viewGroup);
        JoviLog.debug("ScheduleFilmCardViewHolder","createCardView");
        CardViewOptions cardViewOptions = new CardViewOptions.Builder()
                .setExpandable(false)
                .setShowTime(false)
                .setShowFooter(false)
                .build();
        // The inner view is stored in cardView briefly so it can be passed to the title wrapper,
        // which then replaces it.
        cardView = new FilmCardView(getContext(),itemView,cardViewOptions);
        BaseCardView bakCardView = new FilmTitleViewHolder(getContext(),itemView, cardView,cardViewOptions);
        cardView = bakCardView;
        return bakCardView;
    }


}

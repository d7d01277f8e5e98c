package com.vivo.assistant.film.card;

import android.content.Context;
import android.view.View;

import com.vivo.assistant.vbs.views.business.CardViewOptions;

import app.donate.film.FilmNormalCard;

/**
 * A film card as FilmNormalCard shows it, with its clickable body exposed as cardLayout (the
 * shared layout) for the card views that take the clicks themselves.
 */
public class BaseFilmCardView extends FilmNormalCard {
    /** The card body; set in onCreateView, null before. */
    public View cardLayout;

    public BaseFilmCardView(Context context, View view, CardViewOptions cardViewOptions) {
        super(context, view, cardViewOptions);
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        cardLayout = sharedLayout;
    }
}

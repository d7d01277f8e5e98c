/*
 * Holder for film cards. It shows a FilmHistoryCard inside a title holder, built with a config
 * that is neither expandable nor animated, and binds through the base class.
 */
package com.vivo.assistant.ui.schedule.obrivik;

import app.calendar.FilmHistoryCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;

import app.log3.JoviLog;

import notification.card.BaseViewHolder;
import notification.card.SimpleBaseTitleViewHolder;
import notification.card.ViewHolderConfig;

public class FilmObriVikCardViewHolder extends BaseObriVikCardViewHolder {
    public FilmObriVikCardViewHolder(Context context, View view, ViewGroup viewGroup, String sourceName) {
        super(context, view, viewGroup, sourceName);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup viewGroup) {
        super.createCardView(viewGroup);
        JoviLog.debug("ScheduleFilmCardViewHolder","createCardView");
        ViewHolderConfig build = new ViewHolderConfig.Builder().setExpandable(false).setAnimated(false).build();
        // The film card and its title wrapper take over this.cardView, replacing whatever the base
        // createCardView assigned. The returned holder is the wrapper, not the FilmHistoryCard.
        this.cardView = new FilmHistoryCard(getContext(), this.itemView, build);
        this.cardView = new SimpleBaseTitleViewHolder(getContext(), this.itemView, this.cardView, build);
        return this.cardView;
    }

    @Override
    public void bindNotification(AINotification notification) {
        super.bindNotification(notification);
    }
}

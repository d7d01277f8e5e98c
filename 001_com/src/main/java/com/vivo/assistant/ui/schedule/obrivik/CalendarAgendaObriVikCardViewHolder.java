/*
 * Holder for calendar agenda cards. It picks one of two agenda card views depending on whether the
 * new card style is supported, wraps it in a title holder, and inherits binding unchanged.
 */
package com.vivo.assistant.ui.schedule.obrivik;

import app.calendar.CalendarAgendaCardView;
import app.calendar.CalendarAgendaObriVikCardView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.controller.notification.AINotification;

import app.log3.JoviLog;

import notification.card.BaseViewHolder;
import notification.card.SimpleBaseTitleViewHolder;
import notification.card.ViewHolderConfig;

public class CalendarAgendaObriVikCardViewHolder extends BaseObriVikCardViewHolder {
    public final String logTag = "CalendarAgendaObriVikCardViewHolder";

    public CalendarAgendaObriVikCardViewHolder(Context context, View view, ViewGroup viewGroup, String sourceName) {
        super(context, view, viewGroup, sourceName);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup viewGroup) {
        JoviLog.debug("CalendarAgendaObriVikCardViewHolder","createCardView");
        // Agenda cards are built not expandable, not animated and not selected, unlike the default
        // config used by the base holder.
        ViewHolderConfig build = new ViewHolderConfig.Builder().setExpandable(false).setAnimated(false).setSelected(false).build();
        // Devices with the new card style get CalendarAgendaCardView; others fall back to
        // CalendarAgendaObriVikCardView, both built with the same config.
        if (VersionSupportUtils.supportsNewCardStyle()) {
            this.cardView = new CalendarAgendaCardView(getContext(), this.itemView, build);
        } else {
            this.cardView = new CalendarAgendaObriVikCardView(getContext(), this.itemView, build);
        }
        // The wrapper receives the same config as the card it wraps, so title and body share these
        // settings.
        this.cardView = new SimpleBaseTitleViewHolder(getContext(), this.itemView, this.cardView, build);
        return this.cardView;
    }

    @Override
    public void bindNotification(AINotification notification) {
        super.bindNotification(notification);
    }
}

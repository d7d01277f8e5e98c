/*
 * Holder for hotel cards. Its card view is a HotelSimpleCard built around a HotelExpandedCard,
 * both sharing one config, and binding is inherited from the base holder.
 */
package com.vivo.assistant.ui.schedule.obrivik;

import app.calendar.HotelExpandedCard;
import app.calendar.HotelSimpleCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.controller.notification.AINotification;

import app.log3.JoviLog;

import notification.card.BaseViewHolder;
import notification.card.ViewHolderConfig;

public class HotelCardViewHolder extends BaseObriVikCardViewHolder {
    public final String logTag = HotelCardViewHolder.class.getSimpleName();

    public HotelCardViewHolder(Context context, View view, ViewGroup viewGroup, String sourceName) {
        super(context, view, viewGroup, sourceName);
    }

    @Override
    public BaseViewHolder<AINotification> createCardView(ViewGroup viewGroup) {
        JoviLog.debug(this.logTag, "createCardView");
        // Clickable and visible are added on top of the non-expandable, non-animated settings that
        // the film holder also uses.
        ViewHolderConfig build = new ViewHolderConfig.Builder().setExpandable(false).setAnimated(false).setClickable(true).setVisible(true).build();
        this.cardView = new HotelExpandedCard(getContext(), this.itemView, build);
        // Unlike the other holders here, no SimpleBaseTitleViewHolder is used. HotelSimpleCard
        // takes the expanded card as its inner view, and that outer card is what gets returned.
        this.cardView = new HotelSimpleCard(getContext(), this.itemView, this.cardView, build);
        return this.cardView;
    }

    @Override
    public void bindNotification(AINotification notification) {
        super.bindNotification(notification);
    }
}
